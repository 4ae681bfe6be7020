/*
 * Checks that the channel tag in the manifest meta-data decides which server URLs Param.Url
 * returns. The test clears the static fields mUrl of Param$Url and UPDATE_TAG of
 * UpdateTagSingleton before each lookup and after the test, so a cached value never carries over.
 */
package com.lorvirel.edu.lexue.frontend.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParamUrlTest {

	@After
	public void forgetChannel() throws Exception {
		// Each pair names a class in this package and one of its static fields, which is set to
		// null by reflection so the cached value is read again.
		for (String[] cached : new String[][] { { "Param$Url", "mUrl" }, { "UpdateTagSingleton", "UPDATE_TAG" } }) {
			java.lang.reflect.Field field = Class.forName(getClass().getPackageName() + "." + cached[0]).getDeclaredField(cached[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	@Test
	public void channelPicksTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		forgetChannel();
		assertEquals("http://interface.example/standard_saveOrder.ws", Param.Url.getUrl(context).GET_ORDER_NUMBER);
		forgetChannel();
		// Writes DOMY_TV into Robolectric's stored package info for this app, so the next read of
		// UPDATE_TAG meta-data sees it.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.metaData.putString("UPDATE_TAG", "DOMY_TV");
		assertEquals("http://partner-interface.example:8080/eduInterface3/wxp_HuanPay.ws",
				Param.Url.getUrl(context).ONLINE_PAY_NOTICE_URL);
	}
}
