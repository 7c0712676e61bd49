package com.taldatec.mediclapartner.expandtabview.depart;

import android.view.View;

/**
 * Empty click handler. Attaching it marks the root view clickable, so taps on the panel are
 * consumed instead of reaching views behind it.
 */
class MoreFilterClickListener implements View.OnClickListener {

    final MoreFilterView outer;

    MoreFilterClickListener(MoreFilterView moreFilterView) {
        outer = moreFilterView;
    }

    @Override
    public void onClick(View v) {
    }
}
