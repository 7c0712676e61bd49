/*
 * Receives the status of the update check started in SettingFragment. It closes the fragment's
 * progress dialog if one was created, and shows an up-to-date toast when the status reports no new
 * version. Every other status takes no further action here.
 */
package com.taldatec.mediclapartner.ui.personalcenter.setting;

import com.taldatec.mobolibrary.util.ToastUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

class UpdateListener implements UmengUpdateListener {
    final SettingFragment fragment;

    UpdateListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // The dialog field stays null if no check has created it yet.
        if(fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        switch(updateStatus) {
        case UpdateStatus.No:
            // 没有新版本
            ToastUtil.showToast(fragment.getActivity(), "当前为最新版本");
            break;
        default:
            break;
        }
    }
}
