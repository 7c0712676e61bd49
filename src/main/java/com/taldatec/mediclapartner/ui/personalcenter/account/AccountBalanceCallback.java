/*
 * Receives the account query started by AccountManagerFragment.loadBalance and writes the first
 * account's total into the fragment's package-private balanceText. Only element 0 is read, so the
 * response must hold at least one account.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Account;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class AccountBalanceCallback extends ProgressApiCallback<Account> {
    final AccountManagerFragment fragment;

    AccountBalanceCallback(AccountManagerFragment fragment, Context context, String prompt, ResultParser resultParser) {
        super(context, prompt, resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Account> data) {
        fragment.balanceText.setText("" + data.get(0).getTotal());
    }
}
