package com.talnemex.qckygsk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.URI;
import java.util.concurrent.Callable;

import purchaseserver.PurchaseServer;

/**
 * The host's part, for the start and the tests: the phone's media decoder (Robolectric's media
 * shadow told how long each track lasts) and the stand-in purchase server on this machine.
 */
public class Host {
	/** How long each placeholder track lasts: the raw files are 3 s of silence. */
	public static final int TRACK_MS = 3000;

	public static void setUp() throws Exception {
		// Every source lasts TRACK_MS with no preparation delay. Each track's duration therefore
		// reads 00:00:03, and playback ends after 3000 ms of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
		// The port comes from the app's own host URL, so the app's requests reach this server. A
		// second call leaves the running server in place.
		PurchaseServer.start(URI.create(UrlConstant.HOST).getPort());
	}

	/** Runs the main looper until the condition holds, for work that other threads hand back. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 100 rounds of 50 ms, about 5 s, before the final check fails.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.call()) {
			throw new AssertionError("timed out");
		}
	}
}
