/*
 * Shows the user's 我的收藏 list one page at a time. A null foodsClassBeans marks a fresh start:
 * loadData then creates the list and adapter and resets pageNum to 1. Every loadData call requests
 * page pageNum with id 10001. Pull-to-refresh nulls the list so paging starts again from page 1,
 * load-more keeps the list and asks for the current page, and doResult appends the reply's rows
 * and moves to the next page.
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
import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.ui.adapter.FoodClassAdapter;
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

public class MyFollowActivity extends BaseActivity implements RequestCallbackListener {

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<FoodsClassBean> foodsClassBeans;

    private FoodClassAdapter adapter;
    HttpModel httpModel = new HttpModel(this);

    @BindView(R.id.tv_title_name)
    TextView title;

    /**
     * Next page to request, starting at 1; doResult advances it only after a page of at least 10
     * rows.
     */
    private int pageNum = 1;

    @Override
    protected void loadData() {
        // Reset branch, taken on the first load and after a refresh; binding a new adapter to a
        // new empty list clears the old rows at once.
        if (foodsClassBeans == null) {
            foodsClassBeans = new ArrayList<>();
            pageNum = 1;
            adapter = new FoodClassAdapter(foodsClassBeans, MyFollowActivity.this);
            listview.setAdapter(adapter);
        }
        httpModel.getCollectionList(String.valueOf(pageNum), 10001);


    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfollow);
        hideStatueBar(0);
        ButterKnife.bind(this);
        loadView();
        loadData();

    }

    @Override
    protected void loadView() {

        title.setText("我的收藏");
        getStatusBarHeight(findViewById(R.id.toplinear));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(20000);
                // Setting the list to null sends loadData through its reset branch.
                foodsClassBeans = null;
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
    public void doResult(String result, int id) {

        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                if (id == 10001) {
                    // Rows come from data.rows and are added to the end, so load-more extends what
                    // is already shown.
                    JSONArray j = jsonObject.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < j.length(); i++) {
                        FoodsClassBean bean = JSON.parseObject(j.getString(i), FoodsClassBean.class);
                        // Each item's time is set to "20" before it is displayed.
                        bean.setTime("20");
                        foodsClassBeans.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    // A full page means more may follow. With 10 rows, pageNum goes from 1 to 2;
                    // with 4 rows, the footer is set to no-more-data and pageNum stays the same.
                    if (j.length() >= 10)
                        pageNum++;
                    else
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
