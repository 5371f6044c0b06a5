/*
 * Shows a paged list of orders of one type, read from the fragment arguments, and requests nothing
 * while the user is logged out. loadData asks HttpModel for a page (request code 10001). doResult
 * turns each row into an OrderListBean carrying an AddressBean built from the row's embedded
 * address JSON, appends it, and shows or hides the list. String events on the default EventBus
 * reload the list or clear it on sign-out; the fragment is registered while its view exists.
 */
package cn.com.ralbevex.takeout.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.AddressBean;
import cn.com.ralbevex.takeout.bean.OrderListBean;
import cn.com.ralbevex.takeout.ui.adapter.OrderClassAdapter;
import cn.com.ralbevex.takeout.ui.base.BaseFragment;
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

public class OrderClassFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    HttpModel httpModel = new HttpModel(this);
    List<OrderListBean> orderListBeans;
    OrderClassAdapter adapter;
    private String type;
    private int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_orderclass, null);
        unbinder = ButterKnife.bind(this, contentView);
        loadView();
        loadData();
        return contentView;
    }

    @Override
    protected void loadView() {
        // EventBus throws if an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = (String) getArguments().getSerializable("type");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Logged out: close the spinner at once and send nothing.
                if (!Constants.isLoging()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // A null list makes loadData restart at page 1 with a new adapter.
                orderListBeans = null;
                // Closes after 20 seconds at the latest; doResult and onErr close it sooner.
                refreshlayout.finishRefresh(20000);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!Constants.isLoging()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                refreshlayout.finishLoadMore(20000);
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        // Without login nothing is requested and the list may stay null, which handleEvent allows
        // for.
        if (!Constants.isLoging()) {
            return;
        }
        if (orderListBeans == null) {
            pageNum = 1;
            orderListBeans = new ArrayList<>();
            adapter = new OrderClassAdapter(orderListBeans, getContext());
            listview.setAdapter(adapter);
        }
        // Sends type and page as strings; doResult handles the reply under code 10001.
        httpModel.getOrder(type, pageNum + "", 10001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A new view starts over at page 1 with a new adapter.
        orderListBeans = null;
        // Unregisters so a destroyed view no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                if (requestCode == 10001) {
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderListBean orderListBean = JSON.parseObject(jsonArray.getString(i), OrderListBean.class);
                        AddressBean addressBean = new AddressBean();
                        // The row's address field is itself a JSON string; province, city, area
                        // and address come from it, while mobile, name and sex come from the row.
                        JSONObject jsonObject1 = new JSONObject(orderListBean.getAddress());
                        addressBean.setProvince(jsonObject1.getString("province"));
                        addressBean.setCity(jsonObject1.getString("city"));
                        addressBean.setArea(jsonObject1.getString("area"));
                        addressBean.setAddress(jsonObject1.getString("address"));
                        addressBean.setMobile(orderListBean.getMobile());
                        addressBean.setUserName(orderListBean.getUser_name());
                        addressBean.setSex(orderListBean.getSex());
                        orderListBean.setAddressBean(addressBean);
                        orderListBeans.add(orderListBean);
                    }
                    // For example, a first page of 0 rows leaves the list empty and hides the
                    // view, and any later rows show it again.
                    if (orderListBeans.size() > 0 && listview.getVisibility() == View.GONE) {
                        listview.setVisibility(View.VISIBLE);
                    }
                    if (orderListBeans.size() <= 0 && listview.getVisibility() == View.VISIBLE) {
                        listview.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // Same paging rule as the food list: 10 or more rows raise pageNum, and fewer
                    // mark that no more data remains.
                    if (jsonArray.length() >= 10) {
                        pageNum++;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                showToast(object.getString("msg"));
            }
        } catch (Exception e) {
            // Any parse error, including a bad address string, ends in this generic toast; rows
            // added before the error stay in the list.
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String msg) {

        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            showToast("网络不给力哦");
        } catch (Exception e) {
        }
    }

    /**
     * Receives every String posted to the default EventBus while registered; strings other than
     * the three checked below are ignored.
     */
    @Subscribe
    public void handleEvent(String event) {
        // Both events rebuild the list from page 1, provided the user is logged in.
        if (event.equals("loading") || event.equals("updateOrderCar")) {
            orderListBeans = null;
            loadData();
        } else if (event.equals("signout")) {
            // Nothing to clear when no list was ever built.
            if (orderListBeans == null) return;
            // Empties the list in place and hides the view rather than replacing the adapter.
            orderListBeans.removeAll(orderListBeans);
            listview.setVisibility(View.GONE);
        }
    }
}
