/*
 * Handles clicks on the hospital list's toolbar menu. The action_more item opens
 * SearchHospitalActivity with request code 0, so its result comes back to
 * HospitalListFragment.onActivityResult.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;

class HospitalMenuItemListener implements Toolbar.OnMenuItemClickListener {

    final HospitalListFragment fragment;

    HospitalMenuItemListener(HospitalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            Intent intent = new Intent(fragment.getActivity(), SearchHospitalActivity.class);
            fragment.startActivityForResult(intent, 0);
        }
        // Returns true for every item, including ones it does not act on, so each click counts as
        // handled.
        return true;
    }


}
