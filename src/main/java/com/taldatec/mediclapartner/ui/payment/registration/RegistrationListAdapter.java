/*
 * Shows appointment registrations in a recycler list. Each created holder inflates the row layout
 * and looks up its text views once, then setData casts the bound item and fills those views. Rows
 * with pay status 1 show a pay label whose click listener carries that row's registration. The
 * listener reaches this adapter through getAdapter to find the hosting activity.
 */
package com.taldatec.mediclapartner.ui.payment.registration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

/**
 * Binds each row to an AppointmentRegistration. Every item given to setData() must be one, or the cast
 * there throws ClassCastException.
 */
public class RegistrationListAdapter extends BaseRecyclerAdapter {
    public RegistrationListAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegistrationViewHolder(parent);
    }

    class RegistrationViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

        private TextView nameView;

        private TextView patientNameView;

        private TextView statusView;

        private TextView hospitalView;

        private TextView departView;

        private TextView timeView;

        private TextView feeView;

        public RegistrationViewHolder(ViewGroup parent) {
            super(parent, R.layout.payment_registration_list);

            // Each view is found once here and reused whenever this holder is rebound to another
            // item.
            nameView = (TextView) $(R.id.payment_registration_list_tv_name);
            patientNameView = (TextView) $(R.id.payment_registration_list_tv_patient_name);
            statusView = (TextView) $(R.id.payment_registration_list_tv_status);
            hospitalView = (TextView) $(R.id.payment_registration_list_tv_hospital);
            departView = (TextView) $(R.id.payment_registration_list_tv_depart);
            timeView = (TextView) $(R.id.payment_registration_list_tv_time);
            feeView = (TextView) $(R.id.payment_registration_list_tv_fee);
        }

        @Override
        public void setData(Object data) {
            showRegistration((AppointmentRegistration) data);
        }

        /** Gives the click listener access to the enclosing adapter. */
        RegistrationListAdapter getAdapter() {
            return RegistrationListAdapter.this;
        }

        public void showRegistration(AppointmentRegistration registration) {
            departView.setText(registration.getDepartmentName());
            hospitalView.setText(registration.getHospitalName());
            nameView.setText(registration.getDoctorName());
            // Appending an empty string turns the fee into text. If the fee is an int, passing it
            // directly would pick the setText(int resId) overload and treat the number as a
            // resource id.
            feeView.setText(registration.getRegisteredFee() + "");
            timeView.setText(registration.getScheduleDate());
            patientNameView.setText(registration.getPatientName());


            // Only pay status 1 shows the label; any other value hides it with GONE, so it takes
            // no space. Holders are recycled, so both branches must set visibility, or a reused
            // row would keep the previous item's state.
            if (registration.getPayStatus() == 1) {
                statusView.setText("支付");
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind, so a click always uses the registration
            // now shown rather than one from an earlier bind of this recycled holder.
            statusView.setOnClickListener(new RegistrationClickListener(this, registration));
        }
    }
}
