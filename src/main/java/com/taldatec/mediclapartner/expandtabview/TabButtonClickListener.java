/*
 * Handles a tab tap: keeps at most one tab checked, stores the button and its index in the view,
 * then calls toggle.
 */
package com.taldatec.mediclapartner.expandtabview;

import android.view.View;
import android.widget.ToggleButton;

class TabButtonClickListener implements View.OnClickListener {
    final ExpandTabView expandTabView;

    TabButtonClickListener(ExpandTabView expandTabView) {
        this.expandTabView = expandTabView;
    }

    @Override
    public void onClick(View v) {
        ToggleButton tButton = (ToggleButton) v;

        if (expandTabView.checkedButton != null && expandTabView.checkedButton != tButton) {
            expandTabView.checkedButton.setChecked(false);
        }

        expandTabView.checkedButton = tButton;
        expandTabView.selectedIndex = (Integer) expandTabView.checkedButton.getTag();
        expandTabView.toggle();
        // The checked state has already flipped when onClick runs, so the listener hears only taps
        // that open a tab.
        if (expandTabView.buttonClickListener != null && tButton.isChecked()) {
            expandTabView.buttonClickListener.onButtonClick(expandTabView.selectedIndex);
        }
    }
}
