/*
 * Edits one patient's ID card number. The patient arrives as a serialized argument from
 * newInstance, and bindViews puts its current number into an editable field. The toolbar's save
 * item reaches save through UpdateIdCardMenuListener. save checks the typed number with
 * IdCardValidator and then either sends it, with UpdatePatientCallback handling the reply, or
 * shows the validator's error message.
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
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mediclapartner.util.IdCardValidator;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

public class UpdateIdCardFragment extends BaseToolbarFragment {
    private Patient patient;
    private EditText idCardEdit;
    /**
     * Created along with the fragment and attached in onToolbarReady once the toolbar exists.
     */
    private Toolbar.OnMenuItemClickListener menuListener = new UpdateIdCardMenuListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The patient must come through newInstance; bindViews and save read it without a null
            // check.
            this.patient = (Patient) arguments.getSerializable(DictConstants.PATIENT_KEY);
        }
    }

    /**
     * This is how the fragment gets its patient, stored in the Bundle under
     * DictConstants.PATIENT_KEY.
     */
    public static UpdateIdCardFragment newInstance(Patient patient) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DictConstants.PATIENT_KEY, patient);
        UpdateIdCardFragment updateIdCardFragment = new UpdateIdCardFragment();
        updateIdCardFragment.setArguments(bundle);
        return updateIdCardFragment;
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(this.toolbar, "证件号码");
        this.toolbar.setOnMenuItemClickListener(this.menuListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflating this menu gives the personal_friends_save item that UpdateIdCardMenuListener
        // matches.
        menuInflater.inflate(R.menu.personal_friends_save, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_friends_update_idcard_frg;
    }

    @Override
    protected void initContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        bindViews();
    }

    private void bindViews() {
        this.idCardEdit = (EditText) this.rootView.findViewById(R.id.update_name_et_idcard);
        // The stored number is prefilled, so saving without edits resends it as long as it passes
        // validation.
        this.idCardEdit.setText(this.patient.getIdCardNo());
    }

    final void save() {
        int id = this.patient.getId();
        String idCardNo = this.idCardEdit.getEditableText().toString();
        int relationship = this.patient.getRelationship();
        // A fresh validator is used for each save, and getErrorMessage is read from the same
        // instance after isValid, so the message describes this check.
        IdCardValidator idCardValidator = new IdCardValidator();
        if (idCardValidator.isValid(idCardNo)) {
            // Only the card number slot is filled. Unlike on the age and city screens,
            // UpdatePatientCallback receives the reply.
            MedicalApi.getInstance().updatePatientRelationship(relationship, id, null, null, idCardNo, null, null, null, null, null, null, new UpdatePatientCallback(this, getActivity(), "正在保存", new PatientTypeProvider(), id));
        } else {
            ToastUtil.showToast(idCardValidator.getErrorMessage());
        }
    }
}
