/*
 * Holds one waybill as a serializable record of text fields: bank pair, vehicle, driver, route,
 * loading and unloading, tolerance and the money figures at dispatch and sign-off. Every value
 * except the boolean isCheckd is a String, so amounts, weights, times and codes get no numeric or
 * date checks here, and callers must parse them. Fields are read and written through plain getter
 * and setter pairs. Many fields are also public, so direct writes skip the setters. The single
 * constructor fills eight fields and leaves the rest null until set, and OrderData groups these
 * records in its orderList.
 */
package com.tordaro.mer.module.main.entity;

import java.io.Serializable;

public class Order implements Serializable {

    /**
     * The pay and biz bank id and name fields are private, so they change only through their
     * setters. Like most fields here they start null, because the constructor does not set them.
     */
    private String payBankId;
    private String payBankName;
    private String bizBankId;
    private String bizBankName;

    /**
     * 车辆ID
     */
    public String carId;
    /**
     * 车辆关联ID
     */
    private String carLinkId;

    /**
     * 车长
     */
    public String carLength;

    /**
     * 车辆人数
     */
    public String RoleNum;

    /**
     * 车牌号
     */
    private String carNo;
    /**
     * 车辆类型
     */
    public String carType;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 创建人
     */
    public String creator;
    /**
     * 包装要求
     */
    public String dangerous;
    /**
     * 当前调度费（司机需要支付平台给货主的费用）
     */
    public String dispatchMoney;

    /**
     * 司机取消状态
     */
    public String driverCancelState;
    /**
     * 司机头像
     */
    public String driverHeadUrl;
    /**
     * 司机ID
     */
    public String driverId;
    /**
     * 司机名称
     */
    public String driverName;


    /**
     * endCity is one of the eight fields the constructor assigns, together with startCity. Being
     * public, it can also be overwritten directly without setEndCity.
     */
    public String endCity;
    /**
     * 中止交易，付运费用
     */
    private String fillBuckleMoney;
    /**
     * 方式 1：抬头 2：扣头
     */
    private String fillBuckleWay;

    /**
     * 运费单价
     */
    public String freight;
    /**
     * 天区间，小与30天
     * short_period
     * 月区间，大于30天
     * long_period
     */
    public String freightType;

    /**
     * 付款时间
     */
    private String freight_pay_time;

    /**
     * 身份证图片URL集合
     */
    private String imgUrl;

    /**
     * 司机受益冻结
     */
    private String infoFrozen;

    /**
     * 运费险ID
     */
    private String insuranceId;

    /**
     * 运费险状态，是否已购，0未投保、1已投保、2已理赔, 默认0
     */
    private String insuranceState;

    /**
     * 签收后更换卸车地
     */
    public String isChangeUnload;
    /**
     * 是否是包月车辆
     */
    private String isMonthly;

    /**
     * 是否是是立即支付
     */
    private String isPreparePay;

    /**
     * 是否是是公开运单
     */
    public String isPublic;

    /**
     * 是否是需要司机上称卸货
     */
    public String isTon;

    /**
     * loadAddress is public and stored as given. The load and unload fields below keep addresses,
     * image URLs, times and weights all as text, so a weight such as "12.5" must be parsed by the
     * caller before any arithmetic.
     */
    public String loadAddress;

    private String loadImageUrl;

    /**
     * loadState is private and gets no fixed value here; whatever code the caller stores is
     * returned unchanged by getLoadState.
     */
    private String loadState;

    private String loadTime;

    private String loadWeight;
    /**
     * 装货日期
     */
    public String loadingDate;

    /**
     * lossWeight is kept apart from loadWeight and unloadWeight and is not computed from them in
     * this class. A caller that wants it to match the two weights must set it explicitly.
     */
    private String lossWeight;

    /**
     * 最大载重
     */
    private String maxCarry;

    public String measurement;

    /**
     * 货主取消状态
     */
    public String merCancelState;

    /**
     * 最小载重
     */
    public String minCarry;

    /**
     * unloadDetailAddress is a separate public field from unloadAddress, and neither is filled
     * from the other.
     */
    public String unloadDetailAddress;

    /**
     * oilCost and oilDeductType are private text values with plain accessors, and nothing here
     * ties the deduct type to the cost.
     */
    private String oilCost;

    private String oilDeductType;

    /**
     * 当前调度费（开始签收司机需要支付平台给货主的费用）
     */
    public String oldDispatchMoney;


    /**
     * 运单订单号
     */
    public String orderId;

    /**
     * orderNo and orderId are separate fields. The constructor takes both, so a record built by it
     * carries both keys exactly as supplied.
     */
    public String orderNo;

    /**
     * 运单状态
     */
    public String orderState;

    /**
     * 签收后承办方运费
     */
    public String otherNewSize;
    /**
     * 签收后更新平台服务费
     */
    private String newDispatchActual;

    /**
     * 签收后更新平台运费
     */
    private String newFreightActual;

    public String round;
    /**
     * preparePay and isPreparePay are two independent private fields; setting one does not change
     * the other.
     */
    private String preparePay;
    /**
     * 单价
     */
    public String price;

    /**
     * 实际装货重量
     */
    private String realAmount;
    /**
     * 签收时货主的应付金额和实付金额
     */
    public String serverActual;
    public String startCity;

    /**
     * serverFrozen is private and only stored and returned. Nothing in this class relates it to
     * serverActual or infoFrozen.
     */
    private String serverFrozen;
    /**
     * 货物重量单位，是个，还是车
     */
    public String size;

    public String sourceCode;
    /**
     * 货源ID
     */
    public String sourceId;

    /**
     * sourceModel is private, while sourceType and sourceCode are public. All three are stored
     * independently of one another.
     */
    private String sourceModel;
    /**
     * 10 货源运单
     * 20 抢单，或者抢单平台运单
     * 30 运力实名认证运单
     */

    public String sourceType;
    /**
     * 运单状态
     */
    public String state;
    /**
     * 签收时货主需要支付给平台的金额
     */
    public String signDispath;
    /**
     * 签收时货主需要支付给司机的金额
     */
    public String signFreight;

    /**
     * toPayAmount is private and is not derived from price, amount or the freight fields. It holds
     * only what setToPayAmount last stored.
     */
    private String toPayAmount;

    /**
     * toleranceDays sits with the tolerance fields below but is set on its own. tolerate,
     * toleratePercentage and toleratePrice are not recomputed from one another, so changing a
     * percentage of "5" leaves the stored price as it was.
     */
    public String toleranceDays;
    /**
     * 容差
     */
    public String tolerate;
    /**
     * 容差率 %
     */
    public String toleratePercentage;
    /**
     * 容差金额
     */
    public String toleratePrice;

    public String unloadAddress;

    /**
     * Unlike trueFreight and trueDispath, trueTotalPay is not set by the constructor, so it stays
     * null until setTrueTotalPay is called. It is not summed from the other two.
     */
    public String trueTotalPay;

    /**
     * 运单单位
     * 元/吨
     * 信息费比例
     */
    public String unit;

    /**
     * unloadImageUrl, unloadTime and unloadWeight are private and parallel the load fields above.
     * Each is set separately, so a load value never fills its unload counterpart.
     */
    private String unloadImageUrl;

    private String unloadTime;

    private String unloadWeight;

    /**
     * amount is public and independent of realAmount and the weight fields. No conversion using
     * unit or size is applied to it.
     */
    public String amount;

    public String getIsChangeUnload() {
        return isChangeUnload;
    }

    public String getToleratePrice() {
        return toleratePrice;
    }

    public void setMerCancelState(String merCancelState) {
        this.merCancelState = merCancelState;
    }

    public String getIsMonthly() {
        return isMonthly;
    }

    /**
     * getTrueDispath and getTrueFreight read fields declared near the end of the class, which Java
     * allows within a class body.
     */
    public String getTrueDispath() {
        return trueDispath;
    }

    public void setMinCarry(String minCarry) {
        this.minCarry = minCarry;
    }

    public String getIsPreparePay() {
        return isPreparePay;
    }

    public String getTrueFreight() {
        return trueFreight;
    }

    /**
     * newDispatchActual and newFreightActual are private and written only through their setters.
     * They are not computed from dispatchMoney, freight or the sign amounts here.
     */
    public void setNewDispatchActual(String newDispatchActual) {
        this.newDispatchActual = newDispatchActual;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getTrueTotalPay() {
        return trueTotalPay;
    }

    public void setNewFreightActual(String newFreightActual) {
        this.newFreightActual = newFreightActual;
    }

    public String getIsTon() {
        return isTon;
    }

    public String getUnit() {
        return unit;
    }

    public void setOilCost(String oilCost) {
        this.oilCost = oilCost;
    }

    public String getLoadAddress() {
        return loadAddress;
    }

    public String getUnloadAddress() {
        return unloadAddress;
    }

    public void setOilDeductType(String oilDeductType) {
        this.oilDeductType = oilDeductType;
    }

    public String getLoadImageUrl() {
        return loadImageUrl;
    }

    public String getUnloadDetailAddress() {
        return unloadDetailAddress;
    }

    /**
     * setOldDispatchMoney does not copy dispatchMoney. The old and current dispatch values are set
     * separately, so a caller keeping a before-and-after pair must write both.
     */
    public void setOldDispatchMoney(String oldDispatchMoney) {
        this.oldDispatchMoney = oldDispatchMoney;
    }

    public String getLoadState() {
        return loadState;
    }

    public String getUnloadImageUrl() {
        return unloadImageUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLoadWeight() {
        return loadWeight;
    }

    public String getUnloadWeight() {
        return unloadWeight;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getLoadingDate() {
        return loadingDate;
    }

    /**
     * isCheckd is the only primitive field and the only one with an initializer, so a new Order
     * starts at false until setIsCheckd changes it.
     */
    private boolean isCheckd = false;


    public boolean getIsCheckd() {
        return isCheckd;
    }

    public void setOtherNewSize(String otherNewSize) {
        this.otherNewSize = otherNewSize;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayBankId(String payBankId) {
        this.payBankId = payBankId;
    }

    public String getLossWeight() {
        return lossWeight;
    }

    public void setBizBankId(String bizBankId) {
        this.bizBankId = bizBankId;
    }

    public void setPayBankName(String payBankName) {
        this.payBankName = payBankName;
    }

    /**
     * maxCarry is private while minCarry is public, and no check keeps minCarry at or below
     * maxCarry. A pair such as "40" and "30" is stored exactly as given.
     */
    public String getMaxCarry() {
        return maxCarry;
    }

    public void setBizBankName(String bizBankName) {
        this.bizBankName = bizBankName;
    }

    public void setPreparePay(String preparePay) {
        this.preparePay = preparePay;
    }

    public String getMeasurement() {
        return measurement;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMerCancelState() {
        return merCancelState;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getMinCarry() {
        return minCarry;
    }

    public void setCarLinkId(String carLinkId) {
        this.carLinkId = carLinkId;
    }

    /**
     * The parameter has the same capitalised name RoleNum as the field, so the this qualifier is
     * what makes the write reach the field instead of the parameter.
     */
    public void setRoleNum(String RoleNum) {
        this.RoleNum = RoleNum;
    }

    public String getNewDispatchActual() {
        return newDispatchActual;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getNewFreightActual() {
        return newFreightActual;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setServerActual(String serverActual) {
        this.serverActual = serverActual;
    }

    public String getOilCost() {
        return oilCost;
    }

    public void setIsCheckd(boolean isCheckd) {
        this.isCheckd = isCheckd;
    }

    public void setServerFrozen(String serverFrozen) {
        this.serverFrozen = serverFrozen;
    }

    public String getOilDeductType() {
        return oilDeductType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * signDispath and signFreight are public and set one at a time. No total of the two is formed
     * or kept in sync here.
     */
    public void setSignDispath(String signDispath) {
        this.signDispath = signDispath;
    }

    public String getOldDispatchMoney() {
        return oldDispatchMoney;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setSignFreight(String signFreight) {
        this.signFreight = signFreight;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setDangerous(String dangerous) {
        this.dangerous = dangerous;
    }

    /**
     * signTime is private, so this setter and the constructor are the only members here that
     * change it.
     */
    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setDispatchMoney(String dispatchMoney) {
        this.dispatchMoney = dispatchMoney;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setDriverCancelState(String driverCancelState) {
        this.driverCancelState = driverCancelState;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getOtherNewSize() {
        return otherNewSize;
    }

    public void setDriverHeadUrl(String driverHeadUrl) {
        this.driverHeadUrl = driverHeadUrl;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayBankId() {
        return payBankId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setSourceModel(String sourceModel) {
        this.sourceModel = sourceModel;
    }

    public String getBizBankId() {
        return bizBankId;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getBizBankName() {
        return bizBankName;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getCarId() {
        return carId;
    }


    public String getPreparePay() {
        return preparePay;
    }

    public void setFillBuckleMoney(String fillBuckleMoney) {
        this.fillBuckleMoney = fillBuckleMoney;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getPrice() {
        return price;
    }

    public void setFillBuckleWay(String fillBuckleWay) {
        this.fillBuckleWay = fillBuckleWay;
    }

    public void setToPayAmount(String toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    public String getCarLinkId() {
        return carLinkId;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setToleranceDays(String toleranceDays) {
        this.toleranceDays = toleranceDays;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getRoleNum() {
        return RoleNum;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public void setTolerate(String tolerate) {
        this.tolerate = tolerate;
    }

    public String getCarType() {
        return carType;
    }

    public String getRound() {
        return round;
    }

    /**
     * The accessor pair is named FreightPayTime while the field keeps the underscore name
     * freight_pay_time. Name-based mapping by field and by accessor therefore sees two different
     * names.
     */
    public void setFreightPayTime(String freight_pay_time) {
        this.freight_pay_time = freight_pay_time;
    }

    public void setToleratePercentage(String toleratePercentage) {
        this.toleratePercentage = toleratePercentage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getServerActual() {
        return serverActual;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setToleratePrice(String toleratePrice) {
        this.toleratePrice = toleratePrice;
    }

    public String getCreator() {
        return creator;
    }

    public String getServerFrozen() {
        return serverFrozen;
    }

    public void setInfoFrozen(String infoFrozen) {
        this.infoFrozen = infoFrozen;
    }

    public void setTrueDispath(String trueDispath) {
        this.trueDispath = trueDispath;
    }

    public String getDangerous() {
        return dangerous;
    }

    public String getSignDispath() {
        return signDispath;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setTrueFreight(String trueFreight) {
        this.trueFreight = trueFreight;
    }

    public String getDispatchMoney() {
        return dispatchMoney;
    }

    public String getSignFreight() {
        return signFreight;
    }

    public void setInsuranceState(String insuranceState) {
        this.insuranceState = insuranceState;
    }

    public void setTrueTotalPay(String trueTotalPay) {
        this.trueTotalPay = trueTotalPay;
    }

    public String getDriverCancelState() {
        return driverCancelState;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setIsChangeUnload(String isChangeUnload) {
        this.isChangeUnload = isChangeUnload;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDriverHeadUrl() {
        return driverHeadUrl;
    }

    public String getSize() {
        return size;
    }

    public void setIsMonthly(String isMonthly) {
        this.isMonthly = isMonthly;
    }

    public void setUnloadAddress(String unloadAddress) {
        this.unloadAddress = unloadAddress;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setIsPreparePay(String isPreparePay) {
        this.isPreparePay = isPreparePay;
    }

    public void setUnloadDetailAddress(String unloadDetailAddress) {
        this.unloadDetailAddress = unloadDetailAddress;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setUnloadImageUrl(String unloadImageUrl) {
        this.unloadImageUrl = unloadImageUrl;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getSourceModel() {
        return sourceModel;
    }

    public void setIsTon(String isTon) {
        this.isTon = isTon;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getFillBuckleMoney() {
        return fillBuckleMoney;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setLoadAddress(String loadAddress) {
        this.loadAddress = loadAddress;
    }

    public void setUnloadWeight(String unloadWeight) {
        this.unloadWeight = unloadWeight;
    }

    public String getFillBuckleWay() {
        return fillBuckleWay;
    }

    public void setLoadImageUrl(String loadImageUrl) {
        this.loadImageUrl = loadImageUrl;
    }

    public String getFreight() {
        return freight;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setLoadState(String loadState) {
        this.loadState = loadState;
    }

    public String getFreightType() {
        return freightType;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getFreightPayTime() {
        return freight_pay_time;
    }

    public String getState() {
        return state;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getToPayAmount() {
        return toPayAmount;
    }

    public void setLoadingDate(String loadingDate) {
        this.loadingDate = loadingDate;
    }

    public String getInfoFrozen() {
        return infoFrozen;
    }

    public String getToleranceDays() {
        return toleranceDays;
    }

    public void setLossWeight(String lossWeight) {
        this.lossWeight = lossWeight;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public String getTolerate() {
        return tolerate;
    }

    public void setMaxCarry(String maxCarry) {
        this.maxCarry = maxCarry;
    }

    public String getInsuranceState() {
        return insuranceState;
    }

    public String getToleratePercentage() {
        return toleratePercentage;
    }

    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }


    /**
     * trueFreight is private while trueDispath is public. The constructor fills both, so reading
     * trueDispath directly and calling getTrueDispath give the same value.
     */
    private String trueFreight;

    public String trueDispath;

    private String signTime;
    
    /**
     * Stores the eight arguments as given, with no null or format check. carNo is assigned last
     * although it is passed seventh, which does not change the result. Declaring this constructor
     * removes the implicit no-argument one, so a new Order always needs all eight values. Every
     * other String field stays null and isCheckd stays false.
     */
    public Order(String orderId, String orderNo, String startCity, String endCity, String trueFreight, String trueDispath, String carNo, String signTime) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.startCity = startCity;
        this.endCity = endCity;
        this.trueFreight = trueFreight;
        this.trueDispath = trueDispath;
        this.signTime = signTime;
        this.carNo =carNo;
    }
}
