/*
 * Pager adapter that passes its fragment list to the base adapter and returns each page title from
 * a fixed two-entry array.
 */
package com.taldatec.mediclapartner.ui.personalcenter.collect.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.taldatec.mobolibrary.ui.base.adapter.BasePagerAdapter;

import java.util.List;

/**
 * 我的收藏ViewPageAdapter
 * 
 */
public class CollectPagerAdapter extends BasePagerAdapter {
    private String[] titles = {"", ""};

    public CollectPagerAdapter(FragmentManager fm,
            List<Fragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position past 1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
