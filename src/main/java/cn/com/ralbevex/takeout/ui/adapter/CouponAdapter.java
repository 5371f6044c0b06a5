/*
 * Lists coupons, one row each, and reports a tap on a row's claim area to the caller. getView
 * fills each row from the caller's list and shows the claim area only for coupons not yet
 * received. The tap hands the coupon id to a ResultHandler, and without one nothing happens.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.content.Context;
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

//优惠券适配器
public class CouponAdapter extends BaseAdapter{
    private List<CouponBean> couponBeans;
    private Context context;
    private ResultHandler resultHandler;

    public CouponAdapter(List<CouponBean> couponBeans, Context context) {
        this.couponBeans = couponBeans;
        this.context = context;
    }
    public interface  ResultHandler{
        void handle(String id);
    }
    public void setResultHandler(ResultHandler resultHandler){
        this.resultHandler=resultHandler;
    }

    @Override
    public int getCount() {
        return couponBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return couponBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // 利用viewholder提高listview的效率
        if (view==null){
            // A row is inflated only once, and the holder kept in its tag spares later binds the
            // view lookups.
            view= LayoutInflater.from(context).inflate(R.layout.item_coupon,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        //绑定视图
        CouponBean couponBean=couponBeans.get(position);
        holder.money.setText(couponBean.getCouponPrice());
        // For a foundation value of 50 this reads 满50可使用. The validity text joins the start and
        // end times with 至.
        holder.condition.setText("满"+couponBean.getUseFoundation()+"可使用");
        holder.title.setText(couponBean.getCouponName());
        holder.time.setText("有效期:"+couponBean.getValidityStartTime()+"至"+couponBean.getValidityEndTime());
        // Both branches set visibility because a recycled row may still carry the other state from
        // its previous coupon.
        if(couponBean.isReceive()){
            holder.receive.setVisibility(View.GONE);
        }else {
            holder.receive.setVisibility(View.VISIBLE);
        }
        //点击领取
        holder.receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler set the tap is ignored, and the listener stays attached even
                // while the area is hidden.
                if (resultHandler!=null){
                    resultHandler.handle(couponBeans.get(position).getCouponId());
                }
            }
        });
        return view;
    }
    //视图控制
    class ViewHolder{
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
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
