/*
 * Shared helpers for the screens: an asynchronous form POST, short toasts, a check of the JSON
 * state field, and a zero-padded random number.
 */
package com.lorvirel.edu.lexue.frontend.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.Random;

public class GlobalMethod {

	/**
	 * POST 请求接口，回调在主线程
	 */
	public static void loadData(String url, RequestParams params, RequestCallBack<String> callBack) {
		// A new HttpUtils is made for each call, so no client state is kept between requests.
		new HttpUtils().send(HttpMethod.POST, url, params, callBack);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		// The string resource is resolved first, so an unknown id throws
		// Resources.NotFoundException before any toast appears.
		showToast(context, context.getString(resId));
	}

	/**
	 * 接口是否返回成功：{"state":"success",...}
	 */
	public static boolean isSucceedForHttpResponse(String result) {
		try {
			// Null or empty text gives false. So does any parse failure or a null object, which
			// the catch below turns into false.
			return !TextUtils.isEmpty(result) && "success".equals(JSON.parseObject(result).getString("state"));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 五位随机数
	 */
	public static String get5RandomNo() {
		// nextInt(100000) gives 0 to 99999, and %05d pads the result, so 42 becomes "00042".
		return String.format("%05d", new Random().nextInt(100000));
	}
}
