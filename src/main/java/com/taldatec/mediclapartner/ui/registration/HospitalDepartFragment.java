/*
 * Shows a hospital's departments in two lists: top-level departments, and the sub-departments of
 * the checked one. The Hospital comes from the "argument" bundle entry. initContent binds the
 * views, creates both adapters, then requests departments by hospital id, and
 * DepartmentLoadCallback hands the result to showDepartments. DepartmentItemClickListener switches
 * the checked department and refills the second list. SubDepartmentItemClickListener opens a
 * doctor list, and the toolbar's more item opens the hospital info screen; these listeners reach
 * the adapters and the hospital through package-private fields.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.request.DepartTypeProvider;
import com.taldatec.mediclapartner.ui.registration.adapter.DepartAdapter;
import com.taldatec.mediclapartner.ui.registration.adapter.SubDepartAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

import java.util.List;

public class HospitalDepartFragment extends BaseToolbarFragment implements View.OnClickListener {

    private EasyRecyclerView primaryList;
    private EasyRecyclerView secondaryList;
    
    /**
     * Package-private so the click listeners can read them. Both stay null until initContent runs
     * with a hospital.
     */
    DepartAdapter primaryAdapter;
    SubDepartAdapter secondaryAdapter;
    
    /**
     * Read from the "argument" entry in onCreate. When it is null, initContent binds nothing and
     * loads nothing.
     */
    Hospital hospital;


    /**
     * Created at field initialization, so it already exists when onToolbarReady attaches it.
     */
    private Toolbar.OnMenuItemClickListener menuListener = new MoreMenuItemListener(this);

    /**
     * Stores the hospital under the "argument" key, which onCreate reads back.
     */
    public static HospitalDepartFragment newInstance(Hospital hospital) {
        Bundle args = new Bundle();
        args.putSerializable("argument", hospital);
        HospitalDepartFragment fragment = new HospitalDepartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework does not call onCreateOptionsMenu, so the menu_depart
        // items would not be inflated.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            hospital = (Hospital) bundle.getSerializable("argument");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_depart, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_depart_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initAdapters needs the bound lists, and the load result is written
        // into the adapters, so both must exist before loadDepartments.
        if (hospital != null) {
            initEmptyLayout(rootView);
            bindViews();
            initAdapters();
            loadDepartments(hospital.getId());
        }
    }

    private void bindViews() {
        primaryList = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView_one);
        secondaryList = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView_two);
        primaryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondaryList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initAdapters() {
        primaryAdapter = new DepartAdapter(getActivity());
        secondaryAdapter = new SubDepartAdapter(getActivity());

        primaryList.setAdapter(primaryAdapter);
        primaryAdapter.setOnItemClickListener(new DepartmentItemClickListener(this));

        secondaryList.setAdapter(secondaryAdapter);
        secondaryAdapter.setOnItemClickListener(new SubDepartmentItemClickListener(this));

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Resets the check flag on every top-level department currently in the adapter. It does not
     * redraw; callers must call notifyDataSetChanged, as DepartmentItemClickListener does.
     */
    public void clearDepartmentChecks() {
        for (int i = 0; i < primaryAdapter.getCount(); i++) {
            Depart depart = (Depart) primaryAdapter.getItem(i);
            depart.setIsCheck(false);
        }
    }

    /**
     * Checks the first department and fills the second list with its children, so the screen opens
     * with a selection. Items are appended to both adapters, and an empty list throws at get(0).
     */
    void showDepartments(List<Depart> departs) {
        departs.get(0).setIsCheck(true);
        primaryAdapter.addAll(departs);
        secondaryAdapter.addAll(departs.get(0).getChildDepartments());
    }

    /**
     * Requests the departments of the given hospital id. The EmptyLayout goes to the base callback
     * and DepartTypeProvider is passed as the result parser.
     */
    private void loadDepartments(int id) {
        MedicalApi.getInstance()
                .findDepartmentsByHospitalId(id, new DepartmentLoadCallback(
                        this,
                        getActivity(),
                        getEmptyLayout(),
                        new DepartTypeProvider()
                ));
    }

    @Override
    protected void onToolbarReady() {
        // Sets the hospital name as the title at size 16, then routes menu clicks to
        // MoreMenuItemListener.
        setToolbarTitleAndSize(toolbar, hospital.getName(), 16);
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    @Override
    public void onEmptyLayoutRetry() {
        // A retry repeats the same id-based request that initContent made.
        loadDepartments(hospital.getId());
    }
}
