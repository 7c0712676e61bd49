/*
 * Handles a successful booking. It closes the verification dialog, builds a payment fragment from
 * the first returned registration, and pushes it onto the back stack of the activity's first
 * fragment.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.ui.pay2.PayRegistrationFragment;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class RegistrationCallback extends ProgressApiCallback<AppointmentRegistration> {


    private final AppointmentCheckFragment fragment;

    public RegistrationCallback(AppointmentCheckFragment fragment, Context activity, String progressMessage, ResultParser resultParser) {
        super(activity, progressMessage, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> registrations) {
        // 预约成功->dismiss dialog. The dialog may be closed already, so the page comes from the activity.
        fragment.dismiss();

        // Takes the first fragment in the activity's manager and casts it to BaseFragment; the
        // list must be non-empty, and that fragment must be a BaseFragment.
        BaseFragment baseFragment = (BaseFragment) ((FragmentActivity) context).getSupportFragmentManager().getFragments().get(0);
        // Only the first returned registration is passed on to payment.
        final PayRegistrationFragment payRegistrationFragment = PayRegistrationFragment.newInstance(registrations.get(0));
        if (baseFragment != null)
            baseFragment.addFragmentToBackStack(payRegistrationFragment, null);
    }
}
