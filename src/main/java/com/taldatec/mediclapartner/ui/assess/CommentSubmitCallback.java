/*
 * Handles the server reply to a submitted comment on an appointment. On success it marks the
 * owning fragment's registration as commented and posts it to AppointmentDetailEvent subscribers,
 * then pops the fragment off the back stack either way.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.event.AppointmentDetailEvent;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

import de.greenrobot.event.EventBus;

class CommentSubmitCallback extends ProgressApiCallback<AppointmentRegistration> {
    final AssessResultFragment owner;

    CommentSubmitCallback(AssessResultFragment fragment, Context context, String message, ResultParser resultParser) {
        super(context, message,resultParser);
        this.owner = fragment;
    }
    @Override
    public void onSuccess(List<AppointmentRegistration> list){
        // The status is changed and posted only when some subscriber listens; with none, the
        // registration object is left as it was.
        if (EventBus.getDefault().hasSubscriberForEvent(AppointmentDetailEvent.class)) {
            this.owner.registration.setCommentStatus(1);
            EventBus.getDefault().post(new AppointmentDetailEvent(this.owner.registration));
        }
        this.owner.getFragmentManager().popBackStack();
    }
}
