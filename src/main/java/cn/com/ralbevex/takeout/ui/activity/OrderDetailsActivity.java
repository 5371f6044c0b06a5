/*
 * Shows one product's details, its comments and a live shopping-cart bar, and lets a signed-in
 * user add the product to the cart, open the cart dialog, go on to checkout, call the shop or
 * toggle a follow. Data comes in through HttpModel: each request carries a request code, and
 * doResult routes the JSON reply by that code, either to fill the product views or to rebuild the
 * cart fields. Those cart fields (totalPrice, preferentialTotalPrice, foodsClassBeans) are also
 * overwritten by CarDialog's result handler and cleared by EventBus string events. In every case
 * updateView then redraws the bottom bar from them. ButterKnife must bind the views before
 * loadView and loadData run.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.anim.BallView;
import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.bean.OrdetailBean;
import cn.com.ralbevex.takeout.ui.adapter.OrdertailsAdapter;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.ui.dialog.CarDialog;
import cn.com.ralbevex.takeout.util.Constants;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own HttpModel callback, so every request's success or failure comes back to doResult
 * or onErr on this instance.
 */
public class OrderDetailsActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.orderdetails_title)
    TextView name;
    @BindView(R.id.orderdetails_image)
    ImageView image;
    @BindView(R.id.orderdetails_sales)
    TextView sales;
    @BindView(R.id.image_follow)
    ImageView follow;
    @BindView(R.id.orderdetails_price)
    TextView price;
    @BindView(R.id.orderdetails_oldprice_yuan)
    TextView oldpriceyuan;
    @BindView(R.id.orderdetails_oldprice)
    TextView oldprice;
    @BindView(R.id.orderdetails_commentnum)
    TextView commentnum;
    @BindView(R.id.orderdetails_imgprogressbar)
    ProgressBar imgprogressbar;
    @BindView(R.id.orderdetails_weightprogressbar)
    ProgressBar weightprogressbar;
    @BindView(R.id.orderdetails_foodprogressbar)
    ProgressBar foodprogressbar;
    @BindView(R.id.orderdetails_oldmoney)
    TextView oldmoney;
    @BindView(R.id.order_list)
    ListView listView;
    @BindView(R.id.orderdetails_numreal)
    RelativeLayout numreal;
    @BindView(R.id.orderdetails_num)
    TextView foodnum;
    @BindView(R.id.orderdetails_condition)
    TextView condition;
    @BindView(R.id.orderdetails_submit)
    RelativeLayout submit;
    @BindView(R.id.orderdetails_addcar)
    Button addcar;
    @BindView(R.id.orderdetails_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.toplinear)
    View topview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.orderdetails_money)
    TextView money;
    @BindView(R.id.orderdetails_delivery)
    TextView delivery;
    List<OrdetailBean> ordetailBeans;
    OrdertailsAdapter adapter;
    private String imgUrl;
    /**
     * Alpha units per scrolled pixel for the header background; stays 0 until the image's first
     * layout, so scrolling before that keeps the header transparent.
     */
    double imgHight = 0;
    HttpModel httpModel = new HttpModel(this);
    /**
     * Local mirror of the product's follow state, first taken from the detail reply and then
     * flipped on each follow click.
     */
    private boolean collectionFlag = false;
    /**
     * Product id read from the launching intent; sent with the detail, add-to-cart and follow
     * requests.
     */
    String id;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetails);
        hideStatueBar(1);
        // Binding has to happen before loadView and loadData, since both touch the annotated view
        // fields right away.
        ButterKnife.bind(this);
        loadView();
        loadData();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void loadView() {
        // The check keeps a second call to loadView from registering twice, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        getStatusBarHeight(findViewById(R.id.toplinear));
        id = getIntent().getStringExtra("id");
        // Starts the cart as an empty list so onClick and updateView can call size() before any
        // cart reply has come in.
        foodsClassBeans = new ArrayList<>();
        oldprice.getPaint().setFlags(oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldmoney.getPaint().setFlags(oldmoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldpriceyuan.getPaint().setFlags(oldpriceyuan.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        carDialog = new CarDialog(this);
        carDialog.setResultHandler(handler);
        image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the ratio is computed only once, from the first
                // real measured height.
                image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Example: a 510 px image gives 255 / 510 = 0.5, so the header reaches full
                // opacity after 510 px of scrolling.
                imgHight = 255 / (double) image.getMeasuredHeight();

            }
        });
        // mutate() gives this view its own copy of the drawable state, so changing the alpha
        // leaves other users of the same background untouched.
        topview.getBackground().mutate().setAlpha(0);

        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The alpha is clamped to 0..255. With imgHight 0.5, a scrollY of 100 gives alpha
                // 50, and a scrollY of 600 gives 300, which is capped at 255.
                if (imgHight * scrollY >= 255) {
                    topview.getBackground().mutate().setAlpha(255);
                } else if (imgHight * scrollY <= 0) {
                    topview.getBackground().mutate().setAlpha(0);
                } else {
                    topview.getBackground().mutate().setAlpha((int) (imgHight * scrollY));
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The 20-second delay only ends the spinner if no reply comes; doResult and onErr
                // end it as soon as the response arrives.
                refreshLayout.finishRefresh(20000);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(20000);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        httpModel.getListDetail(id, 10001);
        // The cart is fetched only for a user with a non-empty id; otherwise the bottom bar keeps
        // its layout defaults.
        if (Constants.user != null && !Constants.user.getId().equals("")) {
            httpModel.getCar(10003);
        }
    }

    @OnClick({R.id.orderdetails_addcar,R.id.orderdetails_bottom,R.id.orderdetails_submit,R.id.orderdetails_talk, R.id.image_follow})
    public void onClick(View view) {
        Intent intent;
        // Any tap on a bound button sends a user who is not logged in to the login screen instead
        // of doing its action.
        if (!Constants.isLoging()) {
            intent = new Intent(this, PassloadingActivity.class);
            startActivity(intent);
        } else {
            switch (view.getId()) {
                case R.id.orderdetails_addcar:
                    flyToCart(addcar);
                    // The request sends the new quantity rather than a delta. If the cart already
                    // holds this product with projectNum "3", it sends "4"; otherwise it sends
                    // "1".
                    if (foodsClassBeans.size() > 0) {
                        for (FoodsClassBean foodsClassBean : foodsClassBeans) {
                            if (foodsClassBean.getProductId().equals(id)) {
                                httpModel.addCar(id, String.valueOf(Integer.parseInt(foodsClassBean.getProjectNum()) + 1), 10004);
                                return;
                            }
                        }
                        httpModel.addCar(id, "1", 10004);
                    } else {
                        httpModel.addCar(id, "1", 10004);
                    }
                    break;
                case R.id.orderdetails_bottom:
                    // The dialog gets the current totals and list, and reports changes back
                    // through handler.
                    carDialog.show(totalPrice, preferentialTotalPrice, foodsClassBeans);
                    break;


                case R.id.orderdetails_submit:
                    // Checkout opens only when the cart holds at least one entry.
                    if (foodsClassBeans.size() > 0) {
                        intent = new Intent(this, GenerateOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.orderdetails_talk:
                    intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "00000000000");
                    intent.setData(data);
                    startActivity(intent);
                    break;
                case R.id.image_follow:
                    httpModel.addFollow(id, 10002);
                    // The icon flips as soon as the request is sent; the reply for this code is
                    // not read, so a failed request leaves the icon out of step until the next
                    // reload.
                    collectionFlag = !collectionFlag;
                    if (collectionFlag) {
                        follow.setImageResource(R.drawable.ic_follow_yes);
                    } else {
                        follow.setImageResource(R.drawable.ic_follow_no);
                    }
                    break;
            }
        }
    }

    /**
     * Plays the fly-to-cart animation from the tapped view to the count badge. Both points are
     * window coordinates, and the ball is added to the window's decor view so it can cross the
     * whole screen.
     */
    public void flyToCart(View view) {
        BallView ballView = new BallView(this);
        int startPosition[] = new int[2];
        view.getLocationInWindow(startPosition);
        ballView.setStartPosition(new Point(startPosition[0], startPosition[1]));
        ((ViewGroup) getWindow().getDecorView()).addView(ballView);
        int endPosition[] = new int[2];
        numreal.getLocationInWindow(endPosition);
        ballView.setEndPosition(new Point(endPosition[0], endPosition[1]));
        ballView.startBeizerAnimation();
    }

    /**
     * Both hold server strings and stay null until the first cart reply or dialog result;
     * updateView parses preferentialTotalPrice as a double.
     */
    private String totalPrice;
    private String preferentialTotalPrice;

    @Override
    public void doResult(String msg, int whatType) {
        try {
            // Both indicators are stopped on every reply, whatever its request code.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject object = new JSONObject(msg);
            // A code of "1" counts as success; any other code shows the server's msg text as a
            // toast.
            if (object.getString("code").equals("1")) {
                if (whatType == 10001) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    name.setText(jsonObject.getString("productName"));
                    imgUrl = jsonObject.getString("productImg");
                    ImageSelectUtil.showImg(image, imgUrl);
                    sales.setText("销量" + jsonObject.getString("sales"));
                    collectionFlag = jsonObject.getBoolean("collectionFlag");
                    if (collectionFlag) {
                        follow.setImageResource(R.drawable.ic_follow_yes);
                    } else {
                        follow.setImageResource(R.drawable.ic_follow_no);
                    }
                    price.setText(jsonObject.getString("discountPrice"));
                    oldprice.setText(jsonObject.getString("productPrice"));
                    commentnum.setText(jsonObject.getString("evaluation")+"条评论");
                    imgprogressbar.setProgress(Integer.parseInt(jsonObject.getString("imgLevel")));
                    weightprogressbar.setProgress(Integer.parseInt(jsonObject.getString("weightLevel")));
                    foodprogressbar.setProgress(Integer.parseInt(jsonObject.getString("foodLevel")));
                    JSONArray jsonArray = jsonObject.getJSONArray("productCommentVo");
                    ordetailBeans = new ArrayList<>();
                    OrdetailBean ordetailBean;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ordetailBean = JSON.parseObject(jsonArray.getString(i), OrdetailBean.class);
                        ordetailBeans.add(ordetailBean);
                    }
                    adapter = new OrdertailsAdapter(ordetailBeans, this);
                    listView.setAdapter(adapter);
                    // All comments arrive in the one detail reply, so load-more is switched off
                    // after the first fill.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (whatType == 10002) {
                } else if (whatType == 10003 || whatType == 10004) {
                    // A fetch reply and an add reply both carry the whole cart, so the list is
                    // rebuilt from scratch rather than merged.
                    JSONObject jsonObject = object.getJSONObject("data");
                    preferentialTotalPrice = jsonObject.getString("preferentialTotalPrice");
                    totalPrice = jsonObject.getString("totalPrice");
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    foodsClassBeans = new ArrayList<>();
                    FoodsClassBean foodsClassBean;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        foodsClassBean = JSON.parseObject(jsonArray.getString(i), FoodsClassBean.class);
                        foodsClassBeans.add(foodsClassBean);
                    }
                    updateView();
                }
            } else {
                showToast(object.getString("msg"));
            }
        } catch (Exception e) {
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String err) {
        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            showToast("网络不给力哦");
        } catch (Exception e) {

        }
    }

    List<FoodsClassBean> foodsClassBeans;
    CarDialog carDialog;
    /**
     * Receives the cart state edited inside CarDialog: total, discounted total and item list, in
     * that order. It replaces this screen's copies and redraws the bar.
     */
    private CarDialog.ResultHandler handler = new CarDialog.ResultHandler() {
        @Override
        public void handle(String total, String preferential, List<FoodsClassBean> list) {
            totalPrice = total;
            preferentialTotalPrice = preferential;
            foodsClassBeans = list;
            updateView();
        }

    };

    private void updateView() {
        money.setText("¥" + preferentialTotalPrice);
        oldmoney.setText("¥" + totalPrice);
        // 20 is the minimum order. For a discounted total of "15", the checkout button hides and
        // the condition text shows the shortfall 20 - 15 = 5.0.
        if (Double.valueOf(preferentialTotalPrice) >= 20) {
            condition.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
            condition.setVisibility(View.VISIBLE);
            condition.setText("差¥" + Math.round((20 - Double.valueOf(preferentialTotalPrice)) * 100) / 100.0 + "起送");
        }
        // The badge shows the sum of all quantities, not the number of entries. Entries with "2"
        // and "3" show 5, and the fee text switches to ¥2.
        if (foodsClassBeans.size() > 0) {
            int num = 0;
            for (FoodsClassBean foodsClassBean : foodsClassBeans) {
                num += Integer.parseInt(foodsClassBean.getProjectNum());
            }
            numreal.setVisibility(View.VISIBLE);
            foodnum.setText(num + "");
            delivery.setText("另需配送费¥2");
        } else {
            numreal.setVisibility(View.GONE);
            delivery.setText("另需配送费¥0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void handleEvent(String str) {
        if (str.equals("loading") || str.equals("updateOrderCar")) {
            money.setText("¥0");
            oldmoney.setText("¥0");
            foodsClassBeans.removeAll(foodsClassBeans);
            numreal.setVisibility(View.GONE);
            delivery.setText("另需配送费¥0");
            submit.setVisibility(View.GONE);
            condition.setVisibility(View.VISIBLE);
            condition.setText("差¥20.00起送");
            loadData();
        }
    }

}
