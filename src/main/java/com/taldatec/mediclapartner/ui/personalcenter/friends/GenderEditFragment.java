/*
 * Lets the user pick a patient's gender from a list and save it. onCreate reads the Patient from
 * the arguments set by newInstance, and initContent binds the list and builds a SexAdapter that
 * preselects the current gender. A tap records the chosen type in genderType. The toolbar save
 * item calls save, which sends the gender through updatePatientRelationship; GenderSaveCallback
 * then pops this fragment and posts an IndexEvent.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.model.Sex;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.ui.personalcenter.friends.adapter.SexAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.widget.compent.FullListView;

/**
 * 就诊人性别编辑
 * 
 */
public class GenderEditFragment extends BaseToolbarFragment
        implements AdapterView.OnItemClickListener {
    /** 就诊人对象 **/
    private Patient patient;
    /** 就诊人类型列表 **/
    private ListView listView;
    /** 修改的类型 **/
    private int genderType;
    private Toolbar.OnMenuItemClickListener saveListener = new GenderSaveMenuListener(
            this);
    /** 性别adapter **/
    private SexAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // Without arguments, patient stays null and later calls such as bindAdapter throw, so
        // instances should come from newInstance.
        if (args != null) {
            patient = (Patient) args.getSerializable(DictConstants.PATIENT);
        }
    }

    public static GenderEditFragment newInstance(
            final Patient patient) {
        Bundle args = new Bundle();
        args.putSerializable(DictConstants.PATIENT, patient);
        GenderEditFragment frg = new GenderEditFragment();
        frg.setArguments(args);

        return frg;
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "");
        toolbar.setOnMenuItemClickListener(saveListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.personal_friends_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    final void save() {
        int patientId = patient.getId();
        int relationShip = patient.getRelationship();
        // Apart from relationship and id, gender is the only value supplied; every other optional
        // field is null. genderType holds the patient's stored gender until a row is tapped.
        MedicalApi.getInstance().updatePatientRelationship(relationShip,
                patientId, null, null, null, genderType, null, null, null, null, null,
                new GenderSaveCallback(this, getActivity(), "",
                        new PatientTypeProvider(), patientId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_friends_update_type_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        bindListView();
        bindAdapter();
    }

    private void bindAdapter() {
        genderType = patient.getGender();
        adapter = new SexAdapter(
                getActivity(), new Sex().getSex(), patient.getGender() - 1);
        listView.setAdapter(adapter);
    }

    private void bindListView() {
        // The view at this id is cast to FullListView, so the layout must declare that type there.
        listView = (FullListView) rootView
                .findViewById(R.id.regist_doctor_detail_schedue_linear);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter is rebuilt from the patient's stored gender, then the tapped position is
        // marked and the list redrawn. genderType is assigned last so it overrides the reset done
        // in bindAdapter.
        bindAdapter();
        // 改变背景色
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        genderType = adapter.getSex(position).getType();
    }
}
