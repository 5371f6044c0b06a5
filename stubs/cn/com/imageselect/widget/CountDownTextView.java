/*
 * Stand-in for the imageselect library's verification-code button: startCountDown disables the
 * view and shows "<n>秒后重发" once a second, then restores the original text and re-enables it.
 */
package cn.com.imageselect.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownTextView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private int remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                setText(originalText);
                originalText = null;
                setEnabled(true);
                return;
            }
            setText(remaining + "秒后重发");
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(int seconds) {
        handler.removeCallbacks(tick);
        if (originalText == null) originalText = getText();
        remaining = seconds;
        setEnabled(false);
        tick.run();
    }
}
