/*
 * Receives one page of hospital search results for SearchHospitalFragment, appends them after the
 * rows already shown, and passes the page size on so the fragment can end paging.
 */
package com.taldatec.mediclapartner.ui.seach;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class HospitalDataCallback extends ApiCallback<Hospital>{

    final SearchHospitalFragment fragment;
    HospitalDataCallback(SearchHospitalFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Hospital> hospitals) {
        fragment.adapter.addAll(hospitals);
        // Size is checked after adding, so a short final page is still displayed.
        fragment.checkNoMore(hospitals.size());
    }

}
