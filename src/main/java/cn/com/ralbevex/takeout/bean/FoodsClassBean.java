/*
 * Holds one dish row as shared by the lists, the cart and orders: identifiers, name, image, two
 * prices and a few extra values. Every field is a String with no validation. The class is
 * Serializable, so it can go into Intent extras and into OrderListBean's list.
 */
package cn.com.ralbevex.takeout.bean;

import java.io.Serializable;

/**
 * 菜品（列表、购物车、订单里的一行）
 */
public class FoodsClassBean implements Serializable {
    /**
     * id and productId are separate values, and nothing here ties one to the other.
     */
    private String id;
    private String productId;
    private String productName;
    private String productImg;
    /**
     * Both prices are text, so any total must parse them first. The caller must handle a null or
     * non-numeric value.
     */
    private String discountPrice;
    private String productPrice;
    /**
     * look, sales, projectNum and time are passed through as raw strings, untouched.
     */
    private String look;
    private String sales;
    private String projectNum;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
