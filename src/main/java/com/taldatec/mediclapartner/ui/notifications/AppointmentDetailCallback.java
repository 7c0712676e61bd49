/*
 * Completes a tap on an appointment notification. On success it pushes the detail page for the
 * first returned registration onto the list fragment's back stack. If the tapped notification was
 * unread, it then marks it read in the local notification table.
 */
package com.taldatec.mediclapartner.ui.notifications;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

/**
 * 点击预约单通知中的列表时实现预约单详情页面的具体初始化
 */
class AppointmentDetailCallback extends ProgressApiCallback<AppointmentRegistration> {

    final AppointmentNotificationFragment fragment;
    /** The notification clicked for this request; a later click does not change it. */
    private final JPushNotification notification;

    AppointmentDetailCallback(AppointmentNotificationFragment fragment, Context context, String loadingMessage, ResultParser parser) {
        super(context, loadingMessage, parser);
        this.fragment = fragment;
        // Read when the callback is built, so the fragment must set selectedNotification before
        // this point. AppointmentNotificationFragment does this in onItemClick, before
        // loadAppointmentDetail runs.
        this.notification = fragment.selectedNotification;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> data) {
        // 进入预约单详情页面
        AppointmentDetailFragment detailFragment = AppointmentDetailFragment.newInstance(data.get(0));
        fragment.addFragmentToBackStack(detailFragment, null);
        //用户阅读后将其通知状态改为已读
        if (notification.getIsRead() == 0) {
            notification.setIsRead(1);
            JpushNotificationDaoUtil util = new JpushNotificationDaoUtil(fragment.getActivity());
            util.updateIntoTable(notification);
        }
    }

}
