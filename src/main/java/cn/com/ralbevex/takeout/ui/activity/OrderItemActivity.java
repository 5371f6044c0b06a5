/*
 * Shows one order in detail. The order passed in the start intent is wrapped as a one-element list
 * and handed to OrderTopAdapter, so the list view draws just that order.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.OrderListBean;
import cn.com.ralbevex.takeout.ui.adapter.OrderTopAdapter;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：显示 "orderListBean" 带来的那一单（商品、地址、优惠券、备注、包装费、合计）。
 */
public class OrderItemActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderitem);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("订单详情");
        // OrderTopAdapter takes a list, so the single order from the intent is wrapped in a list
        // of size one.
        List<OrderListBean> orders = new ArrayList<>();
        orders.add((OrderListBean) getIntent().getSerializableExtra("orderListBean"));
        ((ListView) findViewById(R.id.orderitem_list)).setAdapter(new OrderTopAdapter(orders, this));
    }

    /**
     * Nothing is fetched here; all the data shown arrives in the intent.
     */
    @Override
    protected void loadData() {
    }
}
