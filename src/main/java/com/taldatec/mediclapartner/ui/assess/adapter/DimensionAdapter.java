/*
 * Lists rating dimensions, each row showing a name and a rating bar, and collects the user's
 * scores in a parallel list of UserCommentDetails. The constructor builds one detail per dimension
 * in the same order, so row position n maps to comments entry n. During binding each holder stores
 * its position in the bar's tag, and DimensionRatingListener uses that tag to write the score
 * back.
 */
package com.taldatec.mediclapartner.ui.assess.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.CommentLinkDimension;
import com.taldatec.mediclapartner.db.model.UserCommentDetails;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DimensionAdapter
        extends BaseRecyclerAdapter {
    /**
     * Indexed by adapter position, so it must keep the same length and order as the displayed
     * dimensions, since both binding and the listener look entries up by position.
     */
    List<UserCommentDetails> comments = new ArrayList<UserCommentDetails>();

    public DimensionAdapter(Context context, List<CommentLinkDimension> dimensions) {
        super(context);
        // Each detail gets only its dimension id here; the score is filled in later by the rating
        // listener.
        for (int i = 0; i < dimensions.size(); i++) {
            UserCommentDetails detail = new UserCommentDetails();
            detail.setDimensionId(dimensions.get(i).getId());
            this.comments.add(detail);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DimensionHolder(viewGroup);
    }

    public List<UserCommentDetails> getComments() {
        return this.comments;
    }

    /**
     * A replacement list must stay aligned with the rows, or lookups by position can go out of
     * range.
     */
    public void setComments(List<UserCommentDetails> comments) {
        this.comments = comments;
    }

    class DimensionHolder
            extends BaseViewHolder {
        private TextView nameView = (TextView) $(R.id.assess_detail_list_tv_name);
        private RatingBar ratingBar = (RatingBar) $(R.id.assess_detail_list_rb_score);

        public DimensionHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.assess_detail_list);
        }

        DimensionAdapter getAdapter() {
            return DimensionAdapter.this;
        }

        public void bindDimension(CommentLinkDimension dimension) {
            this.nameView.setText(dimension.getName());
            // The position tag tells the listener which comment entry to update
            this.ratingBar.setTag(Integer.valueOf(getAdapterPosition()));
            // A recycled bar shows this entry's score, set without its listener so nothing is written
            this.ratingBar.setOnRatingBarChangeListener(null);
            this.ratingBar.setRating(comments.get(getAdapterPosition()).getCommentScore());
            this.ratingBar.setOnRatingBarChangeListener(new DimensionRatingListener(this));
        }

        @Override
        public void setData(Object object) {
            bindDimension((CommentLinkDimension) object);
        }
    }
}
