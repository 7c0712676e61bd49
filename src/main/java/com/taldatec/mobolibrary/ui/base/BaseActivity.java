/*
 * Abstract activity base that gives subclasses a data-loading hook, navigation helpers, toolbar
 * title and status bar setup, back handling tied to the fragment back stack, and an empty/error
 * layout whose clicks call back into the activity. onCreate and onSaveInstanceState share the
 * "isDestroy" bundle flag, so loadData runs on a fresh start but not on a restore. initEmptyLayout
 * must be called after the content view is set, or getEmptyLayout has nothing to return.
 */
package com.taldatec.mobolibrary.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.taldatec.mobolibrary.R;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    private EmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle is a fresh start. A bundle written by onSaveInstanceState carries
        // isDestroy true, so a restored activity skips loadData.
        if (savedInstanceState == null
                || !savedInstanceState.containsKey("isDestroy")
                || !savedInstanceState.getBoolean("isDestroy")) {
            loadData();
        }

    }

    protected void loadData() {
    }

    public void navigateTo(Class cls) {
        startActivity(new Intent(this, cls));
    }

    public void navigateTo(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setupSystemBar() {
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.main_title);
    }


    public void setToolbarTitle(Toolbar toolbar, int title) {
        String titleString = getResources().getString(title);
        setToolbarTitle(toolbar, titleString);
    }

    /**
     * Expects the toolbar to hold a TextView with id toolbar_title and a support action bar to be
     * set already. The built-in title is hidden so only that TextView shows the title.
     */
    public void setToolbarTitle(Toolbar toolbar, String title) {
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            try {
                if (count > 1) {
                    fm.popBackStack();
                } else {
                    finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        try {
            // With two or more back stack entries one is popped; with one or none the activity
            // finishes, so the first fragment is never popped on its own. Example: 2 entries
            // become 1, then the next back press closes the activity.
            if (count > 1) {
                fm.popBackStack();
            } else {
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void initEmptyLayout(){
        // Looks up error_layout in the content view, so it must run after setContentView. Clicks
        // on it route to onEmptyLayoutRetry.
        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new EmptyLayoutClickListener(this));
    }

    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    public void onEmptyLayoutRetry(){

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDestroy", true);
    }
}
