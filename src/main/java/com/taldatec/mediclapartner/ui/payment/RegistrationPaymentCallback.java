/*
 * Handles the result of a full pending-payment load for PaymentListFragment. On success it
 * replaces the fragment's adapter with a new one holding the data. On failure it stops the refresh
 * spinner after the base handling, and onEmpty shows the fragment's no-payments state.
 */
package com.taldatec.mediclapartner.ui.payment;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.model.Errorinfo;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class RegistrationPaymentCallback extends ApiCallback<AppointmentRegistration> {
    final PaymentListFragment fragment;

    RegistrationPaymentCallback(PaymentListFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> data) {
        // Recreating the adapter first means the new data replaces, rather than appends to, what
        // an earlier load showed.
        fragment.initAdapter();
        fragment.adapter.addAll(data);
        fragment.onDataLoaded(data.size());
    }

    @Override
    public void onFailure(Errorinfo error) {
        // The base handling runs first; the null check covers a fragment whose recycler was never
        // created.
        super.onFailure(error);
        if (fragment.recyclerView != null) {
            fragment.recyclerView.getSwipeToRefresh().setRefreshing(false);
        }
    }

    @Override
    public void onEmpty(List<AppointmentRegistration> data) {
        fragment.showEmptyState();
    }
}
