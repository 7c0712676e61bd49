/*
 * Edits a patient's phone number. The Patient comes from the arguments set by newInstance, the
 * input is prefilled with the stored phone, and the toolbar save item calls savePhone. savePhone
 * validates the text with ToastUtil.isPhoneNumber and sends the number through
 * updatePatientRelationship only if it passes. PhoneSaveCallback then pops this fragment and posts
 * an IndexEvent.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

/**
 * 就诊人手机号编辑
 * 
 */
public class PhoneEditFragment extends BaseToolbarFragment {
    /** 就诊人对象 **/
    private Patient patient;
    /** 就诊人手机号输入框 **/
    private EditText phoneEdit;

    private Toolbar.OnMenuItemClickListener saveListener = new PhoneSaveMenuListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // Without arguments, patient stays null and bindViews would throw when it prefills the
        // input.
        if (args != null) {
            patient = (Patient) args.getSerializable(DictConstants.PATIENT);
        }
    }

    public static PhoneEditFragment newInstance(
            final Patient patient) {
        Bundle args = new Bundle();
        args.putSerializable(DictConstants.PATIENT, patient);
        PhoneEditFragment frg = new PhoneEditFragment();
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

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_friends_update_phone_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        bindViews();
    }

    private void bindViews() {
        phoneEdit = (EditText) rootView
                .findViewById(R.id.update_phone_et_phone);
        // 默认值
        phoneEdit.setText(patient.getPhone());
    }

    final void savePhone() {
        // 修改手机号
        int patientId = patient.getId();
        // The text is read at save time, so edits made after the prefill are included.
        String phoneNumber = phoneEdit.getEditableText().toString();
        int relationShip = patient.getRelationship();
        // 手机号格式验证
        if (!ToastUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.showToast("电话号码输入有误");
            return;
        }

        // The phone number is the only optional value supplied; all other optional fields are
        // passed as null.
        MedicalApi
                .getInstance()
                .updatePatientRelationship(
                        relationShip, patientId, null, null, null, null,
                        null, null, phoneNumber, null, null,
                        new PhoneSaveCallback(this, getActivity(), "",
                                new PatientTypeProvider(), patientId));

    }
}
