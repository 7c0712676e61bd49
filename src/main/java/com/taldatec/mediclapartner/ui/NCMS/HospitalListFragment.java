/*
 * Shows a paged list of rural hospitals fetched through MedicalApi, with pull-to-refresh,
 * load-more and a toolbar menu. The first load and every refresh ask for page 0 with a
 * HospitalRefreshCallback, which rebuilds the adapter and fills it. Scrolling to the end asks for
 * more with a HospitalMoreCallback, which appends to the same adapter. Both callbacks then call
 * checkNoMore to decide whether the load-more footer stays. A tap opens a detail fragment chosen
 * by the hospital's level, and the menu item opens PolicyFragment through ToolbarMenuListener.
 */
package com.taldatec.mediclapartner.ui.NCMS;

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
import com.taldatec.mediclapartner.ui.registration.HospitalDepartFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalInfoFragment;
import com.taldatec.mediclapartner.ui.registration.adapter.HospitalListAdapter;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

/**
 * 新农合医院列表
 */
public class HospitalListFragment extends BaseToolbarFragment implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener {

    private EasyRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the policy menu item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_hospital_frg;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ncms, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The empty layout is set up before the first load so the refresh callback can report
        // progress and errors in it; setupRecyclerView must run before setupAdapter, which calls
        // recyclerView.setAdapter.
        initEmptyLayout(rootView);         setupRecyclerView();
        setupAdapter();
        loadHospitals(getEmptyLayout());     }

    @Override
    public void onEmptyLayoutRetry() {
        loadHospitals(getEmptyLayout());
    }

    private void setupRecyclerView() {
                LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.comm_divider)
                        .sizeResId(R.dimen.comm_divider_line)
                        .build());
        // Pull-to-refresh calls onRefresh on this fragment, which reloads page 0.
        recyclerView.setRefreshListener(this);     }

    /**
     * Package-private so both callbacks can reach the adapter directly, and replaced on each
     * refresh, so callers should not keep a reference to it.
     */
    HospitalListAdapter adapter;

    /**
     * Not private because HospitalRefreshCallback calls it to swap in an empty adapter before
     * adding page 0, so a refresh drops the old rows instead of appending to them.
     */
    final void setupAdapter() {
        adapter = new HospitalListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(adapter);
    }

    private void loadHospitals(EmptyLayout emptyLayout) {
        MedicalApi.getInstance().findRuralHospitalByPage(
                0, new HospitalRefreshCallback(this, getActivity(), emptyLayout,
                        new HospitalTypeProvider()));     }


    @Override
    public void onLoadMore() {
                // The argument sent is the number of items already in the adapter, not a count of
                // pages loaded.
                int page = adapter.getCount();
        MedicalApi.getInstance().findRuralHospitalByPage(page,
                new HospitalMoreCallback(this, getActivity(),
                        new HospitalTypeProvider()));
    }

    /**
     * 检测是否是最后一页
     */
    public boolean checkNoMore(int count) {
        // A reply shorter than DictConstants.DEFAULT_LIMIT is taken as the last page: with a limit
        // of N, a reply of N items keeps the footer and any fewer stops loading more.
        if (count < DictConstants.DEFAULT_LIMIT) {
            adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                        return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Same request as the first load, but the callback gets no EmptyLayout to report into.
        loadHospitals(null);
    }

    /**
     * One listener instance is kept and attached each time the toolbar is ready.
     */
    private Toolbar.OnMenuItemClickListener menuListener = new ToolbarMenuListener(this);

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.NCMS_subtitle);
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    @Override
    public void onItemClick(View view, int position) {
        Hospital hospital = (Hospital) adapter.getItem(position);
        // Level 1 opens the info page; every other level, including unexpected values, opens the
        // department page.
        if (hospital.getLevel() == 1) {
            addFragmentToBackStack(HospitalInfoFragment.newInstance(hospital), null);
        } else {
            addFragmentToBackStack(HospitalDepartFragment.newInstance(hospital), null);
        }
    }
}
