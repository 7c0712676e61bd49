/*
 * Keeps InformationFragment.defaultFlag in step with the default-patient check box: 1 when checked
 * and 2 when unchecked. Until the box first changes, the field keeps Java's default of 0, and that
 * is what submit sends.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.widget.CompoundButton;

class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final InformationFragment fragment;

    DefaultCheckListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                this.fragment.defaultFlag = 1;
            } else if (!isChecked) {
                this.fragment.defaultFlag = 2;
            }
        }
    }
