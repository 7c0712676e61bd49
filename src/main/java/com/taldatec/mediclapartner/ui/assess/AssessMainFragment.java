package com.taldatec.mediclapartner.ui.assess;

import android.os.Bundle;
import android.support.v4.widget.ay;
import android.support.v7.widget.ai;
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

import b.a.c.c_2;

public class AssessMainFragment extends BaseToolbarFragment implements ay.a_2, com.jude.easyrecyclerview.a.d_2.b_2,
		BaseRecyclerAdapter.OnItemClickListener {
	EasyRecyclerView recyclerView;
	AppointmentAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c_2.a().a(this);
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
		ai linearLayoutManager = new ai(getActivity());
		recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.a(new DividerDecoration.Builder(getActivity())
				.colorResId(R.color.comm_divider_trans)
				.sizeResId(R.dimen.comm_divider_one)
				.build());
		recyclerView.setRefreshListener(this);
	}

	final void initAdapter() {
		adapter = new AppointmentAdapter(getActivity());
		adapter.a(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onReload() {
		loadAppointments(getEmptyLayout());
	}

	private void loadAppointments(EmptyLayout layout){
		MedicalApi.getInstance().findMyRegistrationPaid(
				AppPreferences.getInstance().getUserInfo().getId(),
				new AssessMainLoadCallback(this, getActivity(), layout, new AppointmentRegistrationTypeProvider()));
	}

	final void showEmptyView() {
		getEmptyLayout().getImg().setBackgroundResource(R.drawable.icon_not_appointment);
		getEmptyLayout().setNoDataContent("暂无可评价就医记录");
		getEmptyLayout().showNoData();
	}

	@Override
	public void onItemClick(final View view, final int position) {
		addFragmentToBackStack(AppointmentDetailFragment.newInstance((AppointmentRegistration) adapter.i(position)), null);
	}

	@Override
	public void b() {

	}

	public boolean isSelectable(int position) {
		return false;
	}

	@Override
	public void a() {
		loadAppointments(null);
	}

	/***************************************
	 * Event mangement
	 ************************************/
	public void onEventMainThread(AppointmentDetailEvent event) {
		int cnt = adapter.k();
		for (int i = 0; i < cnt; ++i) {
			AppointmentRegistration registration = (AppointmentRegistration) adapter.i(i);

			if (registration.getId() == event.getAppointment().getId()) {
				registration.setCommentStatus(event.getAppointment().getCommentStatus());
				adapter.c(i);
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		c_2.a().d(this);
	}
}
