/*
 * Connects the six view fields of a MyCouponAdapter row holder to the views of an inflated coupon
 * row, and clears them again on unbind. Lookups happen once per holder in the constructor, on the
 * UI thread. unbind sets the target to null first, so a second call throws instead of clearing
 * twice.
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

public class MyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponAdapter.ViewHolder target;

  @UiThread
  public MyCouponAdapter$ViewHolder_ViewBinding(MyCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'money'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'time'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.coupon_condition, "field 'condition'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'title'", TextView.class);
    // The receive area is bound as a LinearLayout, so the layout must declare it with that type or
    // the lookup fails, naming the quoted field.
    target.receive = Utils.findRequiredViewAsType(source, R.id.coupon_receive, "field 'receive'", LinearLayout.class);
    target.receivetext = Utils.findRequiredViewAsType(source, R.id.coupon_receive_text, "field 'receivetext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.time = null;
    target.condition = null;
    target.title = null;
    target.receive = null;
    target.receivetext = null;
  }
}
