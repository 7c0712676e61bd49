/*
 * Turns a TextView into a countdown label for SMS-code buttons. While counting, each tick disables
 * it and shows the whole seconds left; on finish it restores the idle text and re-enables it.
 * Colours are applied only when the (button, finishColor, tickColor) constructor supplied non-zero
 * values.
 */
package com.taldatec.mediclapartner.ui.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;

public class SmsCountDownTimer extends CountDownTimer {

    /**
     * Sixty seconds in milliseconds, used with a 1000 ms tick by the shorter constructors.
     */
    public static final int TOTAL_DURATION = 60 * 1000;

    private TextView button;
    private int idleTextRes;
    private int finishColor;
    private int tickColor;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval,
            TextView button, int idleTextRes ) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.idleTextRes = idleTextRes;
    }

    public SmsCountDownTimer(TextView button, int idleTextRes) {
        super(TOTAL_DURATION, 1000);
        this.button = button;
        this.idleTextRes = idleTextRes;
    }

    public SmsCountDownTimer(TextView button) {
        super(TOTAL_DURATION, 1000);
        this.button = button;
        // Falls back to the default get-code string resource.
        this.idleTextRes = R.string.txt_getMsgCode_validate;
    }

    public SmsCountDownTimer(TextView button, int finishColor, int tickColor) {
        this(button);
        this.finishColor = finishColor;
        this.tickColor = tickColor;
    }

    @Override
    public void onFinish() {
        // 0 means no colour was given; opaque ARGB colours are negative
        if(finishColor != 0) {
            button.setTextColor(finishColor);
        }
        button.setText(idleTextRes);
        button.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(tickColor != 0) {
            button.setTextColor(tickColor);
        }
        button.setEnabled(false);
        // Integer division drops the fraction, so 42700 ms left shows as 42s.
        String timerLabel = millisUntilFinished / 1000 + "s";
        button.setText(timerLabel);
    }

}
