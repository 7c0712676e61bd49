package com.taldatec.mediclapartner.expandtabview.depart;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;

class DepartSelectClickListener implements RecyclerAdapter.OnItemClickListener {

    final DepartTabView outer;

    DepartSelectClickListener(DepartTabView tabView) {
        outer = tabView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Child checks are cleared first so only the tapped child stays checked. The listener is
        // called only after the redraw is requested.
        outer.clearChildChecks();
        ((Depart) outer.secondaryAdapter.getItem(position)).setIsCheck(true);
        outer.secondaryAdapter.notifyDataChanged();
        if (outer.listener != null) {
            outer.listener
                    .onDepartSelected(((Depart) outer.secondaryAdapter.getItem(position)));
        }

    }
}
