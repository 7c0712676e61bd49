/*
 * Lists the signed-in user's registrations awaiting payment, with pull-to-refresh, paging and a
 * tap to open details. initContent builds the empty layout, recycler and adapter, then loads the
 * first page. RegistrationPaymentCallback fills a newly created adapter on each full load, while
 * PaymentLoadMoreCallback handles later pages. Refresh events posted on the EventBus reload the
 * list, and a status event updates one matching row in place, so the fragment registers on create
 * and unregisters on destroy.
 */
package com.taldatec.mediclapartner.ui.payment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.RefreshPaymentEvent;
import com.taldatec.mediclapartner.event.RefreshRegistrationEvent;
import com.taldatec.mediclapartner.event.RegistrationStatusEvent;
import com.taldatec.mediclapartner.ui.personalcenter.history.adapter.AppointmentAdapter;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

public class PaymentListFragment extends BaseToolbarFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    EasyRecyclerView recyclerView;
    AppointmentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, paired with unregistering in onDestroy, lets the onEventMainThread
        // handlers receive events for the fragment's whole lifetime, even while its view is
        // absent.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_registration_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        initRecyclerView();
        initAdapter();
        // Order matters: the empty layout, recycler and adapter must exist before the first load,
        // since its callback replaces the adapter and may show the empty state.
        onEmptyLayoutRetry();
    }

    @Override
    public void onEmptyLayoutRetry() {
        // Passing the empty layout lets the callback drive it during the load; pull-to-refresh
        // passes null instead.
        loadPayments(getEmptyLayout());
    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.comm_divider_trans)
                .sizeResId(R.dimen.comm_divider_one)
                .build());
        recyclerView.setRefreshListener(this);
    }

    /**
     * Package-visible and callable again: each successful full load calls it to swap in a new
     * adapter, which discards the rows of the previous load.
     */
    final void initAdapter() {
        adapter = new AppointmentAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadPayments(EmptyLayout emptyLayout) {
        // Offset 0 requests the first page for the current user's id.
        MedicalApi.getInstance().findMyRegistrationToPay(AppPreferences.getInstance().getUserInfo()
                .getId(), 0, new RegistrationPaymentCallback(this
                , getActivity(), emptyLayout, new AppointmentRegistrationTypeProvider()));
    }

    /**
     * The callback's onEmpty calls this to show the no-payments image, text and state.
     */
    final void showEmptyState() {
        getEmptyLayout().getImg().setBackgroundResource(R.drawable.icon_not_appointment);
        getEmptyLayout().setNoDataContent("暂无缴费单");
        getEmptyLayout().setErrorType(EmptyLayout.NODATA);
    }

    /**
     * 翻页的回调回调实现
     */
    @Override
    public void onLoadMore() {
        // The number of rows already held becomes the next offset, so with 20 rows loaded the
        // request starts at 20.
        int offset = adapter.getCount();
        MedicalApi.getInstance().findMyRegistrationToPay(AppPreferences.getInstance().getUserInfo().getId(), offset,
                new PaymentLoadMoreCallback(this, getActivity(), new AppointmentRegistrationTypeProvider()));
    }

    public boolean onDataLoaded(int count) {
        return false;
    }

    /**
     * 刷新的回调方法实现
     */
    @Override
    public void onRefresh() {
        // Refresh reuses the full-load path without the empty layout, so the list is rebuilt from
        // offset 0.
        loadPayments(null);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.payment_title);
    }

    /**
     * 详情的回调方法实现
     *
     * @param view
     * @param position 点击项
     */
    @Override
    public void onItemClick(View view, int position) {
        // The clicked row's registration is passed to the detail fragment, which is pushed on the
        // back stack.
        AppointmentRegistration registration = (AppointmentRegistration) adapter.getItem(position);
        addFragmentToBackStack(AppointmentDetailFragment.newInstance(registration), null);
    }

    /**
     * 刷新缴费单
     *
     * @param event
     */
    public void onEventMainThread(RefreshPaymentEvent event) {
        // The recycler is set only after initContent has run, so events that arrive before the
        // view exists do not trigger a load.
        if (this.recyclerView != null) {
            onEmptyLayoutRetry();
        }
    }

    /**
     * 刷新缴费单
     *
     * @param event
     */
    public void onEventMainThread(RefreshRegistrationEvent event) {
        if (this.recyclerView != null) {
            onEmptyLayoutRetry();
        }
    }

    /**
     * 更新列表中对应预约单的业务状态
     *
     * @param event
     */
    public void onEventMainThread(RegistrationStatusEvent event) {

        // Finds the row whose id matches the event's appointment, copies its business status and
        // redraws only that row. The loop stops at the first match; if nothing matches, nothing
        // changes.
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            AppointmentRegistration registration = (AppointmentRegistration) adapter.getItem(i);
            if (registration.getId() == event.getAppointment().getId()) {
                registration.setBussinessStatus(event.getAppointment().getBussinessStatus());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after the base destroy keeps the bus from holding this fragment once it is
        // gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


}
