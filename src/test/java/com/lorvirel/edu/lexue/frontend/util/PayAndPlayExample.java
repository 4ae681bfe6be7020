/*
 * Walks one product through ordering with the Huan pay manager, then with LetvPaySdk, and then
 * starts playback of a two-video package, printing what each step produced. A local
 * InterfaceServer answers the order requests. Handler messages are collected in a list and only
 * arrive when the main looper is idled, which PayTest.await does.
 */
package com.lorvirel.edu.lexue.frontend.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.letv.pay.LetvPaySdk;
import com.lorvirel.edu.interfaceserver.InterfaceServer;
import com.lorvirel.edu.lexue.frontend.bean.Details;
import com.lorvirel.edu.lexue.frontend.bean.Product;
import com.lorvirel.edu.tvplayer.EduPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tv.huan.sdk.pay2.jar.HuanPayManager;

/** The part of the app's calling screens: order and pay through Huan and Letv, then play a package. */
@RunWith(RobolectricTestRunner.class)
public class PayAndPlayExample {
	@Test
	public void run() throws Exception {
		InterfaceServer server = new InterfaceServer();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Points the order-number endpoint of the Url object at the local server's
		// standard_saveOrder.ws.
		Param.Url.getUrl(activity).GET_ORDER_NUMBER = server.root() + "/standard_saveOrder.ws";
		ConstantUtil.HUAN_ID = "huan-user-1";
		List<Integer> messages = new ArrayList<Integer>();
		// Records msg.what for each message delivered on the main looper.
		Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
		HuanPayManager manager = new HuanPayManager();
		// Uses fastjson's lenient syntax, with unquoted keys and single-quoted strings.
		Product product = JSON.parseObject("{pid:'p1',pname:'少儿英语',price:19.9,paymode:'1',poster:'http://img/p1.png'}",
				Product.class);

		HuanPay.getOrderId(activity, manager, handler, product);
		// Polls every 10 ms, up to 500 times, until the Huan flow has sent its one handler
		// message.
		PayTest.await(() -> messages.size() == 1);
		System.out.println("Huan order posted: " + server.lastOrder + ", order number "
				+ manager.received.replaceAll(".*&extension=(\\d+)&.*", "$1"));
		System.out.println("Huan SDK received: " + manager.received);
		System.out.println("Huan SDK answered unpaid; handler message " + messages.get(0) + ", toast "
				+ ShadowToast.getTextOfLatestToast());

		LetvPayUtils.getOrderId(activity, product, handler);
		// Waits for a size of 2 rather than a non-empty list, because the Huan step already left
		// one message.
		PayTest.await(() -> messages.size() == 2);
		System.out.println("Letv order posted: " + server.lastOrder);
		System.out.println("Letv SDK received: " + LetvPaySdk.received);
		System.out.println("Letv SDK answered unpaid; handler message " + messages.get(1));
		// The server is stopped here because playback below needs no order requests.
		server.stop();

		Details details = JSON.parseObject("{packageInfo:{pid:'p1',pname:'少儿英语'},info:[{mid:1,name:'第一课',"
				+ "playURL:'http://media.example/1.mp4'},{mid:2,name:'第二课',playURL:'http://media.example/2.mp4'}]}",
				Details.class);
		// Asks for index 1, the second lesson, with no class or package info.
		PlayerUtil.playVideo(activity, details, null, null, 1);
		// Robolectric records the started intent instead of launching it, so the player is built
		// by hand from that intent.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		EduPlayerActivity player = Robolectric.buildActivity(EduPlayerActivity.class, intent).setup().get();
		// The player's content view holds the VideoView as its only child, so child 0 is the
		// VideoView.
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Player started: " + intent.getComponent().getClassName() + ", playing "
				+ shadowOf(video).getVideoURIString());
	}
}
