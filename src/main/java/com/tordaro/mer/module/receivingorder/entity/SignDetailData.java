/*
 * Holds the sign-off detail of one order as string fields: actual and frozen freight, payable
 * amount, unit price, load and unload tonnage, voucher images, fuel cost, loss amount and
 * prepayment data. It extends Commonbase and is Serializable, and each field has a getter and a
 * setter. Two getters turn null into "", while the others return the stored value unchanged.
 */
package com.tordaro.mer.module.receivingorder.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class SignDetailData extends Commonbase implements Serializable {
    /**
     * The money fields are strings, and payAmount is not derived from freight, loss or fuel values
     * in this class; each holds only what was set on it.
     */
    public String freightActual;// 实付运费(元)
    public String freightFrozen;// 冻结运费(元)
    /**
     * The prepayment flag is a string rather than a boolean, and getIsPreparePay returns "" when
     * it is unset, so callers compare its text.
     */
    private String isPreparePay;
    /**
     * Each comma-separated list stays a single string here, so splitting it and skipping empty
     * entries are left to the caller.
     */
    public String loadImageUrl; //装货凭证图片地址(多个用,分隔)
    private String loadWeight;// 装货吨位
    public String lossAmount;// 燃损金额
    private String oilCost;// 计算后燃油费
    private String oilDeductType;
    public String payAmount;// 应付金额
    private String preparePay;// 车辆订单 预付款
    public String price;// 单价(元/吨、元/方、元/车)
    public String resetFreight;// 重计算运费
    public String unloadImageUrl;    //卸货凭证图片地址(多个用,分隔)
    private String unloadWeight;// 卸货吨位



    /**
     * The setters store the value as given, with no validation or null check.
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPreparePay(String preparePay) {
        this.preparePay = preparePay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResetFreight(String resetFreight) {
        this.resetFreight = resetFreight;
    }

    public void setUnloadImageUrl(String unloadImageUrl) {
        this.unloadImageUrl = unloadImageUrl;
    }

    public void setUnloadWeight(String unloadWeight) {
        this.unloadWeight = unloadWeight;
    }

    public String getFreightActual() {
        return freightActual;
    }

    public String getFreightFrozen() {
        return freightFrozen;
    }

    /**
     * Substitutes "" for null; getPreparePay does the same, and every other getter can return
     * null.
     */
    public String getIsPreparePay() {
        return isPreparePay == null ? "" : isPreparePay;
    }

    public String getLoadImageUrl() {
        return loadImageUrl;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public String getLossAmount() {
        return lossAmount;
    }

    public String getOilCost() {
        return oilCost;
    }

    public String getOilDeductType() {
        return oilDeductType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPreparePay() {
        return preparePay == null ? "" : preparePay;
    }

    public String getPrice() {
        return price;
    }

    public String getResetFreight() {
        return resetFreight;
    }

    public String getUnloadImageUrl() {
        return unloadImageUrl;
    }

    public String getUnloadWeight() {
        return unloadWeight;
    }

    public void setFreightActual(String freightActual) {
        this.freightActual = freightActual;
    }

    public void setFreightFrozen(String freightFrozen) {
        this.freightFrozen = freightFrozen;
    }

    public void setIsPreparePay(String isPreparePay) {
        this.isPreparePay = isPreparePay;
    }

    public void setLoadImageUrl(String loadImageUrl) {
        this.loadImageUrl = loadImageUrl;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public void setLossAmount(String lossAmount) {
        this.lossAmount = lossAmount;
    }

    public void setOilCost(String oilCost) {
        this.oilCost = oilCost;
    }

    public void setOilDeductType(String oilDeductType) {
        this.oilDeductType = oilDeductType;
    }

}
