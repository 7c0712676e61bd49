/*
 * Shows the about screen with the app version, a customer-service phone entry, a credit-terms link
 * and an image that answers a tap with a toast. initContent binds the views, fills in the version
 * and only then attaches this fragment as the single click listener for all three tappable views.
 * onClick routes each tap by view id: the credit-terms tap pushes CreditTermsFragment onto the
 * back stack, and the phone tap hands the text currently shown in the phone view to
 * ToastUtil.callPhone.
 */
package com.taldatec.mediclapartner.ui.personalcenter.about;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.login.CreditTermsFragment;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

public class AboutFragment extends BaseToolbarFragment implements View.OnClickListener {

    private TextView creditTermsView;   // 征信协议
    private ImageView goodImage;
    private TextView versionText, servicePhoneText, creditTermsLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_setting_about;
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "");
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run first, because showVersion and setClickListeners both use the fields
        // it fills.
        bindViews();
        showVersion();
        setClickListeners();
    }

    private void bindViews() {
        creditTermsView = (TextView) rootView.findViewById(R.id.setting_about_tv_creditterms);
        goodImage = (ImageView) rootView.findViewById(R.id.setting_about_good);
        versionText = (TextView) rootView.findViewById(R.id.setting_about_version);
        servicePhoneText = (TextView) rootView.findViewById(R.id.setting_about_Customer_service_phone);
        // This lookup uses the same id as creditTermsView, so the underline is drawn on the same
        // view that opens the credit terms.
        creditTermsLink = (TextView) rootView.findViewById(R.id.setting_about_tv_creditterms);
        creditTermsLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void showVersion() {
        // For a version name of 2.1 the label reads "Beta 2.1"; the trailing empty string adds
        // nothing.
        versionText.setText("Beta " + ToastUtil.getVersionName(getContext()) + "");
    }

    private void setClickListeners() {
        goodImage.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);
        creditTermsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_about_tv_creditterms:
                addFragmentToBackStack(new CreditTermsFragment(), null);
                break;
            case R.id.setting_about_good:
                ToastUtil.showToast("");
                break;
            case R.id.setting_about_Customer_service_phone:
                // The number passed on is whatever text the view shows, so changing that text in
                // the layout changes the number that is called.
                String phoneNumber = servicePhoneText.getText().toString();
                ToastUtil.callPhone(getActivity(), phoneNumber);
                break;
        }
    }
}
