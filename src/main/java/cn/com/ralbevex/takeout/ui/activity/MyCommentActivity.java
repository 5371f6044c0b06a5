/*
 * Shows the 我的评价 page, which only sets its header title and passes the top bar to the BaseActivity
 * helpers.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;

public class MyCommentActivity extends BaseActivity{


    @BindView(R.id.tv_title_name)
    TextView title;

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        hideStatueBar(0);
        // Must come before loadView, which writes to title; in the other order title would still
        // be null.
        ButterKnife.bind(this);
        loadView();

    }

    @Override
    protected void loadView() {
        title.setText("我的评价");
        getStatusBarHeight(findViewById(R.id.toplinear));

    }

}
