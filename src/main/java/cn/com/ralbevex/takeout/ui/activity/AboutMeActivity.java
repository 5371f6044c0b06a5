/*
 * Shows the app's version, opens the discount explanation page, and shows a fixed privacy notice
 * in a dialog. onCreate inflates the layout, binds the views, then fills them. loadData does
 * nothing here.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;

/**
 * 关于我们：版本号、优惠规则、隐私政策。
 */
public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutme);
        hideStatueBar(0);
        // Binding must follow setContentView. loadView must follow binding because it writes to
        // title and version.
        ButterKnife.bind(this);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("关于我们");
        try {
            // The version comes from this app's own package info. If the lookup throws, the label
            // is left blank.
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.about_yh, R.id.about_ys})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_yh:
                startActivity(new Intent(this, ExplainActivity.class));
                break;
            case R.id.about_ys:
                // The positive button has a null listener, so tapping it only dismisses the
                // dialog.
                new AlertDialog.Builder(this).setTitle("隐私政策")
                        .setMessage("本应用只在手机上保存您登录的账号信息（手机号、昵称、头像地址、签名），退出登录即清除。"
                                + "您的收货地址、购物车、订单、收藏、反馈和上传的头像只发送给外卖服务器，用于下单和配送，不提供给其他任何人。")
                        .setPositiveButton("知道了", null).show();
                break;
        }
    }
}
