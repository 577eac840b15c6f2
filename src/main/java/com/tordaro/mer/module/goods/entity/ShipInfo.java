/*
 * Holds one latitude and longitude pair on top of the Commonbase fields.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * @file ShipInfo.java
 * @brif 船舶位置
 */
public class ShipInfo extends Commonbase implements Serializable {
	/**
	 * Coordinates are kept as text; callers must parse them before doing any arithmetic.
	 */
	private String lat;
	private String lon;
	public String getLat() {
		return lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}

	

}
