/*
 * Abstract, like BaseRecyclerAdapter, so subclasses still supply the row view holders.
 */
package com.taldatec.mobolibrary.ui.base.adapter;

import android.content.Context;

/**
 * Another name for {@link BaseRecyclerAdapter}.
 */
public abstract class BaseAdapter extends BaseRecyclerAdapter {

    public BaseAdapter(Context context) {
        super(context);
    }
}
