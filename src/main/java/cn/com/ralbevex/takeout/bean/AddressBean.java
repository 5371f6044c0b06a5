/*
 * Holds one delivery address: the contact name, phone, sex and tag codes, the raw address text,
 * and its province, city and area parts. Besides plain accessors, it maps the sex and tag codes to
 * display labels. It is Serializable, so it can travel in an Intent extra or inside OrderListBean.
 */
package cn.com.ralbevex.takeout.bean;

import java.io.Serializable;

/**
 * 收货地址。address 从服务器来时是一段 JSON（省、市、区、详细地址），列表页拆开后各放各的字段。
 */
public class AddressBean implements Serializable {
    private String addressId;
    private String userName;
    private String mobile;
    private String sex;
    private String tag;
    /**
     * Raw address value as received. province, city and area are filled separately, and nothing
     * here derives them from this value.
     */
    private String address;
    private String province;
    private String city;
    private String area;
    /**
     * False unless set.
     */
    private boolean defaultFlag;

    /**
     * "1" 先生，其余 女士
     */
    public String getSexString() {
        // Only the exact string "1" gives 先生. Null, empty or any other code falls through to 女士.
        return "1".equals(sex) ? "先生" : "女士";
    }

    /**
     * "1" 家，"2" 公司，其余 学校
     */
    public String getTagString() {
        // Checks "1" first, then "2". Anything else, including null, reads as 学校.
        return "1".equals(tag) ? "家" : "2".equals(tag) ? "公司" : "学校";
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
