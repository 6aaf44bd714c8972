package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the old WeChat SDK's payment request (only the later opensdk package is served):
 * the fields the app fills.
 */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;
}
