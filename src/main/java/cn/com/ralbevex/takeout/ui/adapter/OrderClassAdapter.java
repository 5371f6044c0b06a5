/*
 * Lists orders, each row showing the first dish's image, the order number, a count and the total
 * price, and opens OrderItemActivity for the tapped order. getView recycles rows through a
 * GroupHolder stored in the tag and refills the views from the OrderListBean at that position. It
 * also sets a fresh click listener on each call. The listener passes the whole bean to the next
 * screen as an Intent extra under the key orderListBean.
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

import cn.com.imageselect.ImageSelectUtil;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.OrderListBean;
import cn.com.ralbevex.takeout.ui.activity.OrderItemActivity;

import java.util.List;

public class OrderClassAdapter extends BaseAdapter {

    private List<OrderListBean> orderListBeans;
    private Context context;

    public OrderClassAdapter(List<OrderListBean> orderListBeans, Context context) {
        this.orderListBeans = orderListBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orderListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return orderListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so its root's layout_ attributes from the
            // XML are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orderclass,
                    null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        OrderListBean orderListBean = orderListBeans.get(position);

        // The thumbnail is taken from the first dish. An order with an empty dish list throws
        // here.
        ImageSelectUtil.showImg(holder.imageView,orderListBean.getList().get(0).getProductImg());
        // An order price of 45 shows as the fixed label followed by ¥ 45.
        holder.money.setText("总价格:¥ " + orderListBean.getOrderPrice());
        holder.name.setText("订单编号" + orderListBean.getOrderNo());
        holder.num.setText(orderListBean.getNum());
        // Setting a listener on a recycled row replaces the old one, so a tap opens the order now
        // in this slot, not the one the row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderItemActivity.class);
                // The order is read again when the row is tapped.
                intent.putExtra("orderListBean", orderListBeans.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class GroupHolder {
        @BindView(R.id.ordershop_img)
        ImageView imageView;
        @BindView(R.id.ordershop_name)
        TextView name;
        @BindView(R.id.ordershop_num)
        TextView num;
        @BindView(R.id.ordershop_money)
        TextView money;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
