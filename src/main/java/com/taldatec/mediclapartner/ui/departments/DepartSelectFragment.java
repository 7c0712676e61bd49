/*
 * Shows a two-level department picker built from the bundled DEPART_JSON. The left list holds
 * first-level departments, and the right list holds the children of the checked one. Loading drops
 * the first parsed entry, pre-checks the new first entry and fills the right list with its
 * children. FirstDepartClickListener moves the check and refills the right list,
 * SecondDepartClickListener opens DepartsFragment for a child, and the toolbar's more item starts
 * SearchHospitalActivity. The adapters are package-visible so those listeners can reach them.
 */
package com.taldatec.mediclapartner.ui.departments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.request.DepartTypeProvider;
import com.taldatec.mediclapartner.expandtabview.depart.DepartTabView;
import com.taldatec.mediclapartner.ui.registration.adapter.DepartAdapter;
import com.taldatec.mediclapartner.ui.registration.adapter.SubDepartAdapter;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

import java.util.List;

public class DepartSelectFragment extends BaseToolbarFragment implements View.OnClickListener {

    private EasyRecyclerView firstRecycler;
    private EasyRecyclerView secondRecycler;
    DepartAdapter firstAdapter;
    SubDepartAdapter secondAdapter;
    private Toolbar.OnMenuItemClickListener toolbarListener = new MoreMenuListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the menu_hospital items, including
        // action_more, appear.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hospital, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_depart_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        initRecyclerViews();
        // The adapters must exist before loadDepartsFromJson runs, since bindDeparts adds into
        // them.
        initAdapters();
        loadDepartsFromJson();
    }

    private void initRecyclerViews() {
        firstRecycler = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView_one);
        secondRecycler = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView_two);

        firstRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initAdapters() {
        firstAdapter = new DepartAdapter(getActivity());
        secondAdapter = new SubDepartAdapter(getActivity());

        firstRecycler.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new FirstDepartClickListener(this));
        secondRecycler.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(new SecondDepartClickListener(this));
    }


    /**
     * Clears the check mark of every first-level department.
     */
    public void clearChecks() {
        // Only clears the flags; the caller must notify the adapter to redraw.
        for (int i = 0; i < firstAdapter.getCount(); i++) {
            ((Depart) firstAdapter.getItem(i)).setIsCheck(false);
        }
    }



    private void bindDeparts(List<Depart> result) {
        // Expects a non-empty list. The first department starts checked and its children fill the
        // second list, matching what a tap on it would show.
        result.get(0).setIsCheck(true);
        firstAdapter.addAll(result);
        secondAdapter.addAll(result.get(0).getChildDepartments());
    }

    @Override
    public void onClick(View v) {

    }

    private void loadDepartsFromJson() {
        // Parsed synchronously from the bundled string on each call, using the result type from
        // DepartTypeProvider.
        ResultMessage<List<Depart>> resultMessage = new Gson().fromJson(DepartTabView.DEPART_JSON, new DepartTypeProvider().getResultType());
        // the first entry of the bundled list is not shown here
        resultMessage.getResult().remove(0);
        bindDeparts(resultMessage.getResult());
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.departments_title);
        // Set once the toolbar exists, so menu clicks go to MoreMenuListener.
        toolbar.setOnMenuItemClickListener(toolbarListener);
    }
}
