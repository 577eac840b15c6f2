/*
 * Wraps a single String value in a Serializable object; the constructor requires the value up
 * front.
 */
package com.tordaro.mer.module.goods.entity;

import java.io.Serializable;

public class WeekEvent implements Serializable {
	public String val;
	public WeekEvent(String val) {
		this.val = val;
	}
	public String getVal() {
		return val;
	}
	public void setVal(String val) {
		this.val = val;
	}
	
}
