package purchaseserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talnemex.qckygsk.DazuApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's purchase server, which can't be had here: a small HTTP server on this
 * machine that answers the app's three form posts with the JSON the app reads, {"code", "data",
 * "msg"}, for the app whose WeChat id DazuApp holds. It takes no payment: a device has a purchase only when a test's own call to
 * recordPurchase says so, and it knows no activation code.
 */
public class PurchaseServer {
	/** The merchant this stand-in makes WeChat orders for. */
	private static final String WX_PARTNER_ID = "1900000109";
	private static final Set<String> purchases = ConcurrentHashMap.newKeySet();
	private static final AtomicLong orders = new AtomicLong();
	private static HttpServer server;

	/** Starts the server on the port of this machine, once. */
	public static synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/getBuyRecord", handler(PurchaseServer::buyRecord));
		server.createContext("/activateService", handler(PurchaseServer::activate));
		server.createContext("/submitOrder", handler(PurchaseServer::submitOrder));
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** For tests: the device (device_no as the app sends it) has paid. */
	public static void recordPurchase(String deviceNo) {
		purchases.add(deviceNo);
	}

	private static JSONObject buyRecord(Map<String, String> form) throws JSONException {
		String device = form.get("device_no");
		if (device == null) {
			return reply(400, "缺少设备号");
		}
		if (!purchases.contains(device)) {
			return reply(-200, "没有购买记录");
		}
		JSONArray records = new JSONArray().put(new JSONObject().put("device_no", device));
		return reply(200, "ok").put("data", records);
	}

	private static JSONObject activate(Map<String, String> form) throws JSONException {
		return reply(400, "激活码无效");
	}

	private static JSONObject submitOrder(Map<String, String> form) throws JSONException {
		String device = form.get("device_no");
		String price = form.get("price");
		if (device == null || price == null) {
			return reply(400, "缺少设备号或价格");
		}
		String orderNo = "QC" + System.currentTimeMillis() + orders.incrementAndGet();
		if ("1".equals(form.get("type"))) {
			String order = "out_trade_no=\"" + orderNo + "\"&subject=\"解说\"&total_fee=\"" + price
					+ "\"&body=\"" + device + "\"";
			return reply(200, "ok").put("data", order);
		}
		if ("2".equals(form.get("type"))) {
			Map<String, String> req = new HashMap<>();
			req.put("appId", DazuApp.WX_APP_ID);
			req.put("partnerId", WX_PARTNER_ID);
			req.put("prepayId", "wx" + orderNo);
			req.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
			req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
			req.put("packageValue", "Sign=WXPay");
			JSONObject data = new JSONObject(req);
			return reply(200, "ok").put("data", data.put("sign", sign(req)));
		}
		return reply(400, "未知的支付方式");
	}

	private static JSONObject reply(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	/** The MD5 of the fields in key order, upper case, as a WeChat order is signed. */
	private static String sign(Map<String, String> fields) {
		StringBuilder text = new StringBuilder();
		new TreeMap<>(fields).forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	interface Answer {
		JSONObject answer(Map<String, String> form) throws JSONException;
	}

	private static HttpHandler handler(Answer answer) {
		return exchange -> {
			byte[] body;
			try {
				body = answer.answer(form(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
			} catch (JSONException e) {
				throw new IOException(e);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		};
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		Map<String, String> form = new HashMap<>();
		for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
