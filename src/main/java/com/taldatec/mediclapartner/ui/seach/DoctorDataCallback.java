/*
 * Receives one page of doctor search results for SearchDoctorFragment, appends them to its list,
 * and lets the fragment decide from the page size whether more pages remain.
 */
package com.taldatec.mediclapartner.ui.seach;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class DoctorDataCallback extends ApiCallback<Doctor>{

    final SearchDoctorFragment fragment;
    DoctorDataCallback(SearchDoctorFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Doctor> doctors) {
        fragment.adapter.addAll(doctors);
        // Size is checked after the rows are added, so a short final page is still shown before
        // paging stops.
        fragment.checkNoMore(doctors.size());
    }
}
