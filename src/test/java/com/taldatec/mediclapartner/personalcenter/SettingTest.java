package com.taldatec.mediclapartner.personalcenter;

import static com.taldatec.mediclapartner.personalcenter.PersonalCenterTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/**
 * Jobs 76-80 and the terms of job 64: the settings reached from the personal centre.
 */
public class SettingTest extends ServerTest {

    private SettingActivity settings;

    @Before
    public void openSettings() {
        MainActivity main = PersonalCenterTest.openPersonalTabAs(VERIFIED_PHONE);
        main.findViewById(R.id.personal_center_setting).performClick();
        settings = follow(main, SettingActivity.class);
    }

    @After
    public void close() {
        PersonalCenterTest.closeApp();
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return settings.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksForAnUpdate() {
        click(R.id.setting_relay_update);
        assertEquals("当前为最新版本", toast());
    }

    @Test
    public void turnsPushOffAndOn() {
        click(R.id.personal_center_set_frg_jpush_button);
        assertTrue(JPushInterface.isPushStopped(settings));
        click(R.id.personal_center_set_frg_jpush_button);
        assertFalse(JPushInterface.isPushStopped(settings));
    }

    @Test
    public void sendsFeedback() {
        click(R.id.setting_relay_advice);
        assertTrue(shown() instanceof FeedbackFragment);
        assertFalse(settings.findViewById(R.id.setting_feedback_btnsend).isEnabled());
        ((EditText) settings.findViewById(R.id.setting_feedback_edtsend)).setText("挂号很方便");
        ((EditText) settings.findViewById(R.id.setting_feedback_edtcontact)).setText("me@example.com");
        click(R.id.setting_feedback_btnsend);
        waitUntil(() -> "您的建议已经提交，感谢您对示例健康平台的支持".equals(toast()));
        assertTrue(shown() instanceof SettingFragment);
    }

    @Test
    public void feedbackChecksItsInputInOrder() {
        click(R.id.setting_relay_advice);
        EditText content = settings.findViewById(R.id.setting_feedback_edtsend);
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请提出你的意见", toast());
        content.setText("挂号很方便");
        assertTrue(settings.findViewById(R.id.setting_feedback_btnsend).isEnabled());
        click(R.id.setting_feedback_btnsend);
        assertEquals("请填写你的联系方式", toast());
        ((EditText) settings.findViewById(R.id.setting_feedback_edtcontact)).setText("12345");
        click(R.id.setting_feedback_btnsend);
        assertEquals("", toast()); // the first commit's message is blank
        assertTrue(shown() instanceof FeedbackFragment);
    }

    @Test
    public void showsAboutAndTheTerms() {
        click(R.id.setting_relay_about);
        assertTrue(((TextView) settings.findViewById(R.id.setting_about_version)).getText().toString().startsWith("Beta "));
        click(R.id.setting_about_Customer_service_phone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(settings).getNextStartedActivity().getAction());
        click(R.id.setting_about_tv_creditterms);
        assertTrue(shown() instanceof CreditTermsFragment);
        settings.onBackPressed();
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        click(R.id.setting_relay_service);
        TermsActivity terms = follow(settings, TermsActivity.class);
        assertTrue(terms.getSupportFragmentManager().findFragmentById(R.id.root) instanceof CreditTermsFragment);
    }

    @Test
    public void logsOut() {
        click(R.id.personal_center_setting_tv_logout);
        waitUntil(settings::isFinishing);
        assertFalse(AppPreferences.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
