/*
 * Handles the server reply after a user desire is submitted. On success it ignores the returned
 * list and shows a fixed confirmation toast, and every other outcome is left to ApiCallback.
 */
package com.taldatec.mediclapartner.util;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.UserDesire;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

final class DesireSubmitCallback extends ApiCallback<UserDesire> {

	DesireSubmitCallback(Context context, EmptyLayout emptyLayout,
			ResultParser<List<UserDesire>> parser) {
		super(context, emptyLayout, parser);
	}

	@Override
	public void onSuccess(List<UserDesire> results) {
		ToastUtil.showToast("您的声音我们已经听到，我们一定尊重您医院尽最大努力与医院沟通尽快开通该项服务");
	}

}
