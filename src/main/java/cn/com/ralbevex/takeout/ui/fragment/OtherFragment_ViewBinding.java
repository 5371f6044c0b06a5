package cn.com.ralbevex.takeout.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

/**
 * Binds OtherFragment's list, avatar and name fields and wires four header views to its onClick
 * through DebouncingOnClickListener. Each clickable view is kept in its own field so that unbind
 * can detach its listener. unbind clears every reference and throws if called a second time.
 */
public class OtherFragment_ViewBinding implements Unbinder {
  private OtherFragment target;

  /**
   * These four fields hold the coupon, people, comment and collection views, in that order, so
   * unbind can remove their listeners.
   */
  private View view2131296690;

  private View view2131296696;

  private View view2131296689;

  private View view2131296688;

  @UiThread
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    // This single local is reused for each click-view lookup and copied into the matching field
    // before the next lookup overwrites it.
    View view;
    target.menulist = Utils.findRequiredViewAsType(source, R.id.other_menulist, "field 'menulist'", ListView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.other_head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_coupon, "method 'onClick'");
    view2131296690 = view;
    // DebouncingOnClickListener filters repeated taps arriving in quick succession, then forwards
    // the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_people, "method 'onClick'");
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_comment, "method 'onClick'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_collection, "method 'onClick'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherFragment target = this.target;
    // A null target means the bindings were already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menulist = null;
    target.head = null;
    target.name = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view field itself is cleared.
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}
