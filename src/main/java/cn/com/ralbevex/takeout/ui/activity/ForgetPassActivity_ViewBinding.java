/*
 * Binds ForgetPassActivity's phone, code and pass inputs, the eyes checkbox and the codebtn
 * countdown view by id. Clicks on the loading_load view are sent to target.onClick through a
 * debouncing listener. unbind nulls every field and detaches that listener, so the order is
 * construct once, then unbind once.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.ralbevex.takeout.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  /**
   * Holds the loading_load view so unbind can remove its click listener after the fields are
   * cleared.
   */
  private View view2131296586;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.loading_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.loading_code, "field 'code'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.loading_pass, "field 'pass'", EditText.class);
    target.eyes = Utils.findRequiredViewAsType(source, R.id.loading_eyes, "field 'eyes'", CheckBox.class);
    // The view with id loading_btn must be a CountDownTextView, or the lookup throws.
    target.codebtn = Utils.findRequiredViewAsType(source, R.id.loading_btn, "field 'codebtn'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.loading_load, "method 'onClick'");
    view2131296586 = view;
    // Only loading_load gets a listener here; codebtn and eyes are bound as fields without any
    // click handling.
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
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind throw at the null check.
    this.target = null;

    target.phone = null;
    target.code = null;
    target.pass = null;
    target.eyes = null;
    target.codebtn = null;

    // Detaching the listener stops the retained view from calling onClick on the activity after
    // unbind.
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
