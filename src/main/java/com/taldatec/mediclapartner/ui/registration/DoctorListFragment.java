/*
 * Lists the doctors of one department, given as the Depart argument, in an EasyRecyclerView with
 * load-more paging. The first page, page 0, goes through DoctorListRefreshCallback, which rebuilds
 * the adapter with setupAdapter and fills it. Each later page goes through onLoadMore and
 * DoctorListLoadMoreCallback, which append to the same adapter. Both callbacks then call
 * isLastPage to stop load-more, and tapping a row pushes a DoctorDetailFragment for that doctor
 * onto the back stack.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.request.DoctorTypeProvider;
import com.taldatec.mediclapartner.ui.registration.adapter.DoctorListAdapter;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.divider.DividerItemDecoration;

public class DoctorListFragment extends BaseToolbarFragment
        implements RecyclerArrayAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    private EasyRecyclerView recyclerView;
    private Depart depart;
    /**
     * Package-visible so the two callbacks can fill it and isLastPage can stop its footer.
     */
    DoctorListAdapter doctorAdapter;


    /**
     * The Depart must be Serializable, and onCreate reads it back under the same "argument" key.
     */
    public static DoctorListFragment newInstance(Depart depart) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("argument", depart);
        DoctorListFragment fragment = new DoctorListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            depart = (Depart) args.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_doctor_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a Depart nothing is built or requested, since loadDoctors reads depart.getId().
        if (depart != null) {
            initEmptyLayout(rootView);
            initRecyclerView();
            loadDoctors();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .colorRes(R.color.comm_divider_trans)
                .sizeRes(R.dimen.comm_divider_one)
                .build());
    }


    /**
     * Called on every successful first-page load, and each call replaces the adapter.
     * doctorAdapter stays null until that first load succeeds, and onLoadMore() and onItemClick rely on it.
     */
    final void setupAdapter() {
        doctorAdapter = new DoctorListAdapter(getActivity());
        doctorAdapter.setOnItemClickListener(this);
        doctorAdapter.setMore(R.layout.view_more, this);
        doctorAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(doctorAdapter);
    }


    private void loadDoctors() {
        // Only this first-page request is given the empty layout; load-more requests are built
        // without one.
        MedicalApi.getInstance().findDoctorsByDepartmentId(depart.getId(), 0,
                new DoctorListRefreshCallback(this, getActivity(), getEmptyLayout(), new DoctorTypeProvider()));
    }


    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, depart.getName());
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's items, which hold the Doctor objects added by the
        // callbacks. The list entry is passed on, and the detail fragment then fetches a full
        // copy.
        Doctor doctor = (Doctor) doctorAdapter.getItem(position);
        DoctorDetailFragment detailFragment = DoctorDetailFragment.newInstance(doctor);
        addFragmentToBackStack(detailFragment, null);
    }

    @Override
    public void onEmptyLayoutRetry() {
        loadDoctors();
    }

    /**
     * Load-more request. The value from getCount() is passed as the page, and the results are appended by
     * DoctorListLoadMoreCallback without rebuilding the adapter.
     */
    @Override
    public void onLoadMore() {

        // Example: with 20 doctors shown, 20 is sent as the page value.
        int page = doctorAdapter.getCount();
        MedicalApi.getInstance().findDoctorsByDepartmentId(depart.getId(), page,
                new DoctorListLoadMoreCallback(this, getActivity(),new DoctorTypeProvider()));
    }

    // Returns true once a page shorter than a full page marks the end of the list.
    public boolean isLastPage(int size) {
        boolean lastPage = false;
        // Any size other than DEFAULT_LIMIT ends paging, whether a shorter page, an empty page of
        // 0 or a longer one. Only a page of exactly DEFAULT_LIMIT keeps load-more on.
        if (size != DictConstants.DEFAULT_LIMIT) {
            lastPage = true;
            // stopMore halts the load-more footer, and setNoMore reapplies the end-of-list layout.
            doctorAdapter.stopMore();
            doctorAdapter.setNoMore(R.layout.view_nomore);
        }
        return lastPage;
    }
}
