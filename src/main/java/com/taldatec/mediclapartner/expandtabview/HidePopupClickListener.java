/*
 * Click listener set on each tab's content container; a click closes the open popup and unchecks
 * its tab.
 */
package com.taldatec.mediclapartner.expandtabview;

import android.view.View;

class HidePopupClickListener implements View.OnClickListener {
    final ExpandTabView expandTabView;

    HidePopupClickListener(ExpandTabView expandTabView) {
        this.expandTabView = expandTabView;
    }

    @Override
    public void onClick(View v) {
        expandTabView.dismissPopup();
    }
}
