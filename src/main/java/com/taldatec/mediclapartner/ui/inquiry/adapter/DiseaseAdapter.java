/*
 * Renders a disease list row for each item. The base adapter creates a DiseaseViewHolder per row
 * and passes each item to setData. The row's name styling and its left marker icon follow only the
 * item's check flag, so changing that flag and rebinding moves the marker.
 */
package com.taldatec.mediclapartner.ui.inquiry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.OrganDisease;

/**
 * 部位对应的疾病
 */
public class DiseaseAdapter extends com.taldatec.mobolibrary.ui.base.adapter.BaseAdapter {

    private int selectedIndex = -1;

    public DiseaseAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int type) {
        return new DiseaseViewHolder(viewGroup);
    }

    class DiseaseViewHolder extends BaseViewHolder {
        private TextView nameView;
        private SimpleDraweeView imageView;
        private TextView subtitleView;

        @Override
        public void setData(Object item) {
            // The cast assumes every item in this adapter is an OrganDisease; any other type
            // throws ClassCastException.
            bindDisease((OrganDisease) item);
        }

        public DiseaseViewHolder(ViewGroup parent) {
            super(parent, R.layout.inquiry_disease_list);

            nameView = (TextView) $(R.id.znfz_diseaselist_tv_name);
        }

        public void bindDisease(OrganDisease item) {
            nameView.setText(item.getName());
            // Both branches set the selected state and the icon, because recycled holders would
            // otherwise keep the previous row's marker.
            if (item.isCheck()) {
                nameView.setSelected(true);
                Drawable leftDrawable = DiseaseAdapter.this.getContext().getResources().getDrawable(R.drawable.icon_current);
                // setCompoundDrawables draws the drawable with the bounds it already has, so the
                // bounds are set to its minimum size first; without them the icon has zero size.
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                nameView.setCompoundDrawables(leftDrawable, null, null, null);//设置左图标
            } else {
                nameView.setSelected(false);
                nameView.setCompoundDrawables(null, null, null, null);//设置左图标
            }
        }
    }


}
