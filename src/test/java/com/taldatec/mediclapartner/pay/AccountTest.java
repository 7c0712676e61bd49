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
 * The account from the personal centre: balance (job 25), top-up (job 26), top-up history (job 27) and
 * spending history (job 28).
 */
public class AccountTest extends PayScreenTest {

    private AccountManagerActivity openAccount() {
        loginAs(VERIFIED_PHONE);
        final AccountManagerActivity activity = open(AccountManagerActivity.class);
        waitUntil(() -> text(activity, R.id.account_paytype_frg_rest).length() > 0);
        return activity;
    }

    private static List<UserRecharge> recharges(int start) {
        Reply<UserRecharge> list = new Reply<>(new UserRechargeTypeProvider());
        MedicalApi.getInstance().findMyRechargeList(1, start, list);
        return list.get();
    }

    /** Opens the top-up screen, enters the amount and taps the pay button. */
    private static void topUp(AccountManagerActivity activity, String amount, int payRow) {
        activity.findViewById(R.id.account_paytype_frg_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        PayTask.setNextResultStatus("9000");
        topUp(activity, "100", 0);
        waitUntil(() -> "账户充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AppPreferences.getInstance().getPayAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("500.0", text(activity, R.id.account_paytype_frg_rest));
        // the server holds the order, unpaid until a payment notice that the app never sends
        UserRecharge order = recharges(0).get(0);
        assertEquals(100.0, order.getAmount(), 0);
        assertEquals(1, order.getPayMethod());
        assertEquals(1, order.getBussinessStatus());
    }

    @Test
    public void emptyAmountIsRefused() {
        AccountManagerActivity activity = openAccount();
        topUp(activity, "", 0);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(1, recharges(0).size());
    }

    @Test
    public void topUpAnswersEachResultCode() {
        final AccountManagerActivity activity = openAccount();
        topUp(activity, "50", 0);
        String[][] answers = {{"8000", ""}, {"6001", ""}, {"6002", "网络连接失败，请到我的订单继续完成支付"}, {"4000", ""}};
        for (String[] answer : answers) {
            PayTask.setNextResultStatus(answer[0]);
            final int toasts = ShadowToast.shownToastCount();
            activity.findViewById(R.id.next).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(answer[0], answer[1], ShadowToast.getTextOfLatestToast());
        }
        // WeChat: the stand-in's payer cancels unless told otherwise
        choose(activity, 1);
        IWXAPI.setNextErrCode(BaseResp.ErrCode.ERR_OK);
        activity.findViewById(R.id.next).performClick();
        waitUntil(() -> "账户充值成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(activity.findViewById(R.id.account_paytype_frg_rest));
        assertEquals(2, recharges(0).get(0).getPayMethod());
    }

    @Test
    public void topUpHistoryLoadsTheNextPage() {
        AccountManagerActivity activity = openAccount();
        for (int i = 1; i <= 20; i++) {
            Reply<UserRecharge> order = new Reply<>(new UserRechargeTypeProvider());
            MedicalApi.getInstance().rechargeAccount(1, String.valueOf(i), 1, order);
            order.get();
        }
        activity.findViewById(R.id.account_paytype_frg_recharge_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> rows(activity).getAdapter().getItemCount() == 21);
        assertNotNull(find(rows(activity), "20.0"));
        rows(activity).scrollToPosition(20);
        waitUntil(() -> rows(activity).getAdapter().getItemCount() == 22);
        rows(activity).scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(activity, "没有更多了"));
        assertNotNull(find(activity, "550.0"));
    }

    @Test
    public void spendingHistoryListsThePayment() {
        AccountManagerActivity activity = openAccount();
        activity.findViewById(R.id.account_paytype_frg_pay_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> rows(activity).getChildCount() > 0);
        assertNotNull(find(rows(activity), "15.0"));
        assertNotNull(find(rows(activity), "2025-03-01 10:20:00"));
        assertNotNull(find(activity, "没有更多了"));
    }
}
