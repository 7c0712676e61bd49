/*
 * Receives JPush broadcasts and acts on notifications; registration, custom-message, rich-push and
 * connection broadcasts are only logged. An arriving notification whose extra JSON carries
 * non-empty extras and content type 1 or 2 is saved through JpushNotificationDaoUtil, and a
 * NotificationStoredEvent is posted. An opened notification starts NotificationActivity with its
 * parsed payload and then marks the record read. If another package's task is on top, MainActivity
 * is started first, and ReceiverHandler replays the open one second later with the same bundle.
 */
package com.taldatec.mediclapartner.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taldatec.mediclapartner.app.MApp;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.JPushNotificationTypeProvider;
import com.taldatec.mediclapartner.event.NotificationStoredEvent;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.notifications.NotificationActivity;

import java.util.List;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	/**
	 * The handler keeps this receiver so the delayed replay can call back into handleNotification.
	 */
	Handler handler = new ReceiverHandler(this);

	/**
	 * These codes select the branch in handleNotification and also serve as the Message.what of
	 * the delayed replay.
	 */
	public final static int TYPE_NOTIFICATION_RECEIVED = 0;
	public final static int TYPE_NOTIFICATION_OPENED = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		// Registration ids and custom messages are only logged; nothing is stored or shown for
		// them.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// An arriving notification is stored at once, whether or not the app is in front.
			handleNotification(context, bundle, TYPE_NOTIFICATION_RECEIVED);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// Opening goes through dispatchPush so the app can be brought to the front before the
			// detail screen starts.
			dispatchPush(context, bundle, TYPE_NOTIFICATION_OPENED);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private void dispatchPush(Context context, Bundle bundle, int type) {
		if (isAppInBackground(context)) {
			// start the app.如果不在前台，则先打开MainActivity，稍后再处理通知
			Intent i = new Intent(context, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			// The replay always uses the opened type whatever type was passed, and the only caller
			// passes that type anyway.
			Message message = new Message();
			message.setData(bundle);
			message.what = TYPE_NOTIFICATION_OPENED;
			// The one-second delay gives MainActivity time to start before ReceiverHandler calls
			// handleNotification with this bundle.
			handler.sendMessageDelayed(message, 1000);
		} else {
			handleNotification(context, bundle, type);
		}
	}

	/**
	 * 处理notification
	 */
	final void handleNotification(Context context, Bundle bundle, int type) {
		// extra holds the JSON body, and alert is the displayed text, which is copied onto the
		// parsed object so it is stored or opened with it.
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String alert = bundle.getString(JPushInterface.EXTRA_ALERT);

		// With no extra JSON, nothing is stored or opened for either type.
		if (!TextUtils.isEmpty(extra)) {
			try {
				// A malformed body throws JsonSyntaxException, caught below, so the notification
				// is dropped with only a stack trace.
				JPushNotification notification = new Gson().fromJson(extra, new JPushNotificationTypeProvider().getType());
				notification.setAlert(alert);

				if (type == TYPE_NOTIFICATION_RECEIVED) { // 收到push消息
					// getExtras is the nested payload string inside the extra JSON, and when it is
					// empty the notification is not saved.
					if (!TextUtils.isEmpty(notification.getExtras())) {
						// 只有类型为 2 或 1 的推送才保存到数据库, 其余不处理
						if (notification.getJpushContentType() == 2
								|| notification.getJpushContentType() == 1) {

							JpushNotificationDaoUtil jpushNotificationDaoUtil = new JpushNotificationDaoUtil(context);

							jpushNotificationDaoUtil.insertDataIntoTable(notification);
							// 通知订阅者更新数据
							if (EventBus.getDefault().hasSubscriberForEvent(NotificationStoredEvent.class)) {
								EventBus.getDefault().post(new NotificationStoredEvent());
							}

						}
					}
				} else if (type == TYPE_NOTIFICATION_OPENED) { // 打开用户点击过后的push消息

					// This path does not check getExtras, because openNotification parses it
					// itself and catches any failure.
					openNotification(notification, context);

				}

			} catch (IllegalStateException | JsonSyntaxException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 跳转到用户点击过后的详情界面
	 */
	public void openNotification(JPushNotification jpushNotification, Context context) {
		Gson gson = new Gson();
		Bundle bundle = new Bundle();
		Intent intent = new Intent();

		try {
			// Types 2 and 4 carry an AppointmentRegistration payload and type 1 a nested
			// JPushNotification; both go under the key jpush, and any other type sets no target
			// class.
			if (jpushNotification.getJpushContentType() == 2 || jpushNotification.getJpushContentType() == 4) { // 预约挂号提示
				AppointmentRegistration appointmentRegistration = gson.fromJson(jpushNotification.getExtras(),
						new AppointmentRegistrationTypeProvider().getAppointmentType());
				bundle.putSerializable("jpush", appointmentRegistration);
				intent.setClass(context, NotificationActivity.class);
			} else if (jpushNotification.getJpushContentType() == 1) {
				JPushNotification nestedNotification = gson.fromJson(jpushNotification.getExtras(), new JPushNotificationTypeProvider().getJPushNotificationType());
				bundle.putSerializable("jpush", nestedNotification);
				intent.setClass(context, NotificationActivity.class);
			}

			intent.putExtras(bundle);
			// NEW_TASK is needed because the context here is the receiver's or the application's,
			// not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// The read flag is written only after startActivity returns, so a failure there skips
			// the update through the catch below.
			if (jpushNotification.getIsRead() == 0) {
				jpushNotification.setIsRead(1);
				// The DAO is built on the application context, whichever context was passed in.
				JpushNotificationDaoUtil daoUtil = new JpushNotificationDaoUtil(MApp.getInstance().getApplicationContext());
				daoUtil.updateIntoTable(jpushNotification);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断当前最上层的任务是否不属于本应用
	 * 
	 * @return boolean
	 */
	public static boolean isAppInBackground(Context context) {
		// True means the top task belongs to another package. An empty task list yields false, so
		// the notification is handled at once.
		boolean inBackground;

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Requests a single entry, the top task, which is all the package comparison below needs.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		inBackground = (!runningTaskInfos.isEmpty() && !runningTaskInfos.get(0).topActivity.getPackageName().equals(context.getPackageName()));

		return inBackground;
	}

	/**
	 * Builds one log line per key; the notification id is read as an int and the connection flag
	 * as a boolean, while every other value is read with getString, which yields null for
	 * non-string values.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
