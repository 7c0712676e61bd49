/*
 * Back-key handler for the patient detail screen: when the key is released it finishes the hosting
 * activity and posts a PatientsChangedEvent so subscribers can reload patient data.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.view.KeyEvent;
import android.view.View;

import com.taldatec.mediclapartner.event.PatientsChangedEvent;

/**
 * 亲友详情界面返回键监听
 * 
 */
class BackKeyListener implements View.OnKeyListener {
    final FriendsDetailFragment owner;

    BackKeyListener(FriendsDetailFragment fragment) {
		owner=fragment;
	}
	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		// Checking only ACTION_UP stops one press from firing twice.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
                owner.getActivity().finish();
	            de.greenrobot.event.EventBus.getDefault().post(new PatientsChangedEvent());
				flag = true;
			}
		}
		return flag;
	}
}
