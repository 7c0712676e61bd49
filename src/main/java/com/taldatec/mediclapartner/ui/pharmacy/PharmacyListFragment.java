/*
 * Shows pharmacies as a vertical list with dividers. initContent sets up the empty layout, then
 * the RecyclerView, then the adapter, which must come after because it is attached to that view.
 * Data only arrives through showPharmacies, which the map fragment calls with each result from
 * either source.
 */
package com.taldatec.mediclapartner.ui.pharmacy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Pharmacy;
import com.taldatec.mediclapartner.ui.pharmacy.adapter.PharmacyListAdapter;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

public class PharmacyListFragment extends BaseFragment implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;
    public PharmacyListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.healing_list_frg;
    }

    public boolean canLoadMore(int page) {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        initRecyclerView();
        setupAdapter();
    }
    @Override
    public void onEmptyLayoutRetry() {
        bindEmptyLayout(getEmptyLayout());
    }
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(
                R.drawable.comm_divider)));
    }

    private void setupAdapter() {
        adapter = new PharmacyListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    public void showPharmacies(List<Pharmacy> pharmacies){
        // Clearing first makes each result replace the previous one instead of appending; an empty
        // result leaves the list empty. This runs even while the fragment is hidden, so switching
        // to it shows the latest result.
        adapter.clear();
        adapter.addAll(pharmacies);
    }

    public void bindEmptyLayout(EmptyLayout mEmptyLayout){

    }
}
