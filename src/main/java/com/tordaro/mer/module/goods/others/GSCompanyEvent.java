/*
 * Wraps one String value in a Serializable object, set at construction and changeable through
 * setVal.
 */
package com.tordaro.mer.module.goods.others;

import java.io.Serializable;

public class GSCompanyEvent  implements Serializable {
	public String val;
	public GSCompanyEvent(String val) {
		this.val = val;
	}
	public String getVal() {
		return val;
	}
	public void setVal(String val) {
		this.val = val;
	}
	

}
