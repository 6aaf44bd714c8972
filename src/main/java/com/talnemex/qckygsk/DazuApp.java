package com.talnemex.qckygsk;

import android.app.Application;

/**
 * The application: holds the app-wide settings.
 */
public class DazuApp extends Application {
	/** The app id that WeChat Pay knows this app by. */
	public static final String WX_APP_ID = "wx5d2e8c17b0a4f913";
}
