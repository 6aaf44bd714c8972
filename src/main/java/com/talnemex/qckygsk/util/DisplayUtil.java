package com.talnemex.qckygsk.util;

import android.content.Context;

public class DisplayUtil {
	/** dp to pixels on this screen, rounded. */
	public static int dp2px(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel. For example, 3 dp at density 1.5 is 4.5, and
		// adding 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
