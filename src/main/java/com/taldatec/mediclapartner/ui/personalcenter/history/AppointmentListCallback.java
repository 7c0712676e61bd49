/*
 * Handles the first page of the appointment history. On success it builds a fresh adapter on the
 * fragment, fills it, and lets handleLoadedCount decide whether more pages may load. On failure,
 * after the base handling, it stops the pull-to-refresh spinner.
 */
package com.taldatec.mediclapartner.ui.personalcenter.history;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.model.Errorinfo;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class AppointmentListCallback extends ApiCallback<AppointmentRegistration> {
    final AppointmentListFragment fragment;

    AppointmentListCallback(AppointmentListFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> list) {
        // A new adapter on every first-page load makes a refresh or event reload replace the old
        // rows instead of appending to them.
        fragment.initAdapter();
        fragment.adapter.addAll(list);
        fragment.handleLoadedCount(list.size());
    }

    @Override
    public void onFailure(Errorinfo errorInfo) {
        super.onFailure(errorInfo);
        // recyclerView stays null until initRecyclerView runs, and this check skips the spinner in
        // that case.
        if (fragment.recyclerView != null) {
            fragment.recyclerView.getSwipeToRefresh().setRefreshing(false);
        }
    }
}
