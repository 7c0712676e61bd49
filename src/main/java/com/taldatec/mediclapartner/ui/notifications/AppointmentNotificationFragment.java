/*
 * Lists the appointment notifications (type 2) kept in the local notification table and opens the
 * detail of the one tapped. A tap parses the notification's extras JSON into an
 * AppointmentRegistration and requests that registration from the server by id.
 * AppointmentDetailCallback then shows the detail and marks the notification read. The fragment
 * registers on the EventBus in onCreate and unregisters in onDestroy, and reloads when a
 * NotificationStoredEvent arrives. While no user is logged in it shows a login prompt, and the
 * state field makes the first resume after login rebuild the list.
 */
package com.taldatec.mediclapartner.ui.notifications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.NotificationStoredEvent;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.notifications.adapter.NotificationListAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

/**
 * 预约单消息列表
 */
public class AppointmentNotificationFragment extends BaseToolbarFragment implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Set to 1 when onResume shows the login prompt. Set back to 0 once a resume after login has
     * reloaded the list.
     */
    private int state;
    /**
     * Set on each click; the AppointmentDetailCallback made for that click keeps it and marks it
     * read when the detail loads.
     */
    JPushNotification selectedNotification;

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
        initEmptyLayout(rootView);
        initRecyclerView();
        initAdapter();
        // A logged-out user gets no list here; onResume then shows the login prompt.
        if (AppPreferences.getInstance().isLoggedIn()) {
            loadAppointments();
        }
    }

    private NotificationListAdapter adapter;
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
        adapter = new NotificationListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    //加载预约单类型的通知
    private void loadAppointments() {
        JpushNotificationDaoUtil util = new JpushNotificationDaoUtil(getActivity());
        // 2 is the appointment type. NotificationMainFragment uses the same value for its
        // appointment row.
        List<JPushNotification> list = util.queryAllDataByType(2);
        // A null result leaves the adapter unchanged. Any non-null list, even an empty one,
        // replaces its rows.
        if (list != null) {
            showAppointments(list);
        }
    }

    private void showAppointments(List<JPushNotification> list) {
        // Clears first so that a reload replaces the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void onItemClick(View view, int position) {
        Gson gson = new Gson();
        // Stored in the field before the request is made, because the constructor of
        // AppointmentDetailCallback reads it.
        selectedNotification = (JPushNotification) adapter.getItem(position);
        // The extras string is parsed as an AppointmentRegistration, and only its id is used to
        // fetch the full registration.
        AppointmentRegistration appointmentRegistration = gson.fromJson(selectedNotification.getExtras(), new AppointmentRegistrationTypeProvider().getAppointmentType());
        loadAppointmentDetail(appointmentRegistration.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppPreferences.getInstance().isLoggedIn()) {
            // Tapping this prompt reaches onEmptyLayoutRetry, which opens the login screen while
            // the user is still logged out.
            getEmptyLayout().setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            getEmptyLayout().setErrorMessage("请点击登录");
            state = 1;
        } else {
            // 之前显示过登录提示，登录后重新加载
            if (state == 1) {
                getEmptyLayout().setVisibility(View.GONE);
                initRecyclerView();
                loadAppointments();
                state = 0;
            }
            // The adapter is still null if onResume runs before initContent has built it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onEmptyLayoutRetry() {
        // Retry reloads the local list when logged in; otherwise it sends the user to log in.
        if (AppPreferences.getInstance().isLoggedIn()) {
            loadAppointments();
        } else {
            navigateTo(LoginActivity.class);
        }
    }

    //接收用户登录事件，刷新列表
    public void onEvent(NotificationStoredEvent event) {
        // Reloads only when a user is logged in and the view is made; otherwise nothing changes, and
        // initContent loads the list when it makes the view.
        if (AppPreferences.getInstance().isLoggedIn() && rootView != null) {
            if (adapter == null) {
                initRecyclerView();
            }
            // Hides the login prompt or empty view so the reloaded list is visible.
            getEmptyLayout().setVisibility(View.GONE);
            loadAppointments();
        }
    }

    private void loadAppointmentDetail(int appointmentId) {
        // The result arrives in AppointmentDetailCallback, which uses the selectedNotification set
        // by onItemClick.
        MedicalApi.getInstance().getAppointmentRegistrationById(appointmentId,
                new AppointmentDetailCallback(
                        this,
                        getActivity(),
                        "获取预约单详情",
                        new AppointmentRegistrationTypeProvider())
        );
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
        // Sets the toolbar title once the toolbar exists.
        setToolbarTitle(toolbar, "预约挂号通知");
    }
}
