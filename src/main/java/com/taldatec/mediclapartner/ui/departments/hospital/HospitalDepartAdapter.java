/*
 * Recycler adapter for department rows. BaseRecyclerAdapter keeps the item list, and this class
 * supplies a HospitalDepartViewHolder for every view type.
 */
package com.taldatec.mediclapartner.ui.departments.hospital;

import android.content.Context;
import android.view.ViewGroup;

import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

public class HospitalDepartAdapter extends BaseRecyclerAdapter {

    public HospitalDepartAdapter(Context context) {
        super(context);
    }

    @Override
    public HospitalDepartViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HospitalDepartViewHolder(parent);
    }
}
