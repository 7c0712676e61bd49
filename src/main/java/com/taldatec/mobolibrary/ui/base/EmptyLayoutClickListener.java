/*
 * Forwards any click on the activity's empty layout to that activity's onEmptyLayoutRetry hook.
 */
package com.taldatec.mobolibrary.ui.base;

import android.view.View;

class EmptyLayoutClickListener implements View.OnClickListener {

    final BaseActivity activity;

    EmptyLayoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEmptyLayoutRetry();
    }
}
