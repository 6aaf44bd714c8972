/*
 * Each asyncHttpPostTask call starts a new thread, which turns the parameters into a form body and
 * posts it. The thread then queues the result on a Handler bound to the main looper. The listener
 * therefore runs on the UI thread and may touch views. The Context passed in is used only to reach
 * that looper.
 */
package com.talnemex.qckygsk.http;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form off the main thread and hands the response body to the listener on the main
 * thread. When the request fails the listener gets an empty body.
 */
public class AsyncHttpTask {
	private static final String TAG = "AsyncHttpTask";
	private final Handler handler;

	public interface HttpGsonResponseListener {
		void onComplete(String result);
	}

	public AsyncHttpTask(Context context) {
		// Bound to the main looper, so every Runnable posted here runs on the UI thread, whatever
		// thread posts it.
		handler = new Handler(context.getMainLooper());
	}

	public void asyncHttpPostTask(final String url, final HttpNameValuePairParams params,
			final HttpGsonResponseListener listener) {
		// One plain thread for each request; several calls run at once, and their listeners fire
		// in the order the responses finish.
		new Thread() {
			public void run() {
				// params is read on the worker thread, so adding to it after this call races with
				// the request.
				final String result = post(url, params.toFormString());
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onComplete(result);
					}
				});
			}
		}.start();
	}

	private static String post(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// HttpURLConnection throws IOException here for an error status such as 404 or 500, so
			// those responses also reach the listener as an empty string.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "POST " + url, e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
