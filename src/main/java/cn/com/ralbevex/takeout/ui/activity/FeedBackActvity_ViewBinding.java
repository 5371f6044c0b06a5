/*
 * Binds FeedBackActvity's title, content and qq text views. Clicks on the question_submit view are
 * sent to target.onClick. unbind nulls the fields and removes that listener.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

public class FeedBackActvity_ViewBinding implements Unbinder {
  private FeedBackActvity target;

  /**
   * Holds the submit view after construction so unbind can detach its click listener.
   */
  private View view2131296739;

  @UiThread
  public FeedBackActvity_ViewBinding(FeedBackActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActvity_ViewBinding(final FeedBackActvity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'content'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.question_qq, "field 'qq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question_submit, "method 'onClick'");
    view2131296739 = view;
    // The debouncing listener ignores clicks that follow too soon after an accepted one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.qq = null;

    // Removing the listener keeps a later tap on the view from calling into the unbound activity.
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
  }
}
