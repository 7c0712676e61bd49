/*
 * Shows hospitals fetched by registration status in a divided vertical list and opens a hospital's
 * page when a row is tapped. initContent builds the empty layout, the RecyclerView and an adapter,
 * then starts the load. HospitalDataCallback replaces the adapter and fills it when the request
 * succeeds, and onEmptyLayoutRetry starts the same load again. The adapter field is
 * package-private because that callback writes to it.
 */
package com.taldatec.mediclapartner.ui.special;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.request.HospitalTypeProvider;
import com.taldatec.mediclapartner.ui.registration.adapter.HospitalListAdapter;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.decoration.DividerDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

public class HospitalListFragment extends BaseToolbarFragment implements com.taldatec.mobolibrary.ui.base.adapter.BaseAdapter.OnItemClickListener {

    HospitalListAdapter adapter;
    private EasyRecyclerView  recyclerView;//视图

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_hospital_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        // The RecyclerView must exist before initAdapter, which attaches the adapter to it.
        initRecyclerView();
        initAdapter();
        loadHospitals(getEmptyLayout());
    }

    @Override
    public void onEmptyLayoutRetry() {
        loadHospitals(getEmptyLayout());
    }

    /**
     * 初始化视图控件
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(
                R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // 设置分隔线
        recyclerView.addItemDecoration(new DividerDecoration.Builder(getActivity())
                .setColor(R.color.comm_divider).setHeight(R.dimen.comm_divider_line)
                .build());

    }

    /**
     * Called here and again from HospitalDataCallback on each successful load; every call discards
     * the previous adapter and its rows, and registers this fragment as the click listener again.
     */
    final void initAdapter() {
        adapter = new HospitalListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadHospitals(EmptyLayout emptyLayout) {
        // HospitalTypeProvider is the parser handed to ApiCallback for the response.
        MedicalApi.getInstance().findHospitalByRegistrationStatus(new HospitalDataCallback(this, getActivity(), emptyLayout, new HospitalTypeProvider()));
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.special_title);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Rows hold Hospital objects, so the item at the tapped position is cast and passed on
        // together with this fragment.
        RegistrationHelper.openHospitalPage(this, (Hospital) adapter.getItem(position));
    }

}
