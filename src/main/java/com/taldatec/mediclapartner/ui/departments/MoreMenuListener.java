/*
 * Opens SearchHospitalActivity when the more item on the fragment's toolbar is tapped, starting it
 * from the fragment with request code 0. Every menu click, matched or not, is reported as handled.
 */
package com.taldatec.mediclapartner.ui.departments;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;

class MoreMenuListener implements Toolbar.OnMenuItemClickListener {
    final DepartSelectFragment fragment;

    MoreMenuListener(DepartSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            Intent intentSearch = new Intent(fragment.getActivity(), SearchHospitalActivity.class);
            fragment.startActivityForResult(intentSearch, 0);
        }
        return true;
    }
}
