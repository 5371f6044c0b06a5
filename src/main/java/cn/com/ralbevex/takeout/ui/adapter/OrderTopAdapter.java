/*
 * Shows a list of orders, one row per OrderListBean, and opens the order's detail screen when a
 * row is tapped. getView reuses a recycled row through the GroupHolder stored in its tag, or
 * inflates a new row and binds a holder once. It then writes the order number, total, full
 * address, coupon, note and packing fee into the row. The nested list gets a fresh
 * OrderButtomAdapter over the order's items. The list given to the constructor is kept by
 * reference and read on every call.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.widget.ListViewForScrollView;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.AddressBean;
import cn.com.ralbevex.takeout.bean.CouponBean;
import cn.com.ralbevex.takeout.bean.OrderListBean;
import cn.com.ralbevex.takeout.ui.activity.OrderItemActivity;

import java.util.List;

public class OrderTopAdapter extends BaseAdapter {
    private List<OrderListBean> orderListBeans;
    private Context context;

    public OrderTopAdapter(List<OrderListBean> orderListBeans, Context context) {
        this.orderListBeans = orderListBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orderListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return orderListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row's position doubles as its id, so ids do not follow an order if the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        GroupHolder holder;
        // A recycled row already carries its holder in the tag, so the Butter Knife lookups run
        // only when a row is first inflated.
        if (view == null) {
            // Inflating with a null parent means layout attributes on the row's root element are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_ordershop, null);
            holder = new GroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        OrderListBean orderListBean = orderListBeans.get(position);
        holder.name.setText("订单编号" + orderListBean.getOrderNo());
        holder.allmoney.setText("¥ " + orderListBean.getOrderPrice());
        AddressBean addressBean = orderListBean.getAddressBean();
        // The four address parts are joined with no separator, so province, city, area and street
        // read as one run of text; a null AddressBean would throw here.
        holder.address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
        // A new inner adapter is built on every bind, because a recycled row may still show the
        // previous order's items.
        OrderButtomAdapter orderButtomAdapter = new OrderButtomAdapter(orderListBean.getList(), context);
        holder.listView.setAdapter(orderButtomAdapter);
        // Both branches write the coupon text, so a recycled row never keeps the previous order's
        // value.
        if (orderListBean.getCoupon() != null) {
            CouponBean couponBean = orderListBean.getCoupon();
            holder.coupon.setText("-¥ " + couponBean.getCouponPrice());
        } else {
            holder.coupon.setText("未使用优惠券");
        }
        // A null note and an empty note both fall back to the placeholder text.
        if (orderListBean.getNode() != null && !orderListBean.getNode().equals("")) {
            holder.node.setText(orderListBean.getNode());
        } else {
            holder.node.setText("无备注");
        }
        holder.packing.setText("包装费:¥" + orderListBean.getPacking());

        // The listener is replaced on each bind and captures this position, so a tap opens the
        // order the row currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderItemActivity.class);
                // The bean itself goes into the extra under the key orderListBean, which the
                // detail screen must read back.
                intent.putExtra("orderListBean", orderListBeans.get(position));
                context.startActivity(intent);
            }
        });
        return view;
    }

    class GroupHolder {
        @BindView(R.id.ordershop_img)
        ImageView imageView;
        @BindView(R.id.ordershop_name)
        TextView name;
        @BindView(R.id.ordertop_freight)
        TextView freight;
        @BindView(R.id.ordertop_all)
        TextView allmoney;
        @BindView(R.id.ordertop_list)
        ListViewForScrollView listView;
        @BindView(R.id.ordertop_node)
        TextView node;
        @BindView(R.id.ordertop_coupon)
        TextView coupon;
        @BindView(R.id.ordertop_address)
        TextView address;
        @BindView(R.id.ordertop_packing)
        TextView packing;

        public GroupHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
