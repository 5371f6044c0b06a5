/*
 * Pairs a title with an int drawable value for one menu entry. Neither value is checked.
 */
package cn.com.ralbevex.takeout.bean;

/**
 * “我的”页菜单项
 */
public class OthereMenuBean {
    private String title;
    private int drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
