/*
 * Shows a picture as content beside both side menus, and each onCreate puts this screen's sliding
 * menu in the static field that HomeTest opens.
 */
package com.talnemex.qckygsk.activity;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talnemex.qckygsk.R;

/** 关于我们 **/
public class AboutUsActivity extends BaseActivity {
	public static SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = initPicture(R.mipmap.about_pic);
	}
}
