/*
 * Connects the seven view fields of AddressAdapter.ViewHolder to the child views of one inflated
 * address row, and later lets them go. ButterKnife.bind in the ViewHolder constructor reaches this
 * class by its name. The constructor fills every field, and unbind clears them once.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.address_check, "field 'check'", CheckBox.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.address_delete, "field 'delete'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.address_type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.check = null;
    target.edit = null;
    target.delete = null;
    target.type = null;
  }
}
