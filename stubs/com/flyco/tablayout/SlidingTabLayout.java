/*
 * Stand-in for the FlycoTabLayout SlidingTabLayout: a scrollable row of title tabs bound to a
 * ViewPager. setViewPager gives the pager a FragmentPagerAdapter over the given fragments and
 * builds one TextView tab per title; a tab click shows its page, and the selected tab (bold,
 * orange, underlined) follows page changes. As in the library, the adapter's destroyItem does
 * nothing, so every page keeps its fragment's view once made.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * The library reads tab text colours, bold style and indicator look from its tl_ XML
     * attributes; this stub ignores them and always uses these two fixed colours, a bold selected
     * title and a 2dp underline.
     */
    private static final int SELECTED_COLOR = 0xFFFF6600, NORMAL_COLOR = 0xFF666666;
    private static long adapterRound;
    private final LinearLayout strip;
    private final Paint linePaint = new Paint();
    private final float density;
    private ViewPager pager;
    private int current = -1;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(SELECTED_COLOR);
    }

    /**
     * The library throws IllegalStateException when vp is null or titles is null or empty. This
     * stub has no such check: a null vp fails with a NullPointerException when the adapter is set,
     * and an empty titles array leaves the strip with no tabs.
     */
    public void setViewPager(final ViewPager vp, final String[] titles, FragmentActivity fa,
                             final ArrayList<Fragment> fragments) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        pager = vp;
        // Item ids are new for every adapter, so the pager shows these fragments rather than
        // ones an earlier adapter left in the fragment manager.
        final long base = ++adapterRound * 10000L;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                return base + position;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vp.addOnPageChangeListener(pageListener);
        strip.removeAllViews();
        int pad = (int) (15 * density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> vp.setCurrentItem(index));
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        current = -1;
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = current >= 0 ? strip.getChildAt(current) : null;
        if (tab == null) return;
        int left = strip.getLeft() + tab.getLeft() + tab.getPaddingLeft();
        int right = strip.getLeft() + tab.getRight() - tab.getPaddingRight();
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), linePaint);
    }
}
