/*
 * Shows as a list the same hospitals that appear on the map. HealingMapFragment pushes each result
 * set into showHospitals, which replaces the adapter contents. The recycler view and adapter are
 * built in initContent, so showHospitals needs the view to exist first. onLoadMore does nothing
 * and hasMoreItems always returns false.
 */
package com.taldatec.mediclapartner.ui.healing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.healing.hospitalmap.HospitalListAdapter;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.ui.decoration.DividerDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

public class HealingListFragment extends BaseFragment implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener {


    private EasyRecyclerView recyclerView;

    /**
     * Public, and null until initContent has run initAdapter.
     */
    public HospitalListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.healing_list_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        // initRecyclerView has to come before initAdapter, which attaches the adapter to the
        // recycler view found here.
        initRecyclerView();
        initAdapter();
    }

    @Override
    public void onEmptyLayoutRetry() {
        bindEmptyLayout(getEmptyLayout());
    }

    public void bindEmptyLayout(EmptyLayout emptyLayout) {

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // The divider drawable separates every row.
        recyclerView.addItemDecoration(new DividerDecoration(getResources().getDrawable(R.drawable.comm_divider)));

    }

    private void initAdapter() {
        adapter = new HospitalListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onLoadMore() {

    }

    public boolean hasMoreItems(int page) {
        return false;
    }

    public void showHospitals(List<Hospital> hospitals) {
        // Clearing first makes each call a full replacement rather than an append, so an empty
        // list empties the view.
        adapter.clear();
        adapter.addAll(hospitals);
    }
}
