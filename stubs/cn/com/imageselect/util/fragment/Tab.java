/*
 * Stand-in for the imageselect library's tab description: a title, an icon resource and the
 * fragment class shown for that tab.
 */
package cn.com.imageselect.util.fragment;

public class Tab {
    private final String title;
    private final int icon;
    private final Class fragment;

    public Tab(String title, int icon, Class fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Class getFragment() {
        return fragment;
    }
}
