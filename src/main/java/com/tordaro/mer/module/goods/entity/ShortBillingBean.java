/*
 * Models a two-level bill list: a total plus named groups, each group holding item records with
 * route, car, insurance and timing fields as Strings. Both the group and each item carry their own
 * isChick flag, and nothing here keeps the two in step, so any logic that selects a whole group
 * must update its items itself. The nested classes are static, so their instances hold no
 * reference to an outer ShortBillingBean.
 */
package com.tordaro.mer.module.goods.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class ShortBillingBean extends Commonbase implements Serializable {

	/**
	 * Stored independently of billList, so it need not equal the number of groups or items.
	 */
	private int total;
	private List<BillListBean> billList;

	/**
	 * The only constructor takes just the total; billList stays null until setBillList is called,
	 * so readers must handle a null list.
	 */
	public ShortBillingBean(int total) {
		this.total = total;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<BillListBean> getBillList() {
		return billList;
	}

	public void setBillList(List<BillListBean> billList) {
		this.billList = billList;
	}

	public static class BillListBean implements Serializable {

		private String name;
		private boolean isChick;
		/**
		 * Stored by reference, not copied, so changes the caller makes to the list after
		 * construction are seen here.
		 */
		private List<ItemsBean> items;

		/**
		 * Leaves isChick at false, the same as passing false to the three-argument constructor.
		 */
		public BillListBean(String name, List<ItemsBean> items) {
			this.name = name;
			this.items = items;
		}

		public BillListBean(String name, boolean isChick, List<ItemsBean> items) {
			this.name = name;
			this.isChick = isChick;
			this.items = items;
		}

		public List<ItemsBean> getItems() {
			return items;
		}

		public String getName() {
			return name;
		}

		public boolean getIsChick() {
			return isChick;
		}

		public void setIsChick(boolean isChick) {
			this.isChick = isChick;
		}

		public void setItems(List<ItemsBean> items) {
			this.items = items;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Has no declared constructor, so it is built with the implicit no-argument one: every
		 * String starts null, isChick starts false, and the fields are filled through the setters.
		 */
		public static class ItemsBean implements Serializable {

			private String code;
			private String insuranceId;
			private String endCity;
			private String startCity;
			private String state;
			private String signTime;
			private String sourceModel;
			private String isMonthly;
			private String loadTime;
			private String unit;
			private String carNo;
			private String integral;
			private String name;
			private String insuranceState;
			private String id;
			private String size;
			/**
			 * Independent of the enclosing group's isChick; setting one does not change the other.
			 */
			private boolean isChick;

			public String getCarNo() {
				return carNo;
			}

			public String getCode() {
				return code;
			}

			public String getEndCity() {
				return endCity;
			}

			public String getId() {
				return id;
			}

			public String getInsuranceId() {
				return insuranceId;
			}

			public String getInsuranceState() {
				return insuranceState;
			}

			public String getIntegral() {
				return integral;
			}

			public String getIsMonthly() {
				return isMonthly;
			}

			public String getLoadTime() {
				return loadTime;
			}

			public String getName() {
				return name;
			}

			public String getSignTime() {
				return signTime;
			}

			public String getSize() {
				return size;
			}

			public String getSourceModel() {
				return sourceModel;
			}

			public String getStartCity() {
				return startCity;
			}

			public String getState() {
				return state;
			}

			public String getUnit() {
				return unit;
			}

			public boolean getIsChick() {
				return isChick;
			}

			public void setCarNo(String carNo) {
				this.carNo = carNo;
			}

			public void setIsChick(boolean isChick) {
				this.isChick = isChick;
			}

			public void setCode(String code) {
				this.code = code;
			}

			public void setEndCity(String endCity) {
				this.endCity = endCity;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setInsuranceId(String insuranceId) {
				this.insuranceId = insuranceId;
			}

			public void setInsuranceState(String insuranceState) {
				this.insuranceState = insuranceState;
			}

			public void setIntegral(String integral) {
				this.integral = integral;
			}

			public void setIsMonthly(String isMonthly) {
				this.isMonthly = isMonthly;
			}

			public void setLoadTime(String loadTime) {
				this.loadTime = loadTime;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setSignTime(String signTime) {
				this.signTime = signTime;
			}

			public void setSize(String size) {
				this.size = size;
			}

			public void setSourceModel(String sourceModel) {
				this.sourceModel = sourceModel;
			}

			public void setStartCity(String startCity) {
				this.startCity = startCity;
			}

			public void setState(String state) {
				this.state = state;
			}

			public void setUnit(String unit) {
				this.unit = unit;
			}
		}
	}
}
