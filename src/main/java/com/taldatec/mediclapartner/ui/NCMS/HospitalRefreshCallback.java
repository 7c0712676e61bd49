/*
 * Handles a page 0 reply for the hospital list by rebuilding the fragment's adapter, filling it
 * and checking for a last page; unlike the load-more callback, it hands an EmptyLayout to
 * ApiCallback.
 */
package com.taldatec.mediclapartner.ui.NCMS;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class HospitalRefreshCallback extends ApiCallback<Hospital> {
    final HospitalListFragment fragment;

    HospitalRefreshCallback(HospitalListFragment fragment, Context context,
            EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Hospital> result) {
        // A fresh adapter replaces the old one, so a refresh shows only the new page instead of
        // repeating rows.
        fragment.setupAdapter();
        fragment.adapter.addAll(result);
        fragment.checkNoMore(result.size());
    }

}
