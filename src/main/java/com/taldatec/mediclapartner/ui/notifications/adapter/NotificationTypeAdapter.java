/*
 * Shows one row per notification category. Each NotificationTypeModel supplies its icon and name,
 * plus an attached notification whose alert and modify time become the row's content and time.
 * After binding, the holder queries the local notification store for that category's new notices
 * and either shows their count in a badge or hides the badge.
 */
package com.taldatec.mediclapartner.ui.notifications.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.local.NotificationTypeModel;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class NotificationTypeAdapter extends BaseRecyclerAdapter {


    public NotificationTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share this holder regardless of view type.
        return new NotificationTypeHolder(parent);
    }

    class NotificationTypeHolder extends BaseViewHolder {

        private ImageView readIcon;
        private TextView title;
        private TextView content;
        private ImageView icon;
        private TextView time;
        private TextView countBadge;//未读的消息的个数


        public NotificationTypeHolder(ViewGroup parent) {
            super(parent, R.layout.notification_type_item);
            readIcon = (ImageView) $(R.id.notification_item_list_img_isread);
            title = (TextView) $(R.id.notification_type_item_tv_title);
            content = (TextView) $(R.id.notification_type_item_tv_content);
            icon = (ImageView) $(R.id.notification_type_item_icon);
            time = (TextView) $(R.id.notification_type_item_tv_time);
            countBadge = (TextView) $(R.id.tab_icon_count);
        }


        public void bindType(NotificationTypeModel notificationTypeModel) {
            // The model picks and sets the icon itself from its own data.
            NotificationTypeModel.setNotificationIconByPosition(icon, notificationTypeModel);

            title.setText(notificationTypeModel.getName());
            // The model's attached notification must be non-null, since its alert and time are
            // read from it directly.
            content.setText(notificationTypeModel.getjPushNotification().getAlert());
            time.setText(notificationTypeModel.getjPushNotification().getModifyTime());

            updateBadge(notificationTypeModel);
        }

        private void updateBadge(NotificationTypeModel notificationTypeModel) {
            // A new DAO helper is built from the adapter's context on every bind.
            JpushNotificationDaoUtil jpushNotificationDaoUtil = new JpushNotificationDaoUtil(NotificationTypeAdapter.this.getContext());
            // A null result hides the badge; any list, even an empty one, shows the badge with its
            // size, so an empty list displays "0".
            if (jpushNotificationDaoUtil.queryNewNoticeByType(notificationTypeModel.getId()) != null) {
                int count = jpushNotificationDaoUtil.queryNewNoticeByType(notificationTypeModel.getId()).size();
                countBadge.setVisibility(View.VISIBLE);
                // Prefixing an empty string makes a String, because setText(int) would treat the
                // count as a string resource id.
                countBadge.setText("" + count);
            } else {
                countBadge.setVisibility(View.GONE);
            }

        }

        @Override
        public void setData(Object data) {
            // The cast assumes every item is a NotificationTypeModel.
            bindType((NotificationTypeModel) data);
        }
    }
}
