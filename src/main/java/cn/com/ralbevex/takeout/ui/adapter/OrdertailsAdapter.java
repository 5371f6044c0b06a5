/*
 * Shows a list of product reviews, one row per OrdetailBean, with avatar, name, date, text, images
 * and a like or dislike mark. getView reuses a recycled row through its tagged ViewHolder and sets
 * each widget's content and visibility anew, so the row's previous item leaves nothing behind.
 * Images go through showImg, which loads a URL with Picasso or shows a fixed placeholder. A single
 * review image sits in a card that opens the image viewer on tap; any other count uses a grid
 * backed by ImgAdapter.
 */
package cn.com.ralbevex.takeout.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.widget.RoundImageView;
import cn.com.imageselect.widget.ThisGridView;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.OrdetailBean;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrdertailsAdapter extends BaseAdapter {
    private List<OrdetailBean> ordetailBeans;
    private Context context;
    /**
     * One image helper, built from the adapter's context, serves the tap handlers of all rows.
     */
    ImageSelectUtil imageSelectUtil;

    public OrdertailsAdapter(List<OrdetailBean> ordetailBeans, Context context) {
        this.ordetailBeans = ordetailBeans;
        this.context = context;
        imageSelectUtil = new ImageSelectUtil(context);
    }

    @Override
    public int getCount() {
        return ordetailBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return ordetailBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_orderdetails, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final OrdetailBean ordetailBean = ordetailBeans.get(i);
        showImg(holder.head,ordetailBean.getHeaderUrl());
        holder.name.setText(ordetailBean.getUserName());
        holder.people.setText(ordetailBean.getCommentDate());
        holder.content.setText(ordetailBean.getContent());
        // Whether a review shows images is decided by getCommentsImg; the number of URLs in
        // getImgUrls then picks the layout.
        if (ordetailBean.getCommentsImg()!=null){
            // Exactly one URL uses the card; zero URLs or two or more use the grid, so three URLs
            // give a three-cell grid.
            if (ordetailBean.getImgUrls().size()==1){
                holder.image_card.setVisibility(View.VISIBLE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast succeeds only when the bean's list is an ArrayList; index 0
                        // opens the viewer at the single image.
                        imageSelectUtil.lookImage(0, (ArrayList<String>) ordetailBean.getImgUrls());
                    }
                });
                holder.gridView.setVisibility(View.GONE);
                showImg(holder.image,ordetailBean.getImgUrls().get(0));
            }else {
                holder.image_card.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.VISIBLE);
                holder.gridView.setAdapter(new ImgAdapter(ordetailBean.getImgUrls(),context));

            }
        }else {
            // Both image views are hidden so that a recycled row does not show the previous
            // review's pictures.
            holder.gridView.setVisibility(View.GONE);
            holder.image_card.setVisibility(View.GONE);
        }
        // A value of "0" hides the mark, "1" shows the like text, and any other value shows the
        // dislike text; a null value would throw on equals.
        if (ordetailBean.getCollection().equals("0")){
            holder.like.setVisibility(View.GONE);
        }else {
            holder.like.setVisibility(View.VISIBLE);
            holder.like.setText(ordetailBean.getCollection().equals("1")? "赞了该商品" : "踩了该商品");
        }
        return view;
    }

    /**
     * Loads a URL into an image view, or shows the placeholder drawable when the URL is null or
     * empty.
     */
    public void showImg(ImageView imageView,String url){
        if (url==null || url.equals("")){
            // Cancelling first stops a load still pending for this recycled view from replacing
            // the placeholder later.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageResource(R.drawable.allbg);
        }else {
            // fit waits until the view has been measured and sizes the image to its bounds, and
            // centerCrop fills those bounds while keeping the aspect ratio.
            Picasso.get().load(url).fit().centerCrop().into(imageView);
        }
    }

    class ViewHolder {
        @BindView(R.id.item_circle_head)
        RoundImageView head;
        @BindView(R.id.item_circle_name)
        TextView name;
        @BindView(R.id.item_circle_grid)
        ThisGridView gridView;
        @BindView(R.id.item_circle_content)
        TextView content;
        @BindView(R.id.item_circle_people)
        TextView people;
        @BindView(R.id.item_circle_image)
        ImageView image;
        @BindView(R.id.item_circle_image_card)
        CardView image_card;
        @BindView(R.id.item_circle_like)
        TextView like;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
