/*
 * Binds SAMUModel items to the rows of the SAMU grid. Every view type gets the same holder, which
 * inflates samu_main_item, finds its icon and two text views once, and fills them from the model
 * on each bind.
 */
package com.taldatec.mediclapartner.ui.SAMU.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.SAMUModel;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

/**
 * SAMU 适配器
 */
public class SAMUAdapter extends BaseRecyclerAdapter {

    public SAMUAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout.
        return new SAMUViewHolder(parent);
    }

    class SAMUViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView contentView;
        private ImageView iconView;

        public SAMUViewHolder(ViewGroup parent) {
            super(parent, R.layout.samu_main_item);
            // The views are looked up once when the holder is created and reused on every bind.
            titleView = (TextView) $(R.id.blood_main_item_tv_title);
            contentView = (TextView) $(R.id.blood_main_item_tv_content);
            iconView = (ImageView) $(R.id.blood_main_item_icon);
        }

        @Override
        public void setData(Object o) {
            // The base holder passes data as Object; anything other than a SAMUModel fails with a
            // ClassCastException here.
            bind((SAMUModel) o);
        }

        public void bind(SAMUModel samuModel) {
            // getIcon is used as a drawable resource id, not as an image address.
            iconView.setImageResource(samuModel.getIcon());
            titleView.setText(samuModel.getName());
            contentView.setText(samuModel.getDetail());
        }
    }
}
