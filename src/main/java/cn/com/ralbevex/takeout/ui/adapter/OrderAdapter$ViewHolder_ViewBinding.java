/*
 * Connects the seven view fields of an OrderAdapter row holder to the views of an inflated order
 * row: four text views, an image and two buttons. The constructor finds each view by id on the UI
 * thread and casts it to the field's type. unbind clears the target reference before nulling the
 * fields, so calling it twice throws.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_order_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_order_time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_order_type, "field 'type'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_order_money, "field 'money'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_order_img, "field 'img'", ImageView.class);
    // Both buttons must exist in the row layout as Button views. A missing or differently typed
    // view makes the lookup throw, naming the quoted field.
    target.again = Utils.findRequiredViewAsType(source, R.id.item_order_again, "field 'again'", Button.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.item_order_comment, "field 'comment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.type = null;
    target.money = null;
    target.img = null;
    target.again = null;
    target.comment = null;
  }
}
