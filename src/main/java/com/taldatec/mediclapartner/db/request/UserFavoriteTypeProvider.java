/*
 * Supplies the wrapped and plain list types used to decode UserFavorite entries.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.UserFavorite;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class UserFavoriteTypeProvider extends TypeProvider<UserFavorite> {

    @Override
    public Type getResultType() {
        return new TypeToken<ResultMessage<List<UserFavorite>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        // The braces make an anonymous TypeToken subclass so the List element type is not lost to
        // erasure.
        return new TypeToken<List<UserFavorite>>() {
        }.getType();
    }
}
