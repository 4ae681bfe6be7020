/*
 * Creates a server order for a product with the same request fields as the Huan flow, then starts
 * a Letv SDK payment without a SKU. getOrderId posts to the order endpoint. Once both nested info
 * levels of the reply are non-empty, it calls payNoSku with the product's id, name, price and
 * poster. payNoSku wraps LetvPaySdk.payNoSku and sends message 1000 to the given Handler for both
 * paid and unpaid results; a paid result also shows a success toast.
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
import com.letv.pay.LetvPaySdk;

import java.util.Map;

public class LetvPayUtils {

	/**
	 * 获取支付订单id
	 * 
	 * @param context
	 * @param orderPro
	 *            支付订单
	 * @param handler
	 */
	public static void getOrderId(final Activity context, final Product orderPro, final Handler handler) {
		// A null product does nothing, so the handler never receives a message.
		if (null != orderPro) {
			final RequestParams params = new RequestParams();
			params.addBodyParameter(Param.Key.pid, orderPro.pid);
			params.addBodyParameter(Param.Key.huanId, ConstantUtil.HUAN_ID);
			params.addBodyParameter(Param.Key.price, String.valueOf(orderPro.getPrice()));
			params.addBodyParameter(Param.Key.clientCode, UpdateTagSingleton.getEDU_VERSIONS());
			params.addBodyParameter(Param.Key.paymode, orderPro.getPaymode());
			// Zone media, compared case-insensitively, is ordered as a class; all other or missing
			// properties are ordered as a product.
			if (null != orderPro.getMediaProperty()
					&& Param.Value.mediaProperty_zone.equalsIgnoreCase(orderPro.getMediaProperty())) {
				params.addBodyParameter(Param.Key.buyType, Param.Value.buyType_class);
			} else {
				params.addBodyParameter(Param.Key.buyType, Param.Value.buyType);
			}
			params.addBodyParameter(Param.Key.pageNo, "1");
			params.addBodyParameter(Param.Key.pageSize, "1000");
			params.addBodyParameter(Param.Key.channel, UpdateTagSingleton.getUPDATE_TAG(context));
			params.addBodyParameter(Param.Key.version, UpdateTagSingleton.getEDU_VERSIONS());

			LogUtils.i("getOrderId request==" + Param.Url.getUrl(context).GET_ORDER_NUMBER + "?pid=" + orderPro.pid + "&huanId="
					+ ConstantUtil.HUAN_ID + "&price=" + orderPro.getPrice() + "&clientCode="
					+ UpdateTagSingleton.getEDU_VERSIONS() + "&paymode=" + orderPro.getPaymode() + "&pageNo=1"
					+ "&pageSize=1000&channel=" + UpdateTagSingleton.getUPDATE_TAG(context) + "&version="
					+ UpdateTagSingleton.getEDU_VERSIONS());

			GlobalMethod.loadData(Param.Url.getUrl(context).GET_ORDER_NUMBER, params, new RequestCallBack<String>() {

				@Override
				public void onStart() {
					DialogUtil.showProgressDialog(context);
				}

				@Override
				public void onFailure(HttpException exception, String msg) {
					DialogUtil.cancelProgressDialog();
					GlobalMethod.showToast(context, context.getResources().getString(R.string.orderFail));
				}

				@Override
				public void onSuccess(ResponseInfo<String> orderInfo) {
					// The progress dialog is closed before the reply is examined, so every later
					// exit leaves it closed. An unsuccessful or empty reply ends silently, with no
					// toast and no handler message.
					DialogUtil.cancelProgressDialog();
					String result = orderInfo.result;
					if (GlobalMethod.isSucceedForHttpResponse(result)) {
						result = JSON.parseObject(result).getString("info");
						if (!TextUtils.isEmpty(result)) {
							result = JSON.parseObject(result).getString("info");
							if (!TextUtils.isEmpty(result)) {
								LogUtils.i("orderIds = " + result);
								OrderProduct orderProduct = JSON.parseObject(result, OrderProduct.class);
								// The SDK gets the Huan id as user name, a quantity of 1, an empty
								// server message and no custom parameters. The price goes as the
								// text form of the product's price field.
								payNoSku(context, handler, ConstantUtil.HUAN_ID, orderPro.pid, orderPro.pname,
										String.valueOf(orderPro.price), 1, orderPro.poster, "", null);
							}
						}
					}
				}
			});
		}
	}

	private static void payNoSku(final Activity context, final Handler handler, String username, String productId,
			String productName, String productPrice, int quantity, String productImgUrl, String serverMessage,
			Map<String, String> customParams) {
		LetvPaySdk.payNoSku(context, username, productId, productName, productPrice, quantity, productImgUrl,
				serverMessage, customParams, new LetvPaySdk.PayCallback() {
					@Override
					public void onResult(boolean paid) {
						if (paid) {
							GlobalMethod.showToast(context, "支付成功！");
						}
						// Runs for paid and unpaid results alike, so callers get message 1000
						// after each payment attempt.
						handler.sendEmptyMessage(1000);
					}
				});
	}

}
