/*
 * Handles the first-page reply for the doctor list, from the initial load or a retry. It rebuilds
 * the adapter, fills it, and then checks for the last page.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class DoctorListRefreshCallback extends ApiCallback<Doctor> {
    final DoctorListFragment fragment;

    DoctorListRefreshCallback(DoctorListFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser parser) {
        super(context, emptyLayout, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Doctor> data) {
        // The adapter is created here rather than up front, so it stays null until this first
        // success, and a retry replaces the rows instead of duplicating them.
        fragment.setupAdapter();
        fragment.doctorAdapter.addAll(data);
        fragment.isLastPage(data.size());
    }

}
