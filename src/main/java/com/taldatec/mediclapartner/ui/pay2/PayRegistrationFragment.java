/*
 * Shows an appointment registration's doctor and fee, lets the user pick a payment type and
 * submits the payment. On opening it loads pay types with a zero balance, then fetches the
 * account, whose callback reloads the types with the real total. Submitting calls the server, and
 * RegistrationCallback hands the returned registration to startPayment, which starts the matching
 * payment channel or, for the account balance, posts a PayResultEvent directly. Results arrive on
 * the main thread as PayResultEvent or RefreshEvent, and success has PayHandler open the
 * appointment detail after a short delay.
 */
package com.taldatec.mediclapartner.ui.pay2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Account;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.local.Pay;
import com.taldatec.mediclapartner.db.model.local.PayResult;
import com.taldatec.mediclapartner.db.request.AccountTypeProvider;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.PayResultEvent;
import com.taldatec.mediclapartner.event.RefreshEvent;
import com.taldatec.mediclapartner.pay.AlipayHelper;
import com.taldatec.mediclapartner.payment.PaymentPluginDialog;
import com.taldatec.mediclapartner.ui.pay.PayTypeAdapter;
import com.taldatec.mediclapartner.ui.personalcenter.account.AccountManagerActivity;
import com.taldatec.mediclapartner.wxapi.WxPayRequest;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.image.ImageLoader;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

import de.greenrobot.event.EventBus;

public class PayRegistrationFragment extends BaseToolbarFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView feeView;
    private TextView doctorName;
    /**
     * Set by AccountCallback and null until the account request succeeds; submitPayment checks
     * this before a balance payment.
     */
    Account account;
    private SimpleDraweeView doctorIcon;
    /**
     * Holds a reference to this fragment; its pending message is removed in onDestroy.
     */
    Handler handler = new PayHandler(this);
    private TextView payButton;

    private TextView subtitleView;
    private ListView payTypeList;
    /**
     * Starts as the copy from the arguments, then is replaced by the server's copy in
     * RegistrationCallback before startPayment runs.
     */
    AppointmentRegistration registration;
    private PayTypeAdapter payAdapter;

    public static PayRegistrationFragment newInstance(AppointmentRegistration registration) {
        Bundle args = new Bundle();
        args.putSerializable("argument", registration);
        PayRegistrationFragment fragment = new PayRegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so both onEventMainThread handlers
        // receive events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            registration = (AppointmentRegistration) this.getArguments().getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_registration_frg;
    }

    @Override
    protected void initContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Without a registration nothing is bound, and the pay button never gets its click
        // listener.
        if (registration != null) {
            // Must run first, because loadPayTypes sets an adapter on the payTypeList found here.
            this.bindViews();
            // A zero balance fills the list before the account arrives; loadAccount later replaces
            // the adapter with one built from the real total.
            this.loadPayTypes(0.0);
            this.bindDetails();
            this.loadAccount();
        }
    }

    private void bindViews() {
        this.payTypeList = (ListView) this.rootView.findViewById(R.id.regist_doctor_detail_schedue_linear);
        this.doctorIcon = (SimpleDraweeView) this.rootView.findViewById(R.id.pay_registration_frg_dv_icon);
        this.payButton = (TextView) this.rootView.findViewById(R.id.next);
        this.doctorName = (TextView) this.rootView.findViewById(R.id.pay_registration_frg_tv_name);
        this.subtitleView = (TextView) this.rootView.findViewById(R.id.pay_registration_frg_tv_subtitle);
        this.feeView = (TextView) this.rootView.findViewById(R.id.pay_registration_frg_tv_fee);
        this.payTypeList.setOnItemClickListener(this);
        this.payButton.setOnClickListener(this);
    }

    void loadPayTypes(Double accountTotal) {
        Pay pay = new Pay();
        // Builds a fresh adapter on each call, so a selection made on the previous adapter does
        // not carry over.
        payAdapter = new PayTypeAdapter(getActivity(),pay.getPayTypes(accountTotal));
        this.payTypeList.setAdapter(this.payAdapter);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(this.toolbar, "");

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            // The pay code comes from the row chosen through onItemClick.
            this.submitPayment(registration.getId(), this.payAdapter.getPayCode());
        }
    }

    private void bindDetails() {
        this.subtitleView.setText("");
        this.doctorName.setText(registration.getDoctorName());
        this.feeView.setText(registration.getRegisteredFee() + "");
        ImageLoader.getInstance().loadImage(this.doctorIcon, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + registration.getDoctorImg());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.payAdapter.setSelectedPosition(position);
    }

    private void submitPayment(int id, int payCode) {
        // For pay code 4 the balance is checked locally first, and with no account loaded it
        // refetches and stops. For example, a total of 50.0 against a fee of 60.0 sends the user
        // to the account screen, while a fee of 30.0 passes on to the server call.
        if (4 == payCode) {
            if (this.account == null) {
                ToastUtil.show("");
                this.loadAccount();
                return;
            }
            if (this.account.getTotal() < registration.getTotalFee()) {
                ToastUtil.show("您的余额为不足，请先充值");
                this.navigateTo(AccountManagerActivity.class);
                return;
            }
        }
        // The reply goes to RegistrationCallback, which stores the returned registration and calls
        // startPayment.
        MedicalApi.getInstance().payAppointmentRegistration(id, payCode, new RegistrationCallback(this, this.getActivity(), "", new AppointmentRegistrationTypeProvider()));
    }

    private void loadAccount() {
        // Uses the logged-in user's id from preferences; the reply reaches AccountCallback.
        MedicalApi.getInstance().getMyAccount(AppPreferences.getInstance().getUserInfo().getId(), new AccountCallback(this, this.getActivity(), "", new AccountTypeProvider()));
    }

    /**
     * Dispatches on the pay method of the registration the server returned. Methods 1 to 3 hand
     * off to an external payment helper with the out trade number or prepay id, method 4 is
     * reported here, and any other value does nothing.
     */
    final void startPayment(AppointmentRegistration appointmentRegistration) {
        if (appointmentRegistration.getPayMethod() == 1) {
            AlipayHelper helper = new AlipayHelper(this, appointmentRegistration.getOutTradeNo(), appointmentRegistration.getTotalFee(), 11);
            helper.pay();
        } else {
            if (appointmentRegistration.getPayMethod() == 2) {
                WxPayRequest request = new WxPayRequest(getActivity(), appointmentRegistration.getPrepayId(), 11);
                request.pay();
                return;
            }
            if (appointmentRegistration.getPayMethod() == 3) {
                PaymentPluginDialog dialog = new PaymentPluginDialog(getActivity(), appointmentRegistration.getPrepayId(), 11);
                dialog.checkAndPay();
            } else {
                if (appointmentRegistration.getPayMethod() == 4) {
                    // Account balance payment: the server has already settled it, so report the outcome as a pay result event
                    String result = null;
                    // Status 2 maps to result 9000, which onEventMainThread treats as success; for
                    // example, a balance of 50.0 minus a fee of 30.0 leaves 20.0, and the list is
                    // rebuilt with it. Status 1 maps to 4000, and any other status posts a null
                    // result.
                    if (appointmentRegistration.getPayStatus() == 2) {
                        result = "resultStatus={9000}";
                        this.account.setTotal(this.account.getTotal() - appointmentRegistration.getTotalFee());
                        this.loadPayTypes(this.account.getTotal());
                    } else if (appointmentRegistration.getPayStatus() == 1) {
                        result = "resultStatus={4000}";
                    }
                    // Records pay action 11, the same value passed to the other payment helpers.
                    AppPreferences.getInstance().setPayAction(11);
                    EventBus.getDefault().post(new PayResultEvent(result));
                }
            }
        }
    }

    /**
     * Parses the event's result string and branches on its status: 9000 calls onPaySuccess, while
     * 8000, 6001, 6002 and 4000 only show a toast, and other statuses do nothing.
     */
    public void onEventMainThread(PayResultEvent event) {
        PayResult payResult = new PayResult(event.getResult());
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            onPaySuccess();
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtil.show("");
            } else {
                if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtil.show("");
                } else {
                    if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.show("网络连接失败，请到我的订单继续完成支付");
                    } else {
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtil.show("");
                        }
                    }
                }
            }
        }
    }

    /**
     * A refresh event is handled the same way as a successful payment.
     */
    public void onEventMainThread(RefreshEvent event) {
        this.onPaySuccess();
    }

    private void onPaySuccess() {
        ToastUtil.show("支付成功，正在前往预约单详情...");
        // After 500 ms PayHandler opens the detail screen; message 0 is the one onDestroy removes.
        handler.sendEmptyMessageDelayed(0, 500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending message stops PayHandler from navigating after the fragment is
        // destroyed.
        handler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }
    
}
