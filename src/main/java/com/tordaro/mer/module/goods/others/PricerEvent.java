/*
 * Holds a price value with its unit, unit flag and a phone contact string, all set together by the
 * constructor and changeable through public fields or setters; no field is checked or derived from
 * another.
 */
package com.tordaro.mer.module.goods.others;

import java.io.Serializable;

public class PricerEvent implements Serializable {
	
	public String val;
	public String unit;
	public String unitFlag;
	public String phoneContact;
	
	public PricerEvent(String val, String unit, String unitFlag,
			String phoneContact) {
		super();
		this.val = val;
		this.unit = unit;
		this.unitFlag = unitFlag;
		this.phoneContact = phoneContact;
	}

	public String getPhoneContact() {
		return phoneContact;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnitFlag() {
		return unitFlag;
	}

	public String getVal() {
		return val;
	}

	public void setPhoneContact(String phoneContact) {
		this.phoneContact = phoneContact;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUnitFlag(String unitFlag) {
		this.unitFlag = unitFlag;
	}

	public void setVal(String val) {
		this.val = val;
	}
	
}
