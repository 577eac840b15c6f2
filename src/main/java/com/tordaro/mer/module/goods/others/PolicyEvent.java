/*
 * Wraps one int type value in a Serializable object that can be read and replaced.
 */
package com.tordaro.mer.module.goods.others;

import java.io.Serializable;

public class PolicyEvent implements Serializable {
	
	public int type;

	public PolicyEvent(int type) {
		super();
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
}
