/*
 * Holds one order from the order list: its number, price, item count, contact details, dish list,
 * coupon, and the node and packing values. The address arrives as a JSON string, and addressBean
 * carries the parsed form once a caller fills it. This class does not keep the two in sync. Every
 * nested type is Serializable, so the whole order can go into an Intent extra as long as the list
 * implementation is serializable too.
 */
package cn.com.ralbevex.takeout.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表里的一单。address 是服务器给的 JSON 串，addressBean 由列表页拆出来。
 */
public class OrderListBean implements Serializable {
    private String orderNo;
    private String orderPrice;
    private String num;
    private String address;
    private String mobile;
    /**
     * The getter and setter keep the underscore, so name-based bean mapping uses the property name
     * user_name.
     */
    private String user_name;
    private String sex;
    /**
     * Null until a caller fills it from address.
     */
    private AddressBean addressBean;
    private List<FoodsClassBean> list;
    /**
     * Null unless set.
     */
    private CouponBean coupon;
    private String node;
    private String packing;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public List<FoodsClassBean> getList() {
        return list;
    }

    public void setList(List<FoodsClassBean> list) {
        this.list = list;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }
}
