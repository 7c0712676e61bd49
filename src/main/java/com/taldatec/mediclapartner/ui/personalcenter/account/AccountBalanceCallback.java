package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.Account;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class AccountBalanceCallback extends ProgressApiCallback<Account> {
    final AccountManagerFragment fragment;

    AccountBalanceCallback(AccountManagerFragment someFragment, Context context, String str, ResultParser resultParser) {
        super(context, str, resultParser);
        fragment = someFragment;
    }

    @Override
    public void onSuccess(List<Account> data) {
        fragment.balanceText.setText("" + data.get(0).getTotal());
    }
}
