/*
 * Turns a detail record into a playlist and opens the player activity on it at the given index.
 * Product and class details are passed as extras for history upload and analytics. The player's
 * result returns to the calling Activity under request code 100.
 */
package com.lorvirel.edu.lexue.frontend.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvirel.edu.lexue.frontend.bean.ClassInfo;
import com.lorvirel.edu.lexue.frontend.bean.Details;
import com.lorvirel.edu.lexue.frontend.bean.Media;
import com.lorvirel.edu.lexue.frontend.bean.PackageInfo;
import com.lorvirel.edu.lexue.frontend.bean.Product;
import com.lorvirel.edu.tvplayer.EduPlayerActivity;
import com.lorvirel.edu.tvplayer.bean.MediaBean;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerUtil {
	public static void playVideo(Activity activity, Details detail, ClassInfo classInfo, PackageInfo packageInfo,int playIndex) {

		List<Media> mediaList = detail.getInfo();

		LogUtils.i("playVideo="+mediaList.size()+"   Pname:"+ (null != detail.getPackageInfo() ? detail.getPackageInfo().getPname() : null));
		ArrayList<MediaBean> playList = new ArrayList<MediaBean>();
		// Each media item becomes a MediaBean marked isBuy 0, with its numeric mid turned into a
		// string id and its play URL copied as is.
		for (Media m : mediaList) {
			MediaBean media = new MediaBean();
			media.name = m.name;
			media.isBuy = "0";
			media.id = m.mid + "";
			media.playUrl = m.playURL;
			
			LogUtils.i("playUrl="+media.playUrl);
			
			playList.add(media);
		}
		Intent intent = new Intent(activity, EduPlayerActivity.class);

		intent.putParcelableArrayListExtra("playList", playList);
		intent.putExtra("playIndex", playIndex);
		
		Product product = detail.getPackageInfo();
		
		// Product extras and the playVideo analytics event are added only when the detail has
		// package info. versions is 1 when the channel tag contains the marker tested here, and 3
		// otherwise.
		if (null != product) {
			intent.putExtra("isUploadHistory", true);
			if(UpdateTagSingleton.getUPDATE_TAG(activity).contains("DOMY")){
				intent.putExtra("versions", 1);
			}else{
				intent.putExtra("versions", 3);

			}
			
			
			intent.putExtra("huanId", ConstantUtil.HUAN_ID);
			intent.putExtra("pid", product.getPid());
			intent.putExtra("pname", product.getPname());
			intent.putExtra("clientCode", UpdateTagSingleton.getEDU_VERSIONS());
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", product.getPname());
			MobclickAgent.onEvent(activity, "playVideo", map);

		}
		
		if(null != classInfo){
			intent.putExtra("classId", classInfo.getId());
			intent.putExtra("classNamess", classInfo.getName());
			// Falls back to keyid when classkeyid is null or empty.
			String classKeyID = classInfo.getClasskeyid();
			if (TextUtils.isEmpty(classKeyID)) {
				classKeyID = classInfo.getKeyid();
			}
			
			intent.putExtra("classKeyId",  classKeyID);
			
		}
		
		// Checked after classInfo, so when both are given, the package's class id, name and key id
		// replace the ones from classInfo.
		if(null != packageInfo){
			intent.putExtra("classId", packageInfo.getClass_id());
			intent.putExtra("classNamess", packageInfo.getClass_name());
			intent.putExtra("classKeyId",  packageInfo.getClass_key_id());
		}
		
		activity.startActivityForResult(intent, 100);
	}
}
