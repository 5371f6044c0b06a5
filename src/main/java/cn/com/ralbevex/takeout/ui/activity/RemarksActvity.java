/*
 * Lets the user type an order remark and hands it back to the caller: the confirm button returns
 * the trimmed text with RESULT_OK and closes the screen.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;

/**
 * 订单备注：确定把文字放在 "remarks" 里带回下单页；返回键不带回任何东西。
 */
public class RemarksActvity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("订单备注");
        findViewById(R.id.remarks_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is returned even when empty, so a blank confirm gives the
                // caller "" rather than no extra.
                String text = ((EditText) findViewById(R.id.remarks_edit)).getText().toString().trim();
                setResult(RESULT_OK, new Intent().putExtra("remarks", text));
                finish();
            }
        });
    }

    /**
     * Nothing to load; this screen only collects input.
     */
    @Override
    protected void loadData() {
    }
}
