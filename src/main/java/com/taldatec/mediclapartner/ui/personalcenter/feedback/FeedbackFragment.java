/*
 * Feedback form with a content field, a contact field and a send button. initContent sets the
 * keyboard mode, then binds views before listeners, since the listeners use those fields. Both the
 * button and the keyboard send action go through sendFeedback. It checks that content is filled,
 * then that a contact is filled, then that the trimmed contact passes ToastUtil.isValidContact,
 * and only then calls addUserOpinion with FeedbackCallback. afterTextChanged enables the button
 * only while the content field is non-empty.
 */
package com.taldatec.mediclapartner.ui.personalcenter.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.request.UserOpinionTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

public class FeedbackFragment extends BaseToolbarFragment implements TextWatcher, View.OnClickListener {

    private EditText contactEdit;
    private EditText contentEdit;
    private Button sendButton;

    /**
     * Stays 0, the int default, unless a logged-in user's id is read in sendFeedback.
     */
    private int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_feedback_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Pans the window rather than resizing it when the keyboard opens, and keeps the keyboard
        // hidden on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        sendButton = (Button)rootView.findViewById(R.id.setting_feedback_btnsend);
        contentEdit = (EditText)rootView.findViewById(R.id.setting_feedback_edtsend);
        contactEdit = (EditText)rootView.findViewById(R.id.setting_feedback_edtcontact);
    }

    private void bindListeners() {

        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        // Gives the content field focus so typing starts there.
        contentEdit.requestFocus();
        contentEdit.requestFocusFromTouch();

        sendButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);
        contactEdit.addTextChangedListener(this);

        // The keyboard path skips the button's enabled state, so sendFeedback re-checks content
        // itself.
        contentEdit.setOnEditorActionListener(new FeedbackEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_feedback_btnsend:
                sendFeedback();
                break;
        }
    }

    final void sendFeedback(){
        // When not logged in, userId keeps whatever it already held, 0 if never set.
        if (AppPreferences.getInstance().isLoggedIn()) {
            userId = AppPreferences.getInstance().getUserInfo().getId();
        }
        String content = contentEdit.getEditableText().toString();
        // Concatenating with an empty string turns whatever the helper returns into a String.
        String systemVersion = "" + ToastUtil.getSystemVersion(getActivity());
        String appVersion = "" + ToastUtil.getAppVersion(getActivity());
        ToastUtil.getSystemName();
        String contact = contactEdit.getEditableText().toString();
        // Checks run in order and the first failure shows its toast. Empty content wins over an
        // empty contact, and a filled contact is then validated after trimming.
        if (TextUtils.isEmpty( contentEdit.getEditableText().toString())) {
            ToastUtil.showToast("请提出你的意见");
        } else if (TextUtils.isEmpty( contactEdit.getEditableText().toString())) {
            ToastUtil.showToast("请填写你的联系方式");
        } else if (!ToastUtil.isValidContact(contactEdit.getEditableText().toString()
                .trim()))
            ToastUtil.showToast("");
        else {
            // Only reached when both fields are filled and the contact is valid.
            MedicalApi.getInstance().addUserOpinion(userId, content, systemVersion, appVersion, null, contact, new FeedbackCallback(this,getActivity() , "", new UserOpinionTypeProvider()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both text fields feed this watcher, but only the content field decides the button state.
        // A contact edit alone cannot enable the button.
        if (TextUtils.isEmpty(contentEdit.getEditableText().toString())){
            sendButton.setEnabled(false);
        }else{
            sendButton.setEnabled(true);
        }
    }


    @Override
    protected void onToolbarReady() {
        // The toolbar title is left as an empty string.
        setToolbarTitle(toolbar, "");
    }
}
