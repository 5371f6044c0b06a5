/*
 * Shared base for the app's fragments. It reuses BaseActivity's status bar padding and passes
 * dialog dismissal on to the host activity.
 */
package cn.com.ralbevex.takeout.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.imageselect.ImageSelectUtil;

/**
 * 所有 Fragment 的基类。子类在 loadView 里初始化视图，在 loadData 里请求数据。
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void loadView();

    protected abstract void loadData();

    /**
     * 给顶栏加上状态栏高度的上边距，返回状态栏高度
     */
    protected int getStatusBarHeight(View view, Context context) {
        return BaseActivity.addStatusBarPadding(view, context);
    }

    public void showToast(String msg) {
        // A detached fragment has no context, so a late network callback skips the toast instead
        // of failing.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showImage(ImageView imageView, String url) {
        ImageSelectUtil.showImg(imageView, url);
    }

    /**
     * 关掉所在页面的等待框
     */
    public void dismissProgressDialog() {
        // instanceof is false for null, so a detached fragment, or a host that is not a
        // BaseActivity, does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }
}
