/*
 * Shows the appointment detail inside NotificationActivity after a registration request succeeds.
 * The first registration in the result is wrapped in an AppointmentDetailFragment and added over
 * the activity's root container.
 */
package com.taldatec.mediclapartner.ui.notifications;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class AppointmentCallback extends ProgressApiCallback<AppointmentRegistration> {

    final NotificationActivity activity;

    AppointmentCallback(NotificationActivity activity, Context context, String loadingMessage, ResultParser parser) {
        super(context, loadingMessage, parser);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> data) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // 实例化预约单详情页面后添加到当前activity
        AppointmentDetailFragment fragment = AppointmentDetailFragment.newInstance(data.get(0));
        // Put on the back stack, so pressing back removes the detail page and shows what was
        // beneath it.
        transaction.addToBackStack(null);
        transaction.add(R.id.root, fragment).commit();
    }
}
