/*
 * Stand-in for xUtils 2's LogUtils (the library is not served here): info lines to Android's log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	public static void i(String content) {
		Log.i("LogUtils", content);
	}
}
