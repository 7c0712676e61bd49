/*
 * Writes a rating change into the UserCommentDetails object stored as the bar's tag, truncating
 * the value to an int; for example, 4.5 becomes 4.
 */
package com.taldatec.mediclapartner.ui.assess.adapter;

import android.widget.RatingBar;

import com.taldatec.mediclapartner.db.model.UserCommentDetails;

class ScoreRatingListener implements RatingBar.OnRatingBarChangeListener {

    final ScoreAdapter.ScoreHolder holder;

    ScoreRatingListener(ScoreAdapter.ScoreHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        ((UserCommentDetails) ratingBar.getTag()).setCommentScore((int) value);
    }
}
