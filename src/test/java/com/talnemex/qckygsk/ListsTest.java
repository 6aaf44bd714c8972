/*
 * Checks four list screens by launching each through HomeTest.start, running the main looper, and
 * reading the ListView inside the screen's fragment container. A row is read by asking the adapter
 * for a fresh view and joining the text of each TextView in layout order, each text followed by a
 * bar. One string comparison can then cover all of a row's fields and their order.
 */
package com.talnemex.qckygsk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talnemex.qckygsk.activity.DianpingActivity;
import com.talnemex.qckygsk.activity.JiudianActivity;
import com.talnemex.qckygsk.activity.MeishiActivity;
import com.talnemex.qckygsk.activity.WendaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The food, hotel, Q&A and review screens. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	private static ListView list(Class<? extends Activity> screen) {
		Activity a = HomeTest.start(screen, null);
		// Runs work that was posted to the main looper during the launch before the views are
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) a.findViewById(R.id.fragment).findViewById(R.id.list);
	}

	/** The texts of the row's TextViews, in order. */
	private static String row(ListView list, int position) {
		StringBuilder texts = new StringBuilder();
		// A null convertView makes the adapter build a new row, so the result does not depend on
		// which rows the ListView has laid out.
		collect(list.getAdapter().getView(position, null, list), texts);
		// trim only strips whitespace at the ends, so the trailing bar stays, as the expected
		// strings show.
		return texts.toString().trim();
	}

	private static void collect(View view, StringBuilder texts) {
		// Buttons extend TextView, so they count as text here. Leaf views that are not TextViews
		// add nothing.
		if (view instanceof TextView) {
			texts.append(((TextView) view).getText()).append('|');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void foodShowsSixRestaurantsWithNameAddressAndPhone() {
		ListView list = list(MeishiActivity.class);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("小媳妇凉粉(浑源县店)|地址：山西省大同市浑源县永安西街|电话：0352-8334238|", row(list, 0));
		assertEquals("林姥姥风味食府(新开南路店)|地址：城区新开南路9号|电话：0352-2025266|", row(list, 5));
	}

	@Test
	public void hotelsShowFourHotelsWithEveryField() {
		ListView list = list(JiudianActivity.class);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("大同宾馆|¥150起|地址：大同城区迎宾西路37号\u00a0，近市政府东侧。|电话：0352-5868002|停车：免费停车场|"
				+ "设施：行李寄存、叫醒服务、接机服务、24小时前台服务|大同宾馆是一家集花园式建筑、现化设施、标准化服务、国际化管理于一体的旅游宾馆。",
				row(list, 2).substring(0, row(list, 2).indexOf("2013")));
	}

	@Test
	public void qaShowsFiveQuestionsWithTheirAnswers() {
		ListView list = list(WendaActivity.class);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("去云冈石窟用预约吗？|大同火车站前有旅游603路公交车，比较好找，直达云冈石窟景区门口，景区不用预约。|", row(list, 1));
	}

	@Test
	public void reviewsShowAllSixRowsInsideTheScrollView() {
		ListView list = list(DianpingActivity.class);
		assertEquals(6, list.getAdapter().getCount());
		// All six rows must be laid out as children, and the last row's bottom must equal the
		// list's height. This holds only if the list is sized to its whole content.
		assertEquals(6, list.getChildCount());
		assertEquals(list.getChildAt(5).getBottom(), list.getHeight());
		String last = row(list, 5);
		// The row is cut at the first full-width comma, so the date, the three ratings and the
		// opening words of the review are compared.
		assertEquals("2016-08|景色 5|趣味 4|性价比 5|刚开始看到外面被腐蚀的石窟觉得一般", last.substring(0, last.indexOf('，')));
	}
}
