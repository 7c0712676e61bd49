/*
 * Forwards any click on the fragment's empty layout to that fragment's onEmptyLayoutRetry hook.
 */
package com.taldatec.mobolibrary.ui.base;

import android.view.View;

class FragmentEmptyLayoutClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    FragmentEmptyLayoutClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onEmptyLayoutRetry();
    }
}
