/*
 * Feeds a list of OrderBean entries into a ListView, one row per order with title, order time,
 * total, type text and image. getView recycles rows through a ViewHolder kept in the row tag and
 * inflates the order layout only when no old row is supplied. It refills the fields from the bean
 * at the given position on every call. The list is held by reference, so the caller changes it and
 * then calls notifyDataSetChanged.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.OrderBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private List<OrderBean> orderBeans;
    private Context context;

    public OrderAdapter(List<OrderBean> orderBeans, Context context) {
        this.orderBeans = orderBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orderBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return orderBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the row root's layout_ width and height from the XML are not
            // used.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBean orderBean = orderBeans.get(position);
        holder.title.setText(orderBean.getTitle());
        holder.time.setText("下单时间:"+orderBean.getTime());
        // The total follows a fixed label and a ¥ sign, so a total of 30 shows as that label
        // followed by ¥30.
        holder.money.setText("总价¥"+orderBean.getMoney());
        holder.type.setText(orderBean.getType());
        // The image is set again on every bind because a recycled row still shows the previous
        // order's picture until this call.
        ImageSelectUtil.showImg(holder.img,orderBean.getImg());
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.item_order_title)
        TextView title;
        @BindView(R.id.item_order_time)
        TextView time;
        @BindView(R.id.item_order_type)
        TextView type;
        @BindView(R.id.item_order_money)
        TextView money;
        @BindView(R.id.item_order_img)
        ImageView img;
        @BindView(R.id.item_order_again)
        Button again;
        @BindView(R.id.item_order_comment)
        Button comment;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
