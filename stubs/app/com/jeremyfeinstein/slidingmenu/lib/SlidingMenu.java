package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry here serves; written from the app's
 * calls. It holds a screen's content with a menu hung on each side of it: showing a menu slides
 * the content aside and shows that menu, and showContent() closes whichever is open.
 */
public class SlidingMenu extends FrameLayout {
	private final int mMenuWidth;
	private View mContent, mMenu, mSecondaryMenu;

	public SlidingMenu(Context context) {
		super(context);
		mMenuWidth = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
	}

	public void setContent(View content) {
		mContent = content;
		addView(content, 0);
	}

	/** The left menu. */
	public void setMenu(View menu) {
		mMenu = hang(menu, Gravity.LEFT);
	}

	/** The right menu. */
	public void setSecondaryMenu(View menu) {
		mSecondaryMenu = hang(menu, Gravity.RIGHT);
	}

	public void showMenu() {
		show(mMenu, mMenuWidth);
	}

	public void showSecondaryMenu() {
		show(mSecondaryMenu, -mMenuWidth);
	}

	public void showContent() {
		show(null, 0);
	}

	private View hang(View menu, int gravity) {
		menu.setVisibility(GONE);
		addView(menu, new LayoutParams(mMenuWidth, LayoutParams.MATCH_PARENT, gravity));
		return menu;
	}

	private void show(View menu, int contentOffset) {
		mMenu.setVisibility(menu == mMenu ? VISIBLE : GONE);
		mSecondaryMenu.setVisibility(menu == mSecondaryMenu ? VISIBLE : GONE);
		// Moves at once; the library slides it, animated.
		mContent.setTranslationX(contentOffset);
	}
}
