/*
 * Holds the client's request constants: Url builds every server endpoint from a root chosen by
 * test mode and channel tag, Key names the request parameters, and Value holds fixed parameter
 * values. Url is a lazy singleton, so the root picked on the first getUrl call stays for the life
 * of the process. Every endpoint is derived from that root in the constructor. The pay helpers
 * combine all three when building order requests.
 */
package com.lorvirel.edu.lexue.frontend.util;

import android.content.Context;

public class Param {

	public static class Url {
		private static Url mUrl = null;
		/**
		 * The first call builds the instance from the application context rather than the passed
		 * one, so the singleton holds no Activity. Later calls ignore their context and return the
		 * same instance.
		 */
		public static Url getUrl(Context context) {
			if (mUrl == null) {
				mUrl = new Url(context.getApplicationContext());
			}
			return mUrl;
		}
		

		public String ROOT;
		public String APK_DOWNLOAD_ROOT;
		public String CHECK_APK_UPDATE;
		public String GET_CLASS_INFO;
		public String GET_PACKAGE_INFO;
		public String GET_DETAILS_INFO;
		public String QUERY_PACKAGES_BY_KEYWORD;
		public String GET_PAID_PACKAGES;
		public String GET_ORDER_NUMBER;
		public String QUERY_ORDER_ISBUY_BY_PID;
		public String GET_COLLECTED_PACKAGES;
		public String ADD_COLLECTION;
		public String CANCEL_COLLECTION;
		public String QUERY_COLLECTION;
		public String GET_HISTORY;
		public String HITS;
		public String LOGIN_BY_MAC;
		public String ONLINE_PAY_NOTICE_URL;
		public String GET_APP_DETAILS;
		public String GET_DOMY_TOKEN_URL;
		public String GET_ERWEIMACODE;
		public String QUERY_PAYSTATUS;
		public String GET_LAUNCHER_DATA;
		public String GET_GIVEPACKAGE;
		public String VIDEO_PLAY_HOST_TPS;
		public String VIDEO_PLAY_HOST__CDN;
		public String ALI_PAY_NOTICE;
		public String WANGXUN_PAY_NOTICE;
		
		/**
		 * Test mode wins over the channel check; otherwise the channel tag decides between a
		 * partner root and the default root. Each endpoint below is ROOT plus a path, fixed once
		 * at construction.
		 */
		private Url(Context context) {
			mContext = context;
			ROOT = ConstantUtil.IS_TEST?
					"http://203.0.113.10:8380/interface3":
					UpdateTagSingleton.getUPDATE_TAG(mContext).contains("DOMY")?
					"http://partner-interface.example:8080/eduInterface3":
					"http://interface.example";
			// Ends in fileName=, so callers append just the file name.
			APK_DOWNLOAD_ROOT = ROOT + "/download.ws?fileName=";
			CHECK_APK_UPDATE = ROOT + "/apkInfo_listInfo.ws";
			GET_CLASS_INFO = ROOT + "/standard_queryClassInfoByParentId.ws";
			GET_PACKAGE_INFO = ROOT + "/standard_queryPackageInfoByClassId.ws";
			GET_DETAILS_INFO = ROOT + "/standard_queryDetailInfoByPackageIdAndType.ws";
			QUERY_PACKAGES_BY_KEYWORD = ROOT + "/standard_queryInfoByKeyword.ws";
			GET_PAID_PACKAGES = ROOT + "/standard_queryOrder.ws";
			GET_ORDER_NUMBER = ROOT + "/standard_saveOrder.ws";
			QUERY_ORDER_ISBUY_BY_PID = ROOT + "/standard_checkOrder.ws";
			GET_COLLECTED_PACKAGES = ROOT + "/standard_queryCollectionList.ws";
			ADD_COLLECTION = ROOT + "/standard_addCollection.ws";
			CANCEL_COLLECTION = ROOT + "/standard_cancelCollection.ws";
			QUERY_COLLECTION = ROOT + "/standard_queryCollection.ws";
			GET_HISTORY = ROOT + "/standard_queryHistory.ws";
			HITS = ROOT + "/standard_hits.ws";
			LOGIN_BY_MAC = ROOT + "/user_logInByMac.ws";
			// Used as the noticeUrl value in the Huan pay parameter string.
			ONLINE_PAY_NOTICE_URL = ROOT + "/wxp_HuanPay.ws";
			GET_APP_DETAILS = ROOT + "/syncbusiness_getApp.ws";
			// These two end in a question mark, so callers append the query string directly.
			GET_ERWEIMACODE = ROOT + "/wxp_initHuanQRcode.ws?";
			QUERY_PAYSTATUS = ROOT + "/wxp_queryHuanQRorder.ws?";
			GET_LAUNCHER_DATA = ROOT + "/syncbusiness_getChangHongData.ws";
			GET_GIVEPACKAGE = ROOT + "/standard_getGivePackage.ws";
			// The video play hosts are absolute and ignore both ROOT and test mode.
			VIDEO_PLAY_HOST_TPS = "http://203.0.113.11:9906/";
			VIDEO_PLAY_HOST__CDN = "http://media-cdn.example/ts/";
			ALI_PAY_NOTICE= ROOT + "/wxp_AliPay.ws";
			GET_DOMY_TOKEN_URL = ROOT + "/wxp_getToken.ws";
			WANGXUN_PAY_NOTICE = ROOT + "/wxp_Pay.ws";
		}
		
		/**
		 * The application context kept from construction; here it is only read to fetch the
		 * channel tag.
		 */
		public Context mContext;
		
	}

	/**
	 * Request parameter names. Each value equals its constant's name except url, whose value is
	 * upper-case URL.
	 */
	public static class Key {
		public static final String appid = "appid";
		public static final String parentId = "parentId";
		public static final String classId = "classId";
		public static final String className = "className";
		public static final String classKeyId = "classKeyId";
		public static final String type = "type";
		public static final String packageName = "packageName";
		public static final String pid = "pid";
		public static final String deviceType = "deviceType";
		public static final String device = "device";
		public static final String keyword = "keyword";
		public static final String huanId = "huanId";
		public static final String paymode = "paymode";
		public static final String price = "price";
		public static final String clientCode = "clientCode";
		public static final String buyType = "buyType";
		public static final String pageNo = "pageNo";
		public static final String pageSize = "pageSize";
		public static final String channel = "channel";
		public static final String version = "version";
		public static final String entityId = "entityId";
		public static final String entityName = "entityName";
		public static final String mediaProperty = "mediaProperty";
		public static final String renew = "renew";
		public static final String orderNum = "orderNum";
		public static final String orderType = "orderType";
		public static final String deviceCode = "deviceCode";
		public static final String mac = "mac";
		public static final String sn = "sn";
		public static final String url = "URL";

	}

	/**
	 * Fixed values sent or compared in requests. Both pay helpers send buyType_class when a
	 * product's media property matches mediaProperty_zone, and buyType otherwise.
	 */
	public static class Value {
		public static final String buyType = "product";
		public static final String buyType_class = "class";
		public static final String RENEW_VALUE = "true";
		public static final String devicetype_tv = "tv";
		public static final String parentId_rootId = "1";
		public static final String pid_skin = "3384";
		public static final String mediaProperty_moive = "movie";
		public static final String mediaProperty_zone = "zone";
		public static final String mediaProperty_app = "app";
		public static final String mediaProperty_topic = "topic";
		public static final String pid_home_welcom = "4198";
		public static String DOMY_ERRO = "DOMY_ERRO";
	}
}
