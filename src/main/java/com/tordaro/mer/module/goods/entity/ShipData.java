/*
 * Holds a list of Car records together with a total count, on top of whatever Commonbase carries.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

/**
 * @file ShipData.java
 * @brif 船舶数据
 */
public class ShipData extends Commonbase implements Serializable {
	private List<Car> carList;
	/**
	 * Set separately from carList and not derived from its size, so the two can differ.
	 */
	private int total;
	public List<Car> getCarList() {
		return carList;
	}
	public int getTotal() {
		return total;
	}
	public void setCarList(List<Car> carList) {
		this.carList = carList;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	

}
