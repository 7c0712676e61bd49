package com.taldatec.mediclapartner.jpush;

import android.os.Handler;
import android.os.Message;

import com.taldatec.mediclapartner.app.MApp;

/**
 * 用来处理消息推送的handler
 */
class ReceiverHandler extends Handler {

    /**
     * Replays a notification open that dispatchPush deferred while MainActivity starts.
     */
    final MyReceiver receiver;

    ReceiverHandler(MyReceiver myReceiver) {
        receiver = myReceiver;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        try {
            // The application context is used because the receiver's context is not kept.
            // Failures are only printed.
            if (message.what == MyReceiver.TYPE_NOTIFICATION_OPENED) {
                // 当用户点击打开了通知
                receiver.handleNotification(MApp.getInstance()
                        .getApplicationContext(), message.getData(), MyReceiver.TYPE_NOTIFICATION_OPENED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
