/*
 * Receives the user's account from the server, stores the first entry on the payment fragment and
 * rebuilds the pay type list using that account's total.
 */
package com.taldatec.mediclapartner.ui.pay2;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Account;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class AccountCallback extends ProgressApiCallback<Account> {
    final PayRegistrationFragment fragment;

    AccountCallback(PayRegistrationFragment fragment, Context context, String message, ResultParser resultParser) {
        super(context, message,resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Account> list) {
        // Expects at least one element; list.get(0) on an empty list throws.
        this.fragment.account = list.get(0);
        this.fragment.loadPayTypes(this.fragment.account.getTotal());
    }
}
