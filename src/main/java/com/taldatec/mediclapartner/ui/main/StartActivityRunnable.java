/*
 * Starts the given activity class from the welcome screen when run, then finishes the welcome
 * screen so that back does not return to it.
 */
package com.taldatec.mediclapartner.ui.main;

import android.content.Intent;

class StartActivityRunnable implements Runnable {

    final WelcomeActivity activity;
    final Class targetClass;

    StartActivityRunnable(WelcomeActivity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, targetClass);
        activity.startActivity(intent);
        activity.finish();
    }
}
