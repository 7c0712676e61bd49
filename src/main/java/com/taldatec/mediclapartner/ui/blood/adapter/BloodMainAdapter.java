/*
 * Recycler adapter whose rows show a BloodModel's icon and name. Each row is a BloodMainViewHolder
 * built from the blood main item layout. setData casts the bound object to BloodModel and passes
 * it to bindModel, which fills the views.
 */
package com.taldatec.mediclapartner.ui.blood.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.BloodModel;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class BloodMainAdapter extends BaseRecyclerAdapter {

    public BloodMainAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BloodMainViewHolder(parent);
    }

    class BloodMainViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView contentView;
        private ImageView iconView;

        public BloodMainViewHolder(ViewGroup parent) {
            super(parent, R.layout.blood_main_item);
            titleView = (TextView) $(R.id.blood_main_item_tv_title);
            contentView = (TextView) $(R.id.blood_main_item_tv_content);
            iconView = (ImageView) $(R.id.blood_main_item_icon);
        }

        @Override
        public void setData(Object obj) {
            // The cast throws ClassCastException for any other type, so only BloodModel items may
            // be placed in this adapter.
            bindModel((BloodModel) obj);
        }

        public void bindModel(BloodModel data) {
            iconView.setImageResource(data.getIcon());
            titleView.setText(data.getName());
        }
    }
}
