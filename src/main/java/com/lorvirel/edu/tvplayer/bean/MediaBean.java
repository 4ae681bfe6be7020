/*
 * A video list entry that can travel inside an intent as a Parcelable, with four strings written
 * and read in the same fixed order.
 */
package com.lorvirel.edu.tvplayer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放列表中的一个视频
 */
public class MediaBean implements Parcelable {
	public String name;
	public String isBuy;
	public String id;
	public String playUrl;

	public MediaBean() {
	}

	/**
	 * The reads must match the order used in writeToParcel. All the fields are strings, so a
	 * mismatch would silently put values in the wrong fields.
	 */
	private MediaBean(Parcel in) {
		name = in.readString();
		isBuy = in.readString();
		id = in.readString();
		playUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(isBuy);
		dest.writeString(id);
		dest.writeString(playUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * getParcelableArrayListExtra uses CREATOR to rebuild the entries on the receiving side.
	 */
	public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
		@Override
		public MediaBean createFromParcel(Parcel in) {
			return new MediaBean(in);
		}

		@Override
		public MediaBean[] newArray(int size) {
			return new MediaBean[size];
		}
	};
}
