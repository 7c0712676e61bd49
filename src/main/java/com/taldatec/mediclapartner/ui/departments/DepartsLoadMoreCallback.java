/*
 * Handles a further page for DepartsFragment. The rows are appended to the fragment's current
 * adapter, and the page's size decides whether load-more stops. It is created with no empty
 * layout, unlike the refresh callback.
 */
package com.taldatec.mediclapartner.ui.departments;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class DepartsLoadMoreCallback extends ApiCallback<Depart> {

    final DepartsFragment fragment;

    DepartsLoadMoreCallback(DepartsFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser parser) {
        super(context, emptyLayout, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Depart> departs) {
        fragment.adapter.addAll(departs);
        fragment.updateLoadMoreState(departs.size());
    }
}
