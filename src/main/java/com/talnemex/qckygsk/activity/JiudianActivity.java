/*
 * Shows a JiudianFragment as content beside both side menus, and each onCreate replaces the static
 * slidingMenu with this instance's menu.
 */
package com.talnemex.qckygsk.activity;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talnemex.qckygsk.fragment.JiudianFragment;

/** 酒店 **/
public class JiudianActivity extends BaseActivity {
	public static SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = initMenu(new JiudianFragment());
	}
}
