/*
 * Stand-in for the imageselect library's non-scrolling grid: a GridView that measures all of
 * its rows (full height), for use inside a list row. Three columns unless the XML sets
 * android:numColumns.
 */
package cn.com.imageselect.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

public class ThisGridView extends GridView {
    public ThisGridView(Context context) {
        this(context, null);
    }

    public ThisGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.numColumns});
        boolean set = a.hasValue(0);
        a.recycle();
        if (!set) setNumColumns(3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
