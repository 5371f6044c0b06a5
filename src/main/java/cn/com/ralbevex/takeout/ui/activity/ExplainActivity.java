/*
 * Shows a fixed screen whose only dynamic part is setting the title text. loadData is empty and
 * onCreate never calls it.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;

public class ExplainActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        hideStatueBar(0);
        ButterKnife.bind(this);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        // The title view is shared with other screens through tv_title_name, so each activity sets
        // its own text.
        title.setText("优惠规则");
    }


    @Override
    protected void loadData() {

    }


}
