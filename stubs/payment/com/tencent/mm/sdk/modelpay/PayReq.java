package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK's PayReq (the SDK can't be had here): a request to pay a prepaid
 * WeChat order.
 */
public class PayReq {
    public String prepayId;
}
