/*
 * Carries a set of goods-search filters as one Serializable value: car type code, flag and display
 * name, creator name, creation and load date ranges, load and unload ids with their Address
 * objects, and a source index and type. Every field is public and also has a plain getter and
 * setter, so callers may use either, and none of the accessors check or convert anything.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.module.address.entity.Address;

import java.io.Serializable;

public class SearchGoodsEvent implements Serializable {
	/**
	 * All criteria are kept as String, so any parsing of codes or numbers is left to whoever reads
	 * this event.
	 */
	public String carType;
	public String carTypeFlag;
	public String carTypeName;
	public String createName;
	/**
	 * Range bounds are stored as given; nothing checks their format or that the start comes before
	 * the end.
	 */
	public String createTimeEnd;
	public String createTimeStart;
	public String flag;
	public String loadDateEnd;
	public String loadDateStart;
	public String loadId;
	/**
	 * Serializing an instance with a non-null address needs Address to be Serializable as well, or
	 * Java serialization throws NotSerializableException.
	 */
	public Address loadaddress;
	public String sourceIndex;
	public String sourceType;
	public Address unLoadaddress;
	public String unloadId;
	/**
	 * Leaves every field null until a setter or direct assignment fills it.
	 */
	public SearchGoodsEvent() {
	}
	public void setSourceIndex(String sourceIndex) {
		this.sourceIndex = sourceIndex;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public void setUnLoadaddress(Address unLoadaddress) {
		this.unLoadaddress = unLoadaddress;
	}
	public void setUnloadId(String unloadId) {
		this.unloadId = unloadId;
	}
	public String getCarType() {
		return carType;
	}
	public String getCarTypeFlag() {
		return carTypeFlag;
	}
	public String getCarTypeName() {
		return carTypeName;
	}
	public String getCreateName() {
		return createName;
	}
	public String getCreateTimeEnd() {
		return createTimeEnd;
	}
	public String getCreateTimeStart() {
		return createTimeStart;
	}
	public String getFlag() {
		return flag;
	}
	public String getLoadDateEnd() {
		return loadDateEnd;
	}
	public String getLoadDateStart() {
		return loadDateStart;
	}
	public String getLoadId() {
		return loadId;
	}
	public Address getLoadaddress() {
		return loadaddress;
	}
	public String getSourceIndex() {
		return sourceIndex;
	}
	public String getSourceType() {
		return sourceType;
	}
	public Address getUnLoadaddress() {
		return unLoadaddress;
	}
	public String getUnloadId() {
		return unloadId;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public void setCarTypeFlag(String carTypeFlag) {
		this.carTypeFlag = carTypeFlag;
	}
	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setCreateTimeEnd(String createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}
	public void setCreateTimeStart(String createTimeStart) {
		this.createTimeStart = createTimeStart;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setLoadDateEnd(String loadDateEnd) {
		this.loadDateEnd = loadDateEnd;
	}
	public void setLoadDateStart(String loadDateStart) {
		this.loadDateStart = loadDateStart;
	}
	public void setLoadId(String loadId) {
		this.loadId = loadId;
	}
	public void setLoadaddress(Address loadaddress) {
		this.loadaddress = loadaddress;
	}

}
