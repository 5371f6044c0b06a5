/*
 * Connects the five view fields of CouponAdapter.ViewHolder to one inflated coupon row: four text
 * views and the claim layout. It clears them again in unbind.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name goes into the message.
    target.money = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'money'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'time'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.coupon_condition, "field 'condition'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'title'", TextView.class);
    target.receive = Utils.findRequiredViewAsType(source, R.id.coupon_receive, "field 'receive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    // Clearing twice throws, because the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.time = null;
    target.condition = null;
    target.title = null;
    target.receive = null;
  }
}
