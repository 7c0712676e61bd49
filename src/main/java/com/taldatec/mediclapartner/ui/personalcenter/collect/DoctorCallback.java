/*
 * Handles every page after the first in the favourite-doctor list. On success it appends the rows
 * to the fragment's existing adapter and lets the fragment decide whether this was the last page.
 */
package com.taldatec.mediclapartner.ui.personalcenter.collect;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class DoctorCallback extends ApiCallback<Doctor> {
    final DoctorCollectFragment doctorFragment;

    DoctorCallback(DoctorCollectFragment doctorFragment,
                   Context context, ResultParser parser) {
        // No EmptyLayout is passed here, unlike DoctorEmptyCallback, which serves the first page.
        super(context, parser);
        this.doctorFragment = doctorFragment;
    }
    @Override
    public void onSuccess(List<Doctor> resp) {
        // The adapter is only created by the first page's success, so this callback is used only
        // from onLoadMore.
        doctorFragment.adapter.addAll(resp);
        doctorFragment.stopIfLastPage(resp.size());

    }

}
