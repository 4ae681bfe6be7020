/*
 * Pairs one product package with its list of videos; the tests fill both from JSON with fastjson.
 */
package com.lorvirel.edu.lexue.frontend.bean;

import java.util.List;

/**
 * 产品包详情：产品包及其视频
 */
public class Details {
	public List<Media> info;
	public Product packageInfo;

	public List<Media> getInfo() {
		return info;
	}

	public Product getPackageInfo() {
		return packageInfo;
	}
}
