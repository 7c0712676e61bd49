/*
 * Collects a user's name, ID type and ID number for identity verification and sends them to the
 * server. initContent binds the views, sets the click listeners and fills the type picker. Tapping
 * the type row hides the keyboard and opens the picker, whose IdTypeSelectListener writes the
 * choice into typeText. Tapping the approve button runs validateAndSubmit, which checks the ID
 * number and derives gender, age and birth date from it. If name, type and number are non-empty,
 * it then calls authenticatePatient with a UserInfoSaveCallback.
 */
package com.taldatec.mediclapartner.ui.personalcenter.approve;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.util.IdCardInfo;
import com.taldatec.mediclapartner.util.IdCardValidator;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.ArrayList;

public class UnapproveFragment extends BaseToolbarFragment implements View.OnClickListener {
    private EditText nameInput;
    /**
     * Package-private, like typeText, so IdTypeSelectListener can read the options and write the
     * chosen label.
     */
    ArrayList<String> typeOptions = new ArrayList<>();
    private RelativeLayout typeLayout;
    private TextView approveButton;
    TextView typeText;
    private OptionsPickerView typePicker;
    private String name;
    private String typeLabel;
    private int idType;
    private String idCard;
    private EditText idCardInput;
    private int userId;
    private int age;
    private int defaultAge = 18;
    private String birthDate;
    private int genderCode;
    private String genderText;

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(this.toolbar, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_unapprove_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindViews();
        bindListeners();
        setupTypePicker();
    }

    private void bindViews() {
        nameInput = (EditText) rootView.findViewById(R.id.personal_center_unapprove_et_name);
        typeLayout = (RelativeLayout) rootView.findViewById(R.id.personal_center_unapprove_relay_type);
        typeText = (TextView) rootView.findViewById(R.id.persaonl_center_unapprove_tv_type);
        idCardInput = (EditText) rootView.findViewById(R.id.personal_center_unapprove_tv_idcard);
        approveButton = (TextView) rootView.findViewById(R.id.personal_unapprove_tv_approve);
    }

    private void bindListeners() {
        typeLayout.setOnClickListener(this);
        approveButton.setOnClickListener(this);
    }

    /**
     * Adds a single entry to typeOptions, sets that list as the picker's only column and
     * preselects index 0. IdTypeSelectListener indexes the same list, so entries must be added
     * here before a selection can happen.
     */
    private void setupTypePicker() {
        typePicker = new OptionsPickerView(getActivity());
        typeOptions.add("");
        typePicker.setPicker(typeOptions, null, null, true);
        typePicker.setSelectOptions(0);
        typePicker.setOnoptionsSelectListener(new IdTypeSelectListener(this));
    }

    /**
     * Passes the values gathered in validateAndSubmit together with the stored phone number. The
     * callback receives this fragment and the hosting activity as its context.
     */
    private void submitApprove() {
        MedicalApi.getInstance().authenticatePatient(genderCode, age, userId, name, idType, AppPreferences.getInstance().getPhone(), idCard, birthDate,
                new UserInfoSaveCallback(this, getActivity(), "", new UserInfoTypeProvider()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_center_unapprove_relay_type:
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0); //隐藏键盘
                typePicker.showAtLocation(typeText, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.personal_unapprove_tv_approve:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    private void validateAndSubmit() {
        userId = AppPreferences.getInstance().getUserInfo().getId();
        name = nameInput.getEditableText().toString();
        typeLabel = typeText.getText().toString();
        // Maps the label chosen in the picker to numeric ID type 1 or 4, the same codes
        // ApprovedInfoFragment reads back. If neither label matches, idType keeps the value it
        // already had.
        if (typeLabel.equals("")) {
            idType = 1;
        } else if (typeLabel.equals("")) {
            idType = 4;
        }
        idCard = idCardInput.getEditableText().toString();
        IdCardValidator validator = new IdCardValidator();
        IdCardInfo idCardInfo = new IdCardInfo();
        // An invalid number stops here with the validator's own message, before the empty-field
        // checks below are reached.
        if (!validator.isValid(idCard)) {
            ToastUtil.showToast(validator.getErrorMessage());
        } else {
            genderText = idCardInfo.getGender(idCard);
            age = idCardInfo.calculateAge(idCard);
            String birthDateText = idCardInfo.getBirthDate(idCard);
            // The birth date text is cut as yyyyMMdd and rejoined with dashes, so 19900215 becomes
            // 1990-02-15. If it is null, birthDate keeps its previous value.
            if (birthDateText != null) {
                this.birthDate = birthDateText.substring(0, 4) + "-" + birthDateText.substring(4, 6) + "-" + birthDateText.substring(6, 8);
            }

            // Maps the gender text to code 1 or 2. genderText must not be null here, because
            // equals is called on it.
            if (genderText.equals("")) {
                genderCode = 1;
            } else if (genderText.equals("")) {
                genderCode = 2;
            }

            // These empty-field checks run only after the ID number has passed validation, and
            // they report the first empty field in the order name, type, number.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast("\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (TextUtils.isEmpty(typeLabel)) {
                ToastUtil.showToast("\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (TextUtils.isEmpty(idCard)) {
                ToastUtil.showToast("\u8bc1\u4ef6\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                submitApprove();
            }
        }
    }
}
