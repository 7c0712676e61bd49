/*
 * Dialog button handler that closes the dialog and then calls the Baidu map utility to get the
 * latest map app, using the fragment's activity as the context.
 */
package com.taldatec.mediclapartner.ui.healing;

import android.content.DialogInterface;

import com.baidu.mapapi.utils.OpenClientUtil;

class MapAppDialogListener implements DialogInterface.OnClickListener {
    final HealingMapFragment fragment;

    MapAppDialogListener(HealingMapFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OpenClientUtil.getLatestBaiduMapApp(fragment.getActivity());
    }
};
