/*
 * Lets the user edit one patient's name and submit it to the server. The patient arrives as a
 * serialized argument read in onCreate. Once the layout is inflated, bindViews copies its name
 * into the text field. The toolbar's save item, through NameMenuItemListener, calls saveName.
 * saveName rejects an empty name with a toast; otherwise it sends the patient's id and
 * relationship with the new name, passes null for all remaining fields, and hands the reply to
 * NameSaveCallback.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

public class PatientNameFragment extends BaseToolbarFragment {
    /**
     * Built once in the constructor and attached to the toolbar in onToolbarReady.
     */
    private Toolbar.OnMenuItemClickListener menuItemListener;
    private Patient patient;
    private EditText nameEditText;

    public PatientNameFragment() {
        menuItemListener = new NameMenuItemListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            patient = (Patient) args.getSerializable(DictConstants.PATIENT);
        }
    }

    /**
     * Use this factory: bindViews and saveName read patient without a null check, so the argument
     * must be present.
     */
    public static PatientNameFragment newInstance(Patient patient) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DictConstants.PATIENT, patient);
        PatientNameFragment fragment = new PatientNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "姓名");
        toolbar.setOnMenuItemClickListener(menuItemListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.personal_friends_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_friends_update_name_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindViews();
    }

    private void bindViews() {
        nameEditText = (EditText) rootView.findViewById(R.id.update_name_et_name);
        nameEditText.setText(patient.getName());
    }

    /**
     * Called from NameMenuItemListener; it reads nameEditText, so it needs bindViews to have run
     * during initContent.
     */
    final void saveName() {
        //获取参数
        int id = patient.getId();
        // Only the name comes from the screen; id and relationship are taken unchanged from the
        // patient passed in.
        String name = nameEditText.getEditableText().toString();
        int relation = patient.getRelationship();

        // TextUtils.isEmpty is true only for null or zero length, so an empty field stops here and
        // nothing is sent, while a name of only spaces passes and is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("姓名不能为空");
            return;
        }
        //提交到服务器并保存
        MedicalApi.getInstance().updatePatientRelationship(relation, id, name, null, null, null, null,null,null, null, null,
                new NameSaveCallback(this, getActivity(), "正在保存", new PatientTypeProvider(), id));
    }

}
