/*
 * Holds the sign-off details of one order as plain string fields: freight, load and unload times
 * and tonnage, size, voucher image addresses and a remark. Each field has a matching getter and
 * setter, and the class has no other logic.
 */
package com.tordaro.mer.module.receivingorder.entity;

import com.tordaro.mer.common.data.network.Commonbase;

/**
 * 签收信息  图片地址
 */
public class NoteSignUrlBean extends Commonbase {
    /**
     * Every value, money and tonnage included, is kept as the string it was set to. Any arithmetic
     * or date handling therefore needs parsing by the caller, and a field that was never set reads
     * as null.
     */
    private String amount;// 运费
    private String evidenceUrl;//地址
    private String loadImageUrl;//装货凭证
    private String loadTime;//装货时间
    private String receiptTime;//回单上交时间
    private String remark;//备注
    private String size;//尺寸(长*宽*高)
    private String trueLoad;//实际装货(吨)
    private String trueUnload;//实际卸货(吨)
    private String unLoadTime;//卸货时间
    private String unloadImageUrl;//卸货凭证

    /**
     * The getters return the stored value unchanged, null included, unlike the null-to-empty
     * getters in SignDetailData.
     */
    public String getAmount() {
        return amount;
    }

    /**
     * The setters store the value as given, with no trimming, format check or null check.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEvidenceUrl() {
        return evidenceUrl;
    }

    public void setEvidenceUrl(String evidenceUrl) {
        this.evidenceUrl = evidenceUrl;
    }

    public String getLoadImageUrl() {
        return loadImageUrl;
    }

    public void setLoadImageUrl(String loadImageUrl) {
        this.loadImageUrl = loadImageUrl;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTrueLoad() {
        return trueLoad;
    }

    public void setTrueLoad(String trueLoad) {
        this.trueLoad = trueLoad;
    }

    public String getTrueUnload() {
        return trueUnload;
    }

    public void setTrueUnload(String trueUnload) {
        this.trueUnload = trueUnload;
    }

    public String getUnLoadTime() {
        return unLoadTime;
    }

    public void setUnLoadTime(String unLoadTime) {
        this.unLoadTime = unLoadTime;
    }

    public String getUnloadImageUrl() {
        return unloadImageUrl;
    }

    public void setUnloadImageUrl(String unloadImageUrl) {
        this.unloadImageUrl = unloadImageUrl;
    }
}
