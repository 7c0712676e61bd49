/*
 * Shows a toolbar with the blood title and an expandable list whose groups come from
 * BloodModel.initBloodModel(). initContent finds the list view before it builds the adapter, and
 * every group is expanded once the adapter is attached.
 */
package com.taldatec.mediclapartner.ui.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.BloodModel;
import com.taldatec.mediclapartner.ui.blood.adapter.BloodExpandAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

public class BloodFragment extends BaseToolbarFragment {

    private ExpandableListView listView;
    private BloodExpandAdapter adapter;

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.blood_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blood_main_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Order matters: initAdapter dereferences listView, so the view has to be found first.
        findListView();
        initAdapter();
    }

    private void findListView() {
        listView = (ExpandableListView)rootView.findViewById(R.id.expandable_list);
    }

    /** 适配器 */
    private void initAdapter(){
        adapter = new BloodExpandAdapter(getActivity());
        adapter.setGroups(BloodModel.initBloodModel());
        listView.setAdapter(adapter);
        // The loop runs after setAdapter so that getGroupCount reflects the groups just set; with
        // four groups, indexes 0 to 3 are expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            //把可折叠列表框集体展开
            listView.expandGroup(i);
        }
    }
}
