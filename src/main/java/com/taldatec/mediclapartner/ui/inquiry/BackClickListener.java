/*
 * Toolbar navigation handler for ResultFragment: each click pops two back-stack entries from that
 * fragment's manager, the same as the result screen's return button.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ResultFragment resultFragment;

    BackClickListener(ResultFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void onClick(View view) {
        resultFragment.getFragmentManager().popBackStack();
        resultFragment.getFragmentManager().popBackStack();
    }
}
