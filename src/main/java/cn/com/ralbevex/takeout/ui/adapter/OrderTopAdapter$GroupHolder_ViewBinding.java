/*
 * Binds the view fields of OrderTopAdapter.GroupHolder to the widgets inside one inflated order
 * row, and clears them again. The constructor looks up each id under the given root, casts the
 * view to the field's declared type and stores it on the holder. Butter Knife's required lookup
 * throws if an id is absent or the view has another type, so the layout and the holder must stay
 * in step. unbind nulls the same nine fields and may run only once.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.ListViewForScrollView;
import cn.com.ralbevex.takeout.R;

public class OrderTopAdapter$GroupHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderTopAdapter.GroupHolder target;

  @UiThread
  public OrderTopAdapter$GroupHolder_ViewBinding(OrderTopAdapter.GroupHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message if this view is missing or cannot be
    // cast.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ordershop_img, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.ordershop_name, "field 'name'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.ordertop_freight, "field 'freight'", TextView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.ordertop_all, "field 'allmoney'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.ordertop_list, "field 'listView'", ListViewForScrollView.class);
    target.node = Utils.findRequiredViewAsType(source, R.id.ordertop_node, "field 'node'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.ordertop_coupon, "field 'coupon'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.ordertop_address, "field 'address'", TextView.class);
    target.packing = Utils.findRequiredViewAsType(source, R.id.ordertop_packing, "field 'packing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTopAdapter.GroupHolder target = this.target;
    // A binding can be released only once; a repeated call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.freight = null;
    target.allmoney = null;
    target.listView = null;
    target.node = null;
    target.coupon = null;
    target.address = null;
    target.packing = null;
  }
}
