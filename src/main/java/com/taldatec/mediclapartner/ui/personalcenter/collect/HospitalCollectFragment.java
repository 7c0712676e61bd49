/*
 * Lists the signed-in user's favourite hospitals with paging, in the same pattern as the doctor
 * list. One difference is that initContent calls setupAdapter before loading, so the adapter
 * exists from the start. HospitalEmptyCallback then replaces it with a fresh one when the first
 * page arrives. Later pages start at the count already shown and are appended by HospitalCallback.
 * A short page ends paging, and tapping a row opens RegistrationActivity with that hospital.
 */
package com.taldatec.mediclapartner.ui.personalcenter.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.request.HospitalTypeProvider;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.registration.adapter.HospitalListAdapter;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DrawableDividerDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

public class HospitalCollectFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    private EasyRecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.collect_comm_frg;
    }

    /**
     * Package-private so the callbacks can fill it. It is set in initContent and replaced again on
     * each successful first-page load.
     */
    HospitalListAdapter adapter;
    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        initRecyclerView();
        // Creating the adapter before the request means adapter is non-null from the start.
        setupAdapter();
        loadHospitals(getEmptyLayout());
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView)rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // Uses a drawable divider, where the doctor list builds one from a colour and a size.
        recyclerView.addItemDecoration(new DrawableDividerDecoration(getResources().getDrawable(R.drawable.comm_divider)));
    }
    /*
        Recyclerview
 */
    final void setupAdapter(){

        adapter = new HospitalListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setMore(R.layout.view_more,this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onEmptyLayoutRetry() {
        // A retry repeats the offset-0 request, which on success rebuilds the adapter.
        loadHospitals(getEmptyLayout());
    }

    private void loadHospitals(EmptyLayout emptyLayout){
        int userId= AppPreferences.getInstance().getUserInfo().getId();
        MedicalApi.getInstance().findMyFavoriteHospitalByPage(userId, 0, new HospitalEmptyCallback(this,getActivity(), emptyLayout, new HospitalTypeProvider()));
    }
    @Override
    public void onLoadMore() {
        // Offset equals rows already loaded, so after one full page of DEFAULT_LIMIT rows the next
        // request starts at DEFAULT_LIMIT.
        int currentCount = adapter.getCount();
        MedicalApi.getInstance().findMyFavoriteHospitalByPage(AppPreferences.getInstance().getUserInfo().getId(), currentCount, new HospitalCallback(this, getActivity(), new HospitalTypeProvider()));
    }

    // Fewer than 20 results means there is nothing more to load
    public boolean stopIfLastPage(int size){
        // Any page with fewer than DictConstants.DEFAULT_LIMIT rows, zero included, ends paging
        // and shows the no-more footer. The returned flag is ignored by both callbacks.
        if (size < DictConstants.DEFAULT_LIMIT){
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        final Hospital hospital = (Hospital) adapter.getItem(position);
        // The hospital goes under the same "argument" key that the doctor list uses.
        bundle.putSerializable("argument", hospital);
        navigateTo(RegistrationActivity.class, bundle);
    }
}
