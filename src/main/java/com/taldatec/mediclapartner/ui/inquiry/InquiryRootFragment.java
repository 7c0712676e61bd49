/*
 * Hosts the body diagram and the organ list as two child fragments in one container and shows one
 * at a time. Two toolbar menu items switch between them through MenuItemListener. The fragment and
 * menu item fields are package-private so that listener can swap them.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

/**
 * 导诊台主界面
 */
public class InquiryRootFragment extends BaseToolbarFragment {

    BodyFragment bodyFragment;          // 人体结构图界面
    OrganListFragment organFragment;    // 器官列表展示界面

    MenuItem bodyMenuItem;
    MenuItem listMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the menu item fields stay
        // null.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.root_act;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        addChildFragments();
    }

    /**
     * 添加人体图和器官列表两个子界面
     */
    private void addChildFragments() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Both children are added in one transaction placed on the child back stack; the body
        // starts shown and the list hidden.
        transaction.addToBackStack(null);
        bodyFragment = new BodyFragment();
        organFragment = new OrganListFragment();
        transaction.add(R.id.root, bodyFragment).add(R.id.root, organFragment).show(
                bodyFragment).hide(organFragment).commit();
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "导诊台");
        toolbar.setOnMenuItemClickListener(menuItemListener);
    }


    /**
     * 菜单项的点击监听
     */
    private Toolbar.OnMenuItemClickListener menuItemListener = new MenuItemListener(this);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_inquiry, menu);
        bodyMenuItem = menu.findItem(R.id.action_body);
        listMenuItem = menu.findItem(R.id.action_list);
        // Hiding the body item matches the starting state, where the body is shown, so only the
        // item for the hidden view is offered.
        bodyMenuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
