/*
 * Login form with a remember-password checkbox and a scan button that fills the user code. Fields
 * are prefilled from the stored user. Submit checks that neither field is blank, then calls the
 * login API with a LoginCallback. On success that callback calls back into setJPushAlias and
 * saveUserInfo. Each checkbox change is written straight to AppPreferences.
 */
package com.taldatec.mediclapartner.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.zbar.lib.CaptureActivity;

public class LoginFragment extends BaseToolbarFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These fields are package-visible so that LoginCallback can read the typed credentials after
     * the request succeeds.
     */
    EditText userCodeInput, passwordInput;
    private TextView registerButton;
    private ImageView scanButton;
    private TextView submitButton;
    private CheckBox rememberCheckBox;
    private LinearLayout rememberLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.login_frg;
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.login);
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userCodeInput = (EditText) rootView.findViewById(R.id.login_edt_usercode);
        passwordInput = (EditText) rootView.findViewById(R.id.login_edt_pass);
        submitButton = (TextView) rootView.findViewById(R.id.login_tv_submit);
        registerButton = (TextView) rootView.findViewById(R.id.login_tv_register);
        rememberLayout = (LinearLayout) rootView.findViewById(R.id.login_ll_remember);
        rememberCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox1);
        scanButton = (ImageView) rootView.findViewById(R.id.register_img_saoma);

        registerButton.setOnClickListener(this);
        rememberLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        rememberCheckBox.setOnCheckedChangeListener(this);
        // The listener is attached before the saved flag is restored; when that flag is true, the
        // listener fires and writes the same value back.
        rememberCheckBox.setChecked(AppPreferences.getInstance().isRememberLogin());
        // The password is empty unless remember was checked at the last login, because
        // saveUserInfo blanks it otherwise.
        userCodeInput.setText(AppPreferences.getInstance().getUserInfo().getPhone());
        passwordInput.setText(AppPreferences.getInstance().getUserInfo().getPwd());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_img_saoma:
                // onActivityResult accepts the scan only if the result code is also 99.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 99);
                break;
            case R.id.login_ll_remember:
                // Tapping the row flips the checkbox, and onCheckedChanged then saves the new
                // state.
                toggleRemember();
                break;
            case R.id.login_tv_submit:
                attemptLogin();
                break;
            case R.id.login_tv_register:
                addFragmentToBackStack(new RegisterFragment(), null);
                break;
        }
    }

    private void toggleRemember() {
        if (rememberCheckBox.isChecked()) {
            rememberCheckBox.setChecked(false);
        } else {
            rememberCheckBox.setChecked(true);
        }
    }

    private void attemptLogin() {
        // The blank checks use trimmed text, but the request sends the fields exactly as typed.
        if ("".equals(userCodeInput.getEditableText().toString().trim())) {
            ToastUtil.show("请输入健康卡号或身份证号");
            return;
        }
        if ("".equals(passwordInput.getEditableText().toString().trim())) {
            ToastUtil.show("请输入密码");
            return;
        }
        MedicalApi.getInstance().login(userCodeInput.getEditableText().toString(), passwordInput.getEditableText().toString(), new LoginCallback(this, getActivity(), "正在验证", new UserInfoTypeProvider()));
    }

    public void setJPushAlias() {
        // The alias is the phone that LoginCallback stored just before, so this must be called
        // after setPhone.
        JPushInterface.setAlias(getActivity(), AppPreferences.getInstance().getPhone(), null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().setRememberLogin(isChecked);
    }

    protected void saveUserInfo(UserInfo userInfo) {
        AppPreferences.getInstance().setLogin(true);
        // The password is kept in the saved user only when remember is checked; otherwise it is
        // saved as "", so the next prefill shows an empty field.
        userInfo.setPwd(rememberCheckBox.isChecked() ? passwordInput.getEditableText().toString().trim() : "");
        AppPreferences.getInstance().setUserInfo(userInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only when both the request code and the result code are 99; every other
        // result goes to the base class.
        if (requestCode == 99 && resultCode == 99) {
            if (data != null) {
                String contents = data.getStringExtra("scan_result");
                // Concatenating with "" makes a missing extra appear as the text "null" instead of
                // passing null.
                userCodeInput.setText(contents + "");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
