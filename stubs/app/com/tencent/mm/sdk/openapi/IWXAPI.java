package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK's API (only the later opensdk package is served): the calls
 * the app makes. WXAPIFactory makes the one implementation.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	/** WeChat's API level on this device; 0 when WeChat is not installed. */
	int getWXAppSupportAPI();

	boolean sendReq(PayReq req);
}
