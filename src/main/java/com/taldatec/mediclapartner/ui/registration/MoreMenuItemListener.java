/*
 * Toolbar menu handler for HospitalDepartFragment. The more action pushes a HospitalInfoFragment
 * for the owner's hospital onto the back stack.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.taldatec.mediclapartner.R;

class MoreMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final HospitalDepartFragment owner;

    MoreMenuItemListener(HospitalDepartFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_more:

                HospitalInfoFragment hospitalInfoFragment = HospitalInfoFragment.newInstance(owner.hospital);
                owner.addFragmentToBackStack(hospitalInfoFragment, null);
                break;
        }
        // Returns true for every item; ids other than action_more are ignored.
        return true;
    }
}
