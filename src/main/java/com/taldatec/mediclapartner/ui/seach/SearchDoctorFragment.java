/*
 * Shows a paged list of doctors matching a keyword passed in through the fragment arguments. The
 * first page loads when the content is built and reports loading and errors through the
 * full-screen empty layout; later pages load when the list scrolls to its end. Each request starts
 * at the number of rows already in the adapter. DoctorDataCallback appends the returned page and
 * calls checkNoMore, which turns off further loading once a page comes back short. Tapping a row
 * pushes that doctor's detail fragment onto the back stack.
 */
package com.taldatec.mediclapartner.ui.seach;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.request.DoctorTypeProvider;
import com.taldatec.mediclapartner.ui.registration.DoctorDetailFragment;
import com.taldatec.mediclapartner.ui.registration.adapter.DoctorListAdapter;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DrawableDividerDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

public class SearchDoctorFragment extends BaseToolbarFragment implements RecyclerArrayAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener{

    private EasyRecyclerView recyclerView;
    /**
     * Package-visible so DoctorDataCallback can append pages to it.
     */
    DoctorListAdapter adapter;
    private String keyword;

    public static SearchDoctorFragment newInstance (String keyword) {
        Bundle bundle = new Bundle();
        // Stored under "argument" and read back in onCreate; without arguments the keyword stays
        // null.
        bundle.putSerializable("argument", keyword);
        SearchDoctorFragment fragment = new SearchDoctorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = (String) bundle.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_doctor_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty layout and the adapter must exist before loadDoctors runs, since it passes the
        // empty layout and reads the adapter's count.
        initEmptyLayout(rootView);
        initRecycler();
        loadDoctors(getEmptyLayout());
    }

    private void initRecycler () {
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        adapter = new DoctorListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DrawableDividerDecoration(getResources().getDrawable(R.drawable.comm_divider)));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    private void loadDoctors (EmptyLayout emptyLayout) {
        // The offset equals the rows already loaded: with 35 rows shown the next request starts at
        // 35, and the first load starts at 0.
        int start = adapter.getCount();
        MedicalApi.getInstance().searchDoctorByPage(keyword, start, new DoctorDataCallback(SearchDoctorFragment.this, getActivity(), emptyLayout, new DoctorTypeProvider()));
    }

    @Override
    public void onItemClick(View view, int position) {
        Doctor doctor = (Doctor) adapter.getItem(position);
        addFragmentToBackStack(DoctorDetailFragment.newInstance(doctor), null);
    }

    @Override
    public void onEmptyLayoutRetry() {
        super.onEmptyLayoutRetry();
        // Reloads from the current row count, so rows already shown are kept and the request
        // resumes after them.
        loadDoctors(getEmptyLayout());
    }

    // loads the next page without the empty layout
    @Override
    public void onLoadMore() {
        loadDoctors(null);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.search_doctor);
    }

    public boolean checkNoMore(int size) {
        boolean noMore = false;
        // With a limit of L, a page of L-1 rows ends paging, while a full page of L keeps it on.
        // An exactly full last page therefore leads to one more request, which returns no rows and
        // then stops paging.
        if (size < DictConstants.DEFAULT_LIMIT) {
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
            noMore = true;
        }
        return noMore;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
