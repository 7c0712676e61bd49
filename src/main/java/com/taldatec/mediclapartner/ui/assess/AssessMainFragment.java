/*
 * Lists the user's paid appointment registrations so that one can be chosen for assessment.
 * initContent sets up the list and an empty adapter, then loadAppointments requests the logged-in
 * user's registrations through AssessMainLoadCallback. That callback either rebuilds the adapter
 * with the results or shows an empty view. Tapping a row opens AppointmentDetailFragment on the
 * back stack. The fragment stays registered on EventBus from onCreate to onDestroy, so an
 * AppointmentDetailEvent posted after a submission updates the matching row in place.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.AppointmentDetailEvent;
import com.taldatec.mediclapartner.ui.personalcenter.history.adapter.AppointmentAdapter;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.DividerDecoration;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import de.greenrobot.event.EventBus;

public class AssessMainFragment extends BaseToolbarFragment implements SwipeRefreshLayout.OnRefreshListener, com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnLoadMoreListener,
		BaseRecyclerAdapter.OnItemClickListener {
	/**
	 * Package-visible so AssessMainLoadCallback can reach the recycler and the adapter.
	 */
	EasyRecyclerView recyclerView;
	AppointmentAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onToolbarReady() {
		setToolbarTitle(toolbar, "");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.assess_main_frg;
	}

	@Override
	protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initEmptyLayout(rootView);

		initViews();
		initAdapter();
		loadAppointments(getEmptyLayout());
	}

	private void initViews() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new DividerDecoration.Builder(getActivity())
				.colorResId(R.color.comm_divider_trans)
				.sizeResId(R.dimen.comm_divider_one)
				.build());
		recyclerView.setRefreshListener(this);
	}

	/**
	 * Also called by AssessMainLoadCallback on every successful load. Each result therefore gets a
	 * new adapter and click listener instead of adding to the old rows.
	 */
	final void initAdapter() {
		adapter = new AppointmentAdapter(getActivity());
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onEmptyLayoutRetry() {
		loadAppointments(getEmptyLayout());
	}

	private void loadAppointments(EmptyLayout layout){
		// The query is keyed by the id in the stored user info from AppPreferences.
		MedicalApi.getInstance().findMyRegistrationPaid(
				AppPreferences.getInstance().getUserInfo().getId(),
				new AssessMainLoadCallback(this, getActivity(), layout, new AppointmentRegistrationTypeProvider()));
	}

	/**
	 * Shown through AssessMainLoadCallback.onEmpty. It sets the no-appointment icon and message,
	 * then switches the empty layout to NODATA.
	 */
	final void showEmptyView() {
		getEmptyLayout().getImg().setBackgroundResource(R.drawable.icon_not_appointment);
		getEmptyLayout().setNoDataContent("暂无可评价就医记录");
		getEmptyLayout().setErrorType(EmptyLayout.NODATA);
	}

	@Override
	public void onItemClick(final View view, final int position) {
		// Rows are cast to AppointmentRegistration, which is the type AssessMainLoadCallback adds.
		addFragmentToBackStack(AppointmentDetailFragment.newInstance((AppointmentRegistration) adapter.getItem(position)), null);
	}

	@Override
	public void onLoadMore() {

	}

	public boolean isSelectable(int position) {
		return false;
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reload passes null in place of the empty layout, unlike the first load
		// and a retry.
		loadAppointments(null);
	}

	/***************************************
	 * Event mangement
	 ************************************/
	public void onEventMainThread(AppointmentDetailEvent event) {
		// onEventMainThread runs on the UI thread, so the adapter can be changed here. Only the
		// first row whose id equals the event's appointment id is updated and redrawn, and nothing
		// changes if no row matches.
		int cnt = adapter.getCount();
		for (int i = 0; i < cnt; ++i) {
			AppointmentRegistration registration = (AppointmentRegistration) adapter.getItem(i);

			if (registration.getId() == event.getAppointment().getId()) {
				registration.setCommentStatus(event.getAppointment().getCommentStatus());
				adapter.notifyItemChanged(i);
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
