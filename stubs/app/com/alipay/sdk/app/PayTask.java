package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's SDK, which no registry here serves. It pays nothing: pay() answers as
 * Alipay does when the payer leaves without paying (resultStatus 6001). Only a test's own call to
 * setResultStatus makes it answer another status.
 */
public class PayTask {
	private static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** Alipay's answer: "resultStatus={…};memo={…};result={…}". */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		// No pay screen, unlike Alipay's.
		return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
	}

	/** For tests. */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}
}
