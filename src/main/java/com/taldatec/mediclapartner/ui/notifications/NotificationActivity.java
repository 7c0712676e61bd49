/*
 * Hosts one notification screen, chosen from the launching intent's extras. An int "type" extra
 * picks a list: 2 or 4 open the appointment notification list, 1 the system list, and any other
 * value adds nothing. Without "type", a serializable "jpush" extra is checked. An
 * AppointmentRegistration is fetched again by id and shown by AppointmentCallback, and a
 * JPushNotification opens its web detail page directly. Every page is added to the R.id.root
 * container of the layout set in onCreate.
 */
package com.taldatec.mediclapartner.ui.notifications;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

import java.io.Serializable;

/**
 * 根据传入参数展示预约挂号通知或者系统通知
 */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        // "type" is checked before "jpush", so an intent carrying both opens a list.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("type")) {
            int type = getIntent().getExtras().getInt("type");
            if (type == 2 || type == 4) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // 进入预约挂号标签
                AppointmentNotificationFragment fragment = new AppointmentNotificationFragment();
                // Even the first page goes on the back stack, so the first back press pops it and
                // leaves the root empty; a second press leaves the activity.
                transaction.addToBackStack(null);
                transaction.add(R.id.root, fragment).commit();
            } else if (type == 1) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // 进入系统通知标签
                SystemNotificationFragment fragment = new SystemNotificationFragment();
                transaction.addToBackStack(null);
                transaction.add(R.id.root, fragment).commit();
            }
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("jpush")) {
            Serializable serializable = getIntent().getExtras().getSerializable("jpush");
            // instanceof is false for null, so a missing "jpush" value opens nothing.
            if (serializable instanceof AppointmentRegistration) {
                openAppointment((AppointmentRegistration) serializable);
            } else if (serializable instanceof JPushNotification) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // 进入通知详情
                NotificationWebFragment fragment = NotificationWebFragment.newInstance((JPushNotification) serializable);
                transaction.addToBackStack(null);
                transaction.add(R.id.root, fragment).commit();
            }
        }
    }

    // 进入预约单详情
    private void openAppointment(AppointmentRegistration registration) {
        // Only the id of the passed registration is used. The detail shown is whatever the server
        // returns for that id.
        MedicalApi.getInstance().getAppointmentRegistrationById(registration.getId(),
                new AppointmentCallback(
                        this,
                        this,
                        "获取预约单详情",
                        new AppointmentRegistrationTypeProvider()));
    }
}
