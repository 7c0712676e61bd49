/*
 * Starts a payment through PayPluginHelper with prepared pay data, and when the plugin reports it
 * is missing, shows a dialog whose buttons are an InstallConfirmListener and a
 * DismissClickListener. The constructor records the caller's origin code in AppPreferences before
 * any payment starts, and checkAndPay runs the whole flow.
 */
package com.taldatec.mediclapartner.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.util.Logger;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.payplugin.PayPluginHelper;

public class PaymentPluginDialog {

	/**
	 * Package-visible so InstallConfirmListener can reach it; checkAndPay casts it to Activity, so
	 * it must be one.
	 */
	Context context;

	private String payData ;

	public final static int RESULT_OK = 0;

	public final static int RESULT_NOT_INSTALLED = -1;

	public final static int RESULT_INSTALL_REQUIRED = 2;

	public PaymentPluginDialog(Context context, String payData , int from) {
		this.context = context;
		this.payData = payData;
		AppPreferences.getInstance().setPayAction(from);
	}

	public void checkAndPay() {
		Logger.info("("  + payData + ")");

		// Empty or null pay data shows a toast and never calls the plugin.
		if (TextUtils.isEmpty(payData)) {
			ToastUtil.showToast(context,"");
		} else {
			int result = PayPluginHelper.startPay((Activity) context, null, null,
					payData, "");
			// the payment plugin is missing: offer to install it
			if (result == PaymentPluginDialog.RESULT_INSTALL_REQUIRED
					|| result == PaymentPluginDialog.RESULT_NOT_INSTALLED) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("");
				builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
				builder.setNegativeButton("", new InstallConfirmListener(this));
				builder.setPositiveButton("", new DismissClickListener(this));
				builder.create().show();
			}
		}

	}

}
