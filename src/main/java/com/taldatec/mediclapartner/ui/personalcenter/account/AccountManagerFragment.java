/*
 * Shows the account balance and opens the recharge, recharge-history and payment-history screens.
 * The balance is fetched when the content is built. It is fetched again when the EventBus delivers
 * a RefreshEvent, or a PayResultEvent whose status matches the compared value, and
 * AccountBalanceCallback writes each answer into balanceText. The bus registration made in
 * onCreate is undone in onDestroy, so events reach the fragment only between those two calls.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.local.PayResult;
import com.taldatec.mediclapartner.db.request.AccountTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.PayResultEvent;
import com.taldatec.mediclapartner.event.RefreshEvent;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

import de.greenrobot.event.EventBus;

public class AccountManagerFragment extends BaseToolbarFragment implements View.OnClickListener {

    private Button rechargeButton, rechargeHistoryButton, payHistoryButton;
    /**
     * Package-private so AccountBalanceCallback can set the balance when the request returns.
     */
    TextView balanceText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the bus call the onEventMainThread methods for posted events;
        // greenrobot EventBus runs methods with that name on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_account_manager_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        bindViews();
        setClickListeners();
        // Must follow bindViews, because the callback writes into balanceText when the response
        // arrives.
        loadBalance();

    }

    private void bindViews() {
        balanceText = (TextView) rootView.findViewById(R.id.account_paytype_frg_rest);
        rechargeButton = (Button) rootView.findViewById(R.id.account_paytype_frg_recharge);
        rechargeHistoryButton = (Button) rootView.findViewById(R.id.account_paytype_frg_recharge_history);
        payHistoryButton = (Button) rootView.findViewById(R.id.account_paytype_frg_pay_history);
    }

    private void setClickListeners() {
        rechargeButton.setOnClickListener(this);
        rechargeHistoryButton.setOnClickListener(this);
        payHistoryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.account_paytype_frg_recharge) {
            addFragmentToBackStack(new RechargeFragment(), null);

        } else if (id == R.id.account_paytype_frg_recharge_history) {
            addFragmentToBackStack(new RechargeHistoryFragment(), null);

        } else if (id == R.id.account_paytype_frg_pay_history) {
            addFragmentToBackStack(new PayHistoryFragment(), null);

        }
    }

    private void loadBalance() {
        // Each call issues a new request with a new callback, so several events in a row start
        // several requests, and the last one to answer sets the text.
        MedicalApi.getInstance().getMyAccount(AppPreferences.getInstance().getUserInfo().getId(),
                new AccountBalanceCallback(this, getActivity(), "", new AccountTypeProvider()));
    }

    public void onEventMainThread(PayResultEvent message) {
        // The raw payment result is wrapped to read its status; only a status equal to the
        // compared string reloads the balance, and any other status is ignored here.
        PayResult payResult = new PayResult(message.getResult());
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "")) {
            loadBalance();
        }
    }

    public void onEventMainThread(RefreshEvent message) {
        loadBalance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed fragment and keep calling
        // its handlers.
        EventBus.getDefault().unregister(this);
    }
}
