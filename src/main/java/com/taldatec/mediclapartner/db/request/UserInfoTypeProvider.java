/*
 * Gives the runtime generic types for UserInfo results, as a ResultMessage-wrapped list or a plain
 * list.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class UserInfoTypeProvider extends TypeProvider<UserInfo> {

    @Override
    public Type getResultType() {
        // Built as an anonymous subclass so every nested type argument can be read at runtime.
        return new TypeToken<ResultMessage<List<UserInfo>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<UserInfo>>() {
        }.getType();
    }
}
