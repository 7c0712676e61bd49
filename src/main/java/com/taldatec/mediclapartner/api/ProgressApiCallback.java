package com.taldatec.mediclapartner.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.taldatec.mobolibrary.model.Errorinfo;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.util.List;

/**
 * A callback that shows a loading dialog with its message while the request runs, and hands an
 * empty list to onSuccess like any other.
 */
public abstract class ProgressApiCallback<T> extends ApiCallback<T> {

    private final String loadingMessage;
    private ProgressDialog dialog;

    public ProgressApiCallback(Context context, String loadingMessage, ResultParser parser) {
        super(context, parser);
        this.loadingMessage = loadingMessage;
    }

    @Override
    public void onStart() {
        dialog = ToastUtil.showProgressDialog(context, loadingMessage);
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onEmpty(List<T> result) {
        onSuccess(result);
    }

    @Override
    public void onFailure(Errorinfo errorinfo) {
        ToastUtil.showToast(context, errorinfo.getErrorMsg());
    }
}
