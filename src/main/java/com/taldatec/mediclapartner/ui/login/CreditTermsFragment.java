/*
 * Displays the html field as styled text in the TextView of the layout named by getLayoutId,
 * inside a fragment whose toolbar title it sets.
 */
package com.taldatec.mediclapartner.ui.login;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

public class CreditTermsFragment extends BaseToolbarFragment {

    private String html="";


    @Override
    protected int getLayoutId() {
        return R.layout.login_creditterms_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView contentTxt=(TextView)rootView.findViewById(R.id.text);
        // Html.fromHtml parses the markup into styled text, so tags show as formatting rather than
        // as raw characters.
        contentTxt.setText(Html.fromHtml(html));
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar,"");
    }
}
