/*
 * Shows a paged list of hospitals with pull-to-refresh, load-more and a toolbar search action.
 * initContent creates an adapter and requests page 0 through HospitalRefreshCallback, which
 * recreates the adapter on each success and fills it. onRefresh repeats that request. onLoadMore
 * asks for further pages through HospitalLoadMoreCallback, which appends to the current adapter,
 * and both callbacks call isLastPage to stop load-more. A tapped hospital is handed to
 * RegistrationHelper.openHospitalPage.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.request.HospitalTypeProvider;
import com.taldatec.mediclapartner.ui.registration.adapter.HospitalListAdapter;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.divider.DividerItemDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

public class HospitalListFragment extends BaseToolbarFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    private EasyRecyclerView recyclerView;


    /**
     * Package-visible so the callbacks can replace it, fill it and stop its footer.
     */
    HospitalListAdapter hospitalAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_hospital_frg;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu supplies the action_more item that HospitalMenuItemListener turns into a search
        // screen.
        inflater.inflate(R.menu.menu_hospital, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        bindRecyclerView();
        // An adapter exists before any reply arrives, so onLoadMore and onItemClick always have
        // one; HospitalRefreshCallback swaps in a new one on success.
        setupAdapter();
        loadHospitals(getEmptyLayout());
    }

    @Override
    public void onEmptyLayoutRetry() {
        loadHospitals(getEmptyLayout());
    }

    private void bindRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .colorRes(R.color.comm_divider)
                .sizeRes(R.dimen.comm_divider_line)
                .build());
        // Pull-to-refresh gestures call onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
    }

    final void setupAdapter() {
        hospitalAdapter = new HospitalListAdapter(getActivity());
        hospitalAdapter.setOnItemClickListener(this);
        hospitalAdapter.setMore(R.layout.view_more, this);
        hospitalAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(hospitalAdapter);
    }


    /**
     * Always requests page 0. The given layout is passed to the callback, and onRefresh passes
     * null.
     */
    private void loadHospitals(EmptyLayout emptyLayout) {
        MedicalApi.getInstance().findHospitalByPage(0, new HospitalRefreshCallback(this, getActivity(), emptyLayout, new HospitalTypeProvider()));
    }

    @Override
    public void onLoadMore() {

        // The value from getCount() is passed as the page, and results are appended by
        // HospitalLoadMoreCallback.
        int page = hospitalAdapter.getCount();
        // Example: with 20 hospitals shown, 20 is sent as the page value.
        MedicalApi.getInstance().findHospitalByPage(page, new HospitalLoadMoreCallback(this, getActivity(), new HospitalTypeProvider()));
    }

    // Returns true once a page shorter than a full page marks the end of the list.
    public boolean isLastPage(int size) {
        boolean lastPage = false;
        // Only a page shorter than DEFAULT_LIMIT ends paging, including an empty page of 0. A full
        // or larger page keeps load-more on.
        if (size < DictConstants.DEFAULT_LIMIT) {
            lastPage = true;
            hospitalAdapter.stopMore();
            hospitalAdapter.setNoMore(R.layout.view_nomore);
        }
        return lastPage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.registration_hospital);
        // Clicks on toolbar items, such as the search action, go to HospitalMenuItemListener.
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    /**
     * A field initializer, so it is set when the fragment is constructed, before onToolbarReady
     * installs it.
     */
    private Toolbar.OnMenuItemClickListener menuListener = new HospitalMenuItemListener(this);

    @Override
    public void onRefresh() {
        // Reloads page 0 without an empty layout, and the refresh callback rebuilds the adapter
        // from the reply.
        loadHospitals(null);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Items are the Hospital objects added by the callbacks, so the cast matches what the
        // adapter holds.
        Hospital hospital = (Hospital) hospitalAdapter.getItem(position);
        RegistrationHelper.openHospitalPage(this, hospital);
    }
}
