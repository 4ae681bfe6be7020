/*
 * Creates a server-side order for a product, then hands it to the Huan pay SDK. getOrderId posts
 * the product, user and client details to the order endpoint, unwraps the order number from the
 * reply and calls connect2HuanPay. connect2HuanPay builds the SDK's key=value parameter string and
 * starts payment. After each payment callback the given Handler receives message 1000, so the
 * caller can refresh; a paid result also shows a toast and logs an analytics event. Progress and
 * error feedback go through DialogUtil and toasts on the passed Activity.
 */
package com.lorvirel.edu.lexue.frontend.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvirel.edu.lexue.frontend.bean.OrderProduct;
import com.lorvirel.edu.lexue.frontend.bean.Product;
import com.lorvirel.edu.lexue.frontend.hongen.classroom.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import tv.huan.sdk.pay2.jar.HuanCallback;
import tv.huan.sdk.pay2.jar.HuanPayManager;

/**
 * 在线支付
 *
 */
public class HuanPay {

	/**
	 * 获得订单号
	 */
	public static void getOrderId(final Activity activity, final HuanPayManager huanPayManager,
			final Handler handler, final Product orderPro) {
		// A null product does nothing: no request, no dialog and no message to the handler.
		if (orderPro != null) {
			RequestParams orderParams = new RequestParams();
			orderParams.addBodyParameter(Param.Key.pid, orderPro.pid);
			orderParams.addBodyParameter(Param.Key.huanId, ConstantUtil.HUAN_ID);
			orderParams.addBodyParameter(Param.Key.price, String.valueOf(orderPro.getPrice()));
			orderParams.addBodyParameter(Param.Key.clientCode, UpdateTagSingleton.getEDU_VERSIONS());
			orderParams.addBodyParameter(Param.Key.paymode, orderPro.getPaymode());
			// Products whose media property is zone, in any letter case, are ordered as a class;
			// everything else, including a null property, is ordered as a product.
			if (orderPro.getMediaProperty() != null
					&& Param.Value.mediaProperty_zone.equalsIgnoreCase(orderPro.getMediaProperty())) {
				orderParams.addBodyParameter(Param.Key.buyType, Param.Value.buyType_class);
			} else {
				orderParams.addBodyParameter(Param.Key.buyType, Param.Value.buyType);
			}
			orderParams.addBodyParameter(Param.Key.pageNo, "1");
			orderParams.addBodyParameter(Param.Key.pageSize, "1000");
			orderParams.addBodyParameter(Param.Key.channel, UpdateTagSingleton.getUPDATE_TAG(activity));
			orderParams.addBodyParameter(Param.Key.version, UpdateTagSingleton.getEDU_VERSIONS());

			// Logs the same fields as a GET-style URL for reading only; the request itself sends
			// them as body parameters.
			LogUtils.i("getOrderId request==" + Param.Url.getUrl(activity).GET_ORDER_NUMBER + "?pid="
					+ orderPro.pid + "&huanId=" + ConstantUtil.HUAN_ID + "&price="
					+ orderPro.getPrice() + "&clientCode="
					+ UpdateTagSingleton.getEDU_VERSIONS() + "&paymode=" + orderPro.getPaymode() + "&pageNo=1"
					+ "&pageSize=1000&channel=" + UpdateTagSingleton.getUPDATE_TAG(activity) + "&version="
					+ UpdateTagSingleton.getEDU_VERSIONS());
			GlobalMethod.loadData(Param.Url.getUrl(activity).GET_ORDER_NUMBER, orderParams, new RequestCallBack<String>() {

				@Override
				public void onStart() {
					DialogUtil.showProgressDialog(activity);
				}

				@Override
				public void onFailure(HttpException exception, String msg) {
					DialogUtil.cancelProgressDialog();
					GlobalMethod.showToast(activity, activity.getResources().getString(R.string.orderFail));
				}

				@Override
				public void onSuccess(ResponseInfo<String> order) {
					String orderIds = order.result;
					LogUtils.i("orderIds=" + orderIds);
					// A reply not judged successful skips straight to closing the progress dialog
					// below, with no toast.
					if (GlobalMethod.isSucceedForHttpResponse(orderIds)) {
						DialogUtil.cancelProgressDialog();
						DialogUtil.cancelDialog();
						// The order sits two levels deep: the outer JSON's info field is itself a
						// JSON string, and that string's own info field holds the OrderProduct
						// object. If either level is empty, the order-failure toast is shown.
						orderIds = JSON.parseObject(orderIds).getString("info");
						if (TextUtils.isEmpty(orderIds)) {
							GlobalMethod.showToast(activity, R.string.orderFail);
							return;
						}
						orderIds = JSON.parseObject(orderIds).getString("info");
						if (TextUtils.isEmpty(orderIds)) {
							GlobalMethod.showToast(activity, R.string.orderFail);
							return;
						}
						OrderProduct orderProduct = JSON.parseObject(orderIds, OrderProduct.class);
						connect2HuanPay(activity, huanPayManager, handler, orderProduct.orderNum, orderPro);
					}
					// Reached on both the successful and the unsuccessful path, so the progress
					// dialog is closed either way.
					DialogUtil.cancelProgressDialog();
				}
			});
		}
	}

	/**
	 * 发起在线支付
	 */
	public static void connect2HuanPay(final Activity activity, final HuanPayManager huanPayManager,
			final Handler handler, String orderNo, final Product pkg) {
		try {
			String payParameter = "";
			String appPayKey = "YOUR_APP_PAY_KEY";
			/*
			 * 流水号：订单号加随机五位数
			 */
			String serialNo = orderNo + GlobalMethod.get5RandomNo();
			// Prices go to the SDK in the smallest currency unit, so a price of 12.5 becomes 1250,
			// and the int cast drops any remaining fraction. The plain order number is sent as
			// extension and the suffixed copy as appSerialNo.
			payParameter += "appSerialNo=" + serialNo + "&appPayKey=" + appPayKey
					+ "&productName=" + pkg.getPname() + "&productCount=1" + "&productDescribe=&productPrice="
					+ (int) (pkg.getPrice() * 100) + "&orderType=rmb&paymentType=03|02|01"
					+ "&productDetailURL=&noticeUrl=" + Param.Url.getUrl(activity).ONLINE_PAY_NOTICE_URL + "&extension="
					+ orderNo + "&validateType=HUAN001&accountID=" + ConstantUtil.HUAN_ID + "&validateParam="
					+ ConstantUtil.HUAN_ID + "&termUnitParam=" + UpdateTagSingleton.getUPDATE_TAG(activity);
			// The pay key is masked as *** before the parameter string is logged.
			LogUtils.i("payParameter==" + payParameter.replace(appPayKey, "***"));
			huanPayManager.pay(payParameter, new HuanCallback() {
				@Override
				public void callback(int state, String log) {
					LogUtils.i("state=" + state + "\t log=" + log);
					// Only state 1 counts as paid; it shows the success toast and reports the
					// product name and price as a buyNumber analytics event.
					if (1 == state) {
						GlobalMethod.showToast(activity, "支付成功！");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("name", pkg.getPname());
						map.put("price", "" + pkg.getPrice());
						MobclickAgent.onEvent(activity, "buyNumber", map);
						LogUtils.i("支付成功友盟上报：：：：name：" + pkg.getPname() + "&&&price=" + pkg.getPrice());
					}
					// Sent for every state, paid or not, so the caller's handler gets message 1000
					// after each SDK callback.
					handler.sendEmptyMessage(1000);
				}
			});
		} catch (Exception e) {
			// Any exception while building the parameters or starting the SDK, such as a null
			// product, ends in a failure toast and sends no handler message.
			e.printStackTrace();
			GlobalMethod.showToast(activity, "在线支付失败，请稍后重试！");
		}
	}
}
