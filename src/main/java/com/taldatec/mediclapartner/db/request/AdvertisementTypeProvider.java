/*
 * Returns the runtime types used to decode Advertisement responses, in wrapped and unwrapped list
 * form.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.Advertisement;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class AdvertisementTypeProvider extends TypeProvider<Advertisement> {

    @Override
    public Type getResultType() {
        // The type nests three levels, ResultMessage around List around Advertisement, and the
        // anonymous subclass is what preserves all of them.
        return new TypeToken<ResultMessage<List<Advertisement>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<Advertisement>>() {
        }.getType();
    }
}
