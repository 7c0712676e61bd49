/*
 * Lists departments by name only. Each row is a SubDepartHolder built on the
 * regist_depart_list_two layout, and setData casts the item to Depart and puts its name in the
 * row. Unlike DepartAdapter, it draws no check state.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class SubDepartAdapter extends BaseRecyclerAdapter {
    public SubDepartAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubDepartHolder(parent);
    }

    class SubDepartHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView enableView;

        public SubDepartHolder(ViewGroup parent) {
            super(parent, R.layout.regist_depart_list_two);
            nameView = (TextView) $(R.id.regist_depart_list_two_name);
            enableView = (TextView) $(R.id.regist_hospital_list_tv_enable);
        }

        public void bindDepart(Depart depart) {
            nameView.setText(depart.getName());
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
