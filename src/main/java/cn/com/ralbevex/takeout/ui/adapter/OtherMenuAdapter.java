/*
 * Fills a list of menu entries, each row showing a title and a local image from an OthereMenuBean.
 * getView inflates a row and binds a ViewHolder only when it is given no recycled row. Otherwise
 * it reuses the holder kept in the row's tag. It then writes the current entry's title and image
 * into the row.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.OthereMenuBean;

import java.util.List;

public class OtherMenuAdapter extends BaseAdapter {
    private List<OthereMenuBean> othereMenuBeans;
    private Context context;

    public OtherMenuAdapter(List<OthereMenuBean> othereMenuBeans, Context context) {
        this.othereMenuBeans = othereMenuBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so its current size is read each time the list view asks.
        return othereMenuBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return othereMenuBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, since no bean field identifies an entry.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_othermenu, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OthereMenuBean othereMenuBean = othereMenuBeans.get(i);
        holder.title.setText(othereMenuBean.getTitle());
        // getDrawable supplies a resource id rather than a Drawable object, which is why
        // setImageResource is used.
        holder.img.setImageResource(othereMenuBean.getDrawable());
        return view;
    }


    class ViewHolder {
        @BindView(R.id.other_item_text)
        TextView title;
        @BindView(R.id.other_item_img)
        ImageView img;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
