/*
 * Shows a picture as content beside both side menus, and each onCreate replaces the static
 * slidingMenu with this instance's menu.
 */
package com.talnemex.qckygsk.activity;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talnemex.qckygsk.R;

/** 路线 **/
public class LuxianActivity extends BaseActivity {
	public static SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = initPicture(R.mipmap.luxian_pic);
	}
}
