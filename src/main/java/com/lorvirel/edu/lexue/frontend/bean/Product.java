/*
 * A product package as parsed from JSON: id, name, price as a float, poster, pay mode and media
 * property, with getters for all fields except poster.
 */
package com.lorvirel.edu.lexue.frontend.bean;

/**
 * 产品包
 */
public class Product {
	public String pid;
	public String pname;
	public float price;
	public String poster;
	public String paymode;
	public String mediaProperty;

	public String getPid() {
		return pid;
	}

	public String getPname() {
		return pname;
	}

	public float getPrice() {
		return price;
	}

	public String getPaymode() {
		return paymode;
	}

	public String getMediaProperty() {
		return mediaProperty;
	}
}
