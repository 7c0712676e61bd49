/*
 * Handles the first page, or a retried one, for DepartsFragment. It makes the fragment build a new
 * adapter so earlier rows are dropped, then adds this page. The page size then decides whether
 * more can load.
 */
package com.taldatec.mediclapartner.ui.departments;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class DepartsRefreshCallback extends ApiCallback<Depart> {
    final DepartsFragment fragment;

    DepartsRefreshCallback(DepartsFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser parser) {
        super(context, emptyLayout, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Depart> departs) {
        fragment.initAdapter();
        fragment.adapter.addAll(departs);
        fragment.updateLoadMoreState(departs.size());
    }
}
