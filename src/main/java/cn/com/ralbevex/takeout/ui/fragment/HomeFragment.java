/*
 * Home screen with a tab strip over a ViewPager whose tabs come from the server. On creation it
 * asks HttpModel for the home types (request code 10001). doResult turns each entry into a tab
 * title and a FoodsClassFragment given that entry's productType, then hands both to the tab
 * layout. Tapping the coupon button opens CouponActivity when logged in and PassloadingActivity
 * otherwise; tapping the search box opens SearchActivity.
 */
package cn.com.ralbevex.takeout.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.activity.CouponActivity;
import cn.com.ralbevex.takeout.ui.activity.PassloadingActivity;
import cn.com.ralbevex.takeout.ui.activity.SearchActivity;
import cn.com.ralbevex.takeout.ui.base.BaseFragment;
import cn.com.ralbevex.takeout.util.Constants;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    @BindView(R.id.top_slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.top_viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Replies come back to doResult or onErr through this fragment as callback.
     */
    HttpModel httpModel = new HttpModel(this);
    private String[] types;
    private ArrayList<Fragment> mFragmentsList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, contentView);
        loadView();
        loadData();
        return contentView;
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(contentView.findViewById(R.id.toplinear), getContext());
    }

    @Override
    protected void loadData() {
        // The only request made here; building the tabs waits for its reply.
        httpModel.getHomeType(10001);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.home_coupon, R.id.home_edittext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_coupon:
                // Returns early so a logged-out user never reaches CouponActivity.
                if (!Constants.isLoging()) {
                    startActivity(new Intent(getContext(), PassloadingActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), CouponActivity.class));
                break;
            case R.id.home_edittext:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            dismissProgressDialog();
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("1")) {
                if (requestCode == 10001) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    // Titles and fragments are filled in the same loop, so tab i shows fragment i
                    // and the two counts match.
                    types = new String[jsonArray.length()];
                    mFragmentsList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        types[i] = jsonArray.getJSONObject(i).getString("typeName");
                        FoodsClassFragment fragment = new FoodsClassFragment();
                        Bundle bundle = new Bundle();
                        // Read back by FoodsClassFragment.loadView with getSerializable("type").
                        bundle.putSerializable("type", jsonArray.getJSONObject(i).getString("productType"));
                        fragment.setArguments(bundle);
                        mFragmentsList.add(fragment);
                    }
                    // The tab layout builds the pager pages from the activity and the fragment
                    // list, with types as their titles.
                    slidingTabLayout.setViewPager(viewPager, types, getActivity(), mFragmentsList);
                }
            } else {
                showToast(object.getString("msg"));
            }

        } catch (Exception e) {
            // Any parse error or missing key ends in this generic toast, and setViewPager is not
            // reached.
            showToast("网络不给力哦");
        }
    }

    @Override
    public void onErr(String msg) {
        try {
            // Exceptions while dismissing the dialog or toasting are swallowed.
            dismissProgressDialog();
            showToast("网络不给力哦");
        } catch (Exception e) {
        }
    }
}
