/*
 * Supplies the doctor list: every row, whatever its view type, gets a DoctorViewHolder, which does
 * all the binding.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class DoctorListAdapter extends BaseRecyclerAdapter {
    public DoctorListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorViewHolder(parent);
    }

}
