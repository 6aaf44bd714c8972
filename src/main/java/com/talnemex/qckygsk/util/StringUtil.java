package com.talnemex.qckygsk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Whether a network is connected. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active. The call needs the ACCESS_NETWORK_STATE
		// permission.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The lower-case hex MD5 of the UTF-8 bytes. */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// The mask turns the signed byte into 0..255, so -1 prints as ff and never as a
				// longer string.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The device's serial number. Where the system keeps it from apps (Build.UNKNOWN), the
	 * device's Android id stands in, so that devices still differ.
	 */
	public static String getSerialNumber(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The Android id is used only when the serial reads as unknown and the id is present.
		// Otherwise the serial is returned as it is.
		return Build.UNKNOWN.equals(Build.SERIAL) && androidId != null ? androidId : Build.SERIAL;
	}
}
