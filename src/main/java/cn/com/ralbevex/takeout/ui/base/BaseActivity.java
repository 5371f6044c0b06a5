/*
 * Shared base for the app's activities. It makes the status bar transparent with the layout drawn
 * beneath it, and it pads the top bar down by the status bar height to make room. It also keeps
 * one reusable, non-cancelable progress dialog per activity, which network callbacks show and
 * dismiss.
 */
package cn.com.ralbevex.takeout.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 所有页面的基类：沉浸式状态栏、提示和等待框。子类在 loadView 里初始化视图，在 loadData 里请求数据。
 */
public abstract class BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;

    protected abstract void loadView();

    protected abstract void loadData();

    /**
     * 状态栏透明、内容铺到状态栏下；type 0 用深色状态栏文字（浅色页面），1 用浅色文字（顶部是图片）
     */
    protected void hideStatueBar(int type) {
        // This flag is required for setStatusBarColor to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, which is why pages pad their
        // top bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (type == 0) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 给顶栏加上状态栏高度的上边距，返回状态栏高度
     */
    protected int getStatusBarHeight(View view) {
        return addStatusBarPadding(view, this);
    }

    /**
     * Adds to the padding rather than setting it, so calling this twice on one view pads it twice.
     * When the platform dimension is not found, the height is 0 and the padding is unchanged.
     * Example: a top padding of 8 px with a 72 px status bar becomes 80 px. It is static and
     * package-private so BaseFragment can reuse it with its own context.
     */
    static int addStatusBarPadding(View view, Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        return height;
    }

    /**
     * 勾选时显示密码明文，取消时隐藏
     */
    protected void showPassword(CheckBox eyes, final EditText pass) {
        eyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pass.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the back key cannot close it, and every response path has to call
            // dismissProgressDialog.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden, so callbacks can call
        // it without checking first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
