package com.talnemex.qckygsk.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small key-value store, one file a key in the app's cache folder, so what it holds outlasts a
 * restart of the app.
 */
public class ACache {
	private static final String TAG = "ACache";
	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
		// The result is ignored. If the folder cannot be made, later writes fail and are only
		// logged.
		dir.mkdirs();
	}

	public static ACache get(Context context) {
		// Each call returns a new object, but all of them share one folder. The key is used
		// directly as the file name.
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	public void put(String key, String value) {
		try {
			write(key, value.getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e(TAG, "put " + key, e);
		}
	}

	public void put(String key, Serializable value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			write(key, bytes.toByteArray());
		} catch (IOException e) {
			Log.e(TAG, "put " + key, e);
		}
	}

	/** What is stored under the key, read as text; null when nothing is. */
	public String getAsString(String key) {
		File file = new File(dir, key);
		// A missing key and a failed read both return null.
		if (!file.exists()) {
			return null;
		}
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			// The whole file is read at once, and the int cast limits a value to under 2 GB.
			byte[] data = new byte[(int) file.length()];
			try {
				in.readFully(data);
			} finally {
				in.close();
			}
			return new String(data, "UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "get " + key, e);
			return null;
		}
	}

	private void write(String key, byte[] data) throws IOException {
		// This replaces any earlier value stored under the key.
		FileOutputStream out = new FileOutputStream(new File(dir, key));
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
