/*
 * Lists, page by page, what findHospitalPharmacyByDeptName returns for one department's name,
 * passed in as the "argument" extra. The first load, and each retry from the empty layout, asks
 * from offset 0 through DepartsRefreshCallback, which rebuilds the adapter before adding.
 * Scrolling to the end asks from the current item count through DepartsLoadMoreCallback, which
 * appends. Both then call updateLoadMoreState, and a tap on an item opens DoctorListFragment for
 * it. Without a department nothing is built.
 */
package com.taldatec.mediclapartner.ui.departments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.request.DepartTypeProvider;
import com.taldatec.mediclapartner.ui.departments.hospital.HospitalDepartAdapter;
import com.taldatec.mediclapartner.ui.registration.DoctorListFragment;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

public class DepartsFragment extends BaseToolbarFragment implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener {

    HospitalDepartAdapter adapter;
    private EasyRecyclerView recyclerView;

    /**
     * Read from the arguments in onCreate. It stays null if none were set, and then initContent
     * builds no list.
     */
    private Depart depart;

    public static DepartsFragment newInstance(Depart depart) {

        Bundle args = new Bundle();
        args.putSerializable("argument", depart);
        DepartsFragment fragment = new DepartsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            depart = (Depart) bundle.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_hospital_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guards the later depart.getName() calls in the loads.
        if (depart != null) {
            initEmptyLayout(rootView);
            initRecyclerView();
            initAdapter();
            loadDeparts(getEmptyLayout());
        }
    }

    @Override
    public void onEmptyLayoutRetry() {
        loadDeparts(getEmptyLayout());
    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.comm_divider).sizeResId(R.dimen.comm_divider_line)
                .build());
    }

    /**
     * Package-visible and re-run by DepartsRefreshCallback. A fresh adapter replaces the old one,
     * so a retry's rows never join stale ones. The load-more and no-more footers are set up again.
     */
    final void initAdapter() {
        adapter = new HospitalDepartAdapter(getActivity());

        adapter.setOnItemClickListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(adapter);
    }

    private void loadDeparts(EmptyLayout layout) {
        // Offset 0 always starts from the first row.
        MedicalApi.getInstance().findHospitalPharmacyByDeptName(depart.getName(), 0, new DepartsRefreshCallback(this, getActivity(), layout, new DepartTypeProvider()));
    }

    @Override
    public void onLoadMore() {

        // The count of rows already shown is sent as the offset. For example, after two full pages
        // the request starts at twice DEFAULT_LIMIT.
        int curPage = adapter.getCount();
        MedicalApi.getInstance().findHospitalPharmacyByDeptName(depart.getName(), curPage, new DepartsLoadMoreCallback(this, getActivity(), null, new DepartTypeProvider()));
    }

    /**
     * A page of fewer than 20 items ends loading: shows the no-more footer and returns true.
     */
    public boolean updateLoadMoreState(int newSize) {
        boolean noMore = false;
        // A full page means more may follow, so load-more stays on. A shorter page, including an
        // empty one, stops it.
        if (newSize < DictConstants.DEFAULT_LIMIT) {
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
            noMore = true;
        }
        return noMore;
    }

    @Override
    protected void onToolbarReady() {
        if (depart != null){
            setToolbarTitle(toolbar, depart.getName());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is used as a Depart, so the adapter's rows must be Depart objects.
        DoctorListFragment listFragment = DoctorListFragment.newInstance((Depart) adapter.getItem(position));
        addFragmentToBackStack(listFragment, null);
    }
}
