/*
 * Handles the server's reply to deleting a patient from FriendsDetailFragment. On success the
 * returned list is ignored; the callback only toasts, closes the hosting activity and notifies the
 * list screen.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.event.PatientsChangedEvent;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

/**
 * Same as SetDefaultPatientCallback, except that a "deleted successfully" toast is shown before the
 * screen closes.
 */
class DeleteSuccessCallback extends ProgressApiCallback<Patient> {
    final FriendsDetailFragment owner;

    /**
     * The prompt and parser go straight to ProgressApiCallback; this class adds only the fragment
     * whose activity it closes.
     */
    DeleteSuccessCallback(FriendsDetailFragment friendsDetailFragment, Context context, String prompt, ResultParser resultParser) {
        super(context, prompt, resultParser);
        this.owner = friendsDetailFragment;
    }

    @Override
    public void onSuccess(List<Patient> list) {
        ToastUtil.showToast("删除成功");
        this.owner.getActivity().finish();
        // FriendsListFragment reloads its list on this event through onEventMainThread, so the
        // deleted patient drops out of the list.
        de.greenrobot.event.EventBus.getDefault().post(new PatientsChangedEvent());
    }
}
