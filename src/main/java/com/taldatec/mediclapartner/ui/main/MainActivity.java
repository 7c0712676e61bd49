/*
 * Hosts the main tabs in a FragmentTabHost, one tab per MainTab value, each showing that value's
 * fragment class. Startup also asks the update agent to check for updates. The notice tab carries
 * a badge that is shown whenever stored push notifications include an unread one, and it is
 * rechecked on each resume. Back on any tab but the first returns to the first tab. On the first
 * tab, exitPending and ExitHandler make a second press within three seconds close the activity.
 */
package com.taldatec.mediclapartner.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.umeng.update.UmengUpdateAgent;

/**
 * This class represents the home activity with tabs, each is a fragment.
 */
public class MainActivity extends BaseActivity implements
        TabHost.OnTabChangeListener {

    private FragmentTabHost tabHost;
    private TextView noticeBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_act);


        initTabs();
    }

    protected void initTabs() {
        checkUpdate();
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab; tab fragments go into the realtabcontent container.
        tabHost.setup(this, getSupportFragmentManager(),
                R.id.realtabcontent);
        // Zero turns off the dividers between tab indicators.
        tabHost.getTabWidget().setShowDividers(0);
        tabHost.setOnTabChangedListener(this);
        setupTabs();
    }

    private void checkUpdate() {
        // 设为默认，在WIFI下才会自动提示更新
        UmengUpdateAgent.setDefault();
        // 自动提示更新
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so reading a notice elsewhere hides the badge on return;
        // setupTabs has already set noticeBadge by then.
        refreshNoticeBadge();
    }

    public void refreshNoticeBadge() {
        JpushNotificationDaoUtil daoUtil = new JpushNotificationDaoUtil(this);
        // Counts rows with IS_READ=0 among the stored notifications.
        if (daoUtil.queryData("where IS_READ=0").size() > 0) {
            noticeBadge.setVisibility(View.VISIBLE);
        } else {
            noticeBadge.setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        for (MainTab mainTab : MainTab.values()) {

            // Each tab's tag is its title string.
            TabHost.TabSpec tab = tabHost.newTabSpec(getString(mainTab
                    .getTitleRes()));

            View indicator = getLayoutInflater().inflate(
                    R.layout.main_indicator_tab, null);
            ImageView icon = (ImageView) indicator
                    .findViewById(R.id.tab_icon);
            icon.setImageResource(mainTab.getIconRes());
            TextView title = (TextView) indicator
                    .findViewById(R.id.tab_title);
            title.setText(getString(mainTab.getTitleRes()));
            tab.setIndicator(indicator);
            tab.setContent(new MainTabContentFactory(this));

            // The fragment class is attached per tab, and no arguments are passed.
            tabHost.addTab(tab, mainTab.getTargetClass(),
                    null);
            if (mainTab.equals(MainTab.NOTICE)) {
                noticeBadge = (TextView) indicator
                        .findViewById(R.id.tab_icon_count);
                // Shown here, then corrected by refreshNoticeBadge in onResume.
                noticeBadge.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onTabChanged(String s) {
        // Do nothing yet
    }

    @Override
    public void onBackPressed() {
        if (tabHost.getCurrentTab() == 0) {
            handleBackPress();
        } else {
            tabHost.setCurrentTab(0);
        }
    }

    public void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showToast("再按一次退出程序");
            // After 3000 ms ExitHandler clears exitPending, so the next back press only warns
            // again.
            exitHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            finish();
        }
    }

    boolean exitPending;
    /**
     * Created when the activity is constructed, on the main thread, so its messages run there.
     */
    Handler exitHandler = new ExitHandler(this);

}
