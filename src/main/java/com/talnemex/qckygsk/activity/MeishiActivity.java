/*
 * Shows a MeishiFragment as content beside both side menus, and each onCreate replaces the static
 * slidingMenu with this instance's menu.
 */
package com.talnemex.qckygsk.activity;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talnemex.qckygsk.fragment.MeishiFragment;

/** 美食 **/
public class MeishiActivity extends BaseActivity {
	public static SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = initMenu(new MeishiFragment());
	}
}
