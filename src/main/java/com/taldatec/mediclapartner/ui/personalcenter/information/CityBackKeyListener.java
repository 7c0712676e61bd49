/*
 * Dismisses the city picker when the back key is released on CityPickerFragment's focused root
 * view.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.view.KeyEvent;
import android.view.View;

class CityBackKeyListener implements View.OnKeyListener {

    private final CityPickerFragment fragment;

    CityBackKeyListener(CityPickerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
             if (event.getAction() == KeyEvent.ACTION_UP) {
                 if (keyCode == KeyEvent.KEYCODE_BACK) {
                     fragment.cityPicker.dismiss();
                 }
            }
            // Returning false leaves the back press unconsumed, so the usual back handling still
            // runs after the dismiss.
            return false;
        }
    }
