/*
 * Binds the title and image fields of OtherMenuAdapter.ViewHolder to the two widgets of a menu
 * row, and clears them on unbind. Each lookup throws if its id is missing or has another view
 * type. unbind throws if the binding was already released.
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

public class OtherMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherMenuAdapter.ViewHolder target;

  @UiThread
  public OtherMenuAdapter$ViewHolder_ViewBinding(OtherMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.other_item_text, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.other_item_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check.
    this.target = null;

    target.title = null;
    target.img = null;
  }
}
