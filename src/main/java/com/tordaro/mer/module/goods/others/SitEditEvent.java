/*
 * Carries a located address as strings: province, city, county, a detail line, and longitude and
 * latitude, either all set by the six-argument constructor or filled in later through setters.
 */
package com.tordaro.mer.module.goods.others;

import java.io.Serializable;

public class SitEditEvent implements Serializable {
	
//定位 地址事件
	public String province;
	public String city;
	public String county;
	public String detailAddress;
	public String longitude;
	public String latitude;
	/**
	 * Arguments are stored in the given order, and both coordinates are plain strings, so swapping
	 * longitude and latitude at a call site compiles without error.
	 */
	public SitEditEvent(String province, String city, String county,
			String detailAddress, String longitude, String latitude) {
		super();
		this.province = province;
		this.city = city;
		this.county = county;
		this.detailAddress = detailAddress;
		this.longitude = longitude;
		this.latitude = latitude;
	}
	public String getCity() {
		return city;
	}
	public String getCounty() {
		return county;
	}
	public String getDetailAddress() {
		return detailAddress;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getProvince() {
		return province;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * Leaves every field null until a setter or direct assignment fills it.
	 */
	public SitEditEvent(){}
	
	
}
