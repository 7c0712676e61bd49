/*
 * Appends a further page of appointment history to the fragment's current adapter and lets
 * handleLoadedCount stop paging when the page is short. Unlike the first-page callback it keeps
 * the existing adapter instead of building a new one.
 */
package com.taldatec.mediclapartner.ui.personalcenter.history;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class AppointmentNextPageCallback extends ApiCallback<AppointmentRegistration> {
    final AppointmentListFragment fragment;

    AppointmentNextPageCallback(AppointmentListFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> list) {
        fragment.adapter.addAll(list);
        fragment.handleLoadedCount(list.size());
    }
}
