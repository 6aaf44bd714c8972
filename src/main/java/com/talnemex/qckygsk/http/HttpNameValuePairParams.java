/*
 * Each add call appends one encoded name=value pair, with an ampersand between pairs.
 */
package com.talnemex.qckygsk.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A request's parameters, kept as a form-encoded body (application/x-www-form-urlencoded).
 */
public class HttpNameValuePairParams {
	private final StringBuilder body = new StringBuilder();

	public void add(String name, Object value) {
		// Example: add("a", 1) then add("b", "x y") gives a=1&b=x+y; a null value is sent as the
		// text null, and a repeated name is sent twice.
		if (body.length() > 0) {
			body.append('&');
		}
		body.append(encode(name)).append('=').append(encode(String.valueOf(value)));
	}

	public String toFormString() {
		return body.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
