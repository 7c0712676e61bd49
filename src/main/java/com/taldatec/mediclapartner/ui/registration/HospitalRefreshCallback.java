/*
 * Handles a first-page reply for the hospital list, from the initial load, a retry or a
 * pull-to-refresh. It recreates the adapter, fills it with the page, and then checks whether
 * paging should stop.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class HospitalRefreshCallback extends ApiCallback<Hospital> {
    final HospitalListFragment fragment;

    HospitalRefreshCallback(HospitalListFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser parser) {
        super(context, emptyLayout, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Hospital> data) {
        // Rebuilding before addAll makes a refresh replace the rows instead of adding the same
        // hospitals after the old ones.
        fragment.setupAdapter();
        fragment.hospitalAdapter.addAll(data);
        fragment.isLastPage(data.size());
    }

}
