/*
 * Receives the department list loaded for a hospital and passes it to
 * HospitalDepartFragment.showDepartments, which fills both lists. The fragment's EmptyLayout and
 * the parser go to the ApiCallback base.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class DepartmentLoadCallback extends ApiCallback<Depart> {
    final HospitalDepartFragment fragment;

    DepartmentLoadCallback(HospitalDepartFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser parser) {
        super(context, emptyLayout, parser);

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Depart> departs) {

        fragment.showDepartments(departs);
    }
}
