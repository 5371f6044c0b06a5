/*
 * Shows a paged list of food products for one product type, read from the fragment arguments. The
 * list sits under a header that holds an image banner and three category buttons. A second row of
 * three category buttons sits in a bar over the list and appears only once the header has scrolled
 * away; the two rows mirror each other, and checking either one restarts the list at page 1 for
 * that category. loadData asks HttpModel for a page of products (request code 10001) and, when the
 * list is being rebuilt, for the banner (10002). doResult appends the rows or fills the banner,
 * and decides whether more pages remain.
 */
package cn.com.ralbevex.takeout.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.ui.activity.OrderDetailsActivity;
import cn.com.ralbevex.takeout.ui.adapter.FoodClassAdapter;
import cn.com.ralbevex.takeout.ui.base.BaseFragment;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodsClassFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    /**
     * Passes this fragment as the callback, so every reply arrives in doResult or onErr tagged
     * with the request code given to the call.
     */
    HttpModel httpModel = new HttpModel(this);
    @BindView(R.id.frame_bar)
    FrameLayout frameLayout;
    @BindView(R.id.frame_rg)
    RadioGroup framerg;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RadioGroup fdrg;
    View listHead;
    Banner banner;
    Unbinder unbinder;
    private List<RadioButton> fdrgButtons;
    private List<RadioButton> frameButtons;
    private FoodClassAdapter adapter;
    private List<FoodsClassBean> foodsClassBeans;
    List<String> bannerUrl;
    List<String> bannerId;
    /**
     * Next page to ask for; reset to 1 whenever the list is rebuilt or the category changes, and
     * raised only after a full page arrives.
     */
    int pageNum = 1;
    String productType;
    /**
     * Index 0 to 2 of the checked category button, shared by both button rows; the server receives
     * it as genre + 1.
     */
    int genre = 0;
    private boolean isEcho = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_foodsclass, null);
        unbinder = ButterKnife.bind(this, contentView);
        // loadView must run first, since loadData needs productType, the header view and the
        // listeners that loadView sets up.
        loadView();
        loadData();
        return contentView;
    }

    @Override
    protected void loadView() {
        // HomeFragment stores this as a String under "type"; without arguments this line throws.
        productType = (String) getArguments().getSerializable("type");
        listHead = LayoutInflater.from(getContext()).inflate(R.layout.view_foodsclasstop, null);
        fdrg = listHead.findViewById(R.id.foodsclass_rg);
        banner = listHead.findViewById(R.id.banner);
        // The header goes in before loadData calls setAdapter, so list position 0 is always the
        // header.
        listview.addHeaderView(listHead);
        banner.setDelayTime(5000);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
                // Position indexes bannerId, which doResult fills in the same order as the image
                // URLs handed to the banner.
                intent.putExtra("id", bannerId.get(position));
                getContext().startActivity(intent);

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the spinner after 20 seconds at the latest; doResult and onErr close it
                // as soon as a reply or error comes.
                refreshlayout.finishRefresh(20000);
                // Dropping the list makes loadData start over: new adapter, page 1 and a fresh
                // banner request.
                foodsClassBeans = null;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(20000);
                // Keeps the current list and asks for pageNum, which doResult has already advanced
                // past the last full page.
                loadData();
            }
        });
        // Index order must match frameButtons, because a button's index in one list selects the
        // twin at the same index in the other.
        fdrgButtons = new ArrayList<RadioButton>() {
            {
                add(getHeadRadioButton(R.id.foodsclass_rb1));
                add(getHeadRadioButton(R.id.foodsclass_rb2));
                add(getHeadRadioButton(R.id.foodsclass_rb3));
            }
        };
        frameButtons = new ArrayList<RadioButton>() {
            {
                add(getRadioButton(R.id.frame_rb1));
                add(getRadioButton(R.id.frame_rb2));
                add(getRadioButton(R.id.frame_rb3));
            }
        };
        fdrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Depends on checkedId being one of the three header buttons; indexOf matches the
                // very view objects stored in fdrgButtons.
                genre = fdrgButtons.indexOf(getHeadRadioButton(checkedId));
                // Checking the twin button fires the other group's listener once more. isEcho
                // flips on each call, so only the first of the pair reloads and the echoed call
                // just flips it back.
                frameButtons.get(genre).setChecked(true);
                if (!isEcho) {
                    refreshLayout.resetNoMoreData();
                    // Empties the list the adapter already holds, so the adapter stays attached;
                    // loadData then sees a non-null list and skips the banner request.
                    foodsClassBeans.removeAll(foodsClassBeans);
                    pageNum = 1;
                    loadData();
                }
                isEcho = !isEcho;
            }
        });
        framerg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Mirror of the header listener with the two rows swapped; both listeners share
                // genre and isEcho.
                genre = frameButtons.indexOf(getRadioButton(checkedId));
                fdrgButtons.get(genre).setChecked(true);
                if (!isEcho) {
                    refreshLayout.resetNoMoreData();
                    foodsClassBeans.removeAll(foodsClassBeans);
                    pageNum = 1;
                    loadData();
                }
                isEcho = !isEcho;
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Item 0 is the header, so firstVisibleItem 0 hides the bar and 1 or more shows
                // it.
                if (firstVisibleItem >= 1) {
                    frameLayout.setVisibility(View.VISIBLE);
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // A null list marks a fresh start: first load, pull to refresh, and the first load after
        // onDestroyView.
        if (foodsClassBeans == null) {
            foodsClassBeans = new ArrayList<>();
            pageNum = 1;
            adapter = new FoodClassAdapter(foodsClassBeans, getContext());
            listview.setAdapter(adapter);
            httpModel.getAdvertising(productType, 10002);
        }
        // genre + 1 is added as ints before the string join, so genre 2 is sent as "3".
        httpModel.getHomeList(genre + 1 + "", pageNum + "", productType, 10001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A new view starts over at page 1 with a new adapter and banner.
        foodsClassBeans = null;
    }

    /**
     * Lets the banner load each image through showImage; the path is a String because setImages
     * receives bannerUrl.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            showImage(imageView, (String) path);
        }
    }

    /**
     * Header buttons live in listHead, not in contentView, so they need their own lookup root.
     */
    private RadioButton getHeadRadioButton(int id) {
        return listHead.findViewById(id);
    }

    private RadioButton getRadioButton(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            // Both spinners are closed because either a refresh or a load more may have started
            // this request.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject object = new JSONObject(result);
            // Only code "1" is handled; any other code shows the server's msg text.
            if (object.getString("code").equals("1")) {
                if (requestCode == 10001) {
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FoodsClassBean foodsClassBean = JSON.parseObject(jsonArray.getString(i), FoodsClassBean.class);
                        foodsClassBean.setTime("20");
                        foodsClassBeans.add(foodsClassBean);
                    }
                    adapter.notifyDataSetChanged();
                    // Ten or more rows mean another page may follow: 10 rows move pageNum from 1
                    // to 2, while 7 rows mark that no more data remains.
                    if (jsonArray.length() >= 10) {
                        pageNum++;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (requestCode == 10002) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    // Fresh lists on each reply keep bannerUrl and bannerId the same length and
                    // order.
                    bannerUrl = new ArrayList<>();
                    bannerId = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        bannerUrl.add(jsonArray.getJSONObject(i).getString("advertisingImg"));
                        bannerId.add(jsonArray.getJSONObject(i).getString("id"));
                    }
                    banner.setImages(bannerUrl).setImageLoader(new GlideImageLoader()).start();
                }
            } else {
                showToast(object.getString("msg"));
            }
        } catch (Exception e) {
            // Any parse error or missing key, and any exception thrown above, ends in this generic
            // toast.
            showToast("网络不给力哦");
        }
    }


    @Override
    public void onErr(String msg) {

        // Failures while closing the spinners or showing the toast are swallowed.
        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            showToast("网络不给力哦");
        } catch (Exception e) {
        }
    }
}
