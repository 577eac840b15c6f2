/*
 * Pairs an index string with a source type string in one Serializable value, either set through
 * the two-argument constructor or left null and filled by the setters.
 */
package com.tordaro.mer.module.goods.entity;

import java.io.Serializable;

public class SourceTypeEvent implements Serializable {
	public String index;
	public String sourceType;
	public SourceTypeEvent() {
		
	}
	
	public SourceTypeEvent(String index,String sourceType) {
		this.index = index;
		this.sourceType = sourceType;
	}
	public String getIndex() {
		return index;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
}
