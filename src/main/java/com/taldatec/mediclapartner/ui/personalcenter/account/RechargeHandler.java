package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.os.Handler;
import android.os.Message;

class RechargeHandler extends Handler {
    final RechargeFragment fragment;

    RechargeHandler(RechargeFragment someFragment) {
        fragment = someFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.getFragmentManager().popBackStack();
    }
}
