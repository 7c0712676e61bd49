/*
 * Shows the notification tab's category list, with one row for appointment notifications (type 2)
 * and one for system notifications (type 1). The appointment row appears only when a user is
 * logged in and the table returns a list for type 2. Each row carries the notification returned
 * first for its type. When no system notification is stored, a welcome notification is made, saved
 * and shown, and MainActivity's notice badge is refreshed. Tapping a row opens
 * NotificationActivity with that row's type, and the list is rebuilt on creation, on each resume
 * and on pull-to-refresh.
 */
package com.taldatec.mediclapartner.ui.notifications;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.local.NotificationTypeModel;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.notifications.adapter.NotificationTypeAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;
import com.taldatec.mobolibrary.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息通知第一个页面
 */
public class NotificationMainFragment extends BaseToolbarFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    private NotificationTypeAdapter adapter;
    private EasyRecyclerView recyclerView;

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.tab_name_notice);
        // 隐藏返回按钮
        toolbar.setNavigationIcon(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notification_main_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.comm_divider)
                .sizeResId(R.dimen.comm_divider_line)
                .dividerStyle()
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setRefreshListener(this);
    }

    private void loadData() {
        // Each call builds a new adapter and sets it on the view. Repeated calls from initContent
        // and onResume therefore never add the same rows twice.
        adapter = new NotificationTypeAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.addAll(buildNotificationList());
    }

    //通知分类页面上封装通知
    private ArrayList<NotificationTypeModel> buildNotificationList() {
        ArrayList<NotificationTypeModel> result = new ArrayList<>();
        JpushNotificationDaoUtil util = new JpushNotificationDaoUtil(getActivity());

        if (AppPreferences.getInstance().isLoggedIn()) {
            // A null result means no appointment row. For a non-null result, its first element is
            // the notification shown on the row.
            List<JPushNotification> appointmentList = util.queryOneDataByType(2);
            if (appointmentList != null) {
                // The id given here is the type that NotificationActivity reads to choose which
                // list to open.
                result.add(new NotificationTypeModel(2, //预约挂号type为2
                        R.drawable.icon_notification_notice,
                        "预约挂号通知",
                        "",
                        appointmentList.get(0))
                );
            }
        }

        // The system row is added whether or not a user is logged in.
        List<JPushNotification> list = util.queryOneDataByType(1);
        if (list != null) {
            result.add(new NotificationTypeModel(
                    1, R.drawable.icon_circle_logo,
                    getResources().getString(R.string.app_name),
                    "",
                    list.get(0))
            );
        } else {// 创建欢迎消息
            // The welcome notification is saved to the table so that later builds read it back
            // instead of making a new one.
            JPushNotification notification = createWelcomeNotification();
            util.insertDataIntoTable(notification);
            result.add(new NotificationTypeModel(1,
                    R.drawable.icon_circle_logo,
                    getResources().getString(R.string.app_name),
                    "",
                    notification));
            // 刷新通知标签徽章
            ((MainActivity) getActivity()).refreshNoticeBadge();
        }
        return result;
    }

    @Override
    public void onRefresh() {
        // Clears first so that refreshing replaces the rows instead of adding a second set.
        adapter.clear();
        adapter.addAll(buildNotificationList());
    }

    @Override
    public void onItemClick(View view, int position) {
        NotificationTypeModel notification = (NotificationTypeModel) adapter.getItem(position);
        Bundle arguments = new Bundle();
        // 携带通知类型
        arguments.putInt("type", notification.getId());
        navigateTo(NotificationActivity.class, arguments);
    }


    private JPushNotification createWelcomeNotification() {
        JPushNotification notification = new JPushNotification();
        // The welcome notification always uses the fixed id "1".
        notification.setId("1");
        notification.setAlert("欢迎加入健康助手");
        notification.setJpushContentType(1);
        // The current time is formatted with DateUtil as the notification's modify time.
        notification.setModifyTime(DateUtil.formatDate(new Date(System.currentTimeMillis())));
        JPushNotification extraNotification = new JPushNotification();
        extraNotification.setId("1");
        extraNotification.setExtras("加入健康助手，享受优质医疗服务");
        // The body text is stored as the JSON of a nested JPushNotification placed in extras.
        notification.setExtras(new Gson().toJson(extraNotification));
        return notification;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so a newly stored notification, a login or a logout shows when
        // the user returns to the tab.
        loadData();
    }
}
