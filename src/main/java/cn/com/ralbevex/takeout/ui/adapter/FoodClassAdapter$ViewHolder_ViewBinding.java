/*
 * Connects the five view fields of FoodClassAdapter.ViewHolder to one inflated dish row: one image
 * and four text views. It clears them in unbind.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

public class FoodClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodClassAdapter.ViewHolder target;

  @UiThread
  public FoodClassAdapter$ViewHolder_ViewBinding(FoodClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name goes into the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_foods_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_foods_title, "field 'title'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.item_foods_sv, "field 'sv'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_foods_money, "field 'money'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_foods_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodClassAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.sv = null;
    target.money = null;
    target.time = null;
  }
}
