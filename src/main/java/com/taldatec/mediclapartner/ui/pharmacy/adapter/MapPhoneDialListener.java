/*
 * Dials the number that PharmacyMapManager.bindPharmacy stores as the panel phone view's tag,
 * using the manager's context.
 */
package com.taldatec.mediclapartner.ui.pharmacy.adapter;

import android.view.View;

import com.taldatec.mobolibrary.util.ToastUtil;

class MapPhoneDialListener implements View.OnClickListener {
    final PharmacyMapManager mapManager;

    MapPhoneDialListener(PharmacyMapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.callPhone(mapManager.context, (String) v.getTag());
    }
}
