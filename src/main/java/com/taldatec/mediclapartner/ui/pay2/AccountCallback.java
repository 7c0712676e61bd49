package com.taldatec.mediclapartner.ui.pay2;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback2;
import com.taldatec.mediclapartner.db.model.Account;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class AccountCallback extends ApiCallback2<Account> {
    final PayRegistrationFragment fragment;

    AccountCallback(PayRegistrationFragment fragment, Context context, String message, ResultParser resultParser) {
        super(context, message,resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Account> list) {
        this.fragment.account = list.get(0);
        this.fragment.loadPayTypes(this.fragment.account.getTotal());
    }
}
