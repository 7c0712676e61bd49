/*
 * Handles a level pick. It stores the level in the map fragment's search model, then sets the
 * caption of tab 0 and reloads through applyFilter.
 */
package com.taldatec.mediclapartner.ui.healing;

import com.taldatec.mediclapartner.db.model.Level;
import com.taldatec.mediclapartner.expandtabview.depart.LevelSelectView;

class LevelSelectHandler implements LevelSelectView.OnLevelSelectListener {
    final HealingMapActivity activity;
    final LevelSelectView tabView;

    LevelSelectHandler(HealingMapActivity activity,  LevelSelectView tabView) {
        this.activity = activity;
        this.tabView = tabView;
    }

    @Override
    public void onLevelSelected(Level level) {
        // Set before applyFilter so the reload it triggers sees the new level.
        activity.mapFragment.searchModel.setLevel(level);
        activity.applyFilter(tabView, level.getName(), 0);
    }
}
