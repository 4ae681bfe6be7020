/*
 * Carries a single order number string, with no getter and no other state.
 */
package com.lorvirel.edu.lexue.frontend.bean;

/**
 * 订单
 */
public class OrderProduct {
	public String orderNum;
}
