/*
 * Turns push delivery on or off when the settings toggle changes: it resumes push when the toggle
 * is checked and stops it otherwise. SettingFragment registers it only after the toggle's first
 * state is set.
 */
package com.taldatec.mediclapartner.ui.personalcenter.setting;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

class PushSwitchListener
        implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    PushSwitchListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCheckedChanged(
            CompoundButton buttonView, boolean isChecked) {
        if(fragment.pushToggle.isChecked()) {
            JPushInterface.resumePush(fragment.getActivity());
        } else {
            JPushInterface.stopPush(fragment.getActivity());
        }
    }
}
