/*
 * Connects OrderFragment's pager and tab-strip fields to views found under the given root, failing
 * if a view is missing or has the wrong type. unbind nulls those fields and may run only once.
 */
package cn.com.ralbevex.takeout.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

import com.flyco.tablayout.SlidingTabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;
  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}
