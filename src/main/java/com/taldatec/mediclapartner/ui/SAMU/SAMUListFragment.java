/*
 * Shows the fixed set of SAMU entries in a two-column grid and opens the tapped entry's web page.
 * The items come from SAMUModel.initSAMUModel rather than a network call, so there is no paging or
 * refresh. A tap reads the model at that position and pushes a SAMUWebFragment for it onto the
 * back stack.
 */
package com.taldatec.mediclapartner.ui.SAMU;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.SAMUModel;
import com.taldatec.mediclapartner.ui.SAMU.adapter.SAMUAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;

/**
 * SAMU 列表
 */
public class SAMUListFragment extends BaseToolbarFragment
        implements BaseRecyclerAdapter.OnItemClickListener {
    private EasyRecyclerView recyclerView;


    private SAMUAdapter adapter;
    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.SAMU_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.samu_main_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupRecyclerView() must run first: setupAdapter() calls recyclerView.setAdapter and would fail
        // on a null field.
        setupRecyclerView();
        setupAdapter();
    }

    private void setupRecyclerView() {
        // Two columns per row, so entries fill the grid left to right, then top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(
                getActivity(), 2);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.comm_divider)
                        .sizeResId(R.dimen.comm_divider_line)
                        .showLastDivider()
                        .build());
    }

    private void setupAdapter() {
        adapter = new SAMUAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The list is added after the adapter is attached to the view, and is the only data this
        // screen ever shows.
        adapter.addAll(SAMUModel.initSAMUModel());
    }
    @Override
    public void onItemClick(View view, int position) {
        // The base adapter hands items back as Object, so the cast relies on the adapter holding
        // only SAMUModel values.
        SAMUModel samuModel = (SAMUModel) adapter.getItem(position);
        addFragmentToBackStack(SAMUWebFragment.newInstance(samuModel), null);
    }
}
