/*
 * Signs a user in by phone and password. The login button checks both fields, loadData sends the
 * request under a modal wait dialog, and doResult or onErr closes the dialog and reacts. On code
 * "1" the returned user becomes Constants.user, is saved to preferences and announced on EventBus
 * before the screen closes. The forget and register links open the same ForgetPassActivity,
 * differing only by the register flag.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.User;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.Constants;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 手机号 + 密码登录；成功后保存用户、发出 "loading" 并关闭。可去找回密码或注册（同一个页面，带 "register"）。
 */
public class PassloadingActivity extends BaseActivity implements View.OnClickListener, RequestCallbackListener {
    EditText phone;
    EditText pass;
    /**
     * The activity is its own callback, so responses from this model arrive in doResult or onErr.
     */
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passloading);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("登录");
        phone = findViewById(R.id.loading_phone);
        pass = findViewById(R.id.loading_pass);
        showPassword((CheckBox) findViewById(R.id.loading_eyes), pass);
        findViewById(R.id.loading_load).setOnClickListener(this);
        findViewById(R.id.loading_forget).setOnClickListener(this);
        findViewById(R.id.loading_register).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Both fields are sent trimmed, so leading or trailing spaces in a password are dropped;
        // doResult does not look at the request code.
        httpModel.passLoading(phone.getText().toString().trim(), pass.getText().toString().trim(), 10001);
        showProgressDialog("登录中");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loading_load:
                // The checks run on trimmed text, so input of only spaces counts as empty, and the
                // phone check wins when both fields are empty.
                if (phone.getText().toString().trim().equals("")) {
                    showToast("请输入手机号");
                } else if (pass.getText().toString().trim().equals("")) {
                    showToast("请输入密码");
                } else {
                    loadData();
                }
                break;
            case R.id.loading_forget:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.loading_register:
                startActivity(new Intent(this, ForgetPassActivity.class).putExtra("register", true));
                break;
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        // Dismissed before parsing, so the non-cancelable dialog closes on every outcome,
        // malformed JSON included.
        dismissProgressDialog();
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                // The user is stored in memory, then saved, then the event is posted, so anything
                // reacting to "loading" by reading Constants.user finds the new user.
                Constants.user = JSON.parseObject(object.getString("data"), User.class);
                Constants.setUser(this, Constants.user);
                EventBus.getDefault().post("loading");
                finish();
            } else {
                showToast(object.getString("msg"));
            }
        } catch (Exception e) {
            // Any parse failure, such as a body that is not JSON or has no "code" key, ends here
            // with the generic network toast.
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String msg) {
        dismissProgressDialog();
        showToast("网络不给力哦");
    }
}
