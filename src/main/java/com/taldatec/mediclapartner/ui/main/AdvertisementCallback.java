/*
 * Handles a successful advertisement request for the home screen. It has the fragment set up its
 * banner adapter, gives the returned list to that adapter, and stores the same list in the app
 * preferences.
 */
package com.taldatec.mediclapartner.ui.main;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.Advertisement;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class AdvertisementCallback extends ApiCallback<Advertisement> {

    final HomeFragment fragment;

    AdvertisementCallback(HomeFragment fragment, Context context, EmptyLayout emptyLayout, ResultParser parser) {
        super(context, emptyLayout, parser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Advertisement> data) {
        // Called first so that the fragment's bannerAdapter field is set up before the next line
        // reads it.
        fragment.initBannerAdapter();
        fragment.bannerAdapter.setAdvertisements(data);
        AppPreferences.getInstance().setAdvertisements(data);
    }

}
