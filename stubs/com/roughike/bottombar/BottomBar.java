/*
 * Stand-in for the BottomBar library: a horizontal bar whose tabs are its child views (each with
 * an id). A click selects that child and reports its id when the selection changes; setting the
 * listener reports the current tab (the first child at start) at once.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener listener;
    private View selected;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> select(v));
        if (selected == null) {
            selected = child;
            child.setSelected(true);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && selected != null) listener.onTabSelected(selected.getId());
    }

    private void select(View tab) {
        if (tab == selected) return;
        selected = tab;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(getChildAt(i) == tab);
        if (listener != null) listener.onTabSelected(tab.getId());
    }
}
