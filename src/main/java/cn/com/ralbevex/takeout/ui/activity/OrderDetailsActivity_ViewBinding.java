/*
 * Connects OrderDetailsActivity's annotated fields and click method to the views of its layout.
 * The constructor looks up each view id under a root view, stores it in the matching activity
 * field, and attaches a listener to five clickable views that forwards to the activity's onClick.
 * It keeps those five views so that unbind can later detach their listeners and clear every field.
 * An instance can be unbound only once.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private OrderDetailsActivity target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296499;

  private View view2131296666;

  private View view2131296645;

  private View view2131296646;

  private View view2131296667;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // With only the activity given, the window's decor view becomes the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.orderdetails_title, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.orderdetails_image, "field 'image'", ImageView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.orderdetails_sales, "field 'sales'", TextView.class);
    // image_follow is both a field and a click source, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.image_follow, "field 'follow' and method 'onClick'");
    target.follow = Utils.castView(view, R.id.image_follow, "field 'follow'", ImageView.class);
    view2131296499 = view;
    // DebouncingOnClickListener drops a repeat tap that comes in right after another click was
    // handled, which keeps one tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.orderdetails_price, "field 'price'", TextView.class);
    target.oldpriceyuan = Utils.findRequiredViewAsType(source, R.id.orderdetails_oldprice_yuan, "field 'oldpriceyuan'", TextView.class);
    target.oldprice = Utils.findRequiredViewAsType(source, R.id.orderdetails_oldprice, "field 'oldprice'", TextView.class);
    target.commentnum = Utils.findRequiredViewAsType(source, R.id.orderdetails_commentnum, "field 'commentnum'", TextView.class);
    target.imgprogressbar = Utils.findRequiredViewAsType(source, R.id.orderdetails_imgprogressbar, "field 'imgprogressbar'", ProgressBar.class);
    target.weightprogressbar = Utils.findRequiredViewAsType(source, R.id.orderdetails_weightprogressbar, "field 'weightprogressbar'", ProgressBar.class);
    target.foodprogressbar = Utils.findRequiredViewAsType(source, R.id.orderdetails_foodprogressbar, "field 'foodprogressbar'", ProgressBar.class);
    target.oldmoney = Utils.findRequiredViewAsType(source, R.id.orderdetails_oldmoney, "field 'oldmoney'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'listView'", ListView.class);
    target.numreal = Utils.findRequiredViewAsType(source, R.id.orderdetails_numreal, "field 'numreal'", RelativeLayout.class);
    target.foodnum = Utils.findRequiredViewAsType(source, R.id.orderdetails_num, "field 'foodnum'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.orderdetails_condition, "field 'condition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderdetails_submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.orderdetails_submit, "field 'submit'", RelativeLayout.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_addcar, "field 'addcar' and method 'onClick'");
    target.addcar = Utils.castView(view, R.id.orderdetails_addcar, "field 'addcar'", Button.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.orderdetails_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    // topview is kept as a plain View, so no type check is done on it.
    target.topview = Utils.findRequiredView(source, R.id.toplinear, "field 'topview'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.orderdetails_money, "field 'money'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.orderdetails_delivery, "field 'delivery'", TextView.class);
    // orderdetails_bottom and orderdetails_talk have no field in the activity; they are looked up
    // only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.orderdetails_bottom, "method 'onClick'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderdetails_talk, "method 'onClick'");
    view2131296667 = view;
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
    OrderDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and hit null
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind; any later access to
    // them in the activity will throw.
    target.name = null;
    target.image = null;
    target.sales = null;
    target.follow = null;
    target.price = null;
    target.oldpriceyuan = null;
    target.oldprice = null;
    target.commentnum = null;
    target.imgprogressbar = null;
    target.weightprogressbar = null;
    target.foodprogressbar = null;
    target.oldmoney = null;
    target.listView = null;
    target.numreal = null;
    target.foodnum = null;
    target.condition = null;
    target.submit = null;
    target.addcar = null;
    target.nestedScrollView = null;
    target.topview = null;
    target.refreshLayout = null;
    target.money = null;
    target.delivery = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
  }
}
