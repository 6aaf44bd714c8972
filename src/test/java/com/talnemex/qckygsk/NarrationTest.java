/*
 * Drives the narration tab of HomePageActivity, opened with the "type" extra, through its track
 * list and its player. Each test starts with JieshuoFragment.mediaPlayer cleared and a create
 * listener that keeps the shadow of every MediaPlayer made. Tests can therefore check both the
 * shared static player and every player built while the list loads. Time moves on the main
 * looper's clock, and Host.waitFor covers work that other threads hand back. Host.setUp makes
 * every track last TRACK_MS (3000 ms), and the duration and progress checks rest on that.
 */
package com.talnemex.qckygsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnemex.qckygsk.activity.HomePageActivity;
import com.talnemex.qckygsk.bean.JieshuoBean;
import com.talnemex.qckygsk.fragment.JieshuoFragment;
import com.talnemex.qckygsk.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import purchaseserver.PurchaseServer;

/** The narration tab: the track list and the player. */
@RunWith(RobolectricTestRunner.class)
public class NarrationTest {
	private View tab;
	private ListView list;
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		JieshuoFragment.mediaPlayer = null; // a new process: nothing plays
		// The listener is registered before the activity starts, so players made while the tab
		// loads are counted, in the order they were created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		HomePageActivity a = HomeTest.start(HomePageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("type", "解说"));
		tab = a.findViewById(R.id.home_content);
		list = (ListView) tab.findViewById(R.id.list);
	}

	/** Taps the list's row as a user does. */
	static void tapRow(ListView list, int position) {
		// Passes a freshly built row and uses the position as the id. This runs the list's
		// item-click listener without a touch event and without the row being on screen.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private String text(int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	/** The mipmap that the view shows as its background. */
	static int background(View view) {
		// Gives the resource id the drawable was inflated from, so a background can be compared
		// with an R.mipmap constant.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The rows whose name is marked as playing. */
	private String playingRows() {
		StringBuilder playing = new StringBuilder();
		int colour = RuntimeEnvironment.getApplication().getColor(R.color.playing);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name);
			// Names are joined with nothing between them. An empty result means no row is marked,
			// and two marked rows would run together.
			playing.append(name.getCurrentTextColor() == colour ? name.getText() : "");
		}
		return playing.toString();
	}

	private static void advance(long ms) {
		// Moves the main looper's clock by ms and runs every task that falls due in that time,
		// delayed posts included.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void listShowsTheTracksWithPictureNameAndDuration() {
		assertEquals(26, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("开场白", ((TextView) first.findViewById(R.id.name)).getText());
		assertEquals("00:00:03", ((TextView) first.findViewById(R.id.duration)).getText());
		assertEquals(R.mipmap.kaichangbai, shadowOf(((ImageView) first.findViewById(R.id.pic)).getDrawable()).getCreatedFromResId());
		assertEquals("结束语", ((JieshuoBean) list.getAdapter().getItem(25)).getName());
	}

	@Test
	public void playersReadForDurationsAndPausedPlayersAreReleased() {
		// Expects one player per track, and every one already in END (released) right after the
		// tab opens.
		assertEquals(26, players.size());
		for (ShadowMediaPlayer player : players) {
			assertEquals(State.END, player.getState());
		}
		// Tapping row 0 again while paused must release the paused player, whose shadow reaches
		// END, and put a new, playing player in the static field.
		tapRow(list, 0);
		tab.findViewById(R.id.pause).performClick();
		ShadowMediaPlayer paused = shadowOf(JieshuoFragment.mediaPlayer);
		tapRow(list, 0);
		assertEquals(State.END, paused.getState());
		assertTrue(JieshuoFragment.mediaPlayer.isPlaying());

		tab.findViewById(R.id.pause).performClick();
		paused = shadowOf(JieshuoFragment.mediaPlayer);
		// The opening button follows the same rule as a row tap for a paused player.
		tab.findViewById(R.id.kaichangbai).performClick();
		assertEquals(State.END, paused.getState());
		assertTrue(JieshuoFragment.mediaPlayer.isPlaying());
	}

	/** Timer threads alive now. */
	private static long timers() {
		// Counts live threads named as java.util.Timer names its threads by default, across the
		// whole JVM. The test therefore compares against a count taken first.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void playingAndStoppingLeaveOneProgressTimer() throws Exception {
		long before = timers();
		View button = tab.findViewById(R.id.kaichangbai);
		// The button toggles, as the opening-button test shows, so six clicks make three
		// start/stop pairs and end with nothing playing.
		for (int i = 0; i < 6; i++) {
			button.performClick();
		}
		// Timer threads may still be finishing after they are cancelled, so the count is waited on
		// rather than asserted at once. At most one extra timer may remain.
		Host.waitFor(() -> timers() <= before + 1);
	}

	@Test
	public void tappingTheOpeningPlaysItWithTimeAndSeekBarMoving() throws Exception {
		tapRow(list, 0);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.player).getVisibility());
		assertEquals("开场白", text(R.id.mp3_name));
		assertEquals("开场白", playingRows());
		advance(1500);
		final SeekBar bar = (SeekBar) tab.findViewById(R.id.jindu);
		Host.waitFor(() -> bar.getProgress() > 0);
		// 1500 of 3000 ms is 50 on the bar's 0–100 scale; the seek below, 50 → TRACK_MS / 2, uses
		// the same scale. Values up to 59 allow for the extra time the wait may add.
		assertTrue(bar.getProgress() >= 50 && bar.getProgress() < 60);
		advance(1000);
		assertEquals("00:00:01", text(R.id.mp3_dur));
	}

	@Test
	public void openingButtonPlaysTheOpeningAndStopsWhatPlays() {
		View button = tab.findViewById(R.id.kaichangbai);
		button.performClick();
		assertEquals(R.mipmap.df02, background(button));
		assertEquals("开场白", text(R.id.mp3_name));
		assertTrue(JieshuoFragment.mediaPlayer.isPlaying());
		button.performClick();
		assertEquals(R.mipmap.df01, background(button));
		assertNull(JieshuoFragment.mediaPlayer);
	}

	@Test
	public void playerPausesResumesSeeksRewindsAtTheEndAndCloses() {
		tapRow(list, 0);
		View pause = tab.findViewById(R.id.pause);
		pause.performClick();
		assertFalse(JieshuoFragment.mediaPlayer.isPlaying());
		assertEquals(R.mipmap.start, background(pause));

		// Seeks while paused, so that no frame drawn meanwhile counts as time played.
		SeekBar bar = (SeekBar) tab.findViewById(R.id.jindu);
		bar.setPressed(true);
		bar.setProgress(50);
		bar.setPressed(false);
		// Runs what the seek posted without moving the clock. The position stays exactly 1500 ms:
		// 50 of 100 on the bar times 3000 ms.
		advance(0);
		assertEquals(Host.TRACK_MS / 2, JieshuoFragment.mediaPlayer.getCurrentPosition());
		pause.performClick();
		assertTrue(JieshuoFragment.mediaPlayer.isPlaying());
		assertEquals(R.mipmap.pause, background(pause));

		// A full track's length from the midpoint passes the end. Playback must stop, the position
		// return to 0, the button show start again, and the time label reset.
		advance(Host.TRACK_MS);
		assertFalse(JieshuoFragment.mediaPlayer.isPlaying());
		assertEquals(0, JieshuoFragment.mediaPlayer.getCurrentPosition());
		assertEquals(R.mipmap.start, background(pause));
		assertEquals("00:00:00", text(R.id.mp3_dur));

		tab.findViewById(R.id.close).performClick();
		assertEquals(View.GONE, tab.findViewById(R.id.player).getVisibility());
		assertEquals("", playingRows());
	}

	@Test
	public void nextAndBackMoveThroughTheTracksAndWrapAtTheEnd() throws Exception {
		// Gives the device an ANDROID_ID and records the MD5 of it plus the package name as a
		// purchase. The buy-record check then finds a record, so the tracks after the opening can
		// play.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "listener");
		PurchaseServer.recordPurchase(StringUtil.md5("listener") + "com.talnemex.qckygsk");
		tapRow(list, 25);
		// The purchase check is an HTTP round trip handed back from another thread, hence the
		// wait.
		Host.waitFor(() -> "结束语".equals(text(R.id.mp3_name)));
		// Next from the last track wraps to the opening, and at the opening the next button is
		// hidden.
		tab.findViewById(R.id.next).performClick();
		assertEquals("开场白", text(R.id.mp3_name));
		assertEquals(View.GONE, tab.findViewById(R.id.next).getVisibility());

		tapRow(list, 2); // stops what plays
		// The second tap starts row 2, which goes through the purchase check again.
		tapRow(list, 2);
		Host.waitFor(() -> "礼佛大道".equals(text(R.id.mp3_name)));
		// Back moves from row 2 to row 1, and the list must mark only that row as playing.
		tab.findViewById(R.id.back).performClick();
		assertEquals("昙曜广场", text(R.id.mp3_name));
		assertEquals("昙曜广场", playingRows());
	}
}
