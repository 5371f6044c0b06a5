/*
 * Searches dishes by keyword and pages the results into one growing list. The search button and
 * pull-to-refresh both set foodsClassBeans to null, which makes loadData start over with a fresh
 * list, adapter and page 1. Load-more keeps the list and requests the current pageNum. doResult
 * appends each returned row, advances pageNum on a full page and otherwise marks the end. Both
 * callbacks stop the refresh and load-more indicators.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

/**
 * 按关键字搜索菜品，每页 10 条，上拉加载下一页，下拉重新搜索。
 */
public class SearchActivity extends BaseActivity implements RequestCallbackListener {
    EditText keyword;
    ListView listview;
    SmartRefreshLayout refreshLayout;
    HttpModel httpModel = new HttpModel(this);
    private List<FoodsClassBean> foodsClassBeans;
    private FoodClassAdapter adapter;
    private String searchWord;
    /**
     * The next page to request. It starts at 1 and grows only after a response with at least 10
     * rows.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        keyword = findViewById(R.id.search_edit);
        listview = findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyword.getText().toString().trim().equals("")) {
                    showToast("请输入搜索内容");
                    // An empty keyword leaves searchWord and the current results as they were.
                    return;
                }
                searchWord = keyword.getText().toString().trim();
                foodsClassBeans = null;
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The argument is a delay in milliseconds, so the indicator closes on its own
                // after 20 seconds at most; doResult and onErr close it sooner.
                refreshlayout.finishRefresh(20000);
                foodsClassBeans = null;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(20000);
                // The list is not cleared here, so the next page's rows are appended to the ones
                // already shown.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Before the first search there is nothing to fetch, so the indicators a pull has just
        // started are closed and no request is sent.
        if (searchWord == null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // A null list marks a fresh search. The page and the no-more state are reset, and a new
        // adapter is bound to the new list.
        if (foodsClassBeans == null) {
            foodsClassBeans = new ArrayList<>();
            pageNum = 1;
            adapter = new FoodClassAdapter(foodsClassBeans, this);
            listview.setAdapter(adapter);
            refreshLayout.resetNoMoreData();
        }
        httpModel.getSearch(searchWord, pageNum + "", 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < jsonArray.length(); i++) {
                    foodsClassBeans.add(JSON.parseObject(jsonArray.getString(i), FoodsClassBean.class));
                }
                adapter.notifyDataSetChanged();
                // Example: 10 rows on page 1 give pageNum 2, and more may load. 4 rows on page 2
                // leave 14 items and disable load-more until the next fresh search resets it.
                if (jsonArray.length() >= 10) {
                    pageNum++;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                showToast(object.getString("msg"));
            }
        } catch (Exception e) {
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showToast("网络不给力哦");
    }
}
