/*
 * Resets a password, or registers an account when opened with the boolean extra register set,
 * using a phone number, an SMS code and a new password. The code button sends an SMS request under
 * 10001 and starts a 60-second countdown. The confirm button checks the three fields, and loadData
 * sends the reset or register request under 10002. doResult uses the request code to tell the two
 * replies apart, and closes the page only after a successful 10002.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.CountDownTextView;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import org.json.JSONObject;

/**
 * 找回（修改）密码：手机号、短信验证码、新密码。带 "register" 打开时是注册页，确定改为注册。
 */
public class ForgetPassActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.loading_phone)
    EditText phone;
    @BindView(R.id.loading_code)
    EditText code;
    @BindView(R.id.loading_pass)
    EditText pass;
    @BindView(R.id.loading_eyes)
    CheckBox eyes;
    @BindView(R.id.loading_btn)
    CountDownTextView codebtn;
    HttpModel httpModel = new HttpModel(this);
    /**
     * Read once in loadView. It is false when the extra is absent, so a plain start opens the
     * reset flow.
     */
    private boolean register;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        hideStatueBar(0);
        ButterKnife.bind(this);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        register = getIntent().getBooleanExtra("register", false);
        ((TextView) findViewById(R.id.tv_title_name)).setText(register ? "注册" : "找回密码");
        showPassword(eyes, pass);
        codebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.getText().toString().trim().equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                // The countdown starts as soon as the request is sent, not when the server
                // replies. No progress dialog is opened for this request.
                httpModel.getSMS(phone.getText().toString().trim(), 10001);
                codebtn.startCountDown(60);
            }
        });
    }

    @Override
    protected void loadData() {
        String mobile = phone.getText().toString().trim();
        if (register) {
            // Both branches pass mobile, password and code in the same order; only the call
            // differs.
            httpModel.passRegister(mobile, pass.getText().toString().trim(), code.getText().toString().trim(), 10002);
        } else {
            httpModel.forgetPass(mobile, pass.getText().toString().trim(), code.getText().toString().trim(), 10002);
        }
        showProgressDialog("请稍后");
    }

    @OnClick(R.id.loading_load)
    public void onClick(View view) {
        // Fields are checked in the order phone, code, password, and only the first empty one is
        // reported. For example, with a phone filled in but no code, the toast asks for the code.
        if (phone.getText().toString().trim().equals("")) {
            showToast("请输入手机号");
        } else if (code.getText().toString().trim().equals("")) {
            showToast("请输入验证码");
        } else if (pass.getText().toString().trim().equals("")) {
            showToast("请输入密码");
        } else {
            loadData();
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        // Dismissing after the SMS reply is harmless, because that request never opened a dialog.
        dismissProgressDialog();
        try {
            JSONObject object = new JSONObject(result);
            // A failing code shows the server's msg for either request.
            if (!object.getString("code").equals("1")) {
                showToast(object.getString("msg"));
            } else if (requestCode == 10001) {
                showToast("验证码已发送");
            } else {
                showToast(register ? "注册成功" : "密码修改成功");
                finish();
            }
        } catch (Exception e) {
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String msg) {
        dismissProgressDialog();
        showToast("网络不给力哦");
    }
}
