/*
 * Fills FriendsDetailFragment's views from the patient the detail request returns. It also stores
 * that patient in the fragment, where FriendsDeleteMenuListener checks it before a delete.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.Context;
import android.view.View;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class PatientDetailCallback extends ApiCallback<Patient> {
    final FriendsDetailFragment owner;

    PatientDetailCallback(FriendsDetailFragment friendsDetailFragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.owner = friendsDetailFragment;
    }

    @Override
    public void onSuccess(List<Patient> list) {
        // The first element is taken as the patient, so the reply must hold at least one.
        this.owner.patient = list.get(0);
        this.owner.nameView.setText(this.owner.patient.getName());
        // Only card types 1 and 4 are mapped to a label; any other value leaves typeView's text as
        // it was.
        if (this.owner.patient.getIdCardType() == 1) {
            this.owner.typeView.setText("身份证");
        } else if (this.owner.patient.getIdCardType() == 4) {
            this.owner.typeView.setText("军人证");
        }
        this.owner.idcardView.setText(this.owner.patient.getIdCardNo());
        // Only gender codes 1 and 2 are mapped; any other value leaves sexView unchanged.
        if (this.owner.patient.getGender() == 1) {
            this.owner.sexView.setText("男");
        } else if (this.owner.patient.getGender() == 2) {
            this.owner.sexView.setText("女");
        }
        // Appending an empty string turns the int age into text, because TextView.setText with an
        // int would look it up as a string resource id.
        this.owner.ageView.setText(this.owner.patient.getAge() + "");
        this.owner.addressView.setText(this.owner.patient.getCity());
        this.owner.phoneView.setText(this.owner.patient.getPhone());
        // isDefault 1 hides the default row, and 2 shows it.
        if (this.owner.patient.getIsDefault() == 1) {
            this.owner.defaultLayout.setVisibility(View.GONE);
        } else if (this.owner.patient.getIsDefault() == 2) {
            this.owner.defaultLayout.setVisibility(View.VISIBLE);
        }
    }
}
