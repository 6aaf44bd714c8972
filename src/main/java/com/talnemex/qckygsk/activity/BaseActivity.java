package com.talnemex.qckygsk.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.fragment.MenuLeftFragment;
import com.talnemex.qckygsk.fragment.MenuRightFragment;

/**
 * Every screen: its layout under a title bar, with the left and right menus hung beside it. The
 * title bar's two buttons open the menus.
 */
public class BaseActivity extends FragmentActivity {

	/** Shows the layout with the two menus and returns the menu that holds them. */
	protected SlidingMenu initMenu(int layout) {
		// The layout is inflated into the menu rather than the activity, so the menu frames the
		// whole screen.
		final SlidingMenu menu = new SlidingMenu(this);
		menu.setContent(getLayoutInflater().inflate(layout, menu, false));
		FrameLayout left = new FrameLayout(this);
		// These ids let the fragment transaction below find the two containers.
		left.setId(R.id.left_menu);
		menu.setMenu(left);
		FrameLayout right = new FrameLayout(this);
		right.setId(R.id.right_menu);
		menu.setSecondaryMenu(right);
		// This must come before the lookups below, because the title and both buttons live in the
		// inflated layout.
		setContentView(menu);
		((TextView) findViewById(R.id.title)).setText(getTitle());
		findViewById(R.id.menu_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.showMenu();
			}
		});
		findViewById(R.id.menu_right).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menu.showSecondaryMenu();
			}
		});
		// The commit is asynchronous, so the menu fragments appear only once the transaction runs.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.left_menu, new MenuLeftFragment())
				.replace(R.id.right_menu, new MenuRightFragment())
				.commit();
		return menu;
	}

	/** Shows the fragment as the screen's content, with the two menus. */
	protected SlidingMenu initMenu(Fragment fragment) {
		// This layout supplies the R.id.fragment container that the transaction below needs.
		SlidingMenu menu = initMenu(R.layout.activity_fragment);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
		return menu;
	}

	/** Shows the picture as the screen's content, with the two menus. */
	protected SlidingMenu initPicture(int picture) {
		SlidingMenu menu = initMenu(R.layout.activity_picture);
		findViewById(R.id.picture).setBackgroundResource(picture);
		return menu;
	}
}
