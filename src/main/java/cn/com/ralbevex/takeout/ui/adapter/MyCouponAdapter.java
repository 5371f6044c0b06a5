/*
 * Shows a list of coupons, each row with its amount, minimum spend, name and validity range. The
 * isTouch flag picks between two modes. In read-only mode the receive area is hidden; in picking
 * mode, tapping a row sends that coupon back to the hosting Activity as a result and closes it.
 * getView reads the flag on every call, so setTouch must come before rows are drawn or be followed
 * by notifyDataSetChanged.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.CouponBean;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {

    private List<CouponBean> couponBeans;
    private Context context;
    private boolean isTouch = false;

    public MyCouponAdapter(List<CouponBean> couponBeans, Context context) {
        this.couponBeans = couponBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return couponBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return couponBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponBean couponBean = couponBeans.get(position);
        holder.receivetext.setText("立即使用");
        holder.money.setText(couponBean.getCouponPrice());
        // Wraps the minimum spend between two fixed label strings with no spaces, so a spend of 50
        // sits directly between them.
        holder.condition.setText("满"+couponBean.getUseFoundation()+"可使用");
        holder.title.setText(couponBean.getCouponName());
        // The start and end times appear in the form their getters return them, after a fixed
        // label and joined by a fixed separator.
        holder.time.setText("有效期:"+couponBean.getValidityStartTime()+"至"+couponBean.getValidityEndTime());
        if(!isTouch){
            holder.receive.setVisibility(View.GONE);
        }
        if(isTouch){
            // In picking mode a new listener replaces any earlier one on a recycled row, so the
            // captured position matches the row now shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Context is cast to Activity here, so in picking mode the adapter must be
                    // built with an Activity. Result code 12 is the value the calling screen has
                    // to check for.
                    Intent intent = new Intent();
                    // The coupon is read again when the row is clicked, not when it is drawn, so
                    // the list must not change in between.
                    intent.putExtra("couponBean", couponBeans.get(position));
                    ((Activity)context).setResult(12,intent);
                    ((Activity)context).finish();
                }
            });
        }
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.coupon_money)
        TextView money;
        @BindView(R.id.coupon_time)
        TextView time;
        @BindView(R.id.coupon_condition)
        TextView condition;
        @BindView(R.id.coupon_title)
        TextView title;
        @BindView(R.id.coupon_receive)
        LinearLayout receive;
        @BindView(R.id.coupon_receive_text)
        TextView receivetext;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
