/*
 * Handles any message, whatever its what value, by popping the back stack of RechargeFragment's
 * fragment manager. RechargeFragment posts one such message 500 ms after a successful recharge.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.os.Handler;
import android.os.Message;

class RechargeHandler extends Handler {
    final RechargeFragment fragment;

    RechargeHandler(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.getFragmentManager().popBackStack();
    }
}
