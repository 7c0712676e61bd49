/*
 * Supplies a blank View as the tab content for any tab tag; the visible content comes from each
 * tab's fragment.
 */
package com.taldatec.mediclapartner.ui.main;

import android.view.View;
import android.widget.TabHost;

class MainTabContentFactory implements TabHost.TabContentFactory {

    final MainActivity activity;

    MainTabContentFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String s) {
        return new View(activity);
    }

}
