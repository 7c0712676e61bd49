/*
 * Handles every page after the first in the favourite-hospital list. On success it appends the
 * rows to the fragment's current adapter and lets the fragment stop paging when the page is short.
 */
package com.taldatec.mediclapartner.ui.personalcenter.collect;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class HospitalCallback extends ApiCallback<Hospital> {
    final HospitalCollectFragment hospitalFragment;

    HospitalCallback(HospitalCollectFragment hospitalFragment,
                     Context context, ResultParser parser) {
        // No EmptyLayout is passed; the first page goes through HospitalEmptyCallback instead.
        super(context, parser);
        this.hospitalFragment = hospitalFragment;
    }
    @Override
    public void onSuccess(List<Hospital> resp) {
        // Used only from onLoadMore, after a first page has installed the adapter.
        hospitalFragment.adapter.addAll(resp);
        hospitalFragment.stopIfLastPage(resp.size());

    }

}
