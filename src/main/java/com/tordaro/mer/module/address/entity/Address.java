/*
 * Serializable value object for one saved address, filled from a response and passed between
 * screens. Several getters are aliases over one field, so callers using different names still read
 * the same value and each setter shows through every alias. The only computed value is the full
 * address text, which is rebuilt from the location fields on every call and never stored. The
 * status field is changed only by setStatus; nothing in the class reads it.
 */
package com.tordaro.mer.module.address.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 常用地址（ADDRESS_LIST 的一条）；status "1" 普通、"2" 编辑（可删除）状态，只在本地切换
 */
public class Address implements Serializable {
    private String addressId;
    private String name;//地址名称
    private String contact;//联系人
    private String mobile;//联系电话
    private String province;
    private String city;
    private String county;
    private String detailAddress;//详细地址
    private String longitude;
    private String latitude;
    private String status;

    public String getAddressId() {
        return addressId;
    }

    /**
     * Alias of getAddressId. setId below writes that same field, so both getters return the new
     * id.
     */
    public String getId() {
        return addressId;
    }

    public void setId(String id) {
        this.addressId = id;
    }

    public String getName() {
        return name;
    }

    public String getAddressName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getLinkName() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTel() {
        return mobile;
    }

    public String getLinkPhone() {
        return mobile;
    }

    /**
     * Writes mobile, so getMobile, getTel and getLinkPhone all return the new number.
     */
    public void setPhone(String phone) {
        this.mobile = phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetail(String detail) {
        this.detailAddress = detail;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** 省市区+详细地址（直辖市不重复市名） */
    public String getFullAddress() {
        // The parts are joined with no separator, and null or empty parts are skipped. Example:
        // province "北京市", city "北京市", county "朝阳区", detail "X路1号" gives "北京市朝阳区X路1号", because a
        // city equal to the province is replaced by null. With all four fields empty the result is
        // "".
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, TextUtils.equals(city, province) ? null : city, county, detailAddress}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * This and getAddressText both delegate to getFullAddress, so they always return the same
     * freshly built text.
     */
    public String getAddress() {
        return getFullAddress();
    }

    public String getAddressText() {
        return getFullAddress();
    }
}
