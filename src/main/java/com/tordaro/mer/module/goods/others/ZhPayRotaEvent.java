/*
 * Maps a payment-ratio label to its decimal string in the constructor, storing the label as flag
 * and the result as val.
 */
package com.tordaro.mer.module.goods.others;

import java.io.Serializable;

public class ZhPayRotaEvent implements Serializable {

	public String val;
	public String flag;

	public ZhPayRotaEvent(String flag) {
		super();
		this.flag = flag;

		// "不付款" gives "0" and "N%" gives N/100, e.g. "70%" gives "0.7"; a label outside the list,
		// or null, leaves val null, and a later setFlag does not update val.
		if ("不付款".equals(flag)) {
			val = "0";
		}
		if ("10%".equals(flag)) {
			val = "0.1";
		}
		if ("20%".equals(flag)) {
			val = "0.2";
		}
		if ("30%".equals(flag)) {
			val = "0.3";
		}
		if ("40%".equals(flag)) {
			val = "0.4";
		}
		if ("50%".equals(flag)) {
			val = "0.5";
		}
		if ("60%".equals(flag)) {
			val = "0.6";
		}
		if ("70%".equals(flag)) {
			val = "0.7";
		}
		if ("80%".equals(flag)) {
			val = "0.8";
		}
		if ("90%".equals(flag)) {
			val = "0.9";
		}
		if ("100%".equals(flag)) {
			val = "1";
		}
	}

	public String getFlag() {
		return flag;
	}

	public String getVal() {
		return val;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setVal(String val) {
		this.val = val;
	}

}
