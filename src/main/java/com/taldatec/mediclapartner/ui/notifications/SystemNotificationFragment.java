/*
 * Lists the system notifications (type 1) kept in the local notification table. Tapping one pushes
 * a NotificationWebFragment for it onto the back stack. The list is read when the content is
 * built, and again when a NotificationStoredEvent arrives while a user is logged in. The fragment
 * registers for these events in onCreate and unregisters in onDestroy. A retry from the empty
 * layout reloads the list when logged in and opens the login screen otherwise.
 */
package com.taldatec.mediclapartner.ui.notifications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.NotificationStoredEvent;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.notifications.adapter.SystemNotificationAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;

import java.util.List;

/**
 * 系统通知列表
 */
public class SystemNotificationFragment extends BaseToolbarFragment implements BaseRecyclerAdapter.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notification_list_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: loadNotifications fills the adapter, which initAdapter has to create
        // and attach first.
        initEmptyLayout(rootView);
        initRecyclerView();
        initAdapter();
        loadNotifications();
    }

    private SystemNotificationAdapter adapter;
    private EasyRecyclerView recyclerView;

    private void initRecyclerView() {
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration.Builder(getActivity())
                .sizeResId(R.dimen.layout_margin_l)
                .colorResId(R.color.transparent)
                .spacingStyle()
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void initAdapter() {
        adapter = new SystemNotificationAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    //加载系统类型的消息类型
    private void loadNotifications() {
        JpushNotificationDaoUtil util = new JpushNotificationDaoUtil(getActivity());
        // 1 is the system type. NotificationMainFragment uses the same value for its system row.
        List<JPushNotification> list = util.queryAllDataByType(1);
        // An empty result leaves the adapter's current rows in place.
        if (list.size() != 0) {
            showNotifications(list);
        }
    }

    private void showNotifications(List<JPushNotification> list) {
        // Clears first so that a reload replaces the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // The cast and the opening of the detail page run inside the try block, so any failure
            // is printed and the tap opens nothing.
            JPushNotification jPushNotification = (JPushNotification) adapter.getItem(position);
            // 打开消息详情页面
            addFragmentToBackStack(NotificationWebFragment.newInstance(jPushNotification), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEmptyLayoutRetry() {
        // Reloads from the local table when logged in; otherwise it sends the user to log in.
        if (AppPreferences.getInstance().isLoggedIn()) {
            loadNotifications();
        } else {
            navigateTo(LoginActivity.class);
        }
    }


    //接收用户登录事件，刷新列表
    public void onEvent(NotificationStoredEvent event) {
        // Reloads only when a user is logged in and the view is made; until then initContent loads
        // the list when it makes the view.
        if (AppPreferences.getInstance().isLoggedIn() && rootView != null) {
            if (adapter == null) initRecyclerView();
            // Hides the empty view so the reloaded list shows.
            getEmptyLayout().setVisibility(View.GONE);
            loadNotifications();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onToolbarReady() {
        // Titled with the app name, the same name NotificationMainFragment gives the system row.
        setToolbarTitle(toolbar, R.string.app_name);
    }
}
