package com.taldatec.mediclapartner.pay;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.PayResultEvent;

import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * Pays an order (a registration, payAction 11, or a recharge, payAction 1) with Alipay. Alipay's
 * answer is posted on the main thread as a PayResultEvent, whose resultStatus the pay screens
 * read.
 */
public class AlipayHelper {
    private final Fragment fragment;
    private final String outTradeNo;
    private final double amount;
    private final int payAction;

    public AlipayHelper(Fragment fragment, String outTradeNo, double amount, int payAction) {
        this.fragment = fragment;
        this.outTradeNo = outTradeNo;
        this.amount = amount;
        this.payAction = payAction;
    }

    public void pay() {
        AppPreferences.getInstance().setPayAction(payAction);
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&total_fee=\""
                + String.format(Locale.US, "%.2f", amount)
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        final PayTask payTask = new PayTask(fragment.getActivity());
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // PayTask.pay blocks until Alipay answers, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = payTask.pay(orderInfo);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PayResultEvent(result));
                    }
                });
            }
        }).start();
    }
}
