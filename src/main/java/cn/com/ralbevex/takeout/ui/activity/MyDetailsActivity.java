/*
 * Edits the signed-in profile held in Constants.user. loadData copies the user into the form and
 * locks it. The first press of the edit button unlocks the fields, and the next press saves them
 * under request 10001. Picking an image copies it to the cache and uploads it under 10002, and a
 * successful upload chains into a 10001 profile update with the returned URL. Every successful
 * 10001 reply replaces Constants.user, persists it, broadcasts "loading" and reloads the form. The
 * sign-out, password and address pages are also reached from here.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.dialog.LogOutdialog;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.RoundImageView;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.User;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.Constants;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 个人资料：账号、昵称、签名、头像。编辑后保存到服务器；点头像选图上传后作为新头像；还可改密码、管理地址、退出登录。
 */
public class MyDetailsActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.my_head)
    RoundImageView head;
    @BindView(R.id.my_name)
    EditText name;
    @BindView(R.id.my_signature)
    EditText signature;
    @BindView(R.id.my_signout)
    LinearLayout loging;
    @BindView(R.id.tv_title_edit)
    TextView titleEdit;
    @BindView(R.id.my_account)
    TextView account;
    @BindView(R.id.my_address_updatepass)
    LinearLayout updatepass;
    HttpModel httpModel = new HttpModel(this);
    LogOutdialog logOutdialog;
    /**
     * True while the name and signature fields accept input. It also decides what the edit button
     * does.
     */
    private boolean editing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydetails);
        hideStatueBar(0);
        ButterKnife.bind(this);
        loadView();
        loadData();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("个人资料");
        logOutdialog = new LogOutdialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out only blanks the id and posts "signout". The other user fields stay in
                // memory.
                Constants.user.setId("");
                EventBus.getDefault().post("signout");
                logOutdialog.dismiss();
                finish();
            }
        }, this);
    }

    @Override
    protected void loadData() {
        // Constants.user must be set before this page opens.
        account.setText(Constants.user.getUserMobile());
        name.setText(Constants.user.getUserName());
        signature.setText(Constants.user.getSignature());
        ImageSelectUtil.showImg(head, Constants.user.getHeaderUrl());
        // Every reload leaves editing mode, including the reload after a save.
        setEditing(false);
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        name.setEnabled(editing);
        signature.setEnabled(editing);
        titleEdit.setText(editing ? "保存" : "编辑");
    }

    @OnClick({R.id.my_head, R.id.my_signout, R.id.tv_title_edit, R.id.my_address_updatepass, R.id.my_edit, R.id.my_address_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_head:
                // onActivityResult matches request code 1.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                break;
            case R.id.tv_title_edit:
            case R.id.my_edit:
                // The first press unlocks the fields. The second press, with a non-empty nickname,
                // sends both fields along with the current avatar URL. An empty signature is
                // allowed.
                if (!editing) {
                    setEditing(true);
                } else if (name.getText().toString().trim().equals("")) {
                    showToast("请输入昵称");
                } else {
                    httpModel.userInformation(name.getText().toString().trim(), signature.getText().toString().trim(), Constants.user.getHeaderUrl(), 10001);
                    showProgressDialog("请稍后");
                }
                break;
            case R.id.my_address_updatepass:
                // Opened without the register extra, so it runs the password reset flow.
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.my_address_edit:
                // type false is passed to AddressListActivity as given.
                startActivity(new Intent(this, AddressListActivity.class).putExtra("type", false));
                break;
            case R.id.my_signout:
                logOutdialog.setTitle("确定退出登录?");
                logOutdialog.show();
                break;
        }
    }

    /**
     * 选好的图片先复制到缓存目录，再上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a URI are ignored.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Each pick overwrites the same cache file.
        File file = new File(getCacheDir(), "head.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            showToast("图片读取失败");
            return;
        }
        // The upload starts only if the copy finished without an exception.
        httpModel.imgFile(file.getPath(), 10002);
        showProgressDialog("上传中");
    }

    @Override
    public void doResult(String result, int requestCode) {
        dismissProgressDialog();
        try {
            JSONObject object = new JSONObject(result);
            if (!object.getString("code").equals("1")) {
                showToast(object.getString("msg"));
            } else if (requestCode == 10002) {
                // The uploaded image URL is the first entry of the data array. An empty array
                // throws and lands in the catch.
                String url = object.getJSONArray("data").getString(0);
                // This sends the stored name and signature, not the current text in the fields, so
                // only the avatar changes here. The previous dialog was just dismissed, so a new
                // one opens for this second request.
                httpModel.userInformation(Constants.user.getUserName(), Constants.user.getSignature(), url, 10001);
                showProgressDialog("请稍后");
            } else {
                // The server's data object becomes the new user and replaces the old instance
                // entirely.
                Constants.user = JSON.parseObject(object.getString("data"), User.class);
                Constants.setUser(this, Constants.user);
                EventBus.getDefault().post("loading");
                loadData();
                showToast("保存成功");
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
