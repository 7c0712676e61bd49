package com.taldatec.mediclapartner.expandtabview.depart;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;

class DepartItemClickListener implements RecyclerAdapter.OnItemClickListener {

    final DepartTabView outer;

    DepartItemClickListener(DepartTabView tabView) {
        outer = tabView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // All parent checks are cleared first so exactly one parent stays checked. The child list
        // is then replaced by that parent's children.
        outer.clearChecks();
        ((Depart) outer.primaryAdapter.getItem(position)).setIsCheck(true);
        outer.primaryAdapter.notifyDataChanged();
        outer.secondaryAdapter.clear();

        Depart depart= (Depart) outer.primaryAdapter.getItem(position);
        outer.secondaryAdapter.setData(depart.getChildDepartments());

    }
}
