/*
 * Renders organ list rows. Each holder shows the organ's name and shades its container by row
 * parity, which gives the list alternating stripes.
 */
package com.taldatec.mediclapartner.ui.inquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Organ;

/**
 * 部位列表adpater
 */
public class OrganAdapter extends com.taldatec.mobolibrary.ui.base.adapter.BaseAdapter {

    public OrganAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int type) {
        return new OrganViewHolder(viewGroup);
    }

    class OrganViewHolder extends BaseViewHolder {

        private TextView nameView;
        private LinearLayout containerLayout;
        private SimpleDraweeView imageView;
        private TextView subtitleView;

        @Override
        public void setData(Object item) {
            // This assumes every item is an Organ; any other type throws ClassCastException.
            bindOrgan((Organ) item);
        }

        public OrganViewHolder(ViewGroup parent) {
            super(parent, R.layout.inquiry_apparatus_list);

            nameView = (TextView) $(R.id.znfz_qglist_tv_name);
            containerLayout = (LinearLayout) $(R.id.znfz_diseaselist);

        }

        public void bindOrgan(Organ item) {
            nameView.setText(item.getName());
            // 奇偶行交替背景
            if (getAdapterPosition() % 2 == 1) {
                containerLayout.setBackgroundResource(R.color.comm_white_grey);
            } else {
                containerLayout.setBackgroundResource(R.drawable.comm_white_bg);
            }
        }
    }


}
