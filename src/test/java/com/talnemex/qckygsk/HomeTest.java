/*
 * Robolectric tests that start screens through their full lifecycle and drive them by clicks. They
 * cover the home tab chosen by the launcher and by the type extra, the six shortcuts, the title
 * and both menus on all eight screens, moving between screens through the menus, and the timed
 * clear and download notices. Host.setUp runs before each test. started reports the next launched
 * activity as "class type", so one comparison checks both the target and its extra.
 */
package com.talnemex.qckygsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnemex.qckygsk.activity.AboutUsActivity;
import com.talnemex.qckygsk.activity.DianpingActivity;
import com.talnemex.qckygsk.activity.GailanActivity;
import com.talnemex.qckygsk.activity.HomePageActivity;
import com.talnemex.qckygsk.activity.JiudianActivity;
import com.talnemex.qckygsk.activity.LuxianActivity;
import com.talnemex.qckygsk.activity.MeishiActivity;
import com.talnemex.qckygsk.activity.WendaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/** The home screen, its tabs, the shortcuts, and the two menus on every screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Parallel to SCREENS: the shortcut at index i must open the screen at index i, so reordering
	 * one array alone breaks eachShortcutOpensItsScreen.
	 */
	private static final int[] SHORTCUTS = {R.id.gailan, R.id.luxian, R.id.meishi, R.id.jiudian, R.id.wenda, R.id.dianping};
	private static final Class<?>[] SCREENS = {GailanActivity.class, LuxianActivity.class, MeishiActivity.class,
			JiudianActivity.class, WendaActivity.class, DianpingActivity.class};
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible, so views are attached and
	 * isShown reflects real visibility.
	 */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Each call takes the next intent off Robolectric's queue; a LuxianActivity start without
	 * extras reads "…activity.LuxianActivity null", and no start gives null.
	 */
	private static String started(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName() + " " + next.getStringExtra("type");
	}

	@Test
	public void launcherOpensTheGuideTabWithSliderSixShortcutsAndBothTabs() {
		// The launcher intent carries no type extra, so the guide tab must be the one checked.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		HomePageActivity a = start(HomePageActivity.class, launch);
		View guide = a.findViewById(R.id.home_content);
		assertTrue(guide.findViewById(R.id.slider).isShown());
		for (int id : SHORTCUTS) {
			assertTrue(guide.findViewById(id).isShown());
		}
		assertTrue(HomePageActivity.mradioGonglue.isShown() && HomePageActivity.mradioGonglue.isChecked());
		assertTrue(HomePageActivity.mradioJieshuo.isShown());
	}

	@Test
	public void typeExtraChoosesTheTabAndTabsAndMenusSwitchIt() {
		HomePageActivity a = start(HomePageActivity.class, new Intent(app, HomePageActivity.class).putExtra("type", "解说"));
		View content = a.findViewById(R.id.home_content);
		assertTrue(content.findViewById(R.id.kaichangbai).isShown());
		// Null rather than hidden: the guide fragment is added only when its tab is first shown.
		assertNull(content.findViewById(R.id.gailan));

		// Opened through the static field, then the right menu's guide entry must close the menu
		// and switch tabs in this same activity.
		HomePageActivity.slidingMenu.showSecondaryMenu();
		a.findViewById(R.id.right_menu).findViewById(R.id.gonglue).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.right_menu).getVisibility());
		assertTrue(content.findViewById(R.id.gailan).isShown());
		// The narration fragment stays added but hidden, so its view still exists yet is not
		// shown.
		assertFalse(content.findViewById(R.id.kaichangbai).isShown());

		// Clicking the radio button checks it, which fires the group listener and so showTab.
		HomePageActivity.mradioJieshuo.performClick();
		assertTrue(content.findViewById(R.id.kaichangbai).isShown());
		assertFalse(content.findViewById(R.id.gailan).isShown());
	}

	@Test
	public void eachShortcutOpensItsScreen() {
		HomePageActivity a = start(HomePageActivity.class, null);
		for (int i = 0; i < SHORTCUTS.length; i++) {
			a.findViewById(R.id.home_content).findViewById(SHORTCUTS[i]).performClick();
			// Each click is checked on its own because started consumes the intent it reports.
			assertEquals(SCREENS[i].getName() + " null", started(a));
		}
	}

	@Test
	public void everyScreenShowsItsTitleAndBothMenus() {
		Class<?>[] all = {HomePageActivity.class, AboutUsActivity.class, GailanActivity.class, LuxianActivity.class,
				MeishiActivity.class, JiudianActivity.class, WendaActivity.class, DianpingActivity.class};
		for (Class<?> screen : all) {
			Activity a = start(screen.asSubclass(Activity.class), null);
			// The title bar must carry the activity's title, as set in BaseActivity.initMenu.
			assertEquals(a.getTitle(), ((TextView) a.findViewById(R.id.title)).getText());
			View left = a.findViewById(R.id.left_menu), right = a.findViewById(R.id.right_menu);
			a.findViewById(R.id.menu_left).performClick();
			assertTrue(left.findViewById(R.id.clear).isShown());
			a.findViewById(R.id.menu_right).performClick();
			assertTrue(right.findViewById(R.id.dianping).isShown());
			// Opening the right menu must hide the left, so only one menu shows at a time.
			assertFalse(left.isShown());
		}
	}

	@Test
	public void menusCloseOnTheCurrentScreenAndGoToAnother() {
		GailanActivity a = start(GailanActivity.class, null);
		View left = a.findViewById(R.id.left_menu), right = a.findViewById(R.id.right_menu);
		GailanActivity.slidingMenu.showSecondaryMenu();
		// The entry for the screen already open only closes the menu and starts nothing.
		right.findViewById(R.id.gailan).performClick();
		assertFalse(right.isShown());
		assertNull(started(a));
		right.findViewById(R.id.luxian).performClick();
		assertEquals(LuxianActivity.class.getName() + " null", started(a));
		right.findViewById(R.id.jieshuo).performClick();
		// The narration entry opens the home screen with type 解说, and the home entry below opens
		// it with 攻略.
		assertEquals(HomePageActivity.class.getName() + " 解说", started(a));
		left.findViewById(R.id.home).performClick();
		assertEquals(HomePageActivity.class.getName() + " 攻略", started(a));
		left.findViewById(R.id.about_us).performClick();
		assertEquals(AboutUsActivity.class.getName() + " null", started(a));

		// On AboutUs its own left-menu entry likewise closes the menu without starting anything.
		AboutUsActivity about = start(AboutUsActivity.class, null);
		AboutUsActivity.slidingMenu.showMenu();
		about.findViewById(R.id.left_menu).findViewById(R.id.about_us).performClick();
		assertFalse(about.findViewById(R.id.left_menu).isShown());
		assertNull(started(about));
	}

	@Test
	public void clearAndDownloadShowNoticesThatCloseASecondLater() throws Exception {
		LuxianActivity a = start(LuxianActivity.class, null);
		View left = a.findViewById(R.id.left_menu);
		left.findViewById(R.id.clear).performClick();
		// The latest dialog right after the click is the progress dialog, whose message is checked
		// before the notice replaces it.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("清理缓存中...", ((TextView) progress.findViewById(android.R.id.message)).getText().toString());
		assertNotice("清理成功", progress);
		left.findViewById(R.id.download).performClick();
		assertNotice("已下载!", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noticeDueAfterTheScreenClosedIsDropped() throws Exception {
		// The controller is kept so the screen can be destroyed while its notices are still
		// pending.
		ActivityController<LuxianActivity> screen = Robolectric.buildActivity(LuxianActivity.class).setup();
		View left = screen.get().findViewById(R.id.left_menu);
		left.findViewById(R.id.clear).performClick();
		left.findViewById(R.id.download).performClick();
		Dialog shown = ShadowAlertDialog.getLatestAlertDialog();
		screen.pause().stop().destroy();
		// Real time and then two seconds of looper time pass, so a notice due a second after the
		// clicks would have appeared by now.
		Thread.sleep(1200);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// The latest alert must still be the one captured before destroy, proving no new notice
		// was shown.
		assertEquals("no notice once the screen has closed", shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void assertNotice(String message, Dialog before) throws Exception {
		// Waits until a different alert dialog is the latest, since the notice arrives after the
		// click instead of during it.
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(notice).getMessage().toString());
		assertFalse(before.isShowing());
		assertTrue(notice.isShowing());
		// One second of looper time must close the notice, so its dismissal is scheduled on the
		// main looper.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(notice.isShowing());
	}
}
