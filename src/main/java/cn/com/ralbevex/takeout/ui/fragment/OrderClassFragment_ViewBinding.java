/*
 * Binds OrderClassFragment's list view and refresh layout from its inflated view, and clears them
 * again. The constructor throws when either id is missing or has the wrong type. unbind nulls both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package cn.com.ralbevex.takeout.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderClassFragment_ViewBinding implements Unbinder {
  private OrderClassFragment target;

  @UiThread
  public OrderClassFragment_ViewBinding(OrderClassFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.listview = null;
    target.refreshLayout = null;
  }
}
