/*
 * Lists dishes, one row each, with image, name, unit price, view count and sales, and opens a
 * detail screen for the tapped dish. getView binds each row from the caller's list. It then
 * attaches a click listener that starts OrderDetailsActivity with the dish id. No state is kept
 * beyond the list and the context.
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
import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.ui.activity.OrderDetailsActivity;

import java.util.List;

public class FoodClassAdapter extends BaseAdapter {
    private List<FoodsClassBean> foodsClassBeans;
    private Context context;

    //构造函数，传入菜品列表和当前活动
    public FoodClassAdapter(List<FoodsClassBean> foodsClassBeans, Context context) {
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
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // 利用viewholder提高listview的效率
        if (convertView == null) {
            // A row is inflated only when it is new; the holder in its tag lets recycled rows skip
            // the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_foodsclass, null);
            //实例化viewholder
            holder = new ViewHolder(convertView);
            //设置tag
            convertView.setTag(holder);
        } else {//直接取出tag中的ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }
        //绑定视图
        final FoodsClassBean foodsClassBean = foodsClassBeans.get(position);
        ImageSelectUtil.showImg(holder.img, foodsClassBean.getProductImg());
        holder.title.setText(foodsClassBean.getProductName());
        // The views hold what the code writes, not what their names say: the view named time shows
        // the unit price, money shows the view count and sv shows the sales.
        holder.time.setText("单价:¥ " + foodsClassBean.getDiscountPrice());
        holder.money.setText("浏览量" + foodsClassBean.getLook());
        holder.sv.setText("销量" + foodsClassBean.getSales());
        //跳转
        convertView.setOnClickListener(new View.OnClickListener() {
            // The listener is reattached on every bind, so a recycled row opens the dish it now
            // shows; the extra is stored under the key id.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id", foodsClassBean.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    ///视图控制
    class ViewHolder {
        /**
         * The fields are package-private so the binding class in this package can set and clear
         * them.
         */
        @BindView(R.id.item_foods_img)
        ImageView img;
        @BindView(R.id.item_foods_title)
        TextView title;
        @BindView(R.id.item_foods_sv)
        TextView sv;
        @BindView(R.id.item_foods_money)
        TextView money;
        @BindView(R.id.item_foods_time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
