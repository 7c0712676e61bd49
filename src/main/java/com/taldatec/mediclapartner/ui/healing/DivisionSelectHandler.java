/*
 * Handles a district pick. It geocodes the district name to recentre the map, records its id in
 * the search model, sets the caption of tab 1, and then reloads through resetFilterViews.
 */
package com.taldatec.mediclapartner.ui.healing;

import com.taldatec.mediclapartner.db.model.Division;
import com.taldatec.mediclapartner.expandtabview.depart.DivisionSelectView;

class DivisionSelectHandler implements DivisionSelectView.OnDivisionSelectListener {
    final HealingMapActivity activity;

    DivisionSelectHandler(HealingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDivisionSelected(Division division) {
        activity.mapFragment.filterByAddress( division.getName());
        // Once the division id is not 0, HealingMapFragment.onTouch no longer re-searches when the
        // map is dragged.
        activity.mapFragment.searchModel.setDivisionId(division.getId());
        activity.expandTabView.dismissPopup();
        activity.expandTabView.setTabText(division.getName(), 1);
        activity.resetFilterViews();
    }
}
