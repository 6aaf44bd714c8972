package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK's factory (only the later opensdk package is served). Its API
 * answers that WeChat is not installed, unless a test's own call to setWXAppSupportAPI says
 * otherwise; sendReq takes the request, keeps it for lastReq(), and pays nothing.
 */
public class WXAPIFactory {
	private static int supportApi = 0;
	private static PayReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return supportApi;
			}

			@Override
			public boolean sendReq(PayReq req) {
				// Starts no WeChat app, unlike the real SDK.
				lastReq = req;
				return true;
			}
		};
	}

	/** For tests. */
	public static void setWXAppSupportAPI(int api) {
		supportApi = api;
	}

	/** For tests: the last request sent. */
	public static PayReq lastReq() {
		return lastReq;
	}
}
