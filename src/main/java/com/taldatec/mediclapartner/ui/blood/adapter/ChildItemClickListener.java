/*
 * Handles a tap on a grid cell. It takes the first fragment managed by the adapter's hosting
 * activity and reads the tapped BloodChild from the grid. It then opens HospitalWebActivity
 * through that fragment, passing the child's URI under the "argument" key.
 */
package com.taldatec.mediclapartner.ui.blood.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.taldatec.mediclapartner.db.model.local.BloodModel;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.ui.base.BaseFragment;

class ChildItemClickListener implements AdapterView.OnItemClickListener {

    ChildItemClickListener(BloodExpandAdapter adapter) {
        this.adapter = adapter;
    }
    final BloodExpandAdapter adapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // adapter.context must be a BaseActivity whose fragment list holds a BaseFragment at index
        // 0; in BloodActivity that is the BloodFragment added in loadData.
        BaseFragment fragment = (BaseFragment) (((BaseActivity) adapter.context)
                .getSupportFragmentManager().getFragments()
                .get(0));
        BloodModel.BloodChild bloodChild = (BloodModel.BloodChild)parent
                .getItemAtPosition(position);
        // 启动新的activity
        Bundle bundle = new Bundle();
        // Only the URI string is passed, not the BloodChild object that
        // BloodH5Fragment.newInstance stores.
        bundle.putSerializable("argument", bloodChild.getUri());
        fragment.navigateTo(HospitalWebActivity.class, bundle);
    }
}
