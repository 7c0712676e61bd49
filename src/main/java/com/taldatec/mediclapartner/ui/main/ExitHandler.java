/*
 * Clears MainActivity's exitPending flag whenever a message arrives, ending the window in which a
 * second back press exits.
 */
package com.taldatec.mediclapartner.ui.main;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {

    final MainActivity activity;

    ExitHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.exitPending = false;
    }

}
