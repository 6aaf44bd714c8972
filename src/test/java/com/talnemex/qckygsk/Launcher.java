package com.talnemex.qckygsk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app in Robolectric, its host. Does the host's part (Host), launches the
 * manifest's launcher activity as Android does, saves a picture of the window to target/home.png
 * and prints the texts the screen shows. Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Host.setUp();
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent is asked for as the home screen asks for it. So the activity the
		// manifest names is started, not a fixed class.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// window has a size to draw.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		for (int i = 0; i < 10; i++) { // lets the slider's pictures load
			Thread.sleep(100);
			// Sleeping lets the other threads finish. Idling then runs what they posted and what
			// falls due within 100 ms.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
		View window = activity.getWindow().getDecorView();
		// Together with NATIVE graphics mode, drawing gives real pixels for the PNG.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		printTexts(window);
		System.out.println("picture: target/home.png");
	}

	private static void printTexts(View view) {
		// Only shown, non-empty TextViews print, so hidden views and blank labels stay out.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
