/*
 * Runs briefly at launch. It restores the saved user into Constants.user, posts "updatepublish"
 * when that user is logged in, and parses the province list from assets into
 * Constants.provinceList. Loading runs synchronously in onCreate, and a delayed task finishes the
 * activity 1.5 seconds later.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.Province;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.Constants;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页：盖在首页上，恢复上次登录的用户（并让首页登录客服 IM）、读入省市区数据，稍后自己关掉。
 */
public class LunchActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        hideStatueBar(1);
        loadView();
        loadData();
    }

    @Override
    protected void loadView() {
        // Created on the main thread, so the Handler posts finish back to that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    protected void loadData() {
        Constants.user = Constants.getUser(this);
        if (Constants.isLoging()) {
            // Posted only for a restored, logged-in user. Subscribers receive the plain string.
            EventBus.getDefault().post("updatepublish");
        }
        try (InputStream in = getAssets().open("province.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the asset in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decodes the bytes as UTF-8 and maps them to Province objects with their nested City
            // lists.
            Constants.provinceList = JSON.parseArray(out.toString("UTF-8"), Province.class);
        } catch (IOException e) {
            showToast("地区数据读取失败");
        }
    }
}
