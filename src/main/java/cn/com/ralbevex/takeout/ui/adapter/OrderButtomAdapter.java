/*
 * Lists the dishes of one order, each row with image, name, discount price, quantity and
 * struck-through list price. getView reuses a recycled row's ChildHolder from its tag, or inflates
 * a new row and binds a new holder. It then fills the views from the FoodsClassBean at that
 * position. The fields have package access and the list is kept by reference, so code in this
 * package may swap or change it before calling notifyDataSetChanged.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import cn.com.ralbevex.takeout.bean.FoodsClassBean;

import java.util.List;

public class OrderButtomAdapter extends BaseAdapter {

    List<FoodsClassBean> list;
    Context context;


    public OrderButtomAdapter(List<FoodsClassBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a slot, not a dish.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ordergoods,
                    null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        FoodsClassBean foodsBean = list.get(position);
        ImageSelectUtil.showImg(holder.imageView,foodsBean.getProductImg());
        holder.name.setText(foodsBean.getProductName());
        // A price of 8 shows as ¥ 8, with a space after the sign.
        holder.money.setText("¥ "+foodsBean.getDiscountPrice());
        holder.num.setText("X"+foodsBean.getProjectNum());
        // The list price goes into the type view behind a fixed label and ¥, and the next line
        // strikes it through.
        holder.type.setText("原价 ¥ "+foodsBean.getProductPrice());
        // Strike-through is added to the paint's flags, and a reused row keeps it once.
        holder.type.getPaint().setFlags(holder.type.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    class ChildHolder {
        @BindView(R.id.ordergoods_img)
        ImageView imageView;
        @BindView(R.id.ordergoods_name)
        TextView name;
        @BindView(R.id.ordergoods_money)
        TextView money;
        @BindView(R.id.ordergoods_num)
        TextView num;
        @BindView(R.id.ordergoods_type)
        TextView type;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
