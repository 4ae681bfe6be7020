/*
 * Stand-in for xUtils 2's HttpUtils (the library is not served here): the one call the app makes,
 * a form POST over HttpURLConnection on a background thread, answered through the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	/**
	 * send returns nothing in this stub, while xUtils 2's HttpUtils.send returns an HttpHandler
	 * that can cancel the request.
	 */
	public void send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		Handler main = new Handler(Looper.getMainLooper());
		callBack.onStart();
		new Thread(() -> {
			try {
				String result = request(method, url, params);
				main.post(() -> callBack.onSuccess(new ResponseInfo<String>(result)));
			} catch (HttpException e) {
				main.post(() -> callBack.onFailure(e, e.getMessage()));
			}
		}).start();
	}

	private static String request(HttpMethod method, String url, RequestParams params) throws HttpException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method.name());
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(params.toFormBody().getBytes(StandardCharsets.UTF_8));
			}
			if (conn.getResponseCode() >= 300) {
				throw new HttpException(conn.getResponseCode() + " " + conn.getResponseMessage());
			}
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new HttpException(e.toString());
		}
	}
}
