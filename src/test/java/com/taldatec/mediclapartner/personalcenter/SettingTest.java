/*
 * Covers the settings screen reached from the personal tab: @Before logs in the verified seed
 * user, waits for the header, taps the settings entry and keeps the opened SettingActivity in
 * settings. Each test then drives one feature: the update check, the push toggle, the feedback
 * form and the order of its checks, the about page with the customer-service phone and the credit
 * terms, the service terms, and logging out. Screens inside settings are fragments, so tests check
 * the top fragment to see which page is showing, and return to SettingFragment after feedback is
 * sent or with back presses.
 */
package com.taldatec.mediclapartner.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.login.CreditTermsFragment;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.personalcenter.feedback.FeedbackFragment;
import com.taldatec.mediclapartner.ui.personalcenter.setting.ServiceTerms.TermsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.setting.SettingActivity;
import com.taldatec.mediclapartner.ui.personalcenter.setting.SettingFragment;

import org.junit.Before;
import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/**
 * The settings reached from the personal centre, and the terms.
 */
public class SettingTest extends ServerTest {

    private SettingActivity settings;

    @Before
    public void openSettings() {
        // openPersonalTabAs returns only once the header shows the server's user, so settings open
        // on a settled screen.
        MainActivity main = PersonalCenterTest.openPersonalTabAs(VERIFIED_PHONE);
        main.findViewById(R.id.personal_center_setting).performClick();
        settings = follow(main, SettingActivity.class);
    }

    @Test
    public void checksForAnUpdate() {
        click(settings, R.id.setting_relay_update);
        // Read without waiting: the update answer is toasted within the click.
        assertEquals("当前为最新版本", toast());
    }

    @Test
    public void turnsPushOffAndOn() {
        // The same button toggles push: the first tap stops it and the second resumes it, both
        // read back from JPushInterface.
        click(settings, R.id.personal_center_set_frg_jpush_button);
        assertTrue(JPushInterface.isPushStopped(settings));
        click(settings, R.id.personal_center_set_frg_jpush_button);
        assertFalse(JPushInterface.isPushStopped(settings));
    }

    @Test
    public void sendsFeedback() {
        click(settings, R.id.setting_relay_advice);
        assertTrue(top(settings) instanceof FeedbackFragment);
        // Send stays disabled until the content field has text.
        assertFalse(settings.findViewById(R.id.setting_feedback_btnsend).isEnabled());
        ((EditText) settings.findViewById(R.id.setting_feedback_edtsend)).setText("挂号很方便");
        ((EditText) settings.findViewById(R.id.setting_feedback_edtcontact)).setText("me@example.com");
        click(settings, R.id.setting_feedback_btnsend);
        // Waits for the server's reply; a successful send pops back to the settings fragment.
        waitUntil(() -> "您的建议已经提交，感谢您对示例健康平台的支持".equals(toast()));
        assertTrue(top(settings) instanceof SettingFragment);
    }

    @Test
    public void feedbackChecksItsInputInOrder() {
        click(settings, R.id.setting_relay_advice);
        EditText content = settings.findViewById(R.id.setting_feedback_edtsend);
        // The keyboard's send action on empty content runs the same content check as the button.
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请提出你的意见", toast());
        content.setText("挂号很方便");
        // Entering content enables the button, but the contact is checked next, so an empty
        // contact is refused.
        assertTrue(settings.findViewById(R.id.setting_feedback_btnsend).isEnabled());
        click(settings, R.id.setting_feedback_btnsend);
        assertEquals("请填写你的联系方式", toast());
        ((EditText) settings.findViewById(R.id.setting_feedback_edtcontact)).setText("12345");
        click(settings, R.id.setting_feedback_btnsend);
        assertEquals("", toast()); // the first commit's message is blank
        assertTrue(top(settings) instanceof FeedbackFragment);
    }

    @Test
    public void showsAboutAndTheTerms() {
        click(settings, R.id.setting_relay_about);
        // The about page shows the version prefixed with "Beta ".
        assertTrue(text(settings, R.id.setting_about_version).startsWith("Beta "));
        String phone = settings.getString(R.string.customer_service_phone);
        // The number shown and the one dialled both come from the customer_service_phone string.
        assertEquals(phone, text(settings, R.id.setting_about_Customer_service_phone));
        click(settings, R.id.setting_about_Customer_service_phone);
        Intent dial = next(settings);
        // ACTION_DIAL only fills in the dialler; nothing is called without the user.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        click(settings, R.id.setting_about_tv_creditterms);
        // The credit terms link inside about opens CreditTermsFragment in the same activity.
        assertTrue(top(settings) instanceof CreditTermsFragment);
        settings.onBackPressed();
        // Two back presses pop the credit terms and then about; idle lets the pops finish before
        // the next tap.
        settings.onBackPressed();
        idle();

        click(settings, R.id.setting_relay_service);
        TermsActivity terms = follow(settings, TermsActivity.class);
        // The service terms open in their own activity but reuse CreditTermsFragment.
        assertTrue(top(terms) instanceof CreditTermsFragment);
    }

    @Test
    public void logsOut() {
        click(settings, R.id.personal_center_setting_tv_logout);
        // Logout finishes settings, clears the login in AppPreferences and starts the login
        // screen.
        waitUntil(settings::isFinishing);
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextName(settings));
    }
}
