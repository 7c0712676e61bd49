/*
 * Lists the signed-in user's favourite doctors with paging. initContent prepares the empty layout
 * and the RecyclerView, then loadDoctors asks for offset 0 with DoctorEmptyCallback. On success
 * that callback builds the adapter through setupAdapter and fills it. Reaching the footer triggers
 * onLoadMore, which asks for the next page at offset adapter.getCount(); DoctorCallback then
 * appends it. stopIfLastPage ends paging after a short page, and tapping a row opens
 * RegistrationActivity for that doctor.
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
import com.taldatec.mediclapartner.db.request.DoctorTypeProvider;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.registration.adapter.DoctorListAdapter;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.LineDividerDecoration;

public class DoctorCollectFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    private EasyRecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        // This layout is shared with HospitalCollectFragment; both look up R.id.recyclerView in
        // it.
        return R.layout.collect_comm_frg;
    }

    /**
     * Package-private so the callbacks can fill it. It stays null until the first page loads,
     * because initContent does not call setupAdapter.
     */
    DoctorListAdapter adapter;
    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        initRecyclerView();
        loadDoctors();
    }



    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView)rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a line divider whose colour and thickness come from resources.
        recyclerView.addItemDecoration(new LineDividerDecoration.Builder(getActivity()).colorResId(R.color.comm_divider).sizeResId(R.dimen.comm_divider_line).build());
    }

    /*
    Recyclerview
 */
   final void setupAdapter(){

        // Each call installs a new adapter, so a successful first-page load or retry starts an
        // empty list instead of adding to an old one. The view_more footer with this as listener
        // is what drives onLoadMore.
        adapter = new DoctorListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setMore(R.layout.view_more,this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onEmptyLayoutRetry() {
      // A retry repeats the first-page request, which on success rebuilds the adapter.
      loadDoctors();
    }


    @Override
    public void onLoadMore() {
        int userId= AppPreferences.getInstance().getUserInfo().getId();
        // The offset is the number of rows already shown. After one full page of DEFAULT_LIMIT
        // rows, the next request starts at DEFAULT_LIMIT.
        int currentCount = adapter.getCount();
        MedicalApi.getInstance().findMyFavoriteDoctorByPage(userId, currentCount, new DoctorCallback(this, getActivity(), new DoctorTypeProvider()));
    }

    private void loadDoctors(){
        int userId= AppPreferences.getInstance().getUserInfo().getId();
        MedicalApi.getInstance().findMyFavoriteDoctorByPage(userId, 0, new DoctorEmptyCallback(this,getActivity(), getEmptyLayout(), new DoctorTypeProvider()));
    }

    // Fewer than 20 results means there is nothing more to load
    public boolean stopIfLastPage(int size){
        // A page shorter than DictConstants.DEFAULT_LIMIT, including an empty one, stops load-more
        // and shows the no-more footer. A full page leaves paging on. The callbacks ignore the
        // returned flag.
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
        // position indexes the adapter's items, which hold the Doctor rows added by the callbacks.
        final Doctor doctor = (Doctor) adapter.getItem(position);
        // HospitalCollectFragment uses the same "argument" key when it opens RegistrationActivity.
        bundle.putSerializable("argument", doctor);
        navigateTo(RegistrationActivity.class, bundle);
    }
}
