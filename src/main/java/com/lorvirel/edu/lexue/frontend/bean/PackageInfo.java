/*
 * A package's category id, name and key id, kept in public snake_case fields that fastjson fills
 * from same-named JSON keys.
 */
package com.lorvirel.edu.lexue.frontend.bean;

/**
 * 产品包所属分类
 */
public class PackageInfo {
	public String class_id;
	public String class_name;
	public String class_key_id;

	public String getClass_id() {
		return class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public String getClass_key_id() {
		return class_key_id;
	}
}
