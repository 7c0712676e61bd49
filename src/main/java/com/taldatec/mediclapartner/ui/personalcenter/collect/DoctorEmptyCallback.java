/*
 * Handles the first page of favourite doctors, with the fragment's EmptyLayout given to the base
 * callback. On success it builds a new adapter, fills it, and checks whether this single page is
 * all there is.
 */
package com.taldatec.mediclapartner.ui.personalcenter.collect;

import android.content.Context;

import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class DoctorEmptyCallback extends ApiCallback<Doctor> {
    final DoctorCollectFragment doctorFragment;

    DoctorEmptyCallback(DoctorCollectFragment doctorFragment,
                        Context context, EmptyLayout emptyLayout,
                        ResultParser parser) {
        super(context, emptyLayout, parser);
        this.doctorFragment = doctorFragment;
    }
    @Override
    public void onSuccess(List<Doctor> resp) {
        // Must come before addAll because the fragment's adapter is still null before the first
        // success. On a retry it also drops whatever the old adapter held.
        doctorFragment.setupAdapter();
        doctorFragment.adapter.addAll(resp);

       // A first page shorter than DEFAULT_LIMIT shows the no-more footer at once.
       doctorFragment.stopIfLastPage(resp.size());

    }

}
