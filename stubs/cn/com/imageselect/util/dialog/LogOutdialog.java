/*
 * Stand-in for the imageselect library's confirm dialog (first used for logging out): a title
 * with 取消 (closes) and 确定 (runs the caller's click listener) buttons, built in code.
 */
package cn.com.imageselect.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LogOutdialog {
    private final Dialog dialog;
    private final TextView title;

    public LogOutdialog(final View.OnClickListener confirm, Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * d));
        title = new TextView(context);
        title.setText("确定退出登录?");
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (24 * d), 0, (int) (24 * d));
        root.addView(title, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (confirm != null) confirm.onClick(v);
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(root);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
