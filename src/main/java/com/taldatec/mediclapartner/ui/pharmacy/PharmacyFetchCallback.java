/*
 * Success callback for the 24-hour pharmacy request: the base class gets the context, wait title
 * and parser, and the parsed list goes to the map fragment's showPharmacies, which updates markers
 * and the list.
 */
package com.taldatec.mediclapartner.ui.pharmacy;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Pharmacy;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class PharmacyFetchCallback extends ProgressApiCallback<Pharmacy> {
    final PharmacyMapFragment mapFragment;

    PharmacyFetchCallback(PharmacyMapFragment mapFragment, Context context, String waitTitle, ResultParser parser) {
        super(context, waitTitle, parser);
        this.mapFragment = mapFragment;
    }

    @Override
    public void onSuccess(List<Pharmacy> pharmacies) {
        this.mapFragment.showPharmacies(pharmacies);
    }
}
