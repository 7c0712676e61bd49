/*
 * When the delete dialog is confirmed, takes the appointment at the fragment's selectedPosition,
 * set by the preceding long-press, and passes it to deleteAppointment. The lookup runs at click
 * time, so that position must still point at the same row.
 */
package com.taldatec.mediclapartner.ui.personalcenter.history;

import android.content.DialogInterface;

import com.taldatec.mediclapartner.db.model.AppointmentRegistration;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final AppointmentListFragment fragment;

    ConfirmDeleteListener(AppointmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppointmentRegistration appointment = (AppointmentRegistration) fragment.adapter.getItem(fragment.selectedPosition);
        fragment.deleteAppointment(appointment);
    }
}
