/*
 * Bundles a String-to-String parameter map with two Address values and several display names into
 * one Serializable object. The constructors and setters store the references they are given, so
 * the map passed in stays shared with the caller and later changes to it show through here.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.module.address.entity.Address;

import java.io.Serializable;
import java.util.HashMap;

public class SerializableHashMap implements Serializable {
	public String carLengthName;
	public String carTypeName;
	public String containerSumName;
	public String containerTypeName;
	public String loadTypeName;
	/**
	 * Declared as HashMap rather than Map, so the field's own type is Serializable; its keys and
	 * values are Strings.
	 */
	public HashMap<String, String> params;
	public Address loadaddress;
	public Address unLoadaddress;
	/**
	 * Leaves the map, both addresses and every name null.
	 */
	public SerializableHashMap() {
	}
	public String getCarLengthName() {
		return carLengthName;
	}
	public String getCarTypeName() {
		return carTypeName;
	}
	public String getContainerSumName() {
		return containerSumName;
	}
	public String getContainerTypeName() {
		return containerTypeName;
	}
	public String getLoadTypeName() {
		return loadTypeName;
	}
	public Address getLoadaddress() {
		return loadaddress;
	}
	public HashMap<String, String> getParams() {
		return params;
	}
	public Address getUnLoadaddress() {
		return unLoadaddress;
	}
	public void setCarLengthName(String carLengthName) {
		this.carLengthName = carLengthName;
	}
	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}
	public void setContainerSumName(String containerSumName) {
		this.containerSumName = containerSumName;
	}
	public void setContainerTypeName(String containerTypeName) {
		this.containerTypeName = containerTypeName;
	}
	public void setLoadTypeName(String loadTypeName) {
		this.loadTypeName = loadTypeName;
	}
	public void setLoadaddress(Address loadaddress) {
		this.loadaddress = loadaddress;
	}
	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}
	public void setUnLoadaddress(Address unLoadaddress) {
		this.unLoadaddress = unLoadaddress;
	}
	/**
	 * Sets only params and the two addresses; the name fields stay null until their setters are
	 * called.
	 */
	public SerializableHashMap(HashMap<String, String> param, Address loadaddress2, Address unLoadaddress2) {
		this.params = param;
		this.loadaddress = loadaddress2;
		this.unLoadaddress = unLoadaddress2;
	}
	
	/**
	 * Both addresses stay null with this constructor, so readers of getLoadaddress and
	 * getUnLoadaddress must allow for that.
	 */
	public SerializableHashMap(HashMap<String, String> param) {
		this.params = param;
	}

}
