/*
 * Stand-in for xUtils 2's RequestParams (the library is not served here): the form fields of a POST.
 */
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

public class RequestParams {
	private final StringJoiner body = new StringJoiner("&");

	public void addBodyParameter(String name, String value) {
		body.add(URLEncoder.encode(name, StandardCharsets.UTF_8) + "="
				+ URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
	}

	public String toFormBody() {
		return body.toString();
	}
}
