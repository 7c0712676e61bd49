/*
 * Lets the user pick which main functions are chosen. The stored choice from AppPreferences fills
 * a grid, and each tap flips one item's check mark inside the adapter. Only the toolbar's finish
 * action writes the adapter's list back to AppPreferences and closes the screen. Until then the
 * toggles live only in memory, so leaving any other way keeps the stored choice as it was.
 */
package com.taldatec.mediclapartner.ui.config;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.config.adapter.ShareFunctionAdapter;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class SharePreferencesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView shareGrid;
    /**
     * Built when the field is initialised so it holds this activity. It reads shareAdapter only
     * when a menu item is clicked, and initGridView has set it by then.
     */
    private Toolbar.OnMenuItemClickListener toolbarListener = new ToolbarItemListener(this);

    /**
     * Package-visible so ToolbarItemListener can read the edited list when saving.
     */
    ShareFunctionAdapter shareAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_preferences);
        initGridView();
        initToolbar();
    }

    private void initGridView() {
        shareGrid = (GridView) findViewById(R.id.share_grid_config);
        shareAdapter = new ShareFunctionAdapter(this
                , null);
        shareAdapter.addFunctions(AppPreferences.getInstance().getChooseConfig());
        shareGrid.setAdapter(shareAdapter);
        shareGrid.setOnItemClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.comm_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener());
        setToolbarTitle(toolbar, "功能选择");
        toolbar.setOnMenuItemClickListener(toolbarListener);
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sharepreferences, menu);
        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        shareAdapter.toggleCheck(position);
    }
}
