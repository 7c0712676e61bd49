/*
 * Handles a tap on a registration row's pay label. It builds a payment fragment for that row's
 * registration and pushes it onto the back stack of the activity's first attached fragment.
 */
package com.taldatec.mediclapartner.ui.payment.registration;

import android.view.View;

import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.ui.pay2.PayRegistrationFragment;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.ui.base.BaseFragment;

/**
 * 预约挂号界面点击事件
 */
class RegistrationClickListener implements View.OnClickListener {
    final RegistrationListAdapter.RegistrationViewHolder holder;
    final AppointmentRegistration registration;

    RegistrationClickListener(RegistrationListAdapter.RegistrationViewHolder holder, AppointmentRegistration registration) {
        this.holder = holder;
        this.registration = registration;
    }

    @Override
    public void onClick(View v) {
        PayRegistrationFragment pay = PayRegistrationFragment.newInstance(registration);

        BaseActivity activity = (BaseActivity) holder.getAdapter().getContext();
        // The host is the fragment at index 0 of the activity's fragment manager. The cast fails
        // if that entry is not a BaseFragment, and get(0) throws if no fragment is attached.
        BaseFragment parent = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        parent.addFragmentToBackStack(pay, null);
    }
}
