/*
 * Binds GenerateOrderActivity's annotated view fields to views found by id, attaches click
 * listeners that forward to the activity's onClick, and undoes both in unbind. The constructor
 * must run after setContentView, since each required lookup throws when its id is not in the
 * layout. The numbered View fields keep the clicked views so unbind can clear their listeners.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

public class GenerateOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already cleared.
     */
    private GenerateOrderActivity target;

    private View view2131296464;
    private View view2131296467;
    private View view2131296463;
    private View view2131296450;
    private View view2131296455;
    private View view2131296462;
    private View view2131296666;

    @UiThread
    public GenerateOrderActivity_ViewBinding(GenerateOrderActivity target) {
        // Uses the window's decor view as the source, so each id is looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenerateOrderActivity_ViewBinding(final GenerateOrderActivity target, View source) {
        this.target = target;

        View view;
        // The remark field is both a bound field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.generateorder_remarks_edit, "field 'remarks' and method 'onClick'");
        target.remarks = Utils.castView(view, R.id.generateorder_remarks_edit, "field 'remarks'", EditText.class);
        view2131296464 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap on submit opens the confirm dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only as fields get no listener and are not kept in this class.
        target.listView = Utils.findRequiredViewAsType(source, R.id.generateorder_listview, "field 'listView'", ListView.class);
        target.delivery = Utils.findRequiredViewAsType(source, R.id.generateorder_delivery, "field 'delivery'", TextView.class);
        target.oldDelivery = Utils.findRequiredViewAsType(source, R.id.generateorder_olddelivery, "field 'oldDelivery'", TextView.class);
        target.packing = Utils.findRequiredViewAsType(source, R.id.generateorder_packing, "field 'packing'", TextView.class);
        target.youhuiMoney = Utils.findRequiredViewAsType(source, R.id.generateorder_youhuimoney, "field 'youhuiMoney'", TextView.class);
        target.subtotal = Utils.findRequiredViewAsType(source, R.id.generateorder_subtotal, "field 'subtotal'", TextView.class);
        target.pYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.generateorder_p_youhuimoney, "field 'pYouhuiMoney'", TextView.class);
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.generateorder_p_allmoney, "field 'allMoney'", TextView.class);
        target.setAddress = Utils.findRequiredViewAsType(source, R.id.generateorder_setaddress, "field 'setAddress'", TextView.class);
        target.addressLinear = Utils.findRequiredViewAsType(source, R.id.generateorder_address_linear, "field 'addressLinear'", LinearLayout.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.generateorder_address_tag, "field 'tag'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.generateorder_address_address, "field 'address'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.generateorder_address_username, "field 'userName'", TextView.class);
        target.coupon = Utils.findRequiredViewAsType(source, R.id.generateorder_coupon, "field 'coupon'", TextView.class);
        // Views used only as click targets are kept just in these numbered fields, so unbind can
        // reach them.
        view = Utils.findRequiredView(source, R.id.generateorder_youhui, "method 'onClick'");
        view2131296467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.generateorder_remarks, "method 'onClick'");
        view2131296463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.generateorder_address_rela, "method 'onClick'");
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.generateorder_coupon_linear, "method 'onClick'");
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.generateorder_paytype, "method 'onClick'");
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button forwards like the rest; onClick checks the address before showing the
        // confirm dialog.
        view = Utils.findRequiredView(source, R.id.orderdetails_submit, "method 'onClick'");
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * May run only once; a second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        GenerateOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated call fail the null check.
        this.target = null;

        // Nulling the activity's fields drops its view references; using them after unbind throws
        // NullPointerException.
        target.remarks = null;
        target.listView = null;
        target.delivery = null;
        target.oldDelivery = null;
        target.packing = null;
        target.youhuiMoney = null;
        target.subtotal = null;
        target.pYouhuiMoney = null;
        target.allMoney = null;
        target.setAddress = null;
        target.addressLinear = null;
        target.tag = null;
        target.address = null;
        target.userName = null;
        target.coupon = null;

        // Each stored view loses its listener, so it no longer holds the listener that refers back
        // to the activity.
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
        view2131296463.setOnClickListener(null);
        view2131296463 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131296666.setOnClickListener(null);
        view2131296666 = null;
    }
}
