/*
 * Binds appointment-registration push notifications into list rows: the adapter creates one holder
 * per row, and the base adapter hands each item to setData, which casts it and calls
 * bindNotification. The notification's extras string is parsed as JSON into an
 * AppointmentRegistration, whose hospital, department, doctor, fee and slot fill the row. The read
 * flag, alert and modify time come from the notification itself.
 */
package com.taldatec.mediclapartner.ui.notifications.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

/**
 * 通知预约adapter
 */
public class NotificationListAdapter extends BaseRecyclerAdapter {


    public NotificationListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets this same holder, so all rows share one layout.
        return new NotificationListHolder(parent);
    }

    class NotificationListHolder extends BaseViewHolder {


        private TextView status;
        private ImageView readIcon;
        private TextView type;
        private TextView doctorName;
        private TextView hospitalName;
        private TextView departmentName;
        private TextView money;
        private TextView time;
        private TextView timeShare;
        private TextView createTime;

        /**
         * Each child view is looked up once per inflated row, so rebinding a recycled row only
         * sets text and images.
         */
        public NotificationListHolder(ViewGroup parent) {
            super(parent, R.layout.notification_list_list);
            readIcon = (ImageView) $(R.id.notification_item_list_img_isread);
            status = (TextView) $(R.id.notification_list_item_tv_status);
            type = (TextView) $(R.id.notification_list_list_tv_type);
            doctorName = (TextView) $(R.id.notification_list_item_tv_name);
            hospitalName = (TextView) $(R.id.notification_list_item_tv_hospital);
            departmentName = (TextView) $(R.id.notification_list_item_tv_depart);
            money = (TextView) $(R.id.notification_list_item_tv_money);
            time = (TextView) $(R.id.notification_list_item_tv_time);
            timeShare = (TextView) $(R.id.notification_list_item_tv_time_share);
            createTime = (TextView) $(R.id.notification_list_item_tv_create_time);
        }

        public void bindNotification(JPushNotification notification) {
            // All binding, including the read icon, happens only when extras hold text, because
            // the fee, doctor and slot fields exist only in that JSON payload.
            if (!TextUtils.isEmpty(notification.getExtras())) {
                // The type provider supplies the Gson target type, so the payload deserializes as
                // an AppointmentRegistration.
                AppointmentRegistration appointment = new Gson().fromJson(notification.getExtras(),
                        new AppointmentRegistrationTypeProvider().getAppointmentType());

                // An isRead of 0 means unread; any other value shows the read icon.
                if (notification.getIsRead() == 0) {
                    readIcon.setImageResource(R.drawable.not_read);
                } else {
                    readIcon.setImageResource(R.drawable.read);
                }
                status.setText(notification.getAlert());
                createTime.setText(notification.getModifyTime());

                type.setText("预约挂号");
                hospitalName.setText(appointment.getHospitalName());
                departmentName.setText(appointment.getDepartmentName());
                doctorName.setText(appointment.getDoctorName());
                // Concatenation appends the yuan suffix, so a total fee of 25 shows as "25元".
                money.setText(appointment.getTotalFee() + "元");
                time.setText(RegistrationHelper.formatRegistrationText(NotificationListAdapter.this.getContext(), appointment));
                // bindRegistrationTime receives the view as well as the appointment, and the text
                // it returns is what this view finally shows.
                timeShare.setText(RegistrationHelper.bindRegistrationTime(timeShare, appointment));
            }
        }

        @Override
        public void setData(Object data) {
            // The cast assumes the adapter holds only JPushNotification items; any other type
            // throws ClassCastException.
            bindNotification((JPushNotification) data);
        }
    }
}
