/*
 * Wires up MyDetailsActivity's views. Seven fields are filled from the layout, and six views get
 * click listeners that all call the same target.onClick, which has to tell them apart by the view
 * it receives. The clickable views are kept in fields here so that unbind can remove their
 * listeners after clearing the target's fields. Two of them, R.id.my_edit and
 * R.id.my_address_edit, have no field on the activity and are reached only through these
 * listeners.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.RoundImageView;
import cn.com.ralbevex.takeout.R;

public class MyDetailsActivity_ViewBinding implements Unbinder {
  private MyDetailsActivity target;

  /**
   * Kept only so unbind can remove the listeners. unbind relies on all six being non-null, which
   * holds because findRequiredView throws rather than return null.
   */
  private View headClickView;
  private View signoutClickView;
  private View titleEditClickView;
  private View updatePassClickView;
  private View editClickView;
  private View addressEditClickView;

  @UiThread
  public MyDetailsActivity_ViewBinding(MyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDetailsActivity_ViewBinding(final MyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps, so one View serves as both the head field and the click
    // source; castView throws if it is not a RoundImageView.
    view = Utils.findRequiredView(source, R.id.my_head, "field 'head' and method 'onClick'");
    target.head = Utils.castView(view, R.id.my_head, "field 'head'", RoundImageView.class);
    headClickView = view;
    // DebouncingOnClickListener ignores taps that come before its shared enabled flag is reset
    // after the previous click, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handling use the one-step findRequiredViewAsType.
    target.name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'name'", EditText.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.my_signature, "field 'signature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_signout, "field 'loging' and method 'onClick'");
    target.loging = Utils.castView(view, R.id.my_signout, "field 'loging'", LinearLayout.class);
    signoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_edit, "field 'titleEdit' and method 'onClick'");
    target.titleEdit = Utils.castView(view, R.id.tv_title_edit, "field 'titleEdit'", TextView.class);
    titleEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.my_account, "field 'account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_address_updatepass, "field 'updatepass' and method 'onClick'");
    target.updatepass = Utils.castView(view, R.id.my_address_updatepass, "field 'updatepass'", LinearLayout.class);
    updatePassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only view: no activity field is set, and the lookup exists only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.my_edit, "method 'onClick'");
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address_edit, "method 'onClick'");
    addressEditClickView = view;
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
    MyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.signature = null;
    target.loging = null;
    target.titleEdit = null;
    target.account = null;
    target.updatepass = null;

    // Removing the listeners stops these views from holding the activity through the listener
    // closures after the target reference is dropped.
    headClickView.setOnClickListener(null);
    headClickView = null;
    signoutClickView.setOnClickListener(null);
    signoutClickView = null;
    titleEditClickView.setOnClickListener(null);
    titleEditClickView = null;
    updatePassClickView.setOnClickListener(null);
    updatePassClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    addressEditClickView.setOnClickListener(null);
    addressEditClickView = null;
  }
}
