/*
 * Runs the forgot-password form. onClick either requests an SMS code for a valid phone number and
 * starts an SmsCountDownTimer on codeView, or calls submit. submit compares the phone and code
 * typed against the UserCode stored as codeView's tag, so a submit can pass only after that tag
 * holds a UserCode. It then checks that both passwords match and are 6 to 18 characters long
 * before calling forgetPassword with ModifyPasswordCallback.
 */
package com.taldatec.mediclapartner.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mediclapartner.db.request.UserCodeTypeProvider;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

/**
 * 忘记密码：手机号、验证码（type 2）、新密码两次
 */
public class ForgetPasswordFragment extends BaseToolbarFragment implements View.OnClickListener {

    private TextView commitButton;//提交按钮
    /**
     * Package-private; its tag is where submit expects the UserCode to be checked against.
     */
    TextView codeView;//获取验证码
    private EditText phoneEdit;//手机号
    private EditText codeEdit;//验证码
    private EditText passwordEdit;//新密码
    private EditText confirmEdit;//确认密码

    @Override
    protected int getLayoutId() {
        return R.layout.login_forget_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "忘记密码");
    }

    private void initViews() {
        commitButton = (TextView) rootView.findViewById(R.id.login_forget_frg_tv_commit);
        codeView = (TextView) rootView.findViewById(R.id.login_forget_frg_tv_code);
        phoneEdit = (EditText) rootView.findViewById(R.id.login_forget_frg_edtphone);
        codeEdit = (EditText) rootView.findViewById(R.id.login_forget_frg_edtcode);
        passwordEdit = (EditText) rootView.findViewById(R.id.login_forget_frg_edtone);
        confirmEdit = (EditText) rootView.findViewById(R.id.login_forget_frg_edttwo);
        codeView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        confirmEdit.setOnEditorActionListener(new ForgetEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_forget_frg_tv_code:
                // Emptiness is checked on the raw text but isPhoneNumber gets the trimmed text, so
                // spaces-only input skips the empty message and falls to the wrong-number toast.
                if (!TextUtils.isEmpty(phoneEdit.getEditableText().toString()) && ToastUtil.isPhoneNumber(phoneEdit.getEditableText().toString().trim())) {
                    requestCode();
                    // The countdown starts as soon as the request is sent, without waiting for its
                    // reply.
                    new SmsCountDownTimer(codeView, 0xFFF30008, 0xFF969696).start();
                } else if (TextUtils.isEmpty(phoneEdit.getEditableText().toString())) {
                    ToastUtil.showToast("手机号码不能为空");
                } else {
                    ToastUtil.showToast("您输的手机号码有误");
                }
                break;
            case R.id.login_forget_frg_tv_commit:
                submit();
                break;
        }
    }

    private void requestCode() {
        MedicalApi.getInstance().requestVerificationCode(
                phoneEdit.getEditableText().toString(), 2,
                new UserCodeCallback(this, getActivity(), "获取验证码", new UserCodeTypeProvider()));
    }

    final void submit() {
        String phone = phoneEdit.getEditableText().toString();
        String code = codeEdit.getEditableText().toString();
        String password = passwordEdit.getEditableText().toString();
        // Checks run in order and only the first failure is shown: empty fields, then code
        // mismatch, then differing passwords, then length.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(confirmEdit.getEditableText().toString())) {
            ToastUtil.showToast("请输入完整信息");
        } else if (codeView.getTag() == null
                || !phone.equals(((UserCode) codeView.getTag()).getPhone())
                || !code.equals(((UserCode) codeView.getTag()).getCode())) {
            ToastUtil.showToast("验证码不正确，请重新获取验证码");
        } else if (!password.equals(confirmEdit.getEditableText().toString())) {
            ToastUtil.showToast("密码不一致");
        } else if (password.length() < 6) {
            ToastUtil.showToast("密码长度不可小于6位");
        } else if (password.length() > 18) {
            ToastUtil.showToast("密码长度大于18位");
        } else {
            // Sends the phone and password as typed, without trimming.
            MedicalApi.getInstance().forgetPassword(phone, password, code,
                    new ModifyPasswordCallback(this, getActivity(), "正在修改密码", new UserInfoTypeProvider()));
        }
    }
}
