/*
 * Presents a full-width dialog pinned to the bottom of the screen, with one checkbox and one
 * button for picking how to pay. The caller attaches its own click handling to the button through
 * setOnClick and reads the checkbox through getIsCheck. showDialog ticks the box again before each
 * display, so an earlier untick does not carry over.
 */
package cn.com.ralbevex.takeout.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import cn.com.ralbevex.takeout.R;

/*
支付方式选择
 */

public class PayTypeDialog extends Dialog {
    private Button button;
    private CheckBox checkBox;
    private Context context;
    public PayTypeDialog(@NonNull Context context) {
        super(context, R.style.no_border_dialog);
        this.context = context;
        setCancelable(true);
        setContentView(R.layout.dialog_paytype);
        //设置window属性
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //设置对话框显示的位置
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//获取屏幕宽、高用
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        WindowManager.LayoutParams layoutParams = window.getAttributes(); //获得窗口属性
        layoutParams.width = outMetrics.widthPixels;
        window.setAttributes(layoutParams);
        initView();
    }

    private void initView() {
        checkBox = findViewById(R.id.paytype_check);
        button = findViewById(R.id.paytype_button);
    }
    /**
     * Replaces any listener set earlier, since a View holds only one click listener.
     */
    public void setOnClick(View.OnClickListener listener){
        button.setOnClickListener(listener);
    }

    public boolean getIsCheck(){
        return checkBox.isChecked();
    }

    public void showDialog(){
        checkBox.setChecked(true);
        show();
    }
}
