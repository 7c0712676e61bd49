package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;
import android.view.View;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

/**
 * Applies the server's copy of the doctor. Only the first list element is used.
 */
class DoctorDetailCallback extends ApiCallback<Doctor> {

    final DoctorDetailFragment fragment;

    DoctorDetailCallback(DoctorDetailFragment fragment, Context context, EmptyLayout layout, ResultParser parser) {
        super(context, layout, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Doctor> data) {

        // Assumes the list holds at least one element. If there are no schedules, noScheduleLayout
        // stays visible.
        if (data.get(0).getDoctorSchedules().size() > 0) {
            fragment.addSchedules(data.get(0));
            fragment.noScheduleLayout.setVisibility(View.GONE);
        }

        //这里用于判断是否收藏过
        fragment.doctor = data.get(0);

        // The listener is detached so restoring the checked state does not send a favorite
        // request. Reattaching it here is what makes the box respond to taps. The box is checked
        // when the copy has a collectionId and cleared when it has none.
        fragment.collectBox.setOnCheckedChangeListener(null);
        if (data.get(0).getCollectionId() != 0) {
            fragment.collectBox.setChecked(true);
        } else {
            fragment.collectBox.setChecked(false);
        }
        fragment.collectBox.setOnCheckedChangeListener(fragment);


    }


}
