/*
 * Main login screen. Its fields are prefilled with the phone and password from AppPreferences. It
 * also offers forgot-password, register and credit-terms links, each pushed as a fragment onto the
 * back stack. Login runs from the commit button or from the Go key on the password field. It
 * checks that both fields are non-empty and calls the API with a LoginHomeCallback, which reads
 * passwordInput and calls setJPushAlias.
 */
package com.taldatec.mediclapartner.ui.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.app.MApp;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

public class LoginHomeFragment extends BaseToolbarFragment implements View.OnClickListener {

    private EditText phoneInput;
    private TextView commitButton;
    private TextView forgetButton;
    private TextView registerButton;
    private TextView creditTermsButton;
    /**
     * This field is package-visible so that LoginHomeCallback can store the typed password after
     * success.
     */
    EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_main_frg;
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.login);
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        commitButton = (TextView) rootView.findViewById(R.id.login_main_frg_tv_commit);
        phoneInput = (EditText) rootView.findViewById(R.id.login_main_frg_edt_phone);
        passwordInput = (EditText) rootView.findViewById(R.id.login_main_frg_edt_pawd);
        forgetButton = (TextView) rootView.findViewById(R.id.login_main_frg_tv_forget);
        registerButton = (TextView) rootView.findViewById(R.id.login_main_frg_tv_register);
        creditTermsButton = (TextView) rootView.findViewById(R.id.login_main_frg_tv_creditterms);

        forgetButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        creditTermsButton.setOnClickListener(this);

        // setFlags replaces all paint flags with underline alone, so anti-aliasing is switched
        // back on afterwards.
        forgetButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetButton.getPaint().setAntiAlias(true);
        registerButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerButton.getPaint().setAntiAlias(true);
        creditTermsButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        creditTermsButton.getPaint().setAntiAlias(true);

        phoneInput.setText(AppPreferences.getInstance().getPhone());
        // The password saved by the last successful login is prefilled, so the Go key can log in
        // right away.
        passwordInput.setText(AppPreferences.getInstance().getPassword());
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.login_main_frg_tv_commit) {
            login();

        } else if (i == R.id.login_main_frg_tv_forget) {
            addFragmentToBackStack(new ForgetPasswordFragment(), null);

        } else if (i == R.id.login_main_frg_tv_register) {
            addFragmentToBackStack(new RegisterFragment(), null);
        } else if (i == R.id.login_main_frg_tv_creditterms) {
            addFragmentToBackStack(new CreditTermsFragment(), null);
        }
    }

    public void login() {
        // TextUtils.isEmpty does not trim, so input made only of spaces passes this check and is
        // sent as typed.
        if (!TextUtils.isEmpty(phoneInput.getEditableText().toString()) && !TextUtils.isEmpty(passwordInput.getEditableText().toString())) {
            MedicalApi.getInstance().login(phoneInput.getEditableText().toString(), passwordInput.getEditableText().toString(),
                    new LoginHomeCallback(this, getActivity(), "正在验证", new UserInfoTypeProvider()));
        } else {
            ToastUtil.show("请输入完整信息");
        }
    }

    /**
     * This reads the phone that LoginHomeCallback has just stored, so it must run after setPhone.
     * It uses the application context instead of the activity.
     */
    public void setJPushAlias() {
        //需设置别名
        JPushInterface.setAlias(MApp.getInstance().getApplicationContext(), AppPreferences.getInstance().getPhone(), null);
    }
}
