/*
 * Binds the eight view fields of OrdertailsAdapter.ViewHolder to the widgets of one review row,
 * and clears them again. The constructor finds each id under the root view and casts it to the
 * field's type. It fails at once if a view is missing or of another type. unbind nulls the same
 * fields and throws if it is called a second time.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.RoundImageView;
import cn.com.imageselect.widget.ThisGridView;
import cn.com.ralbevex.takeout.R;

public class OrdertailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks a binding that was already released.
   */
  private OrdertailsAdapter.ViewHolder target;

  @UiThread
  public OrdertailsAdapter$ViewHolder_ViewBinding(OrdertailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message used if the view cannot be found or cast.
    target.head = Utils.findRequiredViewAsType(source, R.id.item_circle_head, "field 'head'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_circle_name, "field 'name'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.item_circle_grid, "field 'gridView'", ThisGridView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_circle_content, "field 'content'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.item_circle_people, "field 'people'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_circle_image, "field 'image'", ImageView.class);
    target.image_card = Utils.findRequiredViewAsType(source, R.id.item_circle_image_card, "field 'image_card'", CardView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.item_circle_like, "field 'like'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdertailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the null check
    // above.
    this.target = null;

    // Holds the widgets of one row, filled once by ButterKnife.bind through the matching generated
    // binding class.
    target.head = null;
    target.name = null;
    target.gridView = null;
    target.content = null;
    target.people = null;
    target.image = null;
    target.image_card = null;
    target.like = null;
  }
}
