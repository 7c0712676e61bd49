package com.taldatec.mediclapartner.wxapi;

import android.app.Activity;

import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.PayResultEvent;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Pays a prepaid WeChat order (a registration, payAction 11, or a recharge, payAction 1).
 * WeChat's answer is posted as a PayResultEvent in the Alipay form the pay screens read: paid
 * 9000, cancelled 6001, failed 4000.
 */
public class WxPayRequest implements IWXAPIEventHandler {
    private final Activity activity;
    private final String prepayId;
    private final int payAction;

    public WxPayRequest(Activity activity, String prepayId, int payAction) {
        this.activity = activity;
        this.prepayId = prepayId;
        this.payAction = payAction;
    }

    public void pay() {
        AppPreferences.getInstance().setPayAction(payAction);
        PayReq req = new PayReq();
        req.prepayId = prepayId;
        WXAPIFactory.createWXAPI(activity, this).sendReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        String status = "4000";
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            status = "9000";
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            status = "6001";
        }
        EventBus.getDefault().post(new PayResultEvent("resultStatus={" + status + "}"));
    }
}
