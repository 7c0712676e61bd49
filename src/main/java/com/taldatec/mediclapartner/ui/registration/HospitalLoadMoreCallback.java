/*
 * Handles a load-more reply for the hospital list. It appends the page to the current adapter
 * without rebuilding it, then lets isLastPage stop paging when the page is shorter than
 * DEFAULT_LIMIT.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class HospitalLoadMoreCallback extends ApiCallback<Hospital> {

    final HospitalListFragment fragment;

    HospitalLoadMoreCallback(HospitalListFragment fragment, Context context, ResultParser parser) {
        super(context, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Hospital> data) {
        fragment.hospitalAdapter.addAll(data);
        fragment.isLastPage(data.size());
    }
}
