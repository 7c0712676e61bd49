package com.taldatec.mediclapartner.widget;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Attached to the content view once, on SlidingMenu's first measure.
 */
class SlidingMenuClickListener implements OnClickListener {
    final SlidingMenu menu;

    SlidingMenuClickListener(SlidingMenu slidingMenu) {
        this.menu = slidingMenu;
    }

    @Override
    public void onClick(View v) {
        // Intentionally does nothing; only makes the content view consume clicks
    }
}
