/*
 * Stand-in for the SmartRefreshLayout library: wraps one content view (e.g. a ListView or
 * NestedScrollView). Dragging down while the content is at its top pulls it down (half the
 * finger distance); releasing at 60dp or more starts a refresh. Dragging up while the content is
 * at its end does the same for load-more, unless there is no more data. A small text header or
 * footer shows the state until finishRefresh/finishLoadMore. As in the library, a refresh that
 * finishes clears the no-more-data state.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final int DRAG_NONE = 0, DRAG_DOWN = 1, DRAG_UP = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView header, footer;
    private final int touchSlop, barHeight, maxPull;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE, drag = DRAG_NONE;
    private int refreshRound, loadRound;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (60 * density);
        // The library's pull slows with distance along a damping curve. Here the content simply
        // follows half the finger distance, with a hard stop at twice the bar height.
        maxPull = barHeight * 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context);
        footer = bar(context);
    }

    private TextView bar(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(0xFF666666);
        t.setVisibility(INVISIBLE);
        addView(t);
        return t;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * The library turns load-more on only once a load-more listener is set or
     * setEnableLoadMore(true) is called. In this stub pulling up at the end of the content starts
     * a load even when no listener has been set.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        View content = content();
        int w = 0, h = 0;
        if (content != null) {
            content.measure(getChildMeasureSpec(widthSpec, padW, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightSpec, padH, LayoutParams.MATCH_PARENT));
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w + padW, widthSpec), resolveSize(h + padH, heightSpec));
        int barW = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - padW, MeasureSpec.EXACTLY);
        int barH = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.measure(barW, barH);
        footer.measure(barW, barH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        View content = content();
        if (content != null) content.layout(left, top, right, bottom);
        header.layout(left, top, right, top + barHeight);
        footer.layout(left, bottom - barHeight, right, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return drag != DRAG_NONE || startDrag(ev.getY() - downY);
            default:
                return drag != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag != DRAG_NONE || startDrag(dy)) pull(dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (drag != DRAG_NONE) {
                    pull(dy);
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drag != DRAG_NONE) {
                    drag = DRAG_NONE;
                    settle();
                }
                return true;
        }
        return true;
    }

    /** Starts a pull if the finger has moved past the touch slop toward an edge the content is at. */
    private boolean startDrag(float dy) {
        View content = content();
        if (state != IDLE || content == null || Math.abs(dy) <= touchSlop) return false;
        if (dy > 0 && !content.canScrollVertically(-1)) drag = DRAG_DOWN;
        else if (dy < 0 && !content.canScrollVertically(1)) drag = DRAG_UP;
        else return false;
        pull(dy);
        return true;
    }

    private void pull(float dy) {
        View content = content();
        if (content == null) return;
        float offset = dy / 2;
        if (drag == DRAG_DOWN) {
            offset = Math.max(0, Math.min(offset, maxPull));
            header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
            header.setVisibility(VISIBLE);
        } else {
            offset = Math.min(0, Math.max(offset, -maxPull));
            footer.setText(noMoreData ? "没有更多数据了" : -offset >= barHeight ? "释放立即加载" : "上拉加载更多");
            footer.setVisibility(VISIBLE);
        }
        content.setTranslationY(offset);
    }

    private void release() {
        View content = content();
        float offset = content == null ? 0 : content.getTranslationY();
        int dragged = drag;
        drag = DRAG_NONE;
        if (dragged == DRAG_DOWN && offset >= barHeight) {
            state = REFRESHING;
            refreshRound++;
            header.setText("正在刷新…");
            content.setTranslationY(barHeight);
            // With no listener, this stub stays in the refreshing state until finishRefresh is
            // called. The library instead ends such a refresh by itself after a delay.
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else if (dragged == DRAG_UP && -offset >= barHeight && !noMoreData) {
            state = LOADING;
            loadRound++;
            footer.setText("正在加载…");
            content.setTranslationY(-barHeight);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        } else {
            settle();
        }
    }

    /** Puts the content back and hides header and footer. */
    private void settle() {
        View content = content();
        if (content != null) content.setTranslationY(0);
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    private void end(int which) {
        if (state != which) return;
        if (which == REFRESHING) noMoreData = false;
        state = IDLE;
        settle();
    }

    /**
     * This stub hides the header at once, with no animation. The library's finishRefresh() keeps
     * the header up for a short minimum time after the refresh began, then animates it away.
     */
    @Override
    public RefreshLayout finishRefresh() {
        end(REFRESHING);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayMs) {
        if (delayMs <= 0) return finishRefresh();
        final int round = refreshRound;
        handler.postDelayed(() -> {
            if (round == refreshRound) end(REFRESHING);
        }, delayMs);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        end(LOADING);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayMs) {
        if (delayMs <= 0) return finishLoadMore();
        final int round = loadRound;
        handler.postDelayed(() -> {
            if (round == loadRound) end(LOADING);
        }, delayMs);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        end(LOADING);
        noMoreData = true;
        footer.setText("没有更多数据了");
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        footer.setText("上拉加载更多");
        return this;
    }
}
