/*
 * Connects the four view fields of an OrderClassAdapter group holder to an inflated order row, and
 * clears them on unbind. Lookups run once per holder on the UI thread and throw, with the quoted
 * field name, if an id is missing or the view type differs. unbind refuses a second call by
 * checking the nulled target.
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

public class OrderClassAdapter$GroupHolder_ViewBinding implements Unbinder {
  private OrderClassAdapter.GroupHolder target;

  @UiThread
  public OrderClassAdapter$GroupHolder_ViewBinding(OrderClassAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.ordershop_img, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.ordershop_name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.ordershop_num, "field 'num'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.ordershop_money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderClassAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.num = null;
    target.money = null;
  }
}
