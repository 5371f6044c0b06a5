/*
 * Stand-in for BottomBar's tab listener: receives the view id of the selected tab.
 */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
