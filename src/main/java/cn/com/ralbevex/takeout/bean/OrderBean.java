/*
 * Holds the display values for one past order as raw strings. Unlike most of the other beans, it
 * is not Serializable, so it cannot be sent as a Serializable Intent extra.
 */
package cn.com.ralbevex.takeout.bean;

/**
 * 订单历史行
 */
public class OrderBean {
    private String title;
    private String time;
    /**
     * money stays a string, so any sum must parse it first.
     */
    private String money;
    private String type;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
