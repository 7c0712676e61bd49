/*
 * Splash screen that prepares stored defaults and then opens MainActivity after two seconds. It
 * stores a default city when none is saved. When the installed version code differs from the saved
 * one, it resets the chosen home functions and saves the new code.
 */
package com.taldatec.mediclapartner.ui.main;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.City;
import com.taldatec.mediclapartner.db.model.local.LatLngLocal;
import com.taldatec.mediclapartner.db.model.local.MainFunction;
import com.taldatec.mediclapartner.db.session.AppPreferences;

public class WelcomeActivity extends Activity {

    private static final long SPLASH_DELAY = 2000;
    private Handler handler ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        handler = new Handler();
        initData();
    }

    private void initData() {
        try {
            if (AppPreferences.getInstance().getCity() == null) {
                AppPreferences.getInstance().setCity(new City("1","武汉市",
                        new LatLngLocal(30.5436220000,114.4338900000)));
            }
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int currentVersionCode = info.versionCode;
            // Any version change rebuilds the function list from MainFunction.initMainConfig,
            // replacing the saved choice.
            if(currentVersionCode != AppPreferences.getInstance().getVersionCode() ) {
                AppPreferences.getInstance().setChooseConfig(MainFunction.initMainConfig(this.getApplication()));
                AppPreferences.getInstance().setVersionCode(currentVersionCode);
            }
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }finally {
            // In finally, so the move to MainActivity is scheduled even when the package lookup
            // fails.
            navigateTo(MainActivity.class);
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the pending StartActivityRunnable, so leaving the splash early does not start
        // MainActivity later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void navigateTo(Class<?> targetClass) {
        handler.postDelayed(new StartActivityRunnable(this, targetClass),
                SPLASH_DELAY);
    }

}
