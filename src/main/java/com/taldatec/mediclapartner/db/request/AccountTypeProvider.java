/*
 * Gives the reflected generic types for Account responses, both wrapped and as a plain list.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.Account;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class AccountTypeProvider extends TypeProvider<Account> {

    @Override
    public Type getResultType() {
        return new TypeToken<ResultMessage<List<Account>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        // A fresh TypeToken is built on each call, and the returned Type is List of Account with
        // its argument intact.
        return new TypeToken<List<Account>>() {
        }.getType();
    }
}
