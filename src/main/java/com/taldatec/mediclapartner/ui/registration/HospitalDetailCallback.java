/*
 * Receives the loaded hospital detail and hands it to the fragment for display; the base class
 * also receives the fragment's EmptyLayout.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.HospitalDetail;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class HospitalDetailCallback extends ApiCallback<HospitalDetail> {
    final HospitalInfoFragment fragment;

    HospitalDetailCallback(HospitalInfoFragment fragment, Context activity, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(activity, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<HospitalDetail> details) {
        // The detail must be assigned before fillViews runs, because fillViews reads it from the
        // field.
        fragment.hospitalDetail = details.get(0);
        fragment.fillViews();
    }
}
