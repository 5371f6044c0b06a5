/*
 * Connects the seven view fields of DialogAdapter.ViewHolder to one inflated cart row: the image,
 * the add and down icons and four text views. It lets them go again in unbind.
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

public class DialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogAdapter.ViewHolder target;

  @UiThread
  public DialogAdapter$ViewHolder_ViewBinding(DialogAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted field name appears in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_dialog_img, "field 'img'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.item_dialog_add, "field 'add'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.item_dialog_down, "field 'down'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_dialog_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_dialog_price, "field 'price'", TextView.class);
    target.oldprice = Utils.findRequiredViewAsType(source, R.id.item_dialog_oldprice, "field 'oldprice'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_dialog_num, "field 'num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; after it target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.add = null;
    target.down = null;
    target.title = null;
    target.price = null;
    target.oldprice = null;
    target.num = null;
  }
}
