/*
 * Builds the home layout with both menus and keeps one guide and one narration fragment that share
 * the home_content container. The tab group's listener calls showTab, which adds a fragment the
 * first time its tab is chosen and afterwards only shows or hides it, so each tab keeps its views
 * across switches. The static fields hold the latest instance's menu and radio buttons, which
 * HomeTest drives directly.
 */
package com.talnemex.qckygsk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.talnemex.qckygsk.R;
import com.talnemex.qckygsk.fragment.GonglueFragment;
import com.talnemex.qckygsk.fragment.JieshuoFragment;

/**
 * The home screen: the guide (攻略) and narration (解说) tabs. The intent extra "type" chooses the
 * tab; without it the guide shows.
 */
public class HomePageActivity extends BaseActivity {
	public static SlidingMenu slidingMenu;
	public static RadioButton mradioGonglue, mradioJieshuo;
	private final Fragment mGonglue = new GonglueFragment();
	private final Fragment mJieshuo = new JieshuoFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = initMenu(R.layout.activity_home);
		mradioGonglue = (RadioButton) findViewById(R.id.radio_gonglue);
		mradioJieshuo = (RadioButton) findViewById(R.id.radio_jieshuo);
		((RadioGroup) findViewById(R.id.tabs)).setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio_jieshuo) {
					showTab(mJieshuo, mGonglue);
				} else {
					showTab(mGonglue, mJieshuo);
				}
			}
		});
		// The listener is set before this check, so checking a button runs showTab and adds the
		// first fragment; a missing type, or any value but 解说, gives the guide.
		if ("解说".equals(getIntent().getStringExtra("type"))) {
			mradioJieshuo.setChecked(true);
		} else {
			mradioGonglue.setChecked(true);
		}
	}

	/** Shows one tab's fragment, adding it the first time, and hides the other's. */
	private void showTab(Fragment show, Fragment hide) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction t = fm.beginTransaction();
		// The other tab may never have been opened: a launch with 解说 has not added the guide, so
		// only the narration fragment is added.
		if (hide.isAdded()) {
			t.hide(hide);
		}
		if (show.isAdded()) {
			t.show(show);
		} else {
			t.add(R.id.home_content, show);
		}
		t.commit();
		// Runs the commit at once instead of later, so the shown fragment's views exist as soon as
		// the tab changes.
		fm.executePendingTransactions();
	}
}
