/*
 * Stand-in for the imageselect library's image helper: showImg loads a URL into an ImageView
 * with Picasso (grey placeholder when there is no URL), and lookImage opens a full-screen
 * viewer dialog that steps through a list of image URLs.
 */
package cn.com.imageselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageSelectUtil {
    private static final int GREY = 0xFFDDDDDD;
    private final Context context;

    public ImageSelectUtil(Context context) {
        this.context = context;
    }

    public static void showImg(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(new ColorDrawable(GREY));
        } else {
            Picasso.get().load(url).placeholder(new ColorDrawable(GREY)).into(imageView);
        }
    }

    /** Full-screen viewer: shows urls[index] and "index+1/size"; a tap moves to the next image. */
    public void lookImage(int index, final ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) return;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        final TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        counter.setPadding(pad, pad, pad, pad);
        root.addView(counter, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        final int[] pos = {Math.max(0, Math.min(index, urls.size() - 1))};
        final Runnable showCurrent = () -> {
            showImg(image, urls.get(pos[0]));
            counter.setText((pos[0] + 1) + "/" + urls.size());
        };
        image.setOnClickListener(v -> {
            pos[0] = (pos[0] + 1) % urls.size();
            showCurrent.run();
        });
        showCurrent.run();
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.show();
    }
}
