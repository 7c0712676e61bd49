/*
 * Opens the account screen for a verified user and checks the balance, top-ups and the two
 * histories. Top-ups go through the Alipay PayTask and the WeChat IWXAPI classes with results
 * preset per test, and the success toast is awaited before any screen checks. Orders are checked
 * by reading the server's recharge list directly through MedicalApi, not through the screen. topUp
 * follows the screen's own order: open top-up, enter the amount, choose the pay row, tap next.
 */
package com.taldatec.mediclapartner.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.UserRecharge;
import com.taldatec.mediclapartner.db.request.UserRechargeTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.personalcenter.account.AccountManagerActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The account from the personal centre: balance, top-up, top-up history and
 * spending history.
 */
public class AccountTest extends PayScreenTest {

    /**
     * The balance loads asynchronously, so the screen counts as ready only once its text is
     * non-empty.
     */
    private AccountManagerActivity openAccount() {
        loginAs(VERIFIED_PHONE);
        final AccountManagerActivity activity = start(AccountManagerActivity.class);
        waitUntil(() -> text(activity, R.id.account_paytype_frg_rest).length() > 0);
        return activity;
    }

    /**
     * Reads the recharge list straight from the server, newest first, as the order checks below
     * expect.
     */
    private static List<UserRecharge> recharges(int start) {
        return reply(new UserRechargeTypeProvider(),
                callback -> MedicalApi.getInstance().findMyRechargeList(1, start, callback));
    }

    /** Opens the top-up screen, enters the amount and taps the pay button. */
    private static void topUp(AccountManagerActivity activity, String amount, int payRow) {
        // Pay row 0 gives pay method 1 and row 1 gives pay method 2, as the order checks show.
        click(activity, R.id.account_paytype_frg_recharge);
        ((EditText) activity.findViewById(R.id.pay_registration_frg_edt_fee)).setText(amount);
        choose(activity, payRow);
        activity.findViewById(R.id.next).performClick();
    }

    @Test
    public void balanceIsShown() {
        assertEquals("500.0", text(openAccount(), R.id.account_paytype_frg_rest));
    }

    @Test
    public void alipayTopUpOrdersAndReturnsToTheAccount() {
        AccountManagerActivity activity = openAccount();
        // Presets the result status the next PayTask returns; with this value the app reports
        // success.
        PayTask.setNextResultStatus("9000");
        topUp(activity, "100", 0);
        waitUntil(() -> "账户充值成功".equals(toast()));
        assertEquals(1, AppPreferences.getInstance().getPayAction());
        // Half a second lets the screen return to the account view; the balance there is
        // unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("500.0", text(activity, R.id.account_paytype_frg_rest));
        // the server holds the order, unpaid until a payment notice that the app never sends
        UserRecharge order = recharges(0).get(0);
        assertEquals(100.0, order.getAmount(), 0);
        // Row 0 recorded pay method 1 with the entered amount.
        assertEquals(1, order.getPayMethod());
        assertEquals(1, order.getBussinessStatus());
    }

    @Test
    public void emptyAmountIsRefused() {
        AccountManagerActivity activity = openAccount();
        topUp(activity, "", 0);
        // An empty amount gives an empty toast, and the server list still holds just its one
        // existing record, so no order was made.
        assertEquals("", toast());
        assertEquals(1, recharges(0).size());
    }

    @Test
    public void topUpAnswersEachResultCode() {
        final AccountManagerActivity activity = openAccount();
        topUp(activity, "50", 0);
        alipayRefuses(activity, () -> { });
        // WeChat: the stand-in's payer cancels unless told otherwise
        choose(activity, 1);
        // The WeChat result must be set to ERR_OK before the tap for the success path.
        IWXAPI.setNextErrCode(BaseResp.ErrCode.ERR_OK);
        activity.findViewById(R.id.next).performClick();
        waitUntil(() -> "账户充值成功".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(activity.findViewById(R.id.account_paytype_frg_rest));
        // The newest order is the WeChat one, pay method 2.
        assertEquals(2, recharges(0).get(0).getPayMethod());
        // paid again, and the top-up left before it returns by itself
        ShadowToast.reset();
        IWXAPI.setNextErrCode(BaseResp.ErrCode.ERR_OK);
        topUp(activity, "50", 1);
        waitUntil(() -> "账户充值成功".equals(toast()));
        // Leaving the top-up before the delay passes still brings back the account view with the
        // balance.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("500.0", text(activity, R.id.account_paytype_frg_rest));
    }

    @Test
    public void topUpHistoryLoadsTheNextPage() {
        AccountManagerActivity activity = openAccount();
        // Twenty server-side orders, amounts 1 to 20, so the history needs more than one page.
        for (int i = 1; i <= 20; i++) {
            String cost = String.valueOf(i);
            reply(new UserRechargeTypeProvider(),
                    callback -> MedicalApi.getInstance().rechargeAccount(1, cost, 1, callback));
        }
        click(activity, R.id.account_paytype_frg_recharge_history);
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 21);
        assertNotNull(withText(list(activity), "20.0", true));
        // Scrolling to the last item loads the next page, raising the count from 21 to 22, after
        // which the end row shows.
        list(activity).scrollToPosition(20);
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 22);
        list(activity).scrollToPosition(21);
        idle();
        assertNotNull(shown(activity, "没有更多了"));
        assertNotNull(shown(activity, "550.0"));
    }

    @Test
    public void spendingHistoryListsThePayment() {
        AccountManagerActivity activity = openAccount();
        click(activity, R.id.account_paytype_frg_pay_history);
        // the list's load-more row is a child before the page arrives
        waitUntil(() -> adapter(list(activity)).getCount() > 0 && list(activity).getChildCount() > 0);
        // The payment's amount and time both appear in the list.
        assertNotNull(withText(list(activity), "15.0", true));
        assertNotNull(withText(list(activity), "2025-03-01 10:20:00", true));
        assertNotNull(shown(activity, "没有更多了"));
    }
}
