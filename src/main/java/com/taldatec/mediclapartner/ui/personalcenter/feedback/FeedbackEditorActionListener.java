/*
 * Lets the keyboard's send action submit the feedback content field, as the send button does.
 */
package com.taldatec.mediclapartner.ui.personalcenter.feedback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
    final FeedbackFragment feedbackFragment;

    FeedbackEditorActionListener(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        // Any other IME action is ignored.
        if (id == EditorInfo.IME_ACTION_SEND) {
            feedbackFragment.sendFeedback();
        }
        // Returns false even after sending, so the event is not consumed and the editor's default
        // handling still runs.
        return false;
    }
}
