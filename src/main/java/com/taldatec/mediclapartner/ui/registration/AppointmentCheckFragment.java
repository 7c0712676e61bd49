/*
 * Shows a dialog where the user requests an SMS verification code for the patient's phone and
 * enters it before a booking is made. Tapping the code view calls requestCode, which starts the
 * countdown and sends the request. On success, CodeCallback stores the returned UserCode as the
 * tag of codeView. submitAppointment compares the typed text with that tag and, if they match,
 * sends the booking with RegistrationCallback. That callback dismisses this dialog and opens the
 * payment page, so a code must arrive before submitting has any effect.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.UserCodeTypeProvider;
import com.taldatec.mediclapartner.ui.login.SmsCountDownTimer;
import com.taldatec.mobolibrary.util.ToastUtil;

/**
 * 验证码输入
 */
public class AppointmentCheckFragment extends DialogFragment implements View.OnClickListener {
    /**
     * The registration goes into the arguments Bundle under "argument" and is read back in
     * onCreate, so it survives the fragment being recreated; create the dialog through this
     * method.
     */
    public static AppointmentCheckFragment newInstance(AppointmentRegistration registration) {
        final Bundle args = new Bundle();
        args.putSerializable("argument", registration);
        final AppointmentCheckFragment f = new AppointmentCheckFragment();
        f.setArguments(args);
        return f;
    }

    private View rootView;
    private TextView commitView;
    private TextView phoneView;
    /**
     * Package-private so CodeCallback can set its tag; the tag holds the latest UserCode and is
     * the only place the expected code is kept.
     */
    TextView codeView;
    private EditText codeEdit;
    /**
     * Null only if the fragment was built without arguments; initViews then fails when it reads
     * the phone.
     */
    private AppointmentRegistration registration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();

        if (args != null) {
            registration = (AppointmentRegistration) args.getSerializable("argument");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.registration_check_frg, container, false);
        // Window.requestFeature must run before the dialog's content is set, which is why it is
        // called here, while the view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not close it, so the user leaves only through a successful
        // booking or a back press.
        getDialog().setCanceledOnTouchOutside(false);
        initViews();
        return rootView;
    }

    private void initViews() {
        commitView = (TextView) rootView.findViewById(R.id.login_register_frg_tv_commit);
        codeView = (TextView) rootView.findViewById(R.id.login_register_frg_tv_code);
        codeEdit = (EditText) rootView.findViewById(R.id.login_register_frg_edtcode);
        phoneView = (TextView) rootView.findViewById(R.id.registration_check_frg_tv_phone);
        codeView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        // Only a masked form of the phone is shown, though the full number from the registration
        // is used for the code request.
        phoneView.setText(ToastUtil.maskPhone(registration.getPatientPhone()));
        codeEdit.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_register_frg_tv_code:
                requestCode();
                break;
            case R.id.login_register_frg_tv_commit:
                submitAppointment();
                break;
        }
    }


    private void startCountdown() {
        // The timer drives the text and the two colours of codeView while the resend wait counts
        // down.
        SmsCountDownTimer sms = new SmsCountDownTimer(codeView, 0xFFF30008, 0xFF969696);
        sms.start();
    }

    public void requestCode() {
        // The countdown starts before the request is sent and runs whether or not the request
        // later succeeds.
        startCountdown();
        MedicalApi.getInstance().requestVerificationCode(registration.getPatientPhone(), 1, new CodeCallback(this, getActivity(), "获取验证码", new UserCodeTypeProvider()));
    }

    final void submitAppointment() {
        final String code = codeEdit.getEditableText().toString();

        // Before any code has arrived the tag is null, and submitting does nothing and shows no
        // message.
        if (codeView.getTag() != null) {
            // The match is exact: no trimming and case-sensitive, so a typed "1234 " does not
            // equal a stored "1234".
            if (code.equals(((UserCode) codeView.getTag()).getCode())) {
                // 验证码验证通过，进行预约
                MedicalApi.getInstance().makeAppointmentRegistration(
                        registration, code,
                        new RegistrationCallback(this, getActivity(), "正在预约,速度可能有点慢,请耐心等候", new AppointmentRegistrationTypeProvider())
                );
            } else {
                // 验证码无效提示
                ToastUtil.showToast("验证码不正确，请重新输入");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the dialog is shown, so the full width and content height replace the
        // window's default size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
