/*
 * Receives the order created by the recharge request and starts its payment by passing the first
 * element to RechargeFragment.startPayment. Only element 0 is read, so the response must hold at
 * least one order.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserRecharge;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class RechargeOrderCallback extends ProgressApiCallback<UserRecharge> {
    final RechargeFragment fragment;

    RechargeOrderCallback(RechargeFragment fragment, Context context, String prompt, ResultParser resultParser) {
        super(context, prompt, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserRecharge> data) {
        fragment.startPayment(data.get(0));
    }
}
