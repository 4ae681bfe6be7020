/*
 * Keeps at most one progress dialog made here in a static field. Showing a new one first cancels
 * the previous one, and cancelling clears the field, so a repeated cancel does nothing.
 */
package com.lorvirel.edu.lexue.frontend.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class DialogUtil {
	private static Dialog mDialog;

	public static void showProgressDialog(Activity activity) {
		cancelDialog();
		mDialog = ProgressDialog.show(activity, null, null, true);
	}

	public static void cancelProgressDialog() {
		cancelDialog();
	}

	/**
	 * 关闭当前显示的对话框
	 */
	public static void cancelDialog() {
		if (mDialog != null) {
			mDialog.cancel();
			mDialog = null;
		}
	}
}
