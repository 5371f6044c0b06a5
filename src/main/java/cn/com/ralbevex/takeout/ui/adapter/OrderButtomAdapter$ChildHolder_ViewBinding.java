/*
 * Connects the five view fields of an OrderButtomAdapter row holder to the views of an inflated
 * dish row, and clears them on unbind. Each lookup by id throws, naming the quoted field, if the
 * view is absent or of another type. unbind nulls the target first, so a second call fails with an
 * IllegalStateException.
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

public class OrderButtomAdapter$ChildHolder_ViewBinding implements Unbinder {
  private OrderButtomAdapter.ChildHolder target;

  @UiThread
  public OrderButtomAdapter$ChildHolder_ViewBinding(OrderButtomAdapter.ChildHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.ordergoods_img, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.ordergoods_name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.ordergoods_money, "field 'money'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.ordergoods_num, "field 'num'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.ordergoods_type, "field 'type'", TextView.class);
  }

  /**
   * Because of CallSuper, any subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderButtomAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.money = null;
    target.num = null;
    target.type = null;
  }
}
