/*
 * Completion handler for DiseaseListFragment's disease request: the context, empty layout and
 * parser go to ApiCallback, and a successful list is appended to the fragment's adapter.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.OrganDisease;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class DiseaseLoadCallback extends ApiCallback<OrganDisease> {
    final DiseaseListFragment fragment;

    DiseaseLoadCallback(DiseaseListFragment fragment, Context context,
            EmptyLayout emptyLayout, ResultParser parser) {
        super(context, emptyLayout, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<OrganDisease> organDiseases) {
        // Reaches the package-private adapter field, so setupList must have run before the
        // response arrives.
        fragment.diseaseAdapter.addAll(organDiseases);
    }
}
