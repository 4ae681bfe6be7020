/*
 * One video: a numeric id, a name and its play URL.
 */
package com.lorvirel.edu.lexue.frontend.bean;

/**
 * 视频
 */
public class Media {
	public int mid;
	public String name;
	public String playURL;
}
