/*
 * Binds system push notifications into rows with a remote picture, read marker, alert text and a
 * link label. Each notification's extras string is JSON describing another JPushNotification. That
 * object's picture id is appended to a resource URL for the image loader, and its own extras, if
 * any, become the link text; otherwise a fixed "view details" label is shown. setData feeds each
 * item to bindSystemNotification.
 */
package com.taldatec.mediclapartner.ui.notifications.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.request.JPushNotificationTypeProvider;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.image.ImageLoader;

/**
 * 系统通知adapter
 */
public class SystemNotificationAdapter extends BaseRecyclerAdapter {

    public SystemNotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemNotificationHolder(parent);
    }

    class SystemNotificationHolder extends BaseViewHolder {

        private SimpleDraweeView icon;
        private ImageView readIcon;
        private TextView type;
        private TextView createTime;
        private TextView more;

        public SystemNotificationHolder(ViewGroup parent) {
            super(parent, R.layout.notification_system_item);
            icon = (SimpleDraweeView) $(R.id.notification_item_list_dv_icon);
            readIcon = (ImageView) $(R.id.notification_item_list_img_isread);
            type = (TextView) $(R.id.notification_list_list_tv_type);
            createTime = (TextView) $(R.id.notification_list_item_tv_create_time);
            more = (TextView) $(R.id.notification_list_item_tv_more);
        }


        public void bindSystemNotification(JPushNotification jPushNotification) {
            // Time, read marker and alert are set before the extras check, so rows without extras
            // still show them.
            createTime.setText(jPushNotification.getModifyTime());

            // 0 means unread; any other value counts as read.
            if (jPushNotification.getIsRead() == 0) {
                readIcon.setImageResource(R.drawable.not_read);
            } else {
                readIcon.setImageResource(R.drawable.read);
            }

            type.setText(jPushNotification.getAlert());
            // With no extras, the method returns before any JSON parsing; the null is cast to
            // String so the call resolves to a single setImageURI overload.
            if (TextUtils.isEmpty(jPushNotification.getExtras())) {
                // a reused row keeps no picture or link text of the notification it showed before
                icon.setImageURI((String) null);
                more.setText("");
                return;
            }
            // The nested object is deserialized with the type the provider supplies, and its
            // getJpushPicture value becomes the resourceId query parameter.
            JPushNotification notification = new Gson().fromJson(jPushNotification.getExtras(),
                    new JPushNotificationTypeProvider().getJPushNotificationType());
            ImageLoader.getInstance().loadImage(icon,
                    "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId="
                            + notification.getJpushPicture());
            // The nested notification's extras, not the outer one's, decide the label: empty gives
            // the fixed details text, otherwise that text is shown as is.
            if (TextUtils.isEmpty(notification.getExtras())) {
                more.setText("查看详情");
            } else {
                more.setText(notification.getExtras());
            }
        }

        @Override
        public void setData(Object data) {
            // The cast assumes every item is a JPushNotification.
            bindSystemNotification((JPushNotification) data);
        }
    }
}
