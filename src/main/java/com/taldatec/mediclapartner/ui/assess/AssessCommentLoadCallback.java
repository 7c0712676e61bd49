/*
 * Receives the result of the rating-dimension request made by AssessDetailFragment and passes the
 * list to its showComments. Only onSuccess is overridden, so every other outcome stays with
 * ApiCallback and the EmptyLayout given to the constructor.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.CommentLinkDimension;
import com.taldatec.mobolibrary.net.TypeProvider;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class AssessCommentLoadCallback extends ApiCallback<CommentLinkDimension> {
	final AssessDetailFragment owner;

	AssessCommentLoadCallback(
			AssessDetailFragment fragment,
			Context context,
			EmptyLayout empty,
			TypeProvider provider) {
		super(context, empty, provider);
		owner = fragment;
	}

	@Override
	public void onSuccess(List<CommentLinkDimension> items){
		owner.showComments(items);
	}
}
