/*
 * Receives the hospitals loaded for HospitalListFragment and puts them on screen, passing context,
 * empty layout and parser to ApiCallback.
 */
package com.taldatec.mediclapartner.ui.special;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class HospitalDataCallback extends ApiCallback<Hospital> {
    final HospitalListFragment fragment;

    HospitalDataCallback(HospitalListFragment hospitalListFragment, Context context, EmptyLayout emptyLayout, ResultParser parser) {

        super(context, emptyLayout, parser);
        this.fragment = hospitalListFragment;
    }

    @Override
    public void onSuccess(List<Hospital> list) {
        // A fresh adapter goes in before the rows, so a retry or reload replaces the list instead
        // of appending to it.
        fragment.initAdapter();
        fragment.adapter.addAll(list);
    }
}
