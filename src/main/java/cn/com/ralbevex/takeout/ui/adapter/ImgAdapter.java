/*
 * Supplies a grid of image URLs. Each cell is a full-width ImageView 96 dp tall that loads its URL
 * through ImageSelectUtil. Tapping a cell opens the image viewer over the whole list, starting at
 * that cell's position.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.imageselect.ImageSelectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论里的多张图片（九宫格），点一张打开大图浏览，从这一张开始。
 */
public class ImgAdapter extends BaseAdapter {
    private List<String> urls;
    private Context context;

    public ImgAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a newly created cell gets the size and crop
        // settings.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Density converts dp to pixels; for example, density 3.0 gives 288 px.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageSelectUtil.showImg(imageView, urls.get(position));
        // The listener is set on every bind, so a recycled cell opens the viewer at its current
        // position, not the one it first showed.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives a new ArrayList holding the same URLs.
                new ImageSelectUtil(context).lookImage(position, new ArrayList<>(urls));
            }
        });
        return imageView;
    }
}
