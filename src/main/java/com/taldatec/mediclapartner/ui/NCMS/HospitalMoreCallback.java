/*
 * Appends the next page of hospitals to the list fragment's current adapter, then lets the
 * fragment decide whether more pages remain.
 */
package com.taldatec.mediclapartner.ui.NCMS;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class HospitalMoreCallback extends ApiCallback<Hospital> {
    final HospitalListFragment fragment;

    HospitalMoreCallback(HospitalListFragment fragment, Context context, ResultParser resultParser) {
        super(context, resultParser);
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(List<Hospital> result) {
        fragment.adapter.addAll(result);
        // An empty reply also counts as fewer than the limit and ends loading more.
        fragment.checkNoMore(result.size());
    }
}
