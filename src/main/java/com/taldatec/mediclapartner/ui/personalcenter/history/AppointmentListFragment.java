/*
 * Shows the appointment history of the user stored in AppPreferences as a paged list with
 * pull-to-refresh. initContent sets up the recycler view and adapter and loads the first page from
 * offset 0 through AppointmentListCallback. onLoadMore asks for the next page, starting at the
 * current item count, through AppointmentNextPageCallback, and handleLoadedCount ends paging after
 * a short page. Tapping a row opens its detail screen and long-pressing asks to delete it.
 * EventBus events either reload the list or patch one row's comment or business status in place,
 * between registration in onCreate and unregistration in onDestroy.
 */
package com.taldatec.mediclapartner.ui.personalcenter.history;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alertdialogpro.AlertDialogPro;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.AppointmentDetailEvent;
import com.taldatec.mediclapartner.event.AppointmentEvent;
import com.taldatec.mediclapartner.event.PayResultEvent;
import com.taldatec.mediclapartner.event.RefreshEvent;
import com.taldatec.mediclapartner.ui.personalcenter.history.adapter.AppointmentAdapter;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerDecoration;
import com.taldatec.mobolibrary.ui.decoration.DividerItemDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import de.greenrobot.event.EventBus;

public class AppointmentListFragment extends BaseToolbarFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener,
        BaseRecyclerAdapter.OnItemLongClickListener {
    /**
     * Package-visible so the callbacks and dialog listeners in this package can reach it.
     */
    EasyRecyclerView recyclerView;
    /**
     * Replaced by initAdapter on each first-page load; other classes read it through this field,
     * not a saved copy.
     */
    AppointmentAdapter adapter;
    /**
     * Set on long-press. The confirm listener and DeleteAppointmentCallback both read it later, so
     * it must still point at the same row when the delete succeeds.
     */
    int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the view exists, so the reload handlers check recyclerView
        // before loading.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.patientHistory_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assess_main_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initAdapter sets the adapter on recyclerView, so initRecyclerView must
        // run first.
        super.initEmptyLayout(rootView);
        initRecyclerView();
        initAdapter();
        loadData(getEmptyLayout());
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerDecoration.Builder(getActivity())
                .colorRes(R.color.comm_divider_trans)
                .sizeRes(R.dimen.comm_divider_one).build();
        recyclerView.addItemDecoration(divider);
        // Pull-to-refresh calls onRefresh, which reloads the first page.
        recyclerView.setRefreshListener(this);
    }

    final void initAdapter() {
        adapter = new AppointmentAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Reaching the end of the list calls this fragment's onLoadMore; setNoMore supplies the
        // footer shown once paging stops.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onEmptyLayoutRetry() {
        loadData(getEmptyLayout());
    }

    private void loadData(EmptyLayout emptyLayout) {
        // An offset of 0 asks for the first page; onLoadMore passes the current row count in this
        // position instead.
        MedicalApi.getInstance().findMyRegistrationList(AppPreferences.getInstance().getUserInfo().getId(), 0,
                new AppointmentListCallback(this, getActivity(), emptyLayout, new AppointmentRegistrationTypeProvider()));
    }

    @Override
    public void onItemLongClick(View v, int position) {
        selectedPosition = position;
        showDeleteDialog();//删除选中的项
    }

    /**
     * Only the confirm button deletes; the cancel button just closes the dialog.
     */
    private void showDeleteDialog() {
        AlertDialogPro.Builder builder = new AlertDialogPro.Builder(getActivity());
        builder.setTitle("提示：");
        builder.setMessage("确认删除该条历史？");
        builder.setPositiveButton("确认", new ConfirmDeleteListener(this));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.show();
    }

    @Override
    public void onItemClick(View v, final int position) {
        addFragmentToBackStack(AppointmentDetailFragment.newInstance((AppointmentRegistration) adapter.getItem(position)), null);
    }

    @Override
    public void onLoadMore() {
        // The adapter's getCount() value is sent as the skip offset for the next page.
        int skip = adapter.getCount();
        // For example, after one full first page, skip equals that page size and the new rows are
        // appended to the same adapter.
        MedicalApi.getInstance().findMyRegistrationList(AppPreferences.getInstance().getUserInfo().getId(), skip,
                new AppointmentNextPageCallback(this, getActivity(), null, new AppointmentRegistrationTypeProvider()));
    }

    // fewer than 20 loaded items means there is nothing more to load
    public boolean handleLoadedCount(int loadSize) {
        boolean result = false;
        // Example: a page of 7 rows is below DEFAULT_LIMIT, so load-more stops and the no-more
        // footer shows; a full page leaves load-more on, and a later empty page ends it.
        if (loadSize < DictConstants.DEFAULT_LIMIT) {
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
            result = true;
        }
        return result;
    }

    /**
     * Deleting uses the appointment id only, and the row removal happens in
     * DeleteAppointmentCallback.
     */
    void deleteAppointment(AppointmentRegistration appointment) {
        MedicalApi.getInstance().deleteMyRegistration(
                appointment.getId(), new DeleteAppointmentCallback(this,
                        getActivity(), "正在删除预约单", new AppointmentRegistrationTypeProvider()));
    }

    @Override
    public void onRefresh() {
        // Unlike the first load and retry, no empty layout is passed for a refresh.
        loadData(null);
    }

    public void onEventMainThread(RefreshEvent event) {
        // The first-page callback calls initAdapter, which needs recyclerView, so an event that
        // arrives before the view exists does not reload.
        if (recyclerView != null) {
            loadData(null);
        }
    }

    public void onEventMainThread(PayResultEvent event) {
        if (recyclerView != null) {
            loadData(null);
        }
    }

    public void onEventMainThread(AppointmentDetailEvent event) {
        // Finds the row by appointment id, copies only the comment status onto the existing object
        // and redraws that row; the first match ends the loop, and no match changes nothing.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            AppointmentRegistration temp = (AppointmentRegistration) adapter.getItem(i);
            if (temp.getId() == event.getAppointment().getId()) {
                temp.setCommentStatus(event.getAppointment().getCommentStatus());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void onEventMainThread(AppointmentEvent event) {
        // Same id match as above, but only the business status is copied before the single row is
        // redrawn.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            AppointmentRegistration temp = (AppointmentRegistration) adapter.getItem(i);
            if (temp.getId() == event.getAppointment().getId()) {
                temp.setBussinessStatus(event.getAppointment().getBussinessStatus());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
