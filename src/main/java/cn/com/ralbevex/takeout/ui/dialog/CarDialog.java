/*
 * Shows the shopping cart as a full-width dialog pinned to the bottom of the screen, sliding a
 * panel up when shown and down before closing. The constructor builds the dialog and binds its
 * views once. show takes the two price strings and the item list, hands them to a DialogAdapter
 * and fills the summary labels. Quantity changes come back through the adapter callback, and
 * clearing the cart goes through an HttpModel request answered in doResult. Both paths update the
 * stored totals, redraw the labels, notify the optional ResultHandler and close the dialog when
 * the list is empty.
 */
package cn.com.ralbevex.takeout.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.ui.activity.GenerateOrderActivity;
import cn.com.ralbevex.takeout.ui.adapter.DialogAdapter;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @function 购物车dialog
 */

public class CarDialog implements RequestCallbackListener {
    ListView listView;
    DialogAdapter adapter;
    View dismissView;
    Context context;
    TextView discount,packing,foodnum,money,oldmoney,condition,delete,delivery;
    LinearLayout linearLayout;
    private LinearLayout talk,bottomLiear;
    RelativeLayout submit,numreal;
    private List<FoodsClassBean> foodsClassBeans;
    /**
     * Both are kept as decimal strings because updataView parses them with Double.valueOf, and a
     * non-numeric or null value throws there.
     */
    private String totalPrice,preferentialTotalPrice; //菜品总金额
    private Dialog dialog = null;
    private ResultHandler handler;
    HttpModel httpModel = new HttpModel(this);
    public CarDialog(Context context){
        this.context = context;
        initDialog();
        initView();
    }

    private void initDialog() {
        if (dialog==null){
            dialog = new Dialog(context,R.style.myDialog);
            //初始化dialog相关属性
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog默认的标题
            dialog.setContentView(R.layout.orderdetails_pupowid);
            //设置window属性
            Window window = dialog.getWindow();//得到对话框
            window.setGravity(Gravity.BOTTOM); //设置对话框显示的位置

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
//获取屏幕宽、高用
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            WindowManager.LayoutParams layoutParams = window.getAttributes(); //获得窗口属性
            // Stretches the window to the full screen width in pixels, so the bottom panel spans
            // edge to edge.
            layoutParams.width = outMetrics.widthPixels;
            window.setAttributes(layoutParams);
        }
    }

    public void setResultHandler(ResultHandler handler){
        this.handler = handler;
    }

    private void initView(){
        listView = dialog.findViewById(R.id.listview);
        dismissView = dialog.findViewById(R.id.v_dimiss);
        linearLayout = dialog.findViewById(R.id.orderdetails_linear);
        bottomLiear = dialog.findViewById(R.id.orderdetails_bottom);
        talk = dialog.findViewById(R.id.orderdetails_talk);
        numreal = dialog.findViewById(R.id.orderdetails_numreal);
        foodnum = dialog.findViewById(R.id.orderdetails_num);
        money = dialog.findViewById(R.id.orderdetails_money);
        oldmoney = dialog.findViewById(R.id.orderdetails_oldmoney);
        condition = dialog.findViewById(R.id.orderdetails_condition);
        submit = dialog.findViewById(R.id.orderdetails_submit);
        discount = dialog.findViewById(R.id.orderdetails_discount);
        packing = dialog.findViewById(R.id.orderdetails_packing);
        delete = dialog.findViewById(R.id.orderdetails_delete);
        delivery = dialog.findViewById(R.id.orderdetails_delivery);
        // ORs the strike-through flag into the existing paint flags, so the pre-discount price is
        // drawn crossed out without losing the other flags.
        oldmoney.getPaint().setFlags(oldmoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        dismissView.setOnClickListener(listener);
        bottomLiear.setOnClickListener(listener);
        talk.setOnClickListener(listener);
        submit.setOnClickListener(listener);
        delete.setOnClickListener(listener);
    }
    /**
     * Must run before any click or adapter callback, because it stores the list that updataView
     * and the submit button read; the labels are filled before dialog.show, so the first frame
     * already shows the totals.
     */
    public void show(String totalPrice,String preferentialTotalPrice, List<FoodsClassBean> foodsClassBeans){
        this.totalPrice = totalPrice;
        this.preferentialTotalPrice = preferentialTotalPrice; //菜品优惠总金额
        this.foodsClassBeans = foodsClassBeans;
        adapter = new DialogAdapter(foodsClassBeans, totalPrice, preferentialTotalPrice, context);
        adapter.setResultHandler(resultHandler);
        listView.setAdapter(adapter);
        updataView();
        //显示dialog
        dialog.show();
        showAnim();
    }

    /**
     * Moves the panel from 300dp below its place up to its place over 300 ms, so it appears to
     * rise from the bottom edge.
     */
    public void showAnim(){
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                DensityUtil.dp2px(300), 0);
        animation.setDuration(300);
        linearLayout.startAnimation(animation);
    }

    /**
     * Returns before the dialog closes; the window is dismissed only when the slide-down animation
     * ends.
     */
    public void dismiss(){
        dismissAnim();

    }

    private void dismissAnim(){
        TranslateAnimation animation = new TranslateAnimation(0, 0,  0,
                DensityUtil.dp2px(300));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(300);

        linearLayout.startAnimation(animation);
    }

    /**
     * Takes new totals from the adapter after a row change, redraws the labels and passes the
     * values on to the outside handler; it closes the dialog once the reported list has no items.
     */
    private DialogAdapter.ResultHandler resultHandler = new DialogAdapter.ResultHandler() {
        @Override
        public void update(String total, String preferential,List<FoodsClassBean> list) {
            totalPrice = total;
            preferentialTotalPrice = preferential;
            updataView();
            if (handler!=null){
                handler.handle(totalPrice,preferentialTotalPrice,list);
            }

            if (list.size()<=0){
                dismiss();
            }
        }
    };

    /**
     * The background, the bottom strip and the phone button all close the dialog; clearing the
     * cart waits for the server reply in doResult before anything on screen changes.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.v_dimiss:
                case R.id.orderdetails_bottom: //点击背景和底部可以dismiss
                    dismiss();
                    break;
                case R.id.orderdetails_delete: //清空购物车
                    // 10001 is the request code that doResult checks before treating the reply as
                    // a cleared cart.
                    httpModel.deleteCar(10001);
                    break;
                case R.id.orderdetails_talk: //打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    //tel: 后面是要拨打的电话号码
                    intent.setData(Uri.parse("tel:10000000000"));
                    context.startActivity(intent);
                    dismiss();
                    break;
                case R.id.orderdetails_submit: // 去下单
                    // With an empty cart the click is ignored and the dialog stays open.
                    if (foodsClassBeans.size()<=0)
                        return;
                    //确认订单相关
                    Intent intent1 = new Intent(context,GenerateOrderActivity.class);
                    context.startActivity(intent1);
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Derives every summary label from the two stored price strings and the list. An order needs a
     * discounted total of at least 20; below that the submit button is hidden and the gap is
     * shown, e.g. 12.5 gives round(750)/100 = 7.5, so 差¥7.5起送. The packing fee equals the summed
     * item quantities, and delivery is a fixed 2, or 0 with an empty list.
     */
    private void updataView() {
        if (Double.valueOf(preferentialTotalPrice)>=20.0){
            condition.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        }else {
            submit.setVisibility(View.GONE);
            condition.setVisibility(View.VISIBLE);
            condition.setText("差¥"+Math.round((20.0 -Double.valueOf(preferentialTotalPrice))*100)/100.0+"起送");
        }
        if (foodsClassBeans.size()>0){
            int totalnum = 0;
            for (FoodsClassBean bean : foodsClassBeans){
                // getProjectNum must hold an integer string, or parseInt throws.
                totalnum += Integer.parseInt( bean.getProjectNum());
            }
            numreal.setVisibility(View.VISIBLE);
            foodnum.setText(""+totalnum);
            packing.setText("包装费¥"+totalnum);
            delivery.setText("另需配送费¥2");
        }else {
            numreal.setVisibility(View.GONE);
            packing.setText("包装费¥0");
            delivery.setText("另需配送费¥0");
        }
        money.setText("¥"+preferentialTotalPrice);
        oldmoney.setText("¥"+totalPrice);
        // Rounded to the cent, as double subtraction can leave binary rounding (10.1-9.9 gives
        // 0.1999999999999993).
        Double d = Math.round((Double.valueOf(totalPrice)-Double.valueOf(preferentialTotalPrice))*100)/100.0;
        // For example, a total of 30 and a discounted total of 25.5 show 折扣已减4.5元.
        discount.setText("折扣已减"+d+"元");
    }

    /*
   请求结果回调
   */
    @Override
    public void doResult(String result, int pcode) {
        // Any parse failure, missing key, or exception thrown by the handler, adapter or labels
        // lands in the catch and shows the network toast.
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The server signals success with the string "1" in code; any other code shows the
            // server's msg.
            if (jsonObject.getString("code").equals("1")){
                JSONObject data = jsonObject.getJSONObject("data");
                if (pcode==10001) {
                    preferentialTotalPrice = data.getString("preferentialTotalPrice"); //优惠后的价格
                    money.setText(preferentialTotalPrice);
                    totalPrice = data.getString("totalPrice"); //总价格
                    oldmoney.setText(totalPrice);
                    JSONArray jsonArray = data.getJSONArray("list");
                    // Empties the stored list in place and refills it from the reply, so the same
                    // list object passed to show now holds the server's items.
                    foodsClassBeans.removeAll(foodsClassBeans);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FoodsClassBean bean = JSON.parseObject(jsonArray.getString(i), FoodsClassBean.class);
                        foodsClassBeans.add(bean);
                    }
                    if (handler!=null){
                        handler.handle(totalPrice,preferentialTotalPrice,foodsClassBeans);
                    }
                    if(foodsClassBeans.size()<=0){
                        dismiss();
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                    updataView();
                }
            }else {
                showToast(jsonObject.getString("msg"));
            }
        }catch (Exception e){
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String result) {
        try{
            showToast("网络不给力哦");
        }catch (Exception e){

        }
    }

    public void showToast(String msg){
        try{
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
        }catch (Exception e){}

    }

    public interface ResultHandler{
        void handle(String total, String preferential, List<FoodsClassBean> foodsClassBeans);
    }
}
