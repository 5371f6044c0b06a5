/*
 * Binds AddAddressActivity's six input views and sends clicks on the region field and the save
 * button to its onClick through debounced listeners; unbind clears all of them. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set first. Only
 * the two clicked views are kept in fields, so their listeners can be removed later.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View view7f0901c1;
    private View view7f090034;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.people_phone, "field 'phone'", EditText.class);
        // The region text view is both a bound field and a click target, so it is found once and
        // then cast, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.people_city, "field 'city' and method 'onClick'");
        target.city = Utils.castView(view, R.id.people_city, "field 'city'", TextView.class);
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.address = Utils.findRequiredViewAsType(source, R.id.people_address, "field 'address'", EditText.class);
        target.sexGroup = Utils.findRequiredViewAsType(source, R.id.address_sex, "field 'sexGroup'", RadioGroup.class);
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.address_tag, "field 'tagGroup'", RadioGroup.class);
        // The save button is only a click target; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.add_setup, "method 'onClick'");
        view7f090034 = view;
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
        AddAddressActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.phone = null;
        target.city = null;
        target.address = null;
        target.sexGroup = null;
        target.tagGroup = null;

        // Removing the listeners releases the anonymous classes, which still hold the old target.
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f090034.setOnClickListener(null);
        view7f090034 = null;
    }
}
