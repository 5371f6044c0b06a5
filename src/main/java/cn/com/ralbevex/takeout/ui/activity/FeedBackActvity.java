/*
 * Collects feedback text and an optional QQ number and submits them as one request. The submit
 * button checks the text, then loadData sends the request under code 10001 and opens a progress
 * dialog. doResult or onErr closes the dialog and reports the outcome.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import org.json.JSONObject;

/**
 * 投诉反馈：内容和 QQ 提交给服务器。
 */
public class FeedBackActvity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.question_content)
    TextView content;
    @BindView(R.id.question_qq)
    TextView qq;
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        hideStatueBar(0);
        ButterKnife.bind(this);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("投诉反馈");
    }

    @Override
    protected void loadData() {
        // Both values are trimmed. An empty QQ is sent as an empty string.
        httpModel.record(content.getText().toString().trim(), qq.getText().toString().trim(), 10001);
        showProgressDialog("请稍后");
    }

    @OnClick(R.id.question_submit)
    public void onClick(View view) {
        // Only the content is required, and whitespace-only input counts as empty.
        if (content.getText().toString().trim().equals("")) {
            showToast("请输入反馈内容");
            return;
        }
        loadData();
    }

    @Override
    public void doResult(String result, int requestCode) {
        dismissProgressDialog();
        try {
            JSONObject object = new JSONObject(result);
            // Success is the string code "1". Any other code shows the server's msg and keeps the
            // page open.
            if (object.getString("code").equals("1")) {
                showToast("提交成功，感谢您的反馈");
                finish();
            } else {
                showToast(object.getString("msg"));
            }
        } catch (Exception e) {
            // Bad JSON or a missing code or msg key ends here with the generic message.
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String msg) {
        dismissProgressDialog();
        showToast("网络不给力哦");
    }
}
