/*
 * Connects the four @BindView fields of FoodsClassFragment to views in the inflated layout, and
 * clears them again. ButterKnife.bind(this, contentView) in onCreateView leads here, and the
 * returned Unbinder is this object.
 */
package cn.com.ralbevex.takeout.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FoodsClassFragment_ViewBinding implements Unbinder {
  private FoodsClassFragment target;

  @UiThread
  public FoodsClassFragment_ViewBinding(FoodsClassFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.framerg = Utils.findRequiredViewAsType(source, R.id.frame_rg, "field 'framerg'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_bar, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodsClassFragment target = this.target;
    // A second unbind throws, so onDestroyView must unbind only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refreshLayout = null;
    target.framerg = null;
    target.frameLayout = null;
  }
}
