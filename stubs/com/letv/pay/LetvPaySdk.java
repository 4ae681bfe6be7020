/*
 * Stand-in for Letv's pay SDK (a billing service that can't be had here): it keeps what it is handed
 * and answers unpaid; only a test's own call to setPaid makes it answer paid.
 */
package com.letv.pay;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LetvPaySdk {
	public interface PayCallback {
		void onResult(boolean paid);
	}

	public static List<Object> received;
	private static boolean paid;

	public static void setPaid(boolean paid) {
		LetvPaySdk.paid = paid;
	}

	public static void payNoSku(Activity activity, String username, String productId, String productName,
			String productPrice, int quantity, String productImgUrl, String serverMessage,
			Map<String, String> customParams, PayCallback callback) {
		received = Arrays.asList(username, productId, productName, productPrice, quantity, productImgUrl,
				serverMessage, customParams);
		callback.onResult(paid);
	}
}
