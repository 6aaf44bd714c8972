package com.talnemex.qckygsk;

/**
 * Addresses on the purchase server. The server's address is a setting: the system property
 * qckygsk.server, or this machine when it is not set.
 */
public class UrlConstant {
	/**
	 * Read once when the class loads, and the addresses below are fixed from it then. A value set
	 * for the property must end in a slash.
	 */
	public static final String HOST = System.getProperty("qckygsk.server", "http://127.0.0.1:8686/");
	/** 购买记录 **/
	public static final String getBuyRecord = HOST + "getBuyRecord";
	/** 激活码激活 **/
	public static final String activateService = HOST + "activateService";
	/** 下单 **/
	public static final String submitOrder = HOST + "submitOrder";
}
