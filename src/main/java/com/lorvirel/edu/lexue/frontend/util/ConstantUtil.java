/*
 * Global settings: a mutable user account id that starts empty, and a fixed test-server switch.
 */
package com.lorvirel.edu.lexue.frontend.util;

public class ConstantUtil {
	/** 用户的欢网账号，登录后写入 */
	public static String HUAN_ID = "";
	/** 测试服务器开关 */
	public static final boolean IS_TEST = false;
}
