/*
 * Lists the items in a cart, one row each, with add and down buttons that send the new quantity to
 * the server. The adapter is also the listener of its own HttpModel, so each reply lands in
 * doResult. A successful reply for request 10001 refills the caller's list in place, stores the
 * new totals, passes them to an optional ResultHandler and redraws. The shown quantity changes
 * only when such a reply arrives, because taps never edit the list. Errors and replies that do not
 * succeed end in a short toast.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogAdapter extends BaseAdapter implements RequestCallbackListener{
    List<FoodsClassBean> foodsClassBeans;
    /**
     * Built with this adapter as its callback, so each request it sends is answered through
     * doResult or onErr.
     */
    HttpModel httpModel=new HttpModel(this);
    Context context;
    /**
     * Both totals start with the constructor's values and are replaced by each successful reply to
     * request 10001.
     */
    String totalPrice;
    String preferentialTotalPrice;
    ResultHandler resultHandler;

    public DialogAdapter(List<FoodsClassBean> foodsClassBeans, String totalPrice, String preferentialTotalPrice, Context context) {
        this.foodsClassBeans = foodsClassBeans;
        this.context=context;
        this.totalPrice=totalPrice;
        this.preferentialTotalPrice=preferentialTotalPrice;
    }

    @Override
    public int getCount() {
        return foodsClassBeans.size();
    }

    /**
     * Receives the total, the preferential total and the refilled list after each successful
     * quantity change.
     */
    public interface ResultHandler{
        void update(String total,String preferential,List<FoodsClassBean> list);
    }

    public void setResultHandler(ResultHandler resultHandler){
        this.resultHandler=resultHandler;
    }

    @Override
    public Object getItem(int i) {
        return foodsClassBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        //利用viewholder提高listview的效率
        if (view==null){
            view=LayoutInflater.from(context).inflate(R.layout.item_dialog,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        //绑定前端视图
        final FoodsClassBean foodsClassBean=foodsClassBeans.get(position);
        holder.title.setText(foodsClassBean.getProductName());
        holder.price.setText(foodsClassBean.getDiscountPrice());
        // The old price gets a ¥ prefix, while the discount price is shown as given.
        holder.oldprice.setText("¥"+foodsClassBean.getProductPrice());
        // Strike-through is added to the paint's flags; recycled rows keep it once.
        holder.oldprice.getPaint().setFlags(holder.oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.num.setText(foodsClassBean.getProjectNum());
        ImageSelectUtil.showImg(holder.img,foodsClassBean.getProductImg());
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored count is parsed and raised by one, so a count of 2 sends 3. The list
                // keeps 2 until the reply replaces it.
                int num= Integer.parseInt(foodsClassBeans.get(position).getProjectNum());
                httpModel.addCar(foodsClassBeans.get(position).getProductId(),String.valueOf(num+1),10001);
            }
        });
        holder.down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num= Integer.parseInt(foodsClassBeans.get(position).getProjectNum());
                // Same request with the count lowered by one, so 3 sends 2. Both buttons use
                // request code 10001.
                httpModel.addCar(foodsClassBeans.get(position).getProductId(),String.valueOf(num-1),10001);
            }
        });
        return view;
    }

    @Override
    public void doResult(String s, int code) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The reply counts as a success only when its code field is the string 1; otherwise
            // its msg is shown.
            if (jsonObject.getString("code").equals("1")) {
                //填充视图
                JSONObject json = jsonObject.getJSONObject("data");
                if (code == 10001) {
                    preferentialTotalPrice = json.getString("preferentialTotalPrice");//优惠价格
                    totalPrice = json.getString("totalPrice");//全部价格
                    JSONArray jsonArray = json.getJSONArray("list");
                    // Removing every element of the list from itself empties it in place, so the
                    // caller's list and this adapter see the same new items.
                    foodsClassBeans.removeAll(foodsClassBeans);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FoodsClassBean goodsBean = JSON.parseObject(jsonArray.getString(i), FoodsClassBean.class);
                        foodsClassBeans.add(goodsBean);
                    }
                    if (resultHandler != null) {
                        // Argument order is totalPrice, then preferentialTotalPrice, matching
                        // update(total, preferential, list).
                        resultHandler.update(totalPrice, preferentialTotalPrice, foodsClassBeans);//回传参数
                    }
                    notifyDataSetChanged();//通知适配器数据有改变
                }
            }else {
                showToast(jsonObject.getString("msg"));
            }
        }catch (Exception e){
            // Any parse failure, including a missing data, list or price field, ends here with the
            // network toast.
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String s) {
        try {
            showToast("网络不给力哦");
        }catch (Exception e){

        }
    }
    /**
     * Errors from the toast are swallowed, so a failure to show the message never reaches the
     * caller.
     */
    public void showToast(String result) {
        try {
            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }
    //视图控制
    class ViewHolder{
        @BindView(R.id.item_dialog_img)
        ImageView img;
        @BindView(R.id.item_dialog_add)
        ImageView add;
        @BindView(R.id.item_dialog_down)
        ImageView down;
        @BindView(R.id.item_dialog_title)
        TextView title;
        @BindView(R.id.item_dialog_price)
        TextView price;
        @BindView(R.id.item_dialog_oldprice)
        TextView oldprice;
        @BindView(R.id.item_dialog_num)
        TextView num;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
