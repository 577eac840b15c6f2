/*
 * Wraps a single ShipInfo alongside the Commonbase fields; shipInfo is null until setShipInfo is
 * called.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class ShipInfoData extends Commonbase implements Serializable  {
	private ShipInfo shipInfo;

	public ShipInfo getShipInfo() {
		return shipInfo;
	}

	public void setShipInfo(ShipInfo shipInfo) {
		this.shipInfo = shipInfo;
	}

}
