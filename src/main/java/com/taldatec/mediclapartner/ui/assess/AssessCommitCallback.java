/*
 * Finishes a successful comment submission from AssessDetailFragment. It marks the fragment's
 * registration as commented, posts it so a list showing that registration can update its row, and
 * then closes the form by popping the back stack.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.event.AppointmentDetailEvent;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.util.List;

import de.greenrobot.event.EventBus;

class AssessCommitCallback extends ProgressApiCallback<AppointmentRegistration> {
	final AssessDetailFragment owner;

	AssessCommitCallback(
			AssessDetailFragment fragment,
			Context context,
			String waitMessage,
			TypeProvider provider) {
		super(context, waitMessage, provider);
		owner = fragment;
	}

	@Override
	public void onSuccess(List<AppointmentRegistration> items){
		// The status is set and posted only when some subscriber, such as AssessMainFragment, is
		// registered for AppointmentDetailEvent. The back stack is popped in either case.
		if (EventBus.getDefault().hasSubscriberForEvent(AppointmentDetailEvent.class)) {
			owner.registration.setCommentStatus(1);
			EventBus.getDefault().post(new AppointmentDetailEvent(owner.registration));
		}

		owner.getFragmentManager().popBackStack();
	}
}
