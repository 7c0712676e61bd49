/*
 * Handles toolbar menu clicks on the hospital page. The phone item calls the hospital's phone
 * number, taking only the first part when the value holds several numbers split by "/", and shows
 * a toast when there is no number.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.util.ToastUtil;

class MenuClickListener implements Toolbar.OnMenuItemClickListener {


    final HospitalInfoFragment fragment;

    MenuClickListener(HospitalInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Reads fragment.hospital, which after the detail loads is the hospital from the detail.
        if (item.getItemId() == R.id.action_phone) {
            if (TextUtils.isEmpty(fragment.hospital.getPhone())) {
                ToastUtil.showToast("暂无医院电话哦");
            } else {
                if (fragment.hospital.getPhone().contains("/")) {
                    // For "111/222" only "111" is dialled.
                    ToastUtil.callPhone(fragment.getActivity(), fragment.hospital.getPhone().split("/")[0]);
                } else {
                    ToastUtil.callPhone(fragment.getActivity(), fragment.hospital.getPhone());
                }
            }
        }
        // Every menu click is reported as handled, including items other than the phone action.
        return true;

    }
}
