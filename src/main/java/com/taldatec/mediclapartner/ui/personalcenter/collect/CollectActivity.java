/*
 * Shows the user's favourites as two swipeable pages, doctors and then hospitals, under a toolbar
 * with a back button. onCreate inflates the layout, prepares the empty layout and toolbar, and
 * fills the ViewPager with both list fragments. Only then does it link the TabLayout, because
 * setupWithViewPager builds its tabs from the adapter that the pager already holds.
 */
package com.taldatec.mediclapartner.ui.personalcenter.collect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.personalcenter.collect.pager.CollectPagerAdapter;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {

    /**
     * Page order follows insertion order in this list, which is also the list handed to
     * CollectPagerAdapter.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_main_act);

        initEmptyLayout();
       initToolbar();
        initViewPager();

        // Must run after initViewPager, since it reads the viewPager field that is assigned there.
        initTabs();
    }




    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.comm_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener());
        // The title is set to an empty string.
        setToolbarTitle(toolbar, "");
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.myconferenceVPager);

        HospitalCollectFragment hospitalFragment = new HospitalCollectFragment();
        DoctorCollectFragment doctorFragment = new DoctorCollectFragment();
        // The doctor fragment is added first even though the hospital fragment is created first,
        // so doctors become page 0 and the first tab.
        fragments.add(doctorFragment);
        fragments.add(hospitalFragment);
        viewPager.setAdapter(new CollectPagerAdapter(getSupportFragmentManager(), fragments));
    }


    private void initTabs() {

        tabLayout = (TabLayout) findViewById(R.id.personal_act_tab);
        tabLayout.setupWithViewPager(viewPager);

    }


}
