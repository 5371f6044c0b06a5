/*
 * Draws a small filled circle that flies along a quadratic Bézier curve from a start point to an
 * end point, then removes itself from its parent. Callers set both positions, add the view to a
 * container and call startBeizerAnimation. Each animation frame recomputes x and y and invalidates
 * the view, and onDraw paints the circle at those coordinates.
 */
package cn.com.ralbevex.takeout.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * 加入购物车时的小球：沿二阶贝塞尔曲线从起点飞到终点（窗口坐标），飞完把自己从父布局移除。
 * 使用前先把它加到窗口的 DecorView 上。
 */
public class BallView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at construction as 8 dp converted to pixels.
     */
    private final float radius;
    private Point start = new Point();
    private Point end = new Point();
    /**
     * Current top-left of the ball. setStartPosition seeds it so that the first draw happens at
     * the start point.
     */
    private float x;
    private float y;

    public BallView(Context context) {
        super(context);
        paint.setColor(0xffe53935);
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    public void setStartPosition(Point start) {
        this.start = start;
        x = start.x;
        y = start.y;
    }

    public void setEndPosition(Point end) {
        this.end = end;
    }

    public void startBeizerAnimation() {
        // 控制点在两点中间的上方，小球先上抛再落下
        final float cx = (start.x + end.x) / 2f;
        // The control point sits 300 px above the higher endpoint. For start (100,800) and end
        // (500,600) it is (300,300), and at t = 0.5 the ball is at (300,500).
        final float cy = Math.min(start.y, end.y) - 300;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                x = u * u * start.x + 2 * t * u * cx + t * t * end.x;
                y = u * u * start.y + 2 * t * u * cy + t * t * end.y;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The parent check lets the ball finish quietly if it was already detached.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(BallView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // x and y mark the top-left corner, so the centre is one radius further in on each axis.
        canvas.drawCircle(x + radius, y + radius, radius, paint);
    }
}
