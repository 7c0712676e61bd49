/*
 * Shows a list of UserCommentDetails as name-and-rating rows, and rating changes flow straight
 * back into the bound detail object. Each holder tags its bar with the detail it shows, and
 * ScoreRatingListener writes the new score into that object. As a result, getDetails returns the
 * same objects with any edited scores.
 */
package com.taldatec.mediclapartner.ui.assess.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.UserCommentDetails;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends BaseRecyclerAdapter {
    /**
     * Read at bind time, so changing it affects only rows bound afterwards.
     */
    private boolean editable;

    public ScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ScoreHolder(viewGroup);
    }

    public List<UserCommentDetails> getDetails() {
        List<UserCommentDetails> list = new ArrayList<>();
        // Walks the items by index through getCount and getItem, so every item must be a
        // UserCommentDetails or the cast fails.
        for (int i = 0; i < getCount(); i++) {
            list.add((UserCommentDetails) getItem(i));
        }
        return list;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    class ScoreHolder extends BaseViewHolder {
        private TextView nameView = (TextView) $(R.id.assess_detail_list_tv_name);
        private RatingBar ratingBar = (RatingBar) $(R.id.assess_detail_list_rb_score);

        public ScoreHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.assess_detail_list);
        }

        public void bindDetails(UserCommentDetails details) {
            this.nameView.setText(details.getDimensionName());
            this.ratingBar.setIsIndicator(isEditable());
            // Detach the old listener so setting the rating does not write into the previously bound item
            this.ratingBar.setOnRatingBarChangeListener(null);
            this.ratingBar.setRating(details.getCommentScore());
            // The tag is the detail object itself rather than a position, so the listener needs no
            // index lookup.
            this.ratingBar.setTag(details);
            this.ratingBar.setOnRatingBarChangeListener(new ScoreRatingListener(this));
        }


        @Override
        public void setData(Object o) {
            bindDetails((UserCommentDetails) o);
        }
    }
}
