package com.taldatec.mediclapartner.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.mobolibrary.model.Errorinfo;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.parser.ErrorParser;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Reads a reply with the parser it is given and hands a list of results to onSuccess, an empty
 * list to onEmpty and a refusal or failed request to onFailure. An EmptyLayout, when given, shows
 * the loading, empty and error states.
 */
public abstract class ApiCallback<T> extends AsyncHttpResponseHandler {

    protected final Context context;
    private final EmptyLayout emptyLayout;
    private final ResultParser parser;

    public ApiCallback(Context context, ResultParser parser) {
        this(context, null, parser);
    }

    public ApiCallback(Context context, EmptyLayout emptyLayout, ResultParser parser) {
        this.context = context;
        this.emptyLayout = emptyLayout;
        this.parser = parser;
    }

    @Override
    public void onStart() {
        if (emptyLayout != null) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body = responseBody == null ? null : new String(responseBody, StandardCharsets.UTF_8);
        ResultMessage<List<T>> message = parser.parse(body);
        if (message == null || !message.isSuccess()) {
            onFailure(readError(body));
        } else if (message.getResult() == null || message.getResult().isEmpty()) {
            onEmpty(message.getResult());
        } else {
            if (emptyLayout != null) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
            onSuccess(message.getResult());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Errorinfo errorinfo = new Errorinfo();
        errorinfo.setErrorCode(String.valueOf(statusCode));
        errorinfo.setErrorMsg("网络连接失败，请稍后重试");
        onFailure(errorinfo);
    }

    /**
     * The server's reason for a refusal, or a general one when the reply can't be read.
     */
    private Errorinfo readError(String body) {
        ResultMessage<Errorinfo> error = new ErrorParser().parse(body);
        if (error != null && error.getResult() != null) {
            return error.getResult();
        }
        Errorinfo errorinfo = new Errorinfo();
        errorinfo.setErrorMsg(error != null && error.getMessage() != null ? error.getMessage() : "数据解析失败");
        return errorinfo;
    }

    public void onSuccess(List<T> result) {
    }

    /**
     * An empty list: the EmptyLayout shows that there is nothing, and the list goes to onSuccess.
     */
    public void onEmpty(List<T> result) {
        if (emptyLayout != null) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
        }
        onSuccess(result);
    }

    public void onFailure(Errorinfo errorinfo) {
        if (emptyLayout != null) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        ToastUtil.showToast(context, errorinfo.getErrorMsg());
    }
}
