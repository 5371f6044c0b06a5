/*
 * Shows the coupons fetched from the server and lets the user claim one. The list loads on create,
 * on pull-to-refresh and on load-more, each time through loadData with request code 10001.
 * doResult turns the "data" array into CouponBean objects, puts them in a new adapter and marks
 * load-more as exhausted. A claim from the adapter goes through resultHandler, which saves the
 * coupon id in couponId and then sends request 10002. When that reply arrives, doResult finds the
 * matching bean, marks it received and redraws the list.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.CouponBean;
import cn.com.ralbevex.takeout.ui.adapter.CouponAdapter;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity implements RequestCallbackListener {

    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.coupon_listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Receives this activity, which implements RequestCallbackListener, so replies come back
     * through doResult and onErr under the request code each call passes.
     */
    HttpModel httpModel = new HttpModel(this);

    List<CouponBean> couponBeans;
    /**
     * Id of the coupon most recently sent for claiming; the 10002 reply is matched against it, so
     * a second claim made before the first reply replaces it.
     */
    private String couponId;

    private CouponAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        hideStatueBar(1);
        // Binding has to happen before loadView, because loadView uses title and refreshLayout,
        // which stay null until bound.
        ButterKnife.bind(this);
        loadView();
        loadData();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("优惠券");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh spinner after 20 seconds if no reply arrives; doResult and
                // onErr close it at once when one does.
                refreshlayout.finishRefresh(20000);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(20000);
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        httpModel.getCouponList(10001);
    }

    @Override
    public void doResult(String result, int what) {
        try {
            // Both indicators are closed before parsing, so a reply that fails to parse still
            // stops the spinners before the catch shows its toast.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject obj = new JSONObject(result);
            // A code of "1" means success; any other code shows the server's msg. A reply without
            // a code key throws and lands in the catch.
            if (obj.getString("code").equals("1")) {
                if (what == 10001) {
                    JSONArray arr = obj.getJSONArray("data");
                    // A new list and a new adapter are built on every load, so refresh and
                    // load-more both replace the rows instead of appending to them.
                    couponBeans = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        CouponBean couponBean = JSON.parseObject(arr.getString(i), CouponBean.class);
                        couponBeans.add(couponBean);
                    }
                    adapter = new CouponAdapter(couponBeans, this);
                    adapter.setResultHandler(resultHandler);
                    listView.setAdapter(adapter);
                    // The whole list arrives in one reply, so further load-more is turned off
                    // after each load.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (what == 10002) {
                    // Only the first bean whose id equals couponId is marked received; if none
                    // matches, nothing changes and no toast is shown.
                    for (CouponBean bean : couponBeans) {
                        if (bean.getCouponId().equals(couponId)) {
                            bean.setReceive(true);
                            adapter.notifyDataSetChanged();
                            showToast("领取成功");
                            break;
                        }
                    }
                }
            } else {
                showToast(obj.getString("msg"));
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


    /**
     * Given to each new adapter on load; the adapter passes the id of the coupon being claimed.
     */
    CouponAdapter.ResultHandler resultHandler = new CouponAdapter.ResultHandler() {
        @Override
        public void handle(String id) {
            couponId = id;
            httpModel.getCouponReceive(id, 10002);
        }
    };

}
