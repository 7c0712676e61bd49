/*
 * Returns the reflected types for SearchModel results, as a ResultMessage-wrapped list and as a
 * plain list.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.local.SearchModel;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class SearchModelTypeProvider extends TypeProvider<SearchModel> {

    @Override
    public Type getResultType() {
        return new TypeToken<ResultMessage<List<SearchModel>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        // Built through an anonymous TypeToken subclass so the SearchModel element type is kept at
        // runtime.
        return new TypeToken<List<SearchModel>>() {
        }.getType();
    }
}
