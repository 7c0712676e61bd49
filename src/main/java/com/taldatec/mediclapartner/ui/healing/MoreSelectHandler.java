/*
 * Applies the extra filters chosen in the last tab. It stores the list in the search model, then
 * closes the popup and reloads without changing any tab caption.
 */
package com.taldatec.mediclapartner.ui.healing;

import com.taldatec.mediclapartner.db.model.local.HospitalMoreModel;
import com.taldatec.mediclapartner.expandtabview.depart.MoreFilterView;

import java.util.List;

class MoreSelectHandler implements MoreFilterView.OnMoreFilterListener {
    final HealingMapActivity activity;

    MoreSelectHandler(HealingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHospitalsSelected(List<HospitalMoreModel> moreModels) {
        // The list replaces the earlier selection in the model before the reload reads it.
        activity.mapFragment.searchModel.setHospitalMoreModels(moreModels);
        activity.resetFilterViews();
    }
}
