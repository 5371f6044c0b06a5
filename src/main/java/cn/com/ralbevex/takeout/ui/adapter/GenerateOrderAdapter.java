/*
 * Feeds a list of FoodsClassBean dishes into a ListView, one row per dish showing its image, name,
 * discounted price, struck-through list price and quantity. getView inflates a row only when no
 * recycled view is given. It keeps a ViewHolder in the row's tag so later calls reuse the bound
 * views, then fills every field from the dish at that position. The constructor stores the
 * caller's list reference as is, so changes the caller makes to it show after
 * notifyDataSetChanged.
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

public class GenerateOrderAdapter extends BaseAdapter {

    private List<FoodsClassBean> foodsClassBeans;
    private Context context;

    public GenerateOrderAdapter(List<FoodsClassBean> foodsClassBeans,Context context) {
        this.foodsClassBeans = foodsClassBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return foodsClassBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return foodsClassBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with a dish if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the row root's layout_ size attributes from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_generateorder,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FoodsClassBean foodsBean = foodsClassBeans.get(position);
        ImageSelectUtil.showImg(holder.img,foodsBean.getProductImg());

        holder.title.setText(foodsBean.getProductName());
        // Prices get a ¥ prefix with no space, so a discount price of 12.5 shows as ¥12.5.
        holder.price.setText("¥"+foodsBean.getDiscountPrice());
        holder.oldprice.setText("¥"+foodsBean.getProductPrice());
        // Strike-through is added to the paint's flags, so a reused row keeps it once.
        holder.oldprice.getPaint().setFlags(holder.oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A quantity of 3 is shown as X3.
        holder.num.setText("X"+foodsBean.getProjectNum());
        ImageSelectUtil.showImg(holder.img,foodsBean.getProductImg());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_generateorder_img)
        ImageView img;
        @BindView(R.id.item_generateorder_title)
        TextView title;
        @BindView(R.id.item_generateorder_num)
        TextView num;
        @BindView(R.id.item_generateorder_price)
        TextView price;
        @BindView(R.id.item_generateorder_oldprice)
        TextView oldprice;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
