/*
 * Handles the first page of favourite hospitals, with the fragment's EmptyLayout given to the base
 * callback. On success it replaces the adapter made in initContent, fills the new one, and checks
 * for a short page.
 */
package com.taldatec.mediclapartner.ui.personalcenter.collect;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class HospitalEmptyCallback extends ApiCallback<Hospital> {
    final HospitalCollectFragment hospitalFragment;

    HospitalEmptyCallback(HospitalCollectFragment hospitalFragment,
                          Context context, EmptyLayout emptyLayout,
                          ResultParser parser) {
        super(context, emptyLayout, parser);
        this.hospitalFragment = hospitalFragment;
    }
    @Override
    public void onSuccess(List<Hospital> resp) {
        // This swaps in a new, empty adapter, so the first page never lands on top of earlier
        // rows, for example after a retry.
        hospitalFragment.setupAdapter();
        hospitalFragment.adapter.addAll(resp);

        // A first page shorter than DEFAULT_LIMIT shows the no-more footer at once.
        hospitalFragment.stopIfLastPage(resp.size());

    }

}
