/*
 * Click handler placed on the more-filter panel's root view, holding that panel for use in its
 * onClick.
 */
package com.taldatec.mediclapartner.expandtabview.depart;

import android.view.View;

class MoreFilterClickListener implements View.OnClickListener {

    final MoreFilterView filterView;

    MoreFilterClickListener(MoreFilterView moreFilterView) {
        this.filterView = moreFilterView;
    }

    @Override
    public void onClick(View v) {
    }
}
