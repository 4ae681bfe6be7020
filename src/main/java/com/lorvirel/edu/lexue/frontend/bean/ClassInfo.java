/*
 * Holds one category's id, name and two key ids as public string fields, each with a read-only
 * getter.
 */
package com.lorvirel.edu.lexue.frontend.bean;

/**
 * 分类
 */
public class ClassInfo {
	public String id;
	public String name;
	public String classkeyid;
	public String keyid;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getClasskeyid() {
		return classkeyid;
	}

	public String getKeyid() {
		return keyid;
	}
}
