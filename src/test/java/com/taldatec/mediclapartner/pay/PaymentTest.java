/*
 * Drives the unpaid-bookings list and the pay screen against the test server, using the shared
 * helpers to log in seed users, book schedules and open the pay screen with its balance loaded.
 * The tests pick a pay type by row and press the pay button, after presetting what the pay library
 * answers: the Alipay result status or the WeChat error code. They then read the toast, the screen
 * that follows, the server's account total and the pay action kept in AppPreferences. Where the
 * expected toast is empty, a test counts toasts instead of waiting for text, because an empty
 * string cannot tell a new toast from none. The last test calls the UnionPay plugin dialog
 * directly with the prepay id the server returns for pay method 3.
 */
package com.taldatec.mediclapartner.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.payplugin.PayPluginHelper;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.AccountTypeProvider;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.payment.PaymentPluginDialog;
import com.taldatec.mediclapartner.ui.payment.PayMentActivity;
import com.taldatec.mediclapartner.ui.payment.PaymentListFragment;
import com.taldatec.mediclapartner.ui.personalcenter.account.AccountManagerActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The unpaid bookings, paying one by balance, Alipay or WeChat and the UnionPay
 * plugin's install prompt.
 */
public class PaymentTest extends PayScreenTest {

    /**
     * Balance, Alipay and WeChat successes all show this toast. The pay screen then moves to the
     * booking detail after a delay, so tests that check the detail idle the main looper for 500 ms
     * first.
     */
    private static final String PAID = "支付成功，正在前往预约单详情...";

    @Test
    public void homeTileListsTheUnpaidBookingAndOpensIt() {
        loginAs(VERIFIED_PHONE);
        Activity main = launch().get();
        tapTile(main, "缴费");
        final PayMentActivity activity = follow(main, PayMentActivity.class);
        waitUntil(() -> list(activity).getChildCount() > 0);
        // The verified seed user has exactly one unpaid booking, worth 10.0, at this hospital; any
        // other count means the seed data changed.
        assertEquals(1, list(activity).getChildCount());
        assertNotNull(withText(list(activity), "光谷中心医院", true));
        assertNotNull(withText(list(activity), "10.0", true));

        // Tapping the row itself, not its pay button, opens the booking detail, which shows the
        // unpaid status.
        click(list(activity).getChildAt(0));
        assertEquals("待支付", text(activity, R.id.registration_detail_frg_tv_status));
    }

    @Test
    public void noUnpaidBookingShowsTheEmptyText() {
        // The unverified seed user has no bookings unless a test books one, so the list stays
        // empty and shows the empty text.
        loginAs(UNVERIFIED_PHONE);
        final PayMentActivity activity = start(PayMentActivity.class);
        waitUntil(() -> shown(activity, "暂无缴费单") != null);
        assertEquals(0, list(activity).getChildCount());
    }

    @Test
    public void pullToRefreshShowsANewBooking() {
        loginAs(VERIFIED_PHONE);
        final PayMentActivity activity = start(PayMentActivity.class);
        waitUntil(() -> list(activity).getChildCount() == 1);
        // Books outside the screen, with user 1, who also owns the 500.0 account checked below,
        // and patient 2. The new row can therefore appear only through the fragment's own refresh.
        book(1, 2, 1012);
        ((PaymentListFragment) top(activity)).onRefresh();
        // The refresh replaces the list, so the first booking remains and the new one adds a row
        // carrying patient 2's name.
        waitUntil(() -> list(activity).getChildCount() == 2);
        assertNotNull(withText(list(activity), "张小雨", true));
    }

    @Test
    public void loadMoreAddsTheUsersOwnBookings() {
        // Leaves exactly one booking, for schedule 1011, so the first page has one row before more
        // are loaded.
        Patient patient = bookAsUnverifiedUser();
        final PayMentActivity activity = start(PayMentActivity.class);
        waitUntil(() -> list(activity).getChildCount() == 1);
        book(AppPreferences.getInstance().getUserInfo().getId(), patient.getId(), 1012);
        ((PaymentListFragment) top(activity)).onLoadMore();
        // Load-more appends to the adapter rather than replacing it, so the second item (index 1)
        // must be the new booking for the user's own patient; the check reads the adapter, not the
        // child views.
        waitUntil(() -> adapter(list(activity)).getCount() == 2);
        assertEquals("王芳", ((AppointmentRegistration) adapter(list(activity)).getItem(1)).getPatientName());
    }

    @Test
    public void enoughBalancePaysAndOpensThePaidBooking() {
        loginAs(VERIFIED_PHONE);
        // openPayScreen returns only after the balance dialog has closed, so the balance label
        // already holds the server's value.
        PayMentActivity activity = openPayScreen();
        assertNotNull(shown(activity, "余额支付    500.0元"));

        // Balance is the pay type selected when the screen opens, since no row is chosen before
        // paying.
        activity.findViewById(R.id.next).performClick();
        waitUntil(() -> PAID.equals(toast()));
        // 500.0 minus the 10.0 fee leaves 490.0; the label updates before the screen leaves.
        assertNotNull(shown(activity, "余额支付    490.0元"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("支付成功", text(activity, R.id.registration_detail_frg_tv_status));

        // Confirms on the server that the account was debited exactly (delta 0), not only on
        // screen.
        assertEquals(490.0, reply(new AccountTypeProvider(),
                callback -> MedicalApi.getInstance().getMyAccount(1, callback)).get(0).getTotal(), 0);
    }

    @Test
    public void shortBalanceSendsTheUserToTopUp() {
        bookAsUnverifiedUser();
        PayMentActivity activity = openPayScreen();
        activity.findViewById(R.id.next).performClick();
        // Asserted with no wait: the balance of 0 is below the 10.0 fee, and both the toast and
        // the start of the top-up screen happen within the click.
        assertEquals("您的余额为不足，请先充值", toast());
        assertEquals(AccountManagerActivity.class.getName(),
                nextName(activity));
    }

    @Test
    public void alipayAnswersEachResultCode() {
        loginAs(VERIFIED_PHONE);
        PayMentActivity activity = openPayScreen();
        // Row 1 is Alipay in the pay list (balance, Alipay, WeChat).
        choose(activity, 1);
        // After each refusal the pay button still reads 立即支付, so the user can try again on the
        // same screen.
        alipayRefuses(activity, () -> assertNotNull(shown(activity, "立即支付")));
        // Once the refusals have been checked, the next press is set up with the status this test
        // treats as success.
        PayTask.setNextResultStatus("9000");
        activity.findViewById(R.id.next).performClick();
        waitUntil(() -> PAID.equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("支付成功", text(activity, R.id.registration_detail_frg_tv_status));
    }

    @Test
    public void wechatCancelledThenPaid() {
        loginAs(VERIFIED_PHONE);
        PayMentActivity activity = openPayScreen();
        // Row 2 is WeChat.
        choose(activity, 2);
        final int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.next).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // With no error code preset, the first WeChat attempt does not pay and is answered by an
        // empty toast.
        assertEquals("", toast());

        IWXAPI.setNextErrCode(BaseResp.ErrCode.ERR_OK);
        activity.findViewById(R.id.next).performClick();
        waitUntil(() -> PAID.equals(toast()));
        // A successful WeChat payment leaves pay action 11 in preferences.
        assertEquals(11, AppPreferences.getInstance().getPayAction());
    }

    @Test
    public void unionPayPluginAsksToBeInstalled() {
        loginAs(VERIFIED_PHONE);
        PayMentActivity activity = start(PayMentActivity.class);
        // no pay list offers method 3; the pay screen opens the dialog like this for it
        String prepayId = reply(new AppointmentRegistrationTypeProvider(),
                callback -> MedicalApi.getInstance().payAppointmentRegistration(1, 3, callback)).get(0).getPrepayId();

        // With an empty prepay id the dialog shows an empty toast and no install prompt, so it
        // checks the id before it checks the plugin.
        new PaymentPluginDialog(activity, "", 11).checkAndPay();
        assertEquals("", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With a real id and the plugin uninstalled (the base class's @After resets it after each
        // test), the dialog asks to install and stores the pay action it was given.
        new PaymentPluginDialog(activity, prepayId, 11).checkAndPay();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf(prompt).getMessage());
        assertEquals(11, AppPreferences.getInstance().getPayAction());
        // the install button (its label is blank in the first commit)
        click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The install button opens a VIEW intent on the UnionPay mobile host.
        Intent install = next(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("mobile.unionpay.com", install.getData().getHost());

        // With the plugin installed no new prompt appears (the latest dialog is still the old
        // one), yet the new pay action 1 is stored, so the action is saved whether or not the
        // prompt shows.
        PayPluginHelper.setInstalled(true);
        new PaymentPluginDialog(activity, prepayId, 1).checkAndPay();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, AppPreferences.getInstance().getPayAction());
    }
}
