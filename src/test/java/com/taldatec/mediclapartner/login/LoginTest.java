/*
 * Robolectric tests of the login screen against the test server. A fresh LoginActivity opens
 * before each test; type sets a field's text directly, and logIn fills the phone and password and
 * taps commit. Verification codes are read from the code button's tag, which is set once the
 * server has answered, so tests wait for the tag before typing the code. Results are checked
 * through toasts, the fragment on top, whether the activity finishes and what AppPreferences
 * holds. The login field is replaced when a test follows a login screen opened elsewhere or opens
 * the card-number page.
 */
package com.taldatec.mediclapartner.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.login.CreditTermsFragment;
import com.taldatec.mediclapartner.ui.login.ForgetPasswordFragment;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.login.LoginFragment;
import com.taldatec.mediclapartner.ui.login.RegisterFragment;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.main.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in from a login gate, registering, resetting a forgotten password and the terms.
 */
public class LoginTest extends ServerTest {

    private LoginActivity login;

    @Before
    public void openLogin() {
        login = start(LoginActivity.class);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Submits through the commit button.
     */
    private void logIn(String phone, String password) {
        type(R.id.login_main_frg_edt_phone, phone);
        type(R.id.login_main_frg_edt_pawd, password);
        click(login, R.id.login_main_frg_tv_commit);
    }

    @Test
    public void logsInFromThePersonalCentreAndDropsTheLastUsersAppointmentPushes() {
        // A stored push of type 2, to be checked after the login.
        JpushNotificationDaoUtil pushes = new JpushNotificationDaoUtil(RuntimeEnvironment.getApplication());
        pushes.insertDataIntoTable(new JPushNotification("a", "alert", "{}", 2, 0, "2026-12-01 10:00:00", null));
        // The personal tab's error layout opens the login gate, and follow takes the activity it
        // started.
        MainActivity main = openTab(MainTab.PERSONAL.getId()).get();
        main.findViewById(R.id.error_layout).performClick();
        login = follow(main, LoginActivity.class);

        logIn(VERIFIED_PHONE, PASSWORD);
        // A successful login finishes the login activity, so the test waits for that before
        // reading the preferences.
        waitUntil(login::isFinishing);
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        assertEquals(VERIFIED_PHONE, AppPreferences.getInstance().getUserInfo().getPhone());
        assertEquals("", AppPreferences.getInstance().getPassword()); // not asked to remember it
        // The type-2 push stored before the login is gone.
        assertNull(pushes.queryOneDataByType(2));
        // the personal centre hears of the login and shows the user
        TextView name = main.findViewById(R.id.personal_center_tv_name);
        // The name appears asynchronously, so the test waits for it.
        waitUntil(() -> "张伟".equals(name.getText().toString()));
    }

    @Test
    public void aRefusedOrIncompleteLoginStaysOnThePage() {
        // An empty password is refused on the page with a toast.
        logIn(VERIFIED_PHONE, "");
        assertEquals("请输入完整信息", toast());
        type(R.id.login_main_frg_edt_pawd, "wrong1");
        ((EditText) login.findViewById(R.id.login_main_frg_edt_pawd)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // The wrong password reaches the server, whose refusal comes back as a toast. The screen
        // stays open and no login is stored.
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(AppPreferences.getInstance().isLoggedIn());
    }

    @Test
    public void registersWithTheTextedCodeThenLogsIn() {
        // The register page opens on top of the login page.
        click(login, R.id.login_main_frg_tv_register);
        assertTrue(top(login) instanceof RegisterFragment);
        type(R.id.login_register_frg_edtphone, "13900000009");
        click(login, R.id.login_register_frg_tv_code);
        TextView codeButton = login.findViewById(R.id.login_register_frg_tv_code);
        // The tag holds the UserCode from the server's reply, and the test types it in place of a
        // texted code.
        waitUntil(() -> codeButton.getTag() != null);
        assertEquals("获取成功请注意查收", toast());
        assertFalse(codeButton.isEnabled()); // counting down
        type(R.id.login_register_frg_edtcode, ((UserCode) codeButton.getTag()).getCode());
        type(R.id.login_register_frg_edtone, "abc123");
        type(R.id.login_register_frg_edttwo, "abc123");
        ((CheckBox) login.findViewById(R.id.login_main_frg_cb_accept)).setChecked(true);
        click(login, R.id.login_register_frg_tv_commit);
        // On success the register page leaves the top and the phone is stored in the preferences.
        waitUntil(() -> !(top(login) instanceof RegisterFragment));
        assertEquals("13900000009", AppPreferences.getInstance().getPhone());

        // The new account logs in with its password.
        logIn("13900000009", "abc123");
        waitUntil(login::isFinishing);
        assertTrue(AppPreferences.getInstance().isLoggedIn());
    }

    @Test
    public void theServerRefusesARegistrationOrResetWithoutTheTextedCode() {
        // The API is called directly with a code that was never sent. The anonymous callback shows
        // the server's refusal as a toast.
        MedicalApi.getInstance().register("13900000009", "abc123", "000000",
                new ApiCallback<UserInfo>(login, new UserInfoTypeProvider()) {});
        waitToast("验证码不正确");
        // Cleared so that the second wait cannot be satisfied by the first toast.
        ShadowToast.reset();
        MedicalApi.getInstance().forgetPassword(VERIFIED_PHONE, "abc123", "000000",
                new ApiCallback<UserInfo>(login, new UserInfoTypeProvider()) {});
        waitToast("验证码不正确");
    }

    @Test
    public void registerChecksItsInputInOrder() {
        // Each step fixes the input the previous toast was about, so the toasts show the order of
        // the checks: empty phone, malformed phone, terms, missing fields, a code never asked for,
        // a wrong code, differing passwords, too short, too long.
        click(login, R.id.login_main_frg_tv_register);
        click(login, R.id.login_register_frg_tv_code);
        assertEquals("手机号码不能为空", toast());
        // Ten digits starting with 2.
        type(R.id.login_register_frg_edtphone, "2390000000");
        click(login, R.id.login_register_frg_tv_code);
        assertEquals("您输的手机号码有误", toast());

        type(R.id.login_register_frg_edtphone, "13900000009");
        click(login, R.id.login_register_frg_tv_commit);
        assertEquals("请勾选服务条款", toast());
        ((CheckBox) login.findViewById(R.id.login_main_frg_cb_accept)).setChecked(true);
        click(login, R.id.login_register_frg_tv_commit);
        assertEquals("请输入完整信息", toast());
        type(R.id.login_register_frg_edtcode, "000000");
        type(R.id.login_register_frg_edtone, "abc");
        type(R.id.login_register_frg_edttwo, "abd");
        click(login, R.id.login_register_frg_tv_commit);
        assertEquals("验证码不正确，请重新获取验证码", toast()); // no code asked for yet

        click(login, R.id.login_register_frg_tv_code);
        TextView codeButton = login.findViewById(R.id.login_register_frg_tv_code);
        waitUntil(() -> codeButton.getTag() != null);
        String code = ((UserCode) codeButton.getTag()).getCode();
        // Any code other than the real one: 111111 when the real one happens to be 000000.
        type(R.id.login_register_frg_edtcode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_register_frg_tv_commit);
        assertEquals("验证码不正确，请重新获取验证码", toast());
        type(R.id.login_register_frg_edtcode, code);
        click(login, R.id.login_register_frg_tv_commit);
        assertEquals("密码不一致", toast());
        type(R.id.login_register_frg_edttwo, "abc");
        click(login, R.id.login_register_frg_tv_commit);
        assertEquals("密码长度不可小于6位", toast());
        // Twenty characters, over the 18-character limit.
        type(R.id.login_register_frg_edtone, "abcdefghij0123456789");
        type(R.id.login_register_frg_edttwo, "abcdefghij0123456789");
        click(login, R.id.login_register_frg_tv_commit);
        assertEquals("密码长度大于18位", toast());
        // After every refusal the register page is still on top.
        assertTrue(top(login) instanceof RegisterFragment);
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() {
        // The forgot-password page gets its code the same way as the register page, from the
        // button's tag.
        click(login, R.id.login_main_frg_tv_forget);
        assertTrue(top(login) instanceof ForgetPasswordFragment);
        type(R.id.login_forget_frg_edtphone, VERIFIED_PHONE);
        click(login, R.id.login_forget_frg_tv_code);
        TextView codeView = login.findViewById(R.id.login_forget_frg_tv_code);
        waitUntil(() -> codeView.getTag() != null);
        type(R.id.login_forget_frg_edtcode, ((UserCode) codeView.getTag()).getCode());
        type(R.id.login_forget_frg_edtone, "newpass1");
        type(R.id.login_forget_frg_edttwo, "newpass1");
        click(login, R.id.login_forget_frg_tv_commit);
        waitUntil(() -> "修改成功".equals(toast()));
        assertFalse(top(login) instanceof ForgetPasswordFragment);

        // The old password is now refused and the new one accepted.
        logIn(VERIFIED_PHONE, PASSWORD);
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        logIn(VERIFIED_PHONE, "newpass1");
        waitUntil(login::isFinishing);
    }

    /** Opens the card-number login page (LoginFragment) on a new login screen. */
    private void openCardLogin() {
        // A new login screen each time, with the card-number page pushed over the root.
        login = start(LoginActivity.class);
        login.getSupportFragmentManager().beginTransaction().replace(R.id.root, new LoginFragment())
                .addToBackStack(null).commit();
        // Runs the pending transaction so the page's views exist.
        idle();
    }

    @Test
    public void theCardLoginKeepsThePasswordOnlyWhenAskedTo() {
        // Two rounds: the first logs in without remembering the password and the second with it,
        // and after each the page is opened again to see what it fills in.
        for (boolean remember : new boolean[] {false, true}) {
            openCardLogin();
            type(R.id.login_edt_usercode, VERIFIED_PHONE);
            type(R.id.login_edt_pass, PASSWORD);
            ((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(remember);
            click(login, R.id.login_tv_submit);
            waitUntil(login::isFinishing);
            openCardLogin();
            assertEquals(VERIFIED_PHONE, text(login, R.id.login_edt_usercode));
            // The card number always comes back, and the password only when the box was checked.
            assertEquals(remember ? PASSWORD : "", text(login, R.id.login_edt_pass));
        }
    }

    @Test
    public void theCardLoginOpensRegistration() {
        openCardLogin();
        click(login, R.id.login_tv_register);
        assertTrue(top(login) instanceof RegisterFragment);
    }

    @Test
    public void theTermsOpenFromTheLoginAndRegisterPages() {
        click(login, R.id.login_main_frg_tv_creditterms);
        assertTrue(top(login) instanceof CreditTermsFragment);
        // Back pops the terms page; the register page's accept link opens them too.
        login.onBackPressed();
        idle();
        click(login, R.id.login_main_frg_tv_register);
        click(login, R.id.login_main_frg_tv_accept);
        assertTrue(top(login) instanceof CreditTermsFragment);
    }
}
