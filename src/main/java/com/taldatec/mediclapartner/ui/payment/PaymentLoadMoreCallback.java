/*
 * Appends a further page of registrations to PaymentListFragment's adapter, then tells the
 * fragment through onDataLoaded how many rows arrived.
 */
package com.taldatec.mediclapartner.ui.payment;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class PaymentLoadMoreCallback extends ApiCallback<AppointmentRegistration> {
    final PaymentListFragment fragment;

    PaymentLoadMoreCallback(PaymentListFragment fragment, Context context, ResultParser resultParser) {
        super(context, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> data) {
        // Appends rather than replaces, so earlier pages stay; an empty page adds nothing and
        // reports 0.
        fragment.adapter.addAll(data);
        fragment.onDataLoaded(data.size());
    }
}
