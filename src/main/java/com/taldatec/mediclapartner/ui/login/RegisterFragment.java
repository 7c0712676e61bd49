/*
 * Shows a registration form and drives the sign-up flow. Tapping the code button checks the phone
 * number, asks MedicalApi for an SMS code through CodeCallback and starts a 60-second
 * SmsCountDownTimer; the returned UserCode is kept as that button's tag. register, reached from
 * the commit button or from the keyboard Go action via RegisterEditorListener, validates the form
 * against that tag before calling MedicalApi.register with RegisterCallback. The helper classes
 * reach the package-private view fields directly.
 */
package com.taldatec.mediclapartner.ui.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mediclapartner.db.request.UserCodeTypeProvider;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

public class RegisterFragment extends BaseToolbarFragment implements View.OnClickListener {

    private TextView acceptText;
    private TextView privacyText;
    private CheckBox acceptCheckBox;
    private TextView commitButton;//注册按钮
    /**
     * Package-private, like phoneEdit and passwordEdit, so CodeCallback and RegisterCallback in
     * this package can read or tag these views.
     */
    TextView codeButton;//获取验证码
    EditText phoneEdit;//手机号
    private EditText codeEdit;//验证码
    EditText passwordEdit;//密码
    private EditText confirmEdit;//确认密码


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_register_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        initViews();
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.login_register);

    }

    /**
     * Binds every view from rootView, so it must run once the layout exists; initContent calls it.
     */
    private void initViews() {
        acceptText = (TextView) rootView.findViewById(R.id.login_main_frg_tv_accept);
        privacyText = (TextView) rootView.findViewById(R.id.login_register_frg_tv_ystk);
        acceptCheckBox = (CheckBox) rootView.findViewById(R.id.login_main_frg_cb_accept);
        commitButton = (TextView) rootView.findViewById(R.id.login_register_frg_tv_commit);
        codeButton = (TextView) rootView.findViewById(R.id.login_register_frg_tv_code);
        phoneEdit = (EditText) rootView.findViewById(R.id.login_register_frg_edtphone);
        codeEdit = (EditText) rootView.findViewById(R.id.login_register_frg_edtcode);
        passwordEdit = (EditText) rootView.findViewById(R.id.login_register_frg_edtone);
        confirmEdit = (EditText) rootView.findViewById(R.id.login_register_frg_edttwo);
        codeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        acceptText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        confirmEdit.setOnEditorActionListener(new RegisterEditorListener(this));
        // setFlags replaces all paint flags, so anti-aliasing has to be switched back on right
        // after underlining.
        acceptText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        acceptText.getPaint().setAntiAlias(true);
        privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyText.getPaint().setAntiAlias(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_register_frg_tv_code:
                // The phone must be non-empty and pass ToastUtil.isPhoneNumber after trimming;
                // only then is a code requested and the button locked by the countdown.
                if(!TextUtils.isEmpty(phoneEdit.getEditableText().toString()) && ToastUtil.isPhoneNumber(phoneEdit.getEditableText().toString().trim()) ) {
                    requestCode();
                    startCountDown();
                } else {
                    if(TextUtils.isEmpty(phoneEdit.getEditableText().toString())) {
                        ToastUtil.showToast("手机号码不能为空");
                    } else {
                        ToastUtil.showToast("您输的手机号码有误");
                    }

                }
                break;
            // Both the terms link and the privacy link open the same CreditTermsFragment.
            case R.id.login_main_frg_tv_accept:
                addFragmentToBackStack(new CreditTermsFragment(), null);
                break;
            case R.id.login_register_frg_tv_ystk:
                addFragmentToBackStack(new CreditTermsFragment(),null);
                break;
            case R.id.login_register_frg_tv_commit:
                register();
                break;
        }
    }

    private void startCountDown() {
        // Sixty seconds with one-second ticks; the two ARGB values are the text colours for the
        // finished and counting states.
        new SmsCountDownTimer(codeButton, 0xFFF30008, 0xFF969696).start();
    }

    /**
     * Sends the raw, untrimmed phone text; the reply lands in CodeCallback, which stores the
     * UserCode on codeButton.
     */
    public void requestCode() {
        MedicalApi.getInstance().requestVerificationCode(
                phoneEdit.getEditableText().toString(), 0,
                new CodeCallback(this, getActivity(),
                        "获取验证码",
                        new UserCodeTypeProvider()));
    }

    /**
     * Package-private and final so RegisterEditorListener can call it. Checks run in a fixed
     * order, and the first failure shows one toast and stops: terms box, four non-empty fields, a
     * stored code, matching phone and code, matching passwords, then length.
     */
    final void register() {
        String phone = phoneEdit.getEditableText().toString();
        String code = codeEdit.getEditableText().toString();
        if (!acceptCheckBox.isChecked()) {
            ToastUtil.showToast("请勾选服务条款");
        } else if( !(TextUtils.isEmpty(phoneEdit.getEditableText().toString())
                || TextUtils.isEmpty(passwordEdit.getEditableText().toString())
                || TextUtils.isEmpty(confirmEdit.getEditableText().toString())
                || TextUtils.isEmpty(codeEdit.getEditableText().toString()))) {

                // No tag means no code reply has arrived yet in this fragment.
                if (codeButton.getTag() == null ) {
                    ToastUtil.showToast("验证码不正确，请重新获取验证码");
                } else {
                    UserCode userCode = (UserCode) codeButton.getTag();
                    // Both the phone and the code must equal what the server returned, so changing
                    // the number after requesting a code fails here.
                    if (phone.equals(userCode.getPhone()) && code.equals(userCode.getCode())) {
                        if (!passwordEdit.getEditableText().toString().equals(confirmEdit.getEditableText().toString())) {
                            ToastUtil.showToast("密码不一致");
                        } else if (passwordEdit.getEditableText().toString().length() < 6) {
                            ToastUtil.showToast("密码长度不可小于6位");
                        } else if (passwordEdit.getEditableText().toString().length() > 18) {
                            ToastUtil.showToast("密码长度大于18位");
                        } else {
                            // The confirm field is sent, which equals the password once the checks
                            // above have passed.
                            MedicalApi.getInstance().register(phone, confirmEdit.getEditableText().toString(), code,
                                    new RegisterCallback(this, getActivity(), "正在注册", new UserInfoTypeProvider()));
                        }
                    } else {
                        ToastUtil.showToast("验证码不正确，请重新获取验证码");

                    }
                }
            } else {
            ToastUtil.showToast("请输入完整信息");
        }

    }

    /**
     * Resumes push delivery if it was stopped, then sets the push alias to the stored phone when
     * one is saved.
     */
    public void updatePushAlias() {
        if (JPushInterface.isPushStopped(getActivity())) {
            JPushInterface.resumePush(getActivity());

        }
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getPhone())){
            JPushInterface.setAlias(getActivity(), AppPreferences.getInstance().getPhone(), null);
        }
    }

}
