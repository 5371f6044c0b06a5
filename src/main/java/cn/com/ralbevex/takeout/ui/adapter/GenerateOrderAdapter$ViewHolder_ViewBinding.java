/*
 * Connects each view field of a GenerateOrderAdapter row holder to its view in an inflated row,
 * and later clears those fields. The constructor looks up five views by id on the UI thread and
 * casts them to the field types. unbind drops the fields and the held target, and may run only
 * once.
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

public class GenerateOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GenerateOrderAdapter.ViewHolder target;

  @UiThread
  public GenerateOrderAdapter$ViewHolder_ViewBinding(GenerateOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or names a view of another type,
    // and the quoted field name goes into that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_generateorder_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_generateorder_title, "field 'title'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_generateorder_num, "field 'num'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_generateorder_price, "field 'price'", TextView.class);
    target.oldprice = Utils.findRequiredViewAsType(source, R.id.item_generateorder_oldprice, "field 'oldprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.num = null;
    target.price = null;
    target.oldprice = null;
  }
}
