/*
 * Holds one order's details as string fields and builds display text from some of them. Most
 * fields have plain getters and setters. A few getters turn null into an empty string.
 * getCarSpecText, getUnitText and formatLoadingDate each combine one or more fields into a label.
 * getCarSpecText can rewrite carLength while it runs, so getCarLength may return different text
 * after that call. The class extends Commonbase and is Serializable, and every field is a String,
 * so an instance can be passed through Java serialization as a whole.
 */
package com.tordaro.mer.module.main.entity;

import android.text.TextUtils;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetail extends Commonbase implements Serializable {
    /**
     * 以下是 清单详情的 信息
     */
    private String shipLength;
    private String shipName;
    private String shipWidth;
    /**
     * mmsi is public but also has a getter and setter. Direct field access and the setter read and
     * write the same value, as they do for the other public fields such as carrierDriverId,
     * payBankId and bizBankId.
     */
    public String mmsi;
    private String typeDepth;
    public String carrierDriverId;
    private String carLinkId;
    private String driverId;
    private String driverName;
    private String driverPhone;
    private String driverHeadUrl;
    private String driverCancelState;//司机善后状态 0没有取消方， 1是司机申请取消，2是货主申请取消
    private String merCancelState;//货主善后状态 0没有取消方， 1是司机申请取消，2是货主申请取消
    private String carNo;
    private String carType;
    /**
     * The getters for preparePay, infoFrozen, infoActual, serverActual and serverFrozen return an
     * empty string when the field is null, and so does the getter for isPreparePay below. Callers
     * can concatenate or compare these five values without a null check.
     */
    private String preparePay;
    private String infoFrozen;
    private String infoActual;
    private String serverActual;
    private String serverFrozen;
    private String dangerous;
    private String remark;
    private String amount;
    public String oilCost;
    public String oilDeductType;
    private String freight;
    private String orderId;
    /**
     * 1.司机还未抢单，2.司机已抢单，3.司机已签收，999司机已支付，4.货主放货给司机，5.货主已支付 6.车主已收款,7.司机请求取消 10订单已完成,11已结算,12司机已上传回单,13已评论
     ***/
    private String orderState;
    public String payBankId;
    public String payBankName;
    private String code;
    private String price;
    private String freightType;
    private String endCity;
    private String endLoc;
    private String hasRule;
    private String hasServer;
    private String isMonthly;
    private String isChangeUnload;
    private String signDispath;
    private String dispath;
    public String sourceModel;          //货源模式 1、自营货源 2、平台货源
    private String sourceType;
    private String startCity;
    private String startLoc;
    private String unloadContact;
    private String unloadPhone;
    private String unloadLatitude;
    private String unloadLongitude;
    private String loadContact;
    private String loadPhone;
    private String loadLatitude;
    private String loadLongitude;
    private String loadType;//1、池上  2不经池上
    /**
     * formatLoadingDate parses this text with the pattern yyyy-MM-dd. Text that does not fit gives
     * no date part in that method's result.
     */
    private String loadingDate;
    /**
     * formatLoadingDate reads this as integer text and appends +N天 only when the value parses to a
     * number above zero.
     */
    private String toleranceDays;
    private String trueDispath;
    private String trueFreight;
    private String trueTotalFreightAndDispath;
    private String loadState;
    private String waybillClassify;    //'1：普运  2：甩挂',

    public String newDispatchActual;
    public String newFreightActual;
    private String newFreightFrozen;
    private String newTotalFreightAndDispath;
    private String newEndLoc;
    private String newUnloadAddress;
    private String newUnloadContact;
    private String newUnloadPhone;
    private String isPreparePay;//是否是预付运费订单，1是。0不是
    public String merchantHasComment;
    public String fillBuckleMoney;
    public String fillBuckleWay;   //1、全额扣减 2、定额扣减 3、定比扣减
    /**
     * 购买保险相关
     */

    public String insuranceId;
    public String insuranceState;//是否已经买了保险，1是已买，0是未买
    public String insurancePercentage;
    public String insuranceSize;

    private String containerAscription;
    private String containerCard;
    private String containerSum;
    private String containerType;
    private String containerTypeName;
    private String sealCard;
    /**
     * No plain getter exists for unit; getUnitText maps the codes 1, 2 and 3 to 吨, 米 and 方 and
     * passes any other code through unchanged.
     */
    private String unit;
    public String bizBankId;            //提供给司机提现的银行卡id
    public String bizBankName;          //提供给司机提现的银行卡名称
    private String deadWeight;
    /**
     * deadWeightStart and deadWeightEnd are the two bounds that getCarSpecText joins with " ~ "
     * and closes with 吨.
     */
    private String deadWeightEnd;
    private String deadWeightStart;
    private String draft;
    public String distributeDriverId;
    private String distributeShipName;

    /*以下是公差换算相关字段*/
    public String carLength;
    public String isTon;
    public String toleratePercentage = "";//整单的公差率
    /**
     * round starts as "0", and tolerate, toleratePercentage and toleratePrice start as empty
     * strings. A fresh instance therefore returns non-null for these four until a setter stores
     * null. carLength and isTon have no initial value and start as null.
     */
    public String round = "0";
    public String tolerate = ""; //公差载重
    public String toleratePrice = ""; //公差费用
    private String captainName;


    public String getDriverCancelState() {
        return driverCancelState;
    }

    /**
     * Maps null to an empty string so the result can be shown or compared directly.
     */
    public String getPreparePay() {
        return preparePay == null ? "" : preparePay;
    }


    public String getDriverHeadUrl() {
        return driverHeadUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getRemark() {
        return remark;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getRound() {
        return round;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getSealCard() {
        return sealCard;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getServerActual() {
        return serverActual == null ? "" : serverActual;
    }


    public String getEndLoc() {
        return endLoc;
    }

    public String getServerFrozen() {
        return serverFrozen == null ? "" : serverFrozen;
    }


    public String getFillBuckleMoney() {
        return fillBuckleMoney;
    }

    public String getShipLength() {
        return shipLength;
    }


    public String getFillBuckleWay() {
        return fillBuckleWay;
    }

    public String getShipName() {
        return shipName;
    }

    public String getFreight() {
        return freight;
    }

    /**
     * 拼接车型、载重区间和车长的描述文本
     */
    public String getCarSpecText() {
        // A null car type starts the label as an empty string, so the weight and length parts
        // still build.
        String s = getCarType() == null ? "" : getCarType();

        // Records whether a lower bound was written, so that the " ~ " separator appears only
        // between two bounds.
        boolean isStratExit = false;
        if (!TextUtils.isEmpty(getDeadWeightStart())) {
            // Two spaces separate the car type from the weight figures.
            s = s + "  " + getDeadWeightStart();
            isStratExit = true;
        }
        if (!TextUtils.isEmpty(getDeadWeightEnd())) {
            if (isStratExit) {
                s += " ~ ";
            }
            // With carType 厢式, start 10 and end 20, the label so far is "厢式  10 ~ 20吨".
            s = s + getDeadWeightEnd() + "吨";
        }

        // A length of 0 or 0米 skips this branch and goes to the else branch, where it is shown as
        // unlimited. A null or empty length adds nothing to the label.
        if (!TextUtils.isEmpty(getCarLength()) && !"0".equals(getCarLength()) && !"0米".equals(getCarLength())) {
            // This changes the stored field, not just the output, so getCarLength returns 车长不限
            // afterwards. A second call still produces the same label, because the check below
            // also accepts 车长不限.
            if ("不限".equals(carLength)) {
                setCarLength("车长不限");
            }
            s += " " + getCarLength();
            // 米 is added only when the length lacks it: 9.6 becomes " 9.6米", while 9.6米 and 车长不限
            // are appended as they are.
            if (!(carLength.contains("米") || "车长不限".equals(carLength) || "不限".equals(carLength))) {
                s += "米";
            }
        } else {
            // Only the 0 and 0米 cases reach this point with text, and both are shown as " 车长不限".
            if (!TextUtils.isEmpty(getCarLength())) {
                s += " 车长不限";
            }
        }
        // Full trace: carType 厢式, deadWeightStart 10, deadWeightEnd 20 and carLength 9.6 return
        // "厢式  10 ~ 20吨 9.6米".
        return s;
    }


    public String getFreightType() {
        return freightType;
    }

    public String getShipWidth() {
        return shipWidth;
    }


    public String getSignDispath() {
        return signDispath;
    }

    public String getDispath() {
        return dispath;
    }


    public String getHasRule() {
        return hasRule;
    }

    public String getSourceModel() {
        return sourceModel;
    }

    public String getHasServer() {
        return hasServer;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getInfoActual() {
        return infoActual == null ? "" : infoActual;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getInfoFrozen() {
        return infoFrozen == null ? "" : infoFrozen;
    }

    public String getStartLoc() {
        return startLoc;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public String getToleranceDays() {
        return toleranceDays;
    }


    public String getInsurancePercentage() {
        return insurancePercentage;
    }

    public String getTolerate() {
        return tolerate;
    }


    public String getInsuranceSize() {
        return insuranceSize;
    }

    public String getToleratePercentage() {
        return toleratePercentage;
    }


    public String getInsuranceState() {
        return insuranceState;
    }

    public String getToleratePrice() {
        return toleratePrice;
    }

    public String getIsChangeUnload() {
        return isChangeUnload;
    }


    public String getTrueDispath() {
        return trueDispath;
    }

    public String getIsMonthly() {
        return isMonthly;
    }


    public String getTrueFreight() {
        return trueFreight;
    }

    public String getIsPreparePay() {
        return isPreparePay == null ? "" : isPreparePay;
    }

    public String getTrueTotalFreightAndDispath() {
        return trueTotalFreightAndDispath;
    }

    public String getIsTon() {
        return isTon;
    }

    public String getTypeDepth() {
        return typeDepth;
    }


    public String getLoadContact() {
        return loadContact;
    }

    /**
     * 单位编码转为显示文本：1吨、2米、3方
     */
    public String getUnitText() {
        // The literal text null, in any letter case, is treated the same as a missing value and
        // yields an empty string.
        if (unit == null || ("null").equalsIgnoreCase(unit)) {
            return "";
        } else if ("1".equalsIgnoreCase(unit)) {
            return "吨";
        } else if ("2".equalsIgnoreCase(unit)) {
            return "米";
        } else if ("3".equalsIgnoreCase(unit)) {
            return "方";
        }
        // Any other code, including an empty string, is returned unchanged as the label.
        return unit;
    }

    public String getLoadLatitude() {
        return loadLatitude;
    }

    public String getUnloadContact() {
        return unloadContact;
    }

    public String getLoadLongitude() {
        return loadLongitude;
    }

    public String getUnloadLatitude() {
        return unloadLatitude;
    }

    public String getLoadPhone() {
        return loadPhone;
    }

    public String getUnloadLongitude() {
        return unloadLongitude;
    }

    public String getLoadState() {
        return loadState;
    }

    public String getUnloadPhone() {
        return unloadPhone;
    }

    public String getWaybillClassify() {
        return waybillClassify;
    }

    /**
     * 装货日期显示为“X月X日”，容差天数大于0时追加“+N天”
     */
    public String formatLoadingDate() {
        String str = "";
        // A new SimpleDateFormat is built on each call with the default locale and time zone. Its
        // parse reads from the start of the text, so trailing text such as a time of day does not
        // make it fail.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A null or unparsable loadingDate throws here. The catch swallows it and str stays
            // empty, so the method can return only the tolerance part or nothing at all.
            Date date = df.parse(getLoadingDate());
            // getMonth is zero-based, hence the +1; getDate gives the day of the month. The fifth
            // day of month 03 prints as 3月5日, without leading zeros.
            str = String.format("%1$s月%2$s日", date.getMonth() + 1, date.getDate());
        } catch (Exception e) {
        }

        // This step runs even when the date part failed, so a bad date with toleranceDays 2
        // returns "+2天".
        if (!TextUtils.isEmpty(getToleranceDays())) {
            try {
                // A value of zero, a negative number or non-numeric text adds nothing; the
                // NumberFormatException from Integer.valueOf is caught below.
                if (Integer.valueOf(getToleranceDays()) > 0) {
                    str = str + "+" + getToleranceDays() + "" + "天";
                }
            } catch (Exception e) {

            }
        }
        return str;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerCancelState() {
        return merCancelState;
    }

    public String getBizBankId() {
        return bizBankId;
    }

    public String getLoadType() {
        return loadType;
    }

    public String getMerchantHasComment() {
        return merchantHasComment;
    }

    public String getBizBankName() {
        return bizBankName;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    public String getCaptainName() {
        return captainName;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getCarLinkId() {
        return carLinkId;
    }

    public String getNewDispatchActual() {
        return newDispatchActual;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getNewEndLoc() {
        return newEndLoc;
    }

    public String getCarType() {
        return carType;
    }

    public String getNewFreightActual() {
        return newFreightActual;
    }

    public String getCarrierDriverId() {
        return carrierDriverId;
    }

    public String getNewUnloadAddress() {
        return newUnloadAddress;
    }

    public String getCode() {
        return code;
    }

    public String getNewFreightFrozen() {
        return newFreightFrozen;
    }

    public String getContainerAscription() {
        return containerAscription;
    }

    public String getNewUnloadContact() {
        return newUnloadContact;
    }

    public String getContainerCard() {
        return containerCard;
    }

    public String getNewTotalFreightAndDispath() {
        return newTotalFreightAndDispath;
    }

    public String getContainerSum() {
        return containerSum;
    }

    public String getNewUnloadPhone() {
        return newUnloadPhone;
    }

    public String getContainerType() {
        return containerType;
    }

    public String getOilCost() {
        return oilCost;
    }

    public String getContainerTypeName() {
        return containerTypeName;
    }

    public String getOilDeductType() {
        return oilDeductType;
    }

    public String getDangerous() {
        return dangerous;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeadWeight() {
        return deadWeight;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getDeadWeightEnd() {
        return deadWeightEnd;
    }

    public String getPayBankId() {
        return payBankId;
    }

    public String getDeadWeightStart() {
        return deadWeightStart;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public String getDistributeDriverId() {
        return distributeDriverId;
    }

    public String getDistributeShipName() {
        return distributeShipName;
    }

    public String getDraft() {
        return draft;
    }

    public void setDriverCancelState(String driverCancelState) {
        this.driverCancelState = driverCancelState;
    }

    public void setServerActual(String serverActual) {
        this.serverActual = serverActual;
    }

    public void setDriverHeadUrl(String driverHeadUrl) {
        this.driverHeadUrl = driverHeadUrl;
    }

    public void setServerFrozen(String serverFrozen) {
        this.serverFrozen = serverFrozen;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setShipLength(String shipLength) {
        this.shipLength = shipLength;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setShipWidth(String shipWidth) {
        this.shipWidth = shipWidth;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setSignDispath(String signDispath) {
        this.signDispath = signDispath;
    }

    public void setEndLoc(String endLoc) {
        this.endLoc = endLoc;
    }

    public void setSourceModel(String sourceModel) {
        this.sourceModel = sourceModel;
    }

    public void setFillBuckleMoney(String fillBuckleMoney) {
        this.fillBuckleMoney = fillBuckleMoney;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setFillBuckleWay(String fillBuckleWay) {
        this.fillBuckleWay = fillBuckleWay;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setStartLoc(String startLoc) {
        this.startLoc = startLoc;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    /**
     * formatLoadingDate shows this value only when it parses as an integer above zero.
     */
    public void setToleranceDays(String toleranceDays) {
        this.toleranceDays = toleranceDays;
    }

    public void setTolerate(String tolerate) {
        this.tolerate = tolerate;
    }

    public void setHasRule(String hasRule) {
        this.hasRule = hasRule;
    }

    public void setToleratePercentage(String toleratePercentage) {
        this.toleratePercentage = toleratePercentage;
    }

    public void setHasServer(String hasServer) {
        this.hasServer = hasServer;
    }

    public void setInfoActual(String infoActual) {
        this.infoActual = infoActual;
    }

    public void setToleratePrice(String toleratePrice) {
        this.toleratePrice = toleratePrice;
    }

    public void setInfoFrozen(String infoFrozen) {
        this.infoFrozen = infoFrozen;
    }

    public void setTrueDispath(String trueDispath) {
        this.trueDispath = trueDispath;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setTrueFreight(String trueFreight) {
        this.trueFreight = trueFreight;
    }

    public void setInsurancePercentage(String insurancePercentage) {
        this.insurancePercentage = insurancePercentage;
    }

    public void setTrueTotalFreightAndDispath(String trueTotalFreightAndDispath) {
        this.trueTotalFreightAndDispath = trueTotalFreightAndDispath;
    }

    public void setInsuranceSize(String insuranceSize) {
        this.insuranceSize = insuranceSize;
    }

    public void setTypeDepth(String typeDepth) {
        this.typeDepth = typeDepth;
    }

    public void setInsuranceState(String insuranceState) {
        this.insuranceState = insuranceState;
    }

    /**
     * Read back through getUnitText, which turns the codes 1 to 3 into unit labels.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setIsChangeUnload(String isChangeUnload) {
        this.isChangeUnload = isChangeUnload;
    }

    public void setUnloadContact(String unloadContact) {
        this.unloadContact = unloadContact;
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public void setUnloadLatitude(String unloadLatitude) {
        this.unloadLatitude = unloadLatitude;
    }

    /**
     * Storing null here still reads back as an empty string from getIsPreparePay.
     */
    public void setIsPreparePay(String isPreparePay) {
        this.isPreparePay = isPreparePay;
    }

    public void setUnloadLongitude(String unloadLongitude) {
        this.unloadLongitude = unloadLongitude;
    }

    public void setIsTon(String isTon) {
        this.isTon = isTon;
    }

    public void setUnloadPhone(String unloadPhone) {
        this.unloadPhone = unloadPhone;
    }

    public void setLoadContact(String loadContact) {
        this.loadContact = loadContact;
    }

    public void setWaybillClassify(String waybillClassify) {
        this.waybillClassify = waybillClassify;
    }

    public void setLoadLatitude(String loadLatitude) {
        this.loadLatitude = loadLatitude;
    }

    public void setLoadLongitude(String loadLongitude) {
        this.loadLongitude = loadLongitude;
    }

    public void setLoadPhone(String loadPhone) {
        this.loadPhone = loadPhone;
    }

    public void setLoadState(String loadState) {
        this.loadState = loadState;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    /**
     * The text must follow yyyy-MM-dd for formatLoadingDate to produce a date part.
     */
    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMerCancelState(String merCancelState) {
        this.merCancelState = merCancelState;
    }

    public void setBizBankId(String bizBankId) {
        this.bizBankId = bizBankId;
    }

    public void setMerchantHasComment(String merchantHasComment) {
        this.merchantHasComment = merchantHasComment;
    }

    public void setBizBankName(String bizBankName) {
        this.bizBankName = bizBankName;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public void setNewDispatchActual(String newDispatchActual) {
        this.newDispatchActual = newDispatchActual;
    }

    /**
     * getCarSpecText also calls this setter, replacing 不限 with 车长不限, so a value stored here may
     * change once the label has been built.
     */
    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setNewEndLoc(String newEndLoc) {
        this.newEndLoc = newEndLoc;
    }

    public void setCarLinkId(String carLinkId) {
        this.carLinkId = carLinkId;
    }

    public void setNewFreightActual(String newFreightActual) {
        this.newFreightActual = newFreightActual;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setNewFreightFrozen(String newFreightFrozen) {
        this.newFreightFrozen = newFreightFrozen;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setNewTotalFreightAndDispath(String newTotalFreightAndDispath) {
        this.newTotalFreightAndDispath = newTotalFreightAndDispath;
    }

    public void setCarrierDriverId(String carrierDriverId) {
        this.carrierDriverId = carrierDriverId;
    }

    public void setNewUnloadAddress(String newUnloadAddress) {
        this.newUnloadAddress = newUnloadAddress;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewUnloadContact(String newUnloadContact) {
        this.newUnloadContact = newUnloadContact;
    }

    public void setContainerAscription(String containerAscription) {
        this.containerAscription = containerAscription;
    }

    public void setNewUnloadPhone(String newUnloadPhone) {
        this.newUnloadPhone = newUnloadPhone;
    }

    public void setContainerCard(String containerCard) {
        this.containerCard = containerCard;
    }

    public void setOilCost(String oilCost) {
        this.oilCost = oilCost;
    }

    public void setContainerSum(String containerSum) {
        this.containerSum = containerSum;
    }

    public void setOilDeductType(String oilDeductType) {
        this.oilDeductType = oilDeductType;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setContainerTypeName(String containerTypeName) {
        this.containerTypeName = containerTypeName;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setDangerous(String dangerous) {
        this.dangerous = dangerous;
    }

    public void setPayBankId(String payBankId) {
        this.payBankId = payBankId;
    }

    public void setDeadWeight(String deadWeight) {
        this.deadWeight = deadWeight;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    public void setDeadWeightEnd(String deadWeightEnd) {
        this.deadWeightEnd = deadWeightEnd;
    }

    /**
     * Storing null here reads back as an empty string from getPreparePay.
     */
    public void setPreparePay(String preparePay) {
        this.preparePay = preparePay;
    }

    /**
     * getCarSpecText reads this bound to decide whether to place " ~ " before the upper bound.
     */
    public void setDeadWeightStart(String deadWeightStart) {
        this.deadWeightStart = deadWeightStart;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDistributeDriverId(String distributeDriverId) {
        this.distributeDriverId = distributeDriverId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDistributeShipName(String distributeShipName) {
        this.distributeShipName = distributeShipName;
    }

    /**
     * Passing null removes the "0" that getRound otherwise returns for an instance whose round was
     * never set.
     */
    public void setRound(String round) {
        this.round = round;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setSealCard(String sealCard) {
        this.sealCard = sealCard;
    }
}
