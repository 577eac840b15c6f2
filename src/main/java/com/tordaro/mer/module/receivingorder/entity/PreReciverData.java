/*
 * Holds the detail of one accepted order as string fields covering freight, prepayment, fuel cost,
 * monthly settlement and attachment addresses. It extends Commonbase and is Serializable, so an
 * instance can be put whole into a Bundle or Intent extra. No serialVersionUID is declared, so
 * Java derives one from the class shape, and adding or removing a field changes it. Each field has
 * a getter and a setter, and only getPreparePay alters what it returns.
 */
package com.tordaro.mer.module.receivingorder.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

//已接订单明细实体类
public class PreReciverData extends Commonbase implements Serializable {
    /**
     * This field is public and also has accessors, so it can be read or written either way with
     * the same result. The same holds for infoActual, infoMoney, roleNum, sourceModel,
     * waybillDispatchMoney and dispatchActual.
     */
    public String finalPayment;// 尾款
    public String infoActual;// 重量(吨)
    public String infoMoney;// 单价(元/吨、元/方、元/车)
    /**
     * The monthly-settlement flag is a string, and its values are not checked here, so any text
     * set is kept as it is.
     */
    private String isMonthly;//是否月结款
    private String loadUrl;// 装货附件
    private String oilCost;// 计算后燃油费
    private String oilDeductType;
    /**
     * The original, paid, recalculated and total freight are stored side by side as separate
     * strings. None is computed from the others in this class, so each holds only what was set on
     * it.
     */
    private String orgFreight;// 原运费
    private String payFreight;// 实付运费
    private String preparePay;// 车辆订单 预付款
    private String price;// 预计运费(元)
    private String receiptUrl;// 回单附件
    private String relativeLoadUrl;
    private String relativeUrl;// (运单)回显照片
    private String resetFreight;// 重计算运费
    public String roleNum;//身份码
    public String sourceModel;
    private String totalFrieght;// 运费
    public String waybillDispatchMoney; // '货运预估运费',
    private String weightLossFreight;//计算后燃损抵扣费
    public String dispatchActual;//用车数量(量)



    /**
     * The setters store the value as given, with no trimming, validation or null check.
     */
    public void setFinalPayment(String finalPayment) {
        this.finalPayment = finalPayment;
    }

    public void setInfoActual(String infoActual) {
        this.infoActual = infoActual;
    }

    public void setInfoMoney(String infoMoney) {
        this.infoMoney = infoMoney;
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public void setOilCost(String oilCost) {
        this.oilCost = oilCost;
    }

    public void setOilDeductType(String oilDeductType) {
        this.oilDeductType = oilDeductType;
    }

    public void setOrgFreight(String orgFreight) {
        this.orgFreight = orgFreight;
    }

    public void setPayFreight(String payFreight) {
        this.payFreight = payFreight;
    }

    public void setPreparePay(String preparePay) {
        this.preparePay = preparePay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public void setRelativeLoadUrl(String relativeLoadUrl) {
        this.relativeLoadUrl = relativeLoadUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    public void setResetFreight(String resetFreight) {
        this.resetFreight = resetFreight;
    }

    public void setRoleNum(String roleNum) {
        this.roleNum = roleNum;
    }

    public void setSourceModel(String sourceModel) {
        this.sourceModel = sourceModel;
    }

    public void setTotalFrieght(String totalFrieght) {
        this.totalFrieght = totalFrieght;
    }

    public void setWaybillDispatchMoney(String waybillDispatchMoney) {
        this.waybillDispatchMoney = waybillDispatchMoney;
    }

    public void setWeightLossFreight(String weightLossFreight) {
        this.weightLossFreight = weightLossFreight;
    }

    public String getDispatchActual() {
        return dispatchActual;
    }

    public String getFinalPayment() {
        return finalPayment;
    }

    public String getInfoActual() {
        return infoActual;
    }

    public String getInfoMoney() {
        return infoMoney;
    }

    public String getIsMonthly() {
        return isMonthly;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getOilCost() {
        return oilCost;
    }

    public String getOilDeductType() {
        return oilDeductType;
    }

    public String getOrgFreight() {
        return orgFreight;
    }

    public String getPayFreight() {
        return payFreight;
    }

    /**
     * Returns "" instead of null when no prepayment is set, so callers can display or compare it
     * without a null check. Every other getter here can return null.
     */
    public String getPreparePay() {
        return preparePay == null ? "" : preparePay;
    }

    public String getPrice() {
        return price;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public String getRelativeLoadUrl() {
        return relativeLoadUrl;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public String getResetFreight() {
        return resetFreight;
    }

    public String getRoleNum() {
        return roleNum;
    }

    public String getSourceModel() {
        return sourceModel;
    }

    public String getTotalFrieght() {
        return totalFrieght;
    }

    public String getWaybillDispatchMoney() {
        return waybillDispatchMoney;
    }

    public String getWeightLossFreight() {
        return weightLossFreight;
    }

    public void setDispatchActual(String dispatchActual) {
        this.dispatchActual = dispatchActual;
    }

}
