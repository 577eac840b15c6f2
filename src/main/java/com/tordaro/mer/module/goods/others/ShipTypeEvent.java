/*
 * Bundles a car type, a car type name and a ship type string into one Serializable object; the
 * constructor stores the three values unchanged, and no field is derived from another.
 */
package com.tordaro.mer.module.goods.others;

import java.io.Serializable;

public class ShipTypeEvent implements Serializable {
	
	public String carType;  // 车辆类型
	public String carTypeName;
	public String shiptypestring;

	public ShipTypeEvent(String carType, String carTypeName,
			String shiptypestring) {
		super();
		this.carType = carType;
		this.carTypeName = carTypeName;
		this.shiptypestring = shiptypestring;
	}

	public String getCarType() {
		return carType;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public String getShiptypestring() {
		return shiptypestring;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public void setShiptypestring(String shiptypestring) {
		this.shiptypestring = shiptypestring;
	}

}
