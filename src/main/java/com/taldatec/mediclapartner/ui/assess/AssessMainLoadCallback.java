/*
 * Applies the paid-registration query made by AssessMainFragment. On success it rebuilds the
 * fragment's adapter with the items, and an empty result shows the fragment's empty view. On
 * failure it keeps the base handling and also stops the swipe-to-refresh indicator.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.model.Errorinfo;
import com.taldatec.mobolibrary.net.TypeProvider;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class AssessMainLoadCallback extends ApiCallback<AppointmentRegistration> {
	final AssessMainFragment owner;

	AssessMainLoadCallback(
			AssessMainFragment fragment,
			Context context,
			EmptyLayout empty,
			TypeProvider provider) {
		super(context, empty, provider);
		owner = fragment;
	}

	@Override
	public void onSuccess(List<AppointmentRegistration> items){
		owner.initAdapter();
		owner.adapter.addAll(items);
		owner.isSelectable(items.size());
	}

	@Override
	public void onFailure(Errorinfo errorinfo) {
		super.onFailure(errorinfo);

		// The null check covers the case where initViews has not yet set recyclerView.
		if (owner.recyclerView != null) {
			owner.recyclerView.getSwipeToRefresh().setRefreshing(false);
		}
	}

	@Override
	public void onEmpty(List<AppointmentRegistration> items) {
		owner.showEmptyView();
	}
}
