/*
 * Confirm handler for the missing-map-app prompt: it closes the dialog first, then has the Baidu
 * SDK utility open the latest Baidu Map app from the fragment's activity.
 */
package com.taldatec.mediclapartner.ui.pharmacy;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

class OpenMapAppListener implements DialogInterface.OnClickListener {
    final PharmacyMapFragment mapFragment;

    OpenMapAppListener(PharmacyMapFragment mapFragment) {this.mapFragment = mapFragment;}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        OpenClientUtil.getLatestBaiduMapApp(this.mapFragment.getActivity());
    }
}
