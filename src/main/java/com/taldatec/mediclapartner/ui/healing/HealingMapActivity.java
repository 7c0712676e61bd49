/*
 * Hosts the hospital search screen: a toolbar, a four-tab filter bar, and a map fragment and a
 * list fragment stacked in one container and switched from the options menu. Each filter tab has a
 * handler that writes its choice into mapFragment.searchModel. The handler then calls applyFilter
 * or resetFilterViews, both of which close the popup and make the map fragment reload. Results
 * reach the list fragment through the map fragment. The handlers read mapFragment when a selection
 * fires, so they rely on initFragments having run in onCreate.
 */
package com.taldatec.mediclapartner.ui.healing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Division;
import com.taldatec.mediclapartner.db.model.Level;
import com.taldatec.mediclapartner.db.model.local.HospitalMoreModel;
import com.taldatec.mediclapartner.expandtabview.ExpandTabView;
import com.taldatec.mediclapartner.expandtabview.depart.DepartTabView;
import com.taldatec.mediclapartner.expandtabview.depart.DivisionSelectView;
import com.taldatec.mediclapartner.expandtabview.depart.LevelSelectView;
import com.taldatec.mediclapartner.expandtabview.depart.MoreFilterView;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

import java.util.ArrayList;

public class HealingMapActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Package-private so the select handlers can reach its searchModel and reload it.
     */
    HealingMapFragment mapFragment;

    private HealingListFragment listFragment;

    private MenuItem mapItem, listItem;

    /**
     * Package-private because DivisionSelectHandler sets its own tab caption and closes the popup
     * directly.
     */
    ExpandTabView expandTabView;

    /**
     * The order of this list gives the tab positions used by setTabText: 0 level, 1 division, 2
     * department, 3 more.
     */
    private ArrayList<View> tabViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healing_main_act);
        setupToolbar();
        initPlaceholder();
        setupExpandTab();
        initFragments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_healing, menu);
        mapItem = menu.findItem(R.id.action_map);
        listItem = menu.findItem(R.id.action_list);
        // The map is shown first, so only the list action is offered at start, and each toggle
        // swaps which of the two items is visible.
        mapItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentTransaction transaction = newTransaction();
        int id = item.getItemId();
        if (id == R.id.action_list) {
            mapItem.setVisible(true);
            listItem.setVisible(false);
            // show and hide keep both fragments added, so the map view and its markers survive
            // switching between the two.
            transaction.show(listFragment)
                    .hide(mapFragment)
                    .commit();
            return true;
        }
        if (id == R.id.action_map) {
            mapItem.setVisible(false);
            listItem.setVisible(true);
            transaction.hide(listFragment)
                    .show(mapFragment)
                    .commit();
            return true;
        }
        if (id == R.id.action_more) {
            // The search screen is opened for a result with request code 0.
            startActivityForResult(new Intent(this, SearchHospitalActivity.class), 0);
        }
        // Any other item is also reported as handled.
        return true;
    }

    private void initPlaceholder() {

    }

    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        mapFragment = new HealingMapFragment();
        listFragment = new HealingListFragment();

        // Both fragments share the R.id.root container. The tags matter: HealingMapFragment finds
        // the list fragment by the tag "healingListFragment".
        transaction.add(R.id.root, mapFragment, "healingMapFragment")
                .add(R.id.root, listFragment, "healingListFragment")
                .show(mapFragment)
                .hide(listFragment)
                .commit();
    }

    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.comm_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BaseActivity.BackClickListener());
        setToolbarTitle(toolbar, R.string.healing_title);
    }

    private void setupExpandTab() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        LevelSelectView levelView = new LevelSelectView(this, Level.getlevels());

        DivisionSelectView divisionView = new DivisionSelectView(this,
                Division.getLocalDivisions());

        DepartTabView departView = new DepartTabView(this);

        MoreFilterView moreView = new MoreFilterView(this, HospitalMoreModel.getMoreModel(this));

        tabViews.add(levelView);
        tabViews.add(divisionView);
        tabViews.add(departView);
        tabViews.add(moreView);

        ArrayList<String> mTextArray = new ArrayList<String>();
        // The first two captions come from the first level and the first local division, and the
        // first level matches HealingMapFragment.initSearchModel. Both lists must be non-empty, or
        // get(0) throws.
        mTextArray.add(Level.getlevels().get(0).getName());
        mTextArray.add(Division.getLocalDivisions().get(0).getName());
        mTextArray.add("科室");
        mTextArray.add("更多");

        expandTabView.setTabs(mTextArray, tabViews);

        // Each handler is given this activity so it can reach mapFragment and the tab bar once a
        // choice is made.
        levelView.setOnSelectListener(new LevelSelectHandler(this,levelView));
        divisionView.setOnSelectListener(new DivisionSelectHandler(this));
        departView.setOnSelectListener(new DepartSelectHandler(this,departView));
        moreView.setOnSelectListener(new MoreSelectHandler(this));
    }

    /**
     * Closes the popup, sets the caption at the given tab position, then reloads the map fragment
     * with the search model as the handler left it.
     */
    void applyFilter(View selectedView, String tabText, int position) {
        expandTabView.dismissPopup();
        expandTabView.setTabText(tabText, position);
        mapFragment.reload();
    }

    /**
     * Works like applyFilter but leaves every tab caption unchanged.
     */
    final void resetFilterViews() {
        expandTabView.dismissPopup();
        mapFragment.reload();
    }


    @Override
    public void onBackPressed() {
        // dismissPopup reports whether a popup was open. Back first closes an open filter popup
        // and finishes the activity only when none was showing.
        if (!expandTabView.dismissPopup()){
            finish();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    public FragmentTransaction newTransaction() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // These enter, exit, pop-enter and pop-exit animations apply only to the menu toggles,
        // because initFragments uses a plain transaction.
        transaction.setCustomAnimations(R.anim.activity_open_enter_slide_in_left,R.anim.activity_open_exit_fade_back,
                R.anim.activity_close_enter_fade_forward,R.anim.activity_close_exit_slide_out_right);
        return transaction;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.topic_button1:

                break;
            default:
                break;
        }
    }
}
