/*
 * Covers what follows a tap on a track after the opening: a progress dialog, a post to the server
 * on UrlConstant.HOST's port, then either playback or the pay dialog. The pay dialog's buttons
 * lead to the Alipay, WeChat, activation-code and contact paths. PurchaseServer, started by
 * Host.setUp, holds no purchase for this device, so row 3 brings the pay dialog. One test stops it
 * and binds its own HttpServer to choose the reply. The PayTask and WXAPIFactory settings are
 * static, so each test that changes them restores the default in finally.
 */
package com.talnemex.qckygsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.sun.net.httpserver.HttpServer;
import com.talnemex.qckygsk.activity.HomePageActivity;
import com.talnemex.qckygsk.fragment.JieshuoFragment;
import com.talnemex.qckygsk.util.ACache;
import com.talnemex.qckygsk.util.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import purchaseserver.PurchaseServer;

/** The tracks after the opening: the purchase check and the pay dialog. */
@RunWith(RobolectricTestRunner.class)
public class PaidNarrationTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private View tab;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		JieshuoFragment.mediaPlayer = null;
		HomePageActivity a = HomeTest.start(HomePageActivity.class, new Intent(app, HomePageActivity.class).putExtra("type", "解说"));
		tab = a.findViewById(R.id.home_content);
		list = (ListView) tab.findViewById(R.id.list);
	}

	/** Taps a paid track; returns the pay dialog that the stand-in server's answer brings. */
	private Dialog payDialog() throws Exception {
		NarrationTest.tapRow(list, 3);
		// Right after the tap, the progress dialog is the latest one. Waiting for another dialog
		// to become latest covers the server round trip, and the progress dialog must be closed by
		// then.
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
		assertFalse(progress.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static void waitForToast(final String text) throws Exception {
		Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void withoutNetworkTheTrackSaysSo() {
		// With no active network, the toast is expected at once, before any request is made.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		NarrationTest.tapRow(list, 3);
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutPurchaseThePayDialogShowsAndEachDialogCloses() throws Exception {
		Dialog pay = payDialog();
		// The player stays hidden because nothing was played.
		assertEquals(View.GONE, tab.findViewById(R.id.player).getVisibility());
		pay.findViewById(R.id.close).performClick();
		assertFalse(pay.isShowing());
		// Checks both the close and the cancel button of the activation-code dialog, each on a
		// freshly fetched pay dialog.
		for (int close : new int[] {R.id.close, R.id.cancel}) {
			payDialog().findViewById(R.id.yzm).performClick();
			Dialog code = ShadowDialog.getLatestDialog();
			code.findViewById(close).performClick();
			assertFalse(code.isShowing());
		}
		payDialog().findViewById(R.id.daili).performClick();
		Dialog contact = ShadowDialog.getLatestDialog();
		contact.findViewById(R.id.close).performClick();
		assertFalse(contact.isShowing());
	}

	@Test
	public void alipayPaysOnAWorkerThreadAndSaysHowItWent() throws Exception {
		payDialog().findViewById(R.id.alipay).performClick();
		// PayTask answers 6001 by default. The app must toast failure and leave "jihuoma" unset in
		// the cache.
		waitForToast("支付失败");
		assertNull(ACache.get(app).getAsString("jihuoma"));
		try {
			// Status 8000 and status 9000 each bring their own toast. Only after 9000 must "pay"
			// hold "dt01".
			PayTask.setResultStatus("8000");
			payDialog().findViewById(R.id.alipay).performClick();
			waitForToast("支付结果确认中");
			PayTask.setResultStatus("9000");
			payDialog().findViewById(R.id.alipay).performClick();
			waitForToast("支付成功");
			assertEquals("dt01", ACache.get(app).getAsString("pay"));
		} finally {
			// Restores the default so later tests again get 6001.
			PayTask.setResultStatus("6001");
		}
	}

	@Test
	public void wechatNeedsWeChatThenSendsTheServersOrder() throws Exception {
		payDialog().findViewById(R.id.weixin).performClick();
		// The API reports level 0, so the toast is checked at once, with no server call.
		assertEquals("没有微信无法支付", ShadowToast.getTextOfLatestToast());
		try {
			// Any level other than 0 makes the API report WeChat as present. The order then comes
			// from the server, hence waitForToast.
			WXAPIFactory.setWXAppSupportAPI(570425345);
			payDialog().findViewById(R.id.weixin).performClick();
			waitForToast("正常调起支付");
			PayReq req = WXAPIFactory.lastReq();
			assertEquals(DazuApp.WX_APP_ID, req.appId);
			// The server builds prepayId as "wx" plus its order number. The sign is 16 MD5 bytes
			// written as 32 hex digits.
			assertTrue(req.prepayId.startsWith("wx") && req.sign.length() == 32);
			assertEquals("Sign=WXPay", req.packageValue);
		} finally {
			WXAPIFactory.setWXAppSupportAPI(0);
		}
	}

	@Test
	public void activationCodeIsAskedForAndTheServerRefusesIt() throws Exception {
		payDialog().findViewById(R.id.yzm).performClick();
		Dialog code = ShadowDialog.getLatestDialog();
		// An empty code must bring a toast and leave the dialog open.
		code.findViewById(R.id.ok).performClick();
		assertEquals("请输入您的激活码", ShadowToast.getTextOfLatestToast());
		assertTrue(code.isShowing());
		((EditText) code.findViewById(R.id.jhm)).setText("8F3K2Q");
		code.findViewById(R.id.ok).performClick();
		// With a code entered, the dialog closes and the request goes to activateService. That
		// endpoint answers code 400 with the message the toast must show.
		assertFalse(code.isShowing());
		waitForToast("激活码无效");
		assertNull(ACache.get(app).getAsString("jihuoma"));
	}

	@Test
	public void contactDialsThePhone() throws Exception {
		payDialog().findViewById(R.id.daili).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.phone).performClick();
		// Takes the next activity intent started through the application. The dial intent must
		// carry the number as a tel: URI.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000000", dial.getDataString());
	}

	/** Taps a paid track while the server answers with the reply; says what the app did. */
	private String answerTo(String[] reply, String json) throws Exception {
		// A one-element holder that the server's handler reads on its own thread. It is set before
		// the tap so that the request made by this tap gets this reply.
		reply[0] = json;
		NarrationTest.tapRow(list, 3);
		final Dialog progress = ShadowDialog.getLatestDialog();
		Host.waitFor(() -> !progress.isShowing());
		// If another dialog became latest, it is the pay dialog. It is dismissed so the next call
		// starts with no dialog open.
		if (ShadowDialog.getLatestDialog() != progress) {
			ShadowDialog.getLatestDialog().dismiss();
			return "pay";
		}
		boolean plays = JieshuoFragment.mediaPlayer != null && JieshuoFragment.mediaPlayer.isPlaying();
		// Tapping the row again stops playback, so each answer starts from nothing playing.
		NarrationTest.tapRow(list, 3); // stops it
		return plays ? "plays" : "nothing";
	}

	@Test
	public void purchaseReplyDecidesBetweenThePayDialogAndPlaying() throws Exception {
		final String[] reply = new String[1];
		// Stopping PurchaseServer frees the port, so this server can bind the host and port the
		// app posts to. It answers every path with reply[0].
		PurchaseServer.stop();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(UrlConstant.HOST).getPort()), 0);
		server.createContext("/", exchange -> {
			byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			assertEquals("pay", answerTo(reply, "{\"code\":-200,\"msg\":\"没有购买记录\"}"));
			assertEquals("plays", answerTo(reply, "{\"code\":200,\"data\":[{\"id\":1}]}"));
			assertEquals("plays", answerTo(reply, "{\"code\":200,\"msg\":\"ok\"}")); // keeps the last answer
			// Code 500 still plays, and the toast must show the reply's msg.
			assertEquals("plays", answerTo(reply, "{\"code\":500,\"msg\":\"服务器忙\"}"));
			assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
			// Code 200 with an empty data array brings the pay dialog, so an empty record list
			// counts as no purchase.
			assertEquals("pay", answerTo(reply, "{\"code\":200,\"data\":[]}"));
		} finally {
			// PurchaseServer.stop cleared its server field, so the next test's Host.setUp starts
			// it anew.
			server.stop(0);
		}
	}

	@Test
	public void payResultReadsStatusAndResultAroundSemicolons() {
		// Values are read between braces. The semicolon inside memo's braces must not split the
		// text, and an empty input gives a null status.
		PayResult paid = new PayResult("resultStatus={9000};memo={ok;done};result={out_trade_no=\"Q1\"&success=\"true\"}");
		assertEquals("9000", paid.getResultStatus());
		assertEquals("out_trade_no=\"Q1\"&success=\"true\"", paid.getResult());
		assertNull(new PayResult("").getResultStatus());
	}
}
