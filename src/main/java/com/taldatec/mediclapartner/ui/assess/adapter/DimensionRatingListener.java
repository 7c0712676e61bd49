/*
 * Copies each rating change into the DimensionAdapter comment entry whose index the bar carries as
 * its tag.
 */
package com.taldatec.mediclapartner.ui.assess.adapter;

import android.widget.RatingBar;

class DimensionRatingListener
        implements RatingBar.OnRatingBarChangeListener {
    final DimensionAdapter.DimensionHolder holder;

    DimensionRatingListener(DimensionAdapter.DimensionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        // The int cast truncates, so a rating of 3.5 is stored as 3.
        holder.getAdapter().comments.get((Integer) ratingBar.getTag()).setCommentScore((int) value);
    }
}
