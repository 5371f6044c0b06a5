/*
 * Lists coupons in a pull-to-refresh list. isTouch, read from the intent's "type" extra, decides
 * whether loadData calls getCoupon or getUserCouponList, and it is also handed to the adapter.
 * Refresh and load-more both repeat the same request. doResult rebuilds the whole list from the
 * "data" array and then marks that there is no more data, so the list is never paged.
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
import cn.com.ralbevex.takeout.ui.adapter.MyCouponAdapter;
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

public class MyCouponActivity extends BaseActivity implements RequestCallbackListener {

    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.coupon_listview)
    ListView listView;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    List<CouponBean> couponBeans;

    private MyCouponAdapter adapter;
    private boolean isTouch = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        hideStatueBar(1);
        ButterKnife.bind(this);
        loadView();
        loadData();
    }

    /**
     * Receives this activity, whose doResult and onErr handle the replies.
     */
    HttpModel httpModel = new HttpModel(this);


    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        // Must be set before loadData runs, because it picks the request; onCreate calls loadView
        // first for that reason.
        isTouch = getIntent().getBooleanExtra("type", false);
        title.setText("优惠券");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(20000) closes the spinner after 20 seconds at the latest; doResult
                // and onErr close it as soon as a reply comes.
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
        if (isTouch) {
            // Both requests use id 10001, the only id doResult acts on.
            httpModel.getCoupon(10001);

        } else
            httpModel.getUserCouponList(10001);
    }

    @Override
    public void doResult(String result, int id) {
        try {
            // Both spinners are stopped first, so they close even when the parsing below throws.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject jsonObject = new JSONObject(result);
            // Only a code of "1" counts as success. Any other code shows the server's msg, and a
            // parse error or a missing key falls to the catch and its network toast.
            if (jsonObject.getString("code").equals("1")) {
                if (id == 10001) {
                    JSONArray j = jsonObject.getJSONArray("data");
                    couponBeans = new ArrayList<>();
                    for (int i = 0; i < j.length(); i++) {
                        CouponBean bean = JSON.parseObject(j.getString(i), CouponBean.class);
                        couponBeans.add(bean);
                    }
                    // Each reply gets a new adapter, so an empty data array leaves the list empty.
                    adapter = new MyCouponAdapter(couponBeans, this);
                    adapter.setTouch(isTouch);
                    listView.setAdapter(adapter);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                showToast(jsonObject.getString("msg"));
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
}
