/*
 * Runs an account top-up: the user picks a payment type from the list, enters an amount and taps
 * next. submitRecharge sends the amount and the selected pay kind to the server.
 * RechargeOrderCallback passes the returned order to startPayment, which hands it to the payment
 * client chosen by the order's pay method. The outcome comes back through EventBus as a
 * PayResultEvent or a RefreshEvent. A success shows a message and, half a second later,
 * RechargeHandler pops this screen off the back stack; onDestroy drops that pending message and
 * the bus registration.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.UserRecharge;
import com.taldatec.mediclapartner.db.model.local.Pay;
import com.taldatec.mediclapartner.db.model.local.PayResult;
import com.taldatec.mediclapartner.db.request.UserRechargeTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.PayResultEvent;
import com.taldatec.mediclapartner.event.RefreshEvent;
import com.taldatec.mediclapartner.pay.AlipayHelper;
import com.taldatec.mediclapartner.payment.PaymentPluginDialog;
import com.taldatec.mediclapartner.ui.pay.PayTypeAdapter;
import com.taldatec.mediclapartner.wxapi.WxPayRequest;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class RechargeFragment extends BaseToolbarFragment implements View.OnClickListener
        , AdapterView.OnItemClickListener {

    private ListView payTypeList;
    private TextView nextButton;
    private EditText feeInput;
    private PayTypeAdapter payTypeAdapter;

    /**
     * Created along with the fragment and bound to the looper of the thread that constructs it. It
     * holds a reference to this fragment until its messages are handled or removed.
     */
    Handler returnHandler = new RechargeHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public static RechargeFragment newInstance(AppointmentRegistration editedRegist) {
        Bundle args = new Bundle();
        // The registration is stored as a Serializable under the key "argument".
        args.putSerializable("argument", editedRegist);
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_recharge_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        bindViews();
        // bindViews must run first, because setupPayTypes sets the adapter on the list that
        // bindViews finds.
        setupPayTypes();

    }

    private void bindViews() {
        payTypeList = (ListView) rootView.findViewById(R.id.regist_doctor_detail_schedue_linear);
        nextButton = (TextView) rootView.findViewById(R.id.next);
        feeInput = (EditText) rootView.findViewById(R.id.pay_registration_frg_edt_fee);

        payTypeList.setOnItemClickListener(this);
        nextButton.setOnClickListener(this);
    }


    private void setupPayTypes() {
        payTypeAdapter = new PayTypeAdapter(getActivity(), new Pay().getPayTypesOfRecharge());
        payTypeList.setAdapter(payTypeAdapter);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            // The pay kind comes from the adapter's current selection, which onItemClick updates
            // each time a row is tapped.
            int payKind = payTypeAdapter.getPayKind();
            submitRecharge(payKind);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        payTypeAdapter.setSelectedPosition(position);
    }

    private void submitRecharge(int payType) {
        // Only blank input is rejected: "  50 " is sent as "50", while "   " shows a toast and
        // sends nothing.
        if (TextUtils.isEmpty(feeInput.getEditableText().toString().trim())) {
            ToastUtil.showToast("");
        } else {
            // The response goes to RechargeOrderCallback, which calls startPayment with the order
            // the server created.
            MedicalApi.getInstance().rechargeAccount(AppPreferences.getInstance().getUserInfo().getId(),
                    feeInput.getEditableText().toString().trim(), payType, new RechargeOrderCallback(this, getActivity()
                            , "", new UserRechargeTypeProvider()));
        }
    }

    void startPayment(UserRecharge userRecharge) {
        // Pay method 1 goes to AlipayHelper with the trade number and amount, 2 to WxPayRequest
        // and 3 to PaymentPluginDialog, both with the prepay id; any other value starts no
        // payment.
        if (userRecharge.getPayMethod() == 1) {
            new AlipayHelper(this, userRecharge.getOutTradeNo(), userRecharge.getAmount(), 1).pay();
        } else if (userRecharge.getPayMethod() == 2) {
            new WxPayRequest(getActivity(), userRecharge.getPrepayId(), 1).pay();
        } else if (userRecharge.getPayMethod() == 3) {
            new PaymentPluginDialog(getActivity(), userRecharge.getPrepayId(), 1).checkAndPay();
        }
    }

    public void onEventMainThread(PayResultEvent event) {
        PayResult payResult = new PayResult(event.getResult());
        payResult.getResult();
        // Only the first branch finishes the recharge. The other listed codes show a toast and
        // keep the screen open, and an unlisted code does nothing.
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            onRechargeSuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.showToast("");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtil.showToast("");
        } else if (TextUtils.equals(resultStatus, "6002")) {
            ToastUtil.showToast("网络连接失败，请到我的订单继续完成支付");
        } else if (TextUtils.equals(resultStatus, "4000")) {
            ToastUtil.showToast("");
        }
    }

    public void onEventMainThread(RefreshEvent event) {
        // A RefreshEvent is treated as a finished recharge, with the same message and the same
        // delayed return.
        onRechargeSuccess();
    }

    private void onRechargeSuccess() {
        ToastUtil.showSuccess("账户充值成功");
        // The pop runs 500 ms later on message 0, which is the what value onDestroy clears.
        returnHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void showContinueDialog() {
        com.alertdialogpro.AlertDialogPro.Builder dialog = new com.alertdialogpro.AlertDialogPro.Builder(getActivity());
        dialog.setTitle("");
        dialog.setMessage("充值成功，是否继续充值？");
        dialog.setPositiveButton("", new RechargeDismissListener(this));
        dialog.setNegativeButton("", new RechargeBackListener(this));

        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing message 0 keeps a pending pop from running after the fragment is gone, when it
        // would have no fragment manager to use.
        returnHandler.removeMessages(0);
        // Pairs with the registration in onCreate; without it the bus would keep calling this
        // fragment's handlers after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
