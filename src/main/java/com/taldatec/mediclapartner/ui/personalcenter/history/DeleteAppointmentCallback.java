/*
 * On a successful delete reply, removes the row at the fragment's selectedPosition and announces
 * only that single removal; the returned list is ignored.
 */
package com.taldatec.mediclapartner.ui.personalcenter.history;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

/**
 * Both removal steps index by selectedPosition, so it must still refer to the deleted row when the
 * server reply arrives.
 */
class DeleteAppointmentCallback extends ProgressApiCallback<AppointmentRegistration> {
    final AppointmentListFragment fragment;

    DeleteAppointmentCallback(AppointmentListFragment fragment, Context context, String loadingMsg, ResultParser resultParser) {
        super(context, loadingMsg, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> list) {
        // Auto-notify is off during remove so it does not redraw the whole list; notifyItemRemoved
        // gives the one-row animation, and auto-notify is restored for later changes.
        fragment.adapter.setNotifyOnChange(false);
        fragment.adapter.remove(fragment.adapter.getItem(fragment.selectedPosition));
        fragment.adapter.notifyItemRemoved(fragment.selectedPosition);
        fragment.adapter.setNotifyOnChange(true);
    }
}
