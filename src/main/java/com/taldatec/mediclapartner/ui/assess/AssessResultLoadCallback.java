/*
 * Fills AssessResultFragment once its comment has loaded. It stores the first returned comment and
 * shows its score details and remark text. It then either hides the attachment section or passes
 * the attachment string to the image adapter.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.UserComment;
import com.taldatec.mobolibrary.net.TypeProvider;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class AssessResultLoadCallback extends ApiCallback<UserComment> {
	final AssessResultFragment owner;

	AssessResultLoadCallback(
			AssessResultFragment fragment,
			Context context,
			EmptyLayout empty,
			TypeProvider provider) {
		super(context, empty, provider);
		owner = fragment;
	}

	@Override
	public void onSuccess(List<UserComment> items){
		// Only the first item is used, and onSuccess assumes the list holds at least one comment.
		owner.comment = items.get(0);
		owner.showDetails(owner.comment.getCommentDetails());
		owner.showComment(owner.comment);
		// An empty attachment string hides the whole bottom section. Otherwise the string goes to
		// setUrisFromCsv.
		if (TextUtils.isEmpty( owner.comment.getCommentAttachment())) {
			LinearLayout layout = (LinearLayout) owner.rootView.findViewById(R.id.assess_detail_bottom);
			layout.setVisibility(View.GONE);
		}else {
			owner.imageAdapter.setUrisFromCsv(owner.comment.getCommentAttachment());
		}
	}
}
