/*
 * Handles a department pick in the department tab. It stores the name on the map fragment's search
 * model, then asks the activity to close the popup, set the caption of tab 2 and reload.
 */
package com.taldatec.mediclapartner.ui.healing;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.expandtabview.depart.DepartTabView;

class DepartSelectHandler implements DepartTabView.DepartSelectListener {
    final HealingMapActivity activity;

    final DepartTabView tabView;

    DepartSelectHandler(HealingMapActivity activity, DepartTabView tabView) {
        this.activity = activity;
        this.tabView = tabView;
    }

    @Override
    public void onDepartSelected(Depart depart) {
        // The model is set before applyFilter because applyFilter triggers the reload that reads
        // it.
        activity.mapFragment.searchModel.setDepartmentName(depart.getName());
        activity.applyFilter(tabView, depart.getName(), 2);
    }
}
