/*
 * Tests both pay flows against a local order server. The Huan flow posts an order and passes the
 * resulting pay string to HuanPayManager, while the Letv flow passes product fields to LetvPaySdk;
 * both report through a handler message and, when paid, a success toast. Each test instance gets a
 * fresh server and activity, but the order URL and HUAN_ID are static and are set again in the
 * constructor.
 */
package com.lorvirel.edu.lexue.frontend.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.letv.pay.LetvPaySdk;
import com.lorvirel.edu.interfaceserver.InterfaceServer;
import com.lorvirel.edu.lexue.frontend.bean.Product;
import com.lorvirel.edu.lexue.frontend.hongen.classroom.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tv.huan.sdk.pay2.jar.HuanPayManager;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	final InterfaceServer server;
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final List<Integer> messages = new ArrayList<Integer>();
	/**
	 * Collects msg.what on the main looper; nothing arrives until await idles that looper.
	 */
	final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
	final HuanPayManager manager = new HuanPayManager();

	public PayTest() throws Exception {
		server = new InterfaceServer();
		// Redirects the order endpoint so that orders reach this instance's server.
		Param.Url.getUrl(activity).GET_ORDER_NUMBER = server.root() + "/standard_saveOrder.ws";
		ConstantUtil.HUAN_ID = "huan42";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Only mediaProperty varies; the tests below expect movie to give buyType product and zone to
	 * give buyType class.
	 */
	static Product product(String mediaProperty) {
		return JSON.parseObject("{pid:'p1',pname:'英语',price:12.5,paymode:'1',poster:'http://img/p1.png',mediaProperty:'"
				+ mediaProperty + "'}", Product.class);
	}

	/**
	 * Each round sleeps 10 ms and then idles the main looper so posted callbacks run. After at
	 * most 500 rounds, about 5 s, the final assert fails if the condition still does not hold.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void huanPayOrdersAndHandsTheOrderToHuan() throws Exception {
		HuanPay.getOrderId(activity, manager, handler, product("movie"));
		await(() -> !messages.isEmpty());
		// These posted form fields come from the product, the static HUAN_ID and the channel.
		assertEquals("p1", server.lastOrder.get("pid"));
		assertEquals("huan42", server.lastOrder.get("huanId"));
		assertEquals("product", server.lastOrder.get("buyType"));
		assertEquals("HUAN", server.lastOrder.get("channel"));
		// appSerialNo must be the extension value followed by exactly five digits, as get5RandomNo
		// produces. The price of 12.5 must appear as productPrice=1250, and the noticeUrl must
		// match the current Url object.
		assertTrue(manager.received.matches("appSerialNo=(\\d+)\\d{5}&.*&productPrice=1250&.*&noticeUrl="
				+ Param.Url.getUrl(activity).ONLINE_PAY_NOTICE_URL + "&extension=\\1&.*"));
		// The manager answers unpaid here, which must give exactly one message, 1000, and no
		// toast.
		assertEquals(List.of(1000), messages);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void paidZoneOrderIsOrderedAsClassToastedAndReported() throws Exception {
		// Makes the manager answer paid, which should bring the success toast and an analytics
		// event.
		manager.setPaid(true);
		HuanPay.getOrderId(activity, manager, handler, product("zone"));
		await(() -> !messages.isEmpty());
		assertEquals("class", server.lastOrder.get("buyType"));
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		// The analytics event is logged under the MobclickAgent tag, and its first entry starts
		// with the event id buyNumber.
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.startsWith("buyNumber"));
	}

	@Test
	public void failedOrderOrAnswerWithoutInfoShowsOrderFail() throws Exception {
		// A second server on a free port: /fail answers 500, and any other path answers 200 with a
		// success state but no info.
		HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		bad.createContext("/", exchange -> {
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, 0);
			exchange.getResponseBody().write("{\"state\":\"success\"}".getBytes());
			exchange.close();
		});
		bad.start();
		// Both an HTTP failure and a success answer without order info must end in the orderFail
		// toast.
		for (String path : new String[] { "/fail", "/noinfo" }) {
			// Counts the toasts before each run, so the wait ends only when a new toast appears.
			int shown = ShadowToast.shownToastCount();
			Param.Url.getUrl(activity).GET_ORDER_NUMBER = "http://127.0.0.1:" + bad.getAddress().getPort() + path;
			HuanPay.getOrderId(activity, manager, handler, product("movie"));
			await(() -> ShadowToast.shownToastCount() > shown);
			assertEquals(activity.getString(R.string.orderFail), ShadowToast.getTextOfLatestToast());
		}
		bad.stop(0);
		// Neither case reaches the pay manager, so it received nothing.
		assertNull(manager.received);
	}

	@Test
	public void letvPayOrdersAndHandsTheProductToLetv() throws Exception {
		LetvPayUtils.getOrderId(activity, product("movie"), handler);
		await(() -> !messages.isEmpty());
		// These are the first four payNoSku arguments: user id, product id, name, and price as
		// text.
		assertEquals(List.of("huan42", "p1", "英语", "12.5"), LetvPaySdk.received.subList(0, 4));
		assertNull(ShadowToast.getLatestToast());
		LetvPaySdk.setPaid(true);
		LetvPayUtils.getOrderId(activity, product("movie"), handler);
		// Waits for a second message, since the first call already added one.
		await(() -> messages.size() == 2);
		// Resets the static paid flag before the assert, so a failing assert cannot leave later
		// tests paid.
		LetvPaySdk.setPaid(false);
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
	}
}
