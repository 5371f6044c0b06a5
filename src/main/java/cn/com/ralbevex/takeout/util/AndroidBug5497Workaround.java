/*
 * Resizes an activity's content view to the visible height while the soft keyboard is open. Each
 * call attaches one listener to the first child of android.R.id.content. assistActivity must
 * therefore run after setContentView, so that this child exists.
 */
package cn.com.ralbevex.takeout.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 状态栏透明（全屏布局）时 adjustResize 不起作用，软键盘会盖住输入框。这里监听布局变化，
 * 把页面内容的高度改成键盘以外的可见高度。
 */
public class AndroidBug5497Workaround {
    private final View content;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        // The requestLayout below triggers another layout pass; returning on an unchanged height
        // keeps this from looping.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // 可见部分比整屏少四分之一以上，说明键盘弹出了
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
