/*
 * Opens DepartsFragment for the tapped second-level department. The tapped item is read from the
 * picker's second adapter, and the new fragment is added through the picker's
 * addFragmentToBackStack.
 */
package com.taldatec.mediclapartner.ui.departments;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

class SecondDepartClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final DepartSelectFragment fragment;

    SecondDepartClickListener(DepartSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        DepartsFragment departsFragment = DepartsFragment.newInstance((Depart) fragment.secondAdapter.getItem(position));
        fragment.addFragmentToBackStack(departsFragment, null);
    }
}
