/*
 * Shows an order confirmation screen. It loads the cart, the default delivery address and the
 * coupon count, lets the user pick an address, coupon and remark in other screens, and submits the
 * order. loadData sends three requests whose replies all come back through doResult, told apart by
 * the request code passed with each call; the submit request uses a fourth code. The cart reply
 * fills preferentialTotalPrice, totalPrice and foodsClassBeans, which updataMoney and the submit
 * dialog both read, so both depend on that reply having arrived. Results from the picker screens
 * come back through onActivityResult, keyed by 10, 11 and 12.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.dialog.LogOutdialog;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.AddressBean;
import cn.com.ralbevex.takeout.bean.CouponBean;
import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.ui.adapter.GenerateOrderAdapter;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.ui.dialog.PayTypeDialog;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class GenerateOrderActivity extends BaseActivity implements RequestCallbackListener {

    @BindView(R.id.generateorder_remarks_edit)
    EditText remarks;
    @BindView(R.id.generateorder_listview)
    ListView listView;
    @BindView(R.id.generateorder_delivery)
    TextView delivery;
    @BindView(R.id.generateorder_olddelivery)
    TextView oldDelivery;
    @BindView(R.id.generateorder_packing)
    TextView packing;
    @BindView(R.id.generateorder_youhuimoney)
    TextView youhuiMoney;
    @BindView(R.id.generateorder_subtotal)
    TextView subtotal;
    @BindView(R.id.generateorder_p_youhuimoney)
    TextView pYouhuiMoney;
    @BindView(R.id.generateorder_p_allmoney)
    TextView allMoney;
    @BindView(R.id.generateorder_setaddress)
    TextView setAddress;
    @BindView(R.id.generateorder_address_linear)
    LinearLayout addressLinear;
    @BindView(R.id.generateorder_address_tag)
    TextView tag;
    @BindView(R.id.generateorder_address_address)
    TextView address;
    @BindView(R.id.generateorder_address_username)
    TextView userName;
    @BindView(R.id.generateorder_coupon)
    TextView coupon;


    /**
     * Takes this activity, the RequestCallbackListener, as its argument; doResult matches each
     * reply by the code given to the call that made it.
     */
    HttpModel httpModel = new HttpModel(this);
    private List<FoodsClassBean> foodsClassBeans;
    private GenerateOrderAdapter adapter;
    private LogOutdialog logOutdialog;
    private AddressBean addressBean;
    /**
     * Holds the discount as text, recomputed by the cart reply and again by updataMoney.
     */
    private String youhui;
    /**
     * totalPrice and preferentialTotalPrice hold strings from the cart reply and are null until it
     * arrives; every money sum parses them with Double.valueOf.
     */
    private String totalPrice;
    private String preferentialTotalPrice;
    /**
     * Value of the chosen coupon as a number, 0 until one is picked, so without a coupon the
     * submitted amount is preferentialTotalPrice plus 2.
     */
    private double youhuijuan = 0;
    /**
     * Null until a coupon is picked, in which case submit sends an empty coupon id.
     */
    private CouponBean couponBean;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_generateorder);
        ButterKnife.bind(this);
        hideStatueBar(0);

        loadView();
        loadData();
    }


    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));

        // Or-ing the strike-through flag into the existing paint flags crosses out oldDelivery
        // while keeping its other flags.
        oldDelivery.getPaint().setFlags(oldDelivery.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        payTypeDialog = new PayTypeDialog(this);
        // The dialog's button closes it only once a choice is checked; otherwise a toast shows and
        // the dialog stays open.
        payTypeDialog.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (payTypeDialog.getIsCheck()) {
                    payTypeDialog.dismiss();
                } else {
                    showToast("请选择支付方式");
                }


            }
        });


        // The confirm dialog's click handler builds and sends the order; onClick opens this dialog
        // only once an address is set.
        logOutdialog = new LogOutdialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String couponId = "";
                if (couponBean != null) {
                    couponId = couponBean.getCouponId();
                }
                try {
                    // Each cart item becomes a JSON object with id, image, name and count, and the
                    // array is sent as text.
                    JSONArray carBody = new JSONArray();
                    // foodsClassBeans is null until the cart reply arrives. Confirming earlier
                    // throws inside this try, no order is sent and the network toast shows.
                    for (FoodsClassBean bean : foodsClassBeans) {
                        JSONObject j = new JSONObject();
                        j.put("productId", bean.getProductId());
                        j.put("productImg", bean.getProductImg());
                        j.put("productName", bean.getProductName());
                        j.put("productNum", bean.getProjectNum());
                        carBody.put(j);
                    }

                    // doResult or onErr closes this progress dialog when the submit reply or error
                    // comes back.
                    showProgressDialog("请稍后");
                    // The amount is preferentialTotalPrice minus youhuijuan plus 2, rounded to
                    // cents: "25.5" with a coupon of 3 gives (25.5-3+2)*100 = 2450, sent as
                    // "24.5", the same sum updataMoney shows as subtotal.
                    httpModel.submitOrder(addressBean.getAddressId(), totalPrice, couponId
                            , String.valueOf(Math.round((Double.valueOf(preferentialTotalPrice) - youhuijuan + 2) * 100) / 100.0), remarks.getText().toString(), "2", carBody.toString(), 10004);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络不给力哦");
                }

                // The dialog closes whether or not the request went out.
                logOutdialog.dismiss();

            }
        }, this);
        logOutdialog.setTitle("确定提交订单?");

    }

    @Override
    protected void loadData() {
        // doResult handles these three replies in whichever order they come, which is why both the
        // cart and coupon branches check couponBean.
        httpModel.getCar(10001);
        httpModel.getAddressList(10002);
        httpModel.getCoupon(10003);
    }

    PayTypeDialog payTypeDialog;


    /**
     * Each listed id reaches this method through the binding class; the remark field and the
     * remark row share one case, and both open the remark screen.
     */
    @OnClick({R.id.generateorder_address_rela, R.id.generateorder_remarks, R.id.generateorder_coupon_linear, R.id.generateorder_youhui, R.id.generateorder_paytype, R.id.orderdetails_submit, R.id.generateorder_remarks_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.generateorder_paytype:
                payTypeDialog.showDialog();
                break;
            case R.id.generateorder_youhui:// 优惠明细
                startActivity(new Intent(this, ExplainActivity.class));
                break;
            case R.id.generateorder_remarks_edit:
            case R.id.generateorder_remarks:
                // Request codes 10, 11 and 12 tie each picker screen to its branch in
                // onActivityResult.
                startActivityForResult(new Intent(this, RemarksActvity.class), 10);
                break;
            case R.id.generateorder_address_rela: {
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("type", true); //使用收货地址列表进入请设置为true;
                startActivityForResult(intent, 11);
            }
            break;
            case R.id.generateorder_coupon_linear: {
                Intent myCoupon = new Intent(this, MyCouponActivity.class);
                myCoupon.putExtra("type", true);
                startActivityForResult(myCoupon, 12);
            }
            break;
            case R.id.orderdetails_submit:
                // An address comes either from the default one in the address reply or from the
                // list screen.
                if (addressBean == null) {
                    showToast("请设置收货地址");
                    return;
                }
                logOutdialog.show();

                break;
        }
    }


    /**
     * No resultCode check is made; an exception, such as a null data intent, is caught inside the
     * try and ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 10) {
                String remark = data.getStringExtra("remarks");
                // Without a remark extra the current text stays.
                if (remark == null) {
                    return;
                }
                remarks.setText(remark);
            }
            if (requestCode == 11) {
                // The picked address replaces the default one and is shown at once.
                addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                setAddress();
            }
            if (requestCode == 12) {
                couponBean = (CouponBean) data.getSerializableExtra("couponBean");
                // This throws if the cart reply has not arrived yet, because
                // preferentialTotalPrice is null. The catch swallows it, and the cart reply then
                // applies the coupon.
                updataMoney();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Swaps the set-address prompt for the address block and fills it from addressBean, which must
     * be non-null here.
     */
    private void setAddress() {
        setAddress.setVisibility(View.GONE);
        addressLinear.setVisibility(View.VISIBLE);
        tag.setText(addressBean.getTagString());
        // The address parts are joined with no separator.
        address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
        userName.setText(addressBean.getUserName() + " (" + addressBean.getSexString() + ") " + addressBean.getMobile());

    }


    /**
     * Applies couponBean to all the totals and turns the coupon label red.
     */
    private void updataMoney() {
        coupon.setText("-¥" + couponBean.getCouponPrice());
        youhuiMoney.setText("¥" + couponBean.getCouponPrice());
        youhuijuan = Double.valueOf(couponBean.getCouponPrice());
        subtotal.setText("¥" + Math.round((Double.valueOf(preferentialTotalPrice) - youhuijuan + 2) * 100) / 100.0);
        allMoney.setText("合计¥" + Math.round((Double.valueOf(preferentialTotalPrice) - youhuijuan + 2) * 100) / 100.0);
        // The shown discount is the cart's own discount plus the coupon: totalPrice 30,
        // preferentialTotalPrice 25.5 and coupon 3 give (30-25.5+3)*100 = 750, shown as 7.5.
        youhui = String.valueOf(Math.round((Double.valueOf(totalPrice) - Double.valueOf(preferentialTotalPrice) + youhuijuan) * 100) / 100.0);
        youhuiMoney.setText("¥" + youhui);
        pYouhuiMoney.setText("已优惠¥" + youhui);
        coupon.setTextColor(Color.RED);
    }

    /**
     * Each reply first closes any progress dialog and is routed by requestCode only when code is
     * "1"; otherwise the server's msg is shown. A parse error or a missing key falls into the
     * catch and shows the network toast.
     */
    @Override
    public void doResult(String result, int requestCode) {
        try {
            dismissProgressDialog();
            JSONObject j = new JSONObject(result);
            if (j.getString("code").equals("1")) {
                if (requestCode == 10001) {
                    JSONObject j1 = j.getJSONObject("data");
                    preferentialTotalPrice = j1.getString("preferentialTotalPrice");
                    totalPrice = j1.getString("totalPrice");
                    // Without a coupon the subtotal is preferentialTotalPrice plus 2, rounded to
                    // cents: "18.3" gives 2030, shown as ¥20.3.
                    subtotal.setText("¥" + Math.round((Double.valueOf(preferentialTotalPrice) + 2) * 100) / 100.0);
                    allMoney.setText("合计¥" + Math.round((Double.valueOf(preferentialTotalPrice) + 2) * 100) / 100.0);
                    youhui = String.valueOf(Math.round((Double.valueOf(totalPrice) - Double.valueOf(preferentialTotalPrice)) * 100) / 100.0);
                    youhuiMoney.setText("¥" + youhui);
                    pYouhuiMoney.setText("已优惠¥" + youhui);
                    // A coupon picked before this reply is applied now.
                    if (couponBean != null) {
                        updataMoney();
                    }
                    // foodsClassBeans gets a fresh list from the reply and is non-null only from
                    // here on; an empty list leaves the fee labels as the layout set them.
                    JSONArray jsonArray = j1.getJSONArray("list");
                    foodsClassBeans = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FoodsClassBean foodsBean = JSON.parseObject(jsonArray.getString(i), FoodsClassBean.class);
                        foodsClassBeans.add(foodsBean);
                    }
                    adapter = new GenerateOrderAdapter(foodsClassBeans, this);
                    listView.setAdapter(adapter);


                    // The packing label shows the number of list entries as the amount; three
                    // entries show ¥3.
                    if (foodsClassBeans.size() > 0) {
                        delivery.setText("¥2");
                        oldDelivery.setText("¥2");
                        packing.setText("¥" + foodsClassBeans.size());
                    }

                } else if (requestCode == 10002) {
                    JSONArray j1 = j.getJSONArray("data");
                    for (int i = 0; i < j1.length(); i++) {
                        // Only the first entry flagged default is used; if none is flagged, the
                        // address block stays hidden and submit asks for an address.
                        if (j1.getJSONObject(i).getBoolean("defaultFlag")) {
                            addressBean = JSON.parseObject(j1.getString(i), AddressBean.class);
                            // The server's address field holds a JSON string with province, city,
                            // area and address keys; it is split into separate fields, and address
                            // is overwritten with the inner address part.
                            JSONObject json = new JSONObject(addressBean.getAddress());
                            addressBean.setProvince(json.getString("province"));
                            addressBean.setCity(json.getString("city"));
                            addressBean.setArea(json.getString("area"));
                            addressBean.setAddress(json.getString("address"));
                            setAddress();
                            return;
                        }
                    }
                } else if (requestCode == 10003) { // 优惠券
                    JSONArray j1 = j.getJSONArray("data");
                    if (j1.length() > 0 && couponBean == null) {
                        // When there are no coupons, or one is already picked, the label keeps
                        // its text.
                        coupon.setText("共" + j1.length() + "张优惠券可使用");
                    }
                } else if (requestCode == 10004) {
                    showToast("订单提交成功");
                    EventBus.getDefault().post("updateOrderCar");
                    finish();
                }
            } else {
                showToast(j.getString("msg"));
            }
        } catch (Exception e) {
            showToast("网络不给力哦");
        }
    }

    /**
     * A failed request of any code ends here; closing the dialog matters after submit, which is
     * the call that opened it.
     */
    @Override
    public void onErr(String err) {
        try {
            dismissProgressDialog();
            showToast("网络不给力哦");
        } catch (Exception e) {

        }
    }
}
