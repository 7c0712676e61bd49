/*
 * Handles a load-more reply for the doctor list. It appends the page to the adapter built by the
 * refresh callback, and isLastPage then ends paging when the size is not exactly DEFAULT_LIMIT.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class DoctorListLoadMoreCallback extends ApiCallback<Doctor> {

    final DoctorListFragment fragment;

    DoctorListLoadMoreCallback(DoctorListFragment fragment, Context context,  ResultParser parser) {
        super(context,parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Doctor> data) {
        fragment.doctorAdapter.addAll(data);
        fragment.isLastPage(data.size());
    }
}
