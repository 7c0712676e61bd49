package com.taldatec.mobolibrary.ui.base.adapter;

import android.content.Context;

/**
 * The app's list adapter: rows of any model, cast by the holders that show them.
 */
public abstract class BaseRecyclerAdapter extends RecyclerAdapter<Object> {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }
}
