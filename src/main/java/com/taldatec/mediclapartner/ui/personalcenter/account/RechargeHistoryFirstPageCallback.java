/*
 * Handles the first recharge-history page. It appends the records to the fragment's adapter and
 * reports the page size to onPageLoaded, which decides whether more pages may be requested. Unlike
 * the next-page callback, the fragment builds it with its empty layout.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.UserRecharge;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class RechargeHistoryFirstPageCallback extends ApiCallback<UserRecharge> {
    final RechargeHistoryFragment fragment;

    RechargeHistoryFirstPageCallback(RechargeHistoryFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<UserRecharge> data) {
        fragment.rechargeHistoryAdapter.addAll(data);
        fragment.onPageLoaded(data.size());
    }
}
