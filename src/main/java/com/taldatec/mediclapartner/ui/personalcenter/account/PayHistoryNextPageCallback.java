/*
 * Handles each payment-history page after the first, with the same steps as the first-page
 * callback. It appends the records to the fragment's adapter and then passes the page size to
 * onPageLoaded, so a short page stops further loading. The fragment builds it with a null empty
 * layout.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.AccountTransaction;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class PayHistoryNextPageCallback extends ApiCallback<AccountTransaction> {
    final PayHistoryFragment fragment;

    PayHistoryNextPageCallback(PayHistoryFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AccountTransaction> data) {
        fragment.payHistoryAdapter.addAll(data);
        fragment.onPageLoaded(data.size());
    }
}
