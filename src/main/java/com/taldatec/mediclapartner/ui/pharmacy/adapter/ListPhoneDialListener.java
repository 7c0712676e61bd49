/*
 * Dials the number held in the clicked view's tag, using the list adapter's context;
 * PharmacyListAdapter's row binding sets that tag only when the pharmacy has a phone.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.view.View;

import com.taldatec.mobolibrary.util.ToastUtil;

class ListPhoneDialListener implements View.OnClickListener {
    final PharmacyListAdapter.PharmacyViewHolder holder;
    final PharmacyListAdapter listAdapter;

    ListPhoneDialListener(PharmacyListAdapter.PharmacyViewHolder holder, PharmacyListAdapter listAdapter) {
        this.holder = holder;
        this.listAdapter = listAdapter;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.callPhone(listAdapter.getContext(), (String) v.getTag());
    }
}
