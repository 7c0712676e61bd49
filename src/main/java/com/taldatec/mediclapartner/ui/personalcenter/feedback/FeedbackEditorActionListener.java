package com.taldatec.mediclapartner.ui.personalcenter.feedback;

import android.view.KeyEvent;
import android.widget.TextView;

class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
    final FeedbackFragment feedbackFragment;

    FeedbackEditorActionListener(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        // 4 is the IME "send" action
        if (id == 4) {
            feedbackFragment.sendFeedback();
        }
        return false;
    }
}
