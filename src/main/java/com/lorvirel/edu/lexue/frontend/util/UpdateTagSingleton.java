/*
 * Reads the UPDATE_TAG value from the application's manifest meta-data once and caches it in a
 * static field; the client version is a fixed string.
 */
package com.lorvirel.edu.lexue.frontend.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 渠道号（AndroidManifest.xml 中的 UPDATE_TAG）与客户端版本
 */
public class UpdateTagSingleton {
	private static final String EDU_VERSIONS = "1";
	private static String UPDATE_TAG;

	public static String getUPDATE_TAG(Context context) {
		// The lookup runs only while the field is null. A missing package caches "", but a missing
		// key caches null, so the lookup is repeated on the next call.
		if (UPDATE_TAG == null) {
			try {
				UPDATE_TAG = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA).metaData.getString("UPDATE_TAG");
			} catch (PackageManager.NameNotFoundException e) {
				UPDATE_TAG = "";
			}
		}
		return UPDATE_TAG;
	}

	public static String getEDU_VERSIONS() {
		return EDU_VERSIONS;
	}
}
