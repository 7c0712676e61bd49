/*
 * Carries one request's hospital search results back to the map fragment that asked for them. The
 * base class is built with the context, message and parser, and onSuccess forwards the list to
 * updateHospitals.
 */
package com.taldatec.mediclapartner.ui.healing;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class HospitalListCallback extends ProgressApiCallback<Hospital> {
    final HealingMapFragment fragment;
    HospitalListCallback(HealingMapFragment fragment, Context context, String message, ResultParser resultParser) {
        super(context, message, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Hospital> data) {
        fragment.updateHospitals(data);

    }

}
