package com.taldatec.mediclapartner.ui.assess;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback2;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.event.AppointmentDetailEvent;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

import b.a.c.c_2;

class CommentSubmitCallback extends ApiCallback2<AppointmentRegistration> {
    final AssessResultFragment owner;

    CommentSubmitCallback(AssessResultFragment fragment, Context context, String message, ResultParser resultParser) {
        super(context, message,resultParser);
        this.owner = fragment;
    }
    @Override
    public void onSuccess(List<AppointmentRegistration> list){
        if (c_2.a().c(AppointmentDetailEvent.class)) {
            this.owner.registration.setCommentStatus(1);
            c_2.a().e(new AppointmentDetailEvent(this.owner.registration));
        }
        this.owner.getFragmentManager().d();
    }
}
