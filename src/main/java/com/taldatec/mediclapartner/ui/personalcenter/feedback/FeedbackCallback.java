/*
 * Handles a successful feedback submission. It shows a thank-you toast and then pops the top entry
 * off the feedback fragment's back stack.
 */
package com.taldatec.mediclapartner.ui.personalcenter.feedback;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.UserOpinion;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class FeedbackCallback extends ProgressApiCallback<UserOpinion> {
    final FeedbackFragment feedbackFragment;

    FeedbackCallback(FeedbackFragment feedbackFragment,
                     Context context, String tag, ResultParser parser) {
        // The empty string is passed as the progress tag.
        super(context, tag, parser);
        this.feedbackFragment = feedbackFragment;
    }
    @Override
    public void onSuccess(List<UserOpinion> resp) {
        ToastUtil.showToast("您的建议已经提交，感谢您对示例健康平台的支持");
        // This removes the most recent back-stack entry of the fragment's own manager.
        feedbackFragment.getFragmentManager().popBackStack();
    }

}
