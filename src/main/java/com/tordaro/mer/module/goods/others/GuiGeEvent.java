/*
 * Carries a value string with its unit and unit flag as one Serializable object; the constructor
 * sets all three fields, and the public fields and setters let any holder change them afterward.
 */
package com.tordaro.mer.module.goods.others;

import java.io.Serializable;

public class GuiGeEvent implements Serializable {
	
	public String val;
	public String unit;
	public String unitFlag;
	
	public GuiGeEvent(String val, String unit, String unitFlag) {
		super();
		this.val = val;
		this.unit = unit;
		this.unitFlag = unitFlag;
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
