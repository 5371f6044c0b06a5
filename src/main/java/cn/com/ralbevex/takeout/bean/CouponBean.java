/*
 * Plain holder for one coupon: its id, name, amount, the useFoundation value, a validity window
 * and a received flag. Every field except the flag is a string, and the class is Serializable, so
 * a coupon can be passed in an Intent extra or kept inside OrderListBean.
 */
package cn.com.ralbevex.takeout.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponBean implements Serializable {
    private String couponId;
    private String couponName;
    /**
     * The amount stays text, so callers must parse it before doing any arithmetic.
     */
    private String couponPrice;
    private String useFoundation;
    /**
     * Both validity bounds are stored as given, with no parsing or ordering check.
     */
    private String validityStartTime;
    private String validityEndTime;
    /**
     * False until set.
     */
    private boolean receive;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getUseFoundation() {
        return useFoundation;
    }

    public void setUseFoundation(String useFoundation) {
        this.useFoundation = useFoundation;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }

    public void setValidityStartTime(String validityStartTime) {
        this.validityStartTime = validityStartTime;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public void setValidityEndTime(String validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
