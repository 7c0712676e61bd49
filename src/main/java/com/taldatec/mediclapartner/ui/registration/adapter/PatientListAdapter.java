/*
 * Lists patients so one can be chosen. Each row shows the name and marks a checked patient with a
 * trailing icon and the selected state. A tap sends the patient out through
 * PatientCheckClickListener. clearChecks resets every item's check flag so a new choice can be
 * marked; it changes only the data, so rows show the change once they are bound again.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

/**
 * 患者列表
 */
public class PatientListAdapter extends BaseRecyclerAdapter {

    public PatientListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatientViewHolder(parent);
    }


    class PatientViewHolder extends BaseViewHolder {
        private TextView nameView;

        public PatientViewHolder(ViewGroup parent) {
            super(parent, R.layout.registration_info_frg_list_personal);
            nameView = (TextView) $(R.id.registration_info_frg_list_personal_tv_name);
        }

        /**
         * The trailing icon is sized from its minimum width and height because
         * setCompoundDrawables draws nothing for a drawable without bounds. A null right drawable
         * clears the icon for unchecked patients.
         */
        public void bindPatient(Patient patient) {
            nameView.setText(patient.getName());
            nameView.setSelected(patient.isCheck());
            Drawable right = null;
            if (patient.isCheck()) {
                right = PatientListAdapter.this.getContext().getResources().getDrawable(R.drawable.icon_registration_success);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            }
            nameView.setCompoundDrawables(null, null, right, null);
            // The tag has to be set before any tap, because the click listener reads the patient
            // back from it. Each bind attaches a new listener, which replaces the previous one.
            nameView.setTag(patient);
            nameView.setOnClickListener(new PatientCheckClickListener(PatientViewHolder.this));
        }

        @Override
        public void setData(Object entry) {
            Patient patient = (Patient) entry;
            bindPatient(patient);
        }
    }


    /**
     * Walks positions 0 to getCount minus one and casts each item to Patient, so every item must
     * be a non-null Patient.
     */
    public void clearChecks() {
        for (int i = 0; i < getCount(); i++) {
            //noinspection ConstantConditions
            ((Patient) getItem(i)).setIsCheck(false);
        }
    }
}
