/*
 * Stand-in for the imageselect library's tab host: the support library's FragmentTabHost,
 * usable from XML.
 */
package cn.com.imageselect.util.fragment;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class TabFragmentHost extends FragmentTabHost {
    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
