/*
 * Renders a recycler list of Depart rows. The adapter creates one DepartHolder per row, and
 * setData casts each item and binds its name and check marker. A checked department gets a leading
 * icon and the selected state on its name view. An unchecked one has both cleared, so a recycled
 * row never keeps an earlier marker.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

/**
 * 科室列表
 */
public class DepartAdapter extends BaseRecyclerAdapter {
    public DepartAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DepartHolder(parent);
    }

    class DepartHolder extends BaseViewHolder {
        private TextView nameView;
        private SimpleDraweeView iconView;
        private TextView countView;

        public DepartHolder(ViewGroup parent) {
            super(parent, R.layout.regist_depart_list_one);
            nameView = (TextView) $(R.id.regist_depart_list_one_name);
        }

        /**
         * A checked row loads the current-marker drawable and sizes it to its minimum width and
         * height, because setCompoundDrawables draws nothing for a drawable without bounds. The
         * null icon in the unchecked case removes any marker left from an earlier binding of this
         * holder.
         */
        public void bindDepart(Depart depart) {
            nameView.setText(depart.getName());
            Drawable checkIcon = null;
            if (depart.isCheck()) {
                checkIcon = DepartAdapter.this.getContext().getResources().getDrawable(R.drawable.icon_current);
                checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
                nameView.setSelected(true);
            } else {
                nameView.setSelected(false);
            }
            nameView.setCompoundDrawables(checkIcon, null, null, null);
        }

        @Override
        public void setData(Object entry) {
            // The cast requires every item in this adapter to be a Depart; any other type throws
            // ClassCastException.
            Depart depart = (Depart) entry;
            bindDepart(depart);
        }
    }

}
