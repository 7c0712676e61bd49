package com.taldatec.mediclapartner.ui.personalcenter.history;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback2;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

/**
 * Both removal steps index by selectedPosition, so it must still refer to the deleted row when the
 * server reply arrives.
 */
class CancelAppointmentCallback extends ApiCallback2<AppointmentRegistration> {
    final AppointmentListFragment fragment;

    CancelAppointmentCallback(AppointmentListFragment fragment, Context context, String loadingMsg, ResultParser resultParser) {
        super(context, loadingMsg, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> list) {
        fragment.adapter.b(false);
        fragment.adapter.b(fragment.adapter.i(fragment.selectedPosition));
        fragment.adapter.e(fragment.selectedPosition);
        fragment.adapter.b(true);
    }
}
