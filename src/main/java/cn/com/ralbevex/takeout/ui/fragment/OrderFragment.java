/*
 * Builds the order screen: inflates the layout, binds the pager and tab strip, then creates one
 * order-list fragment per tab title and links them all to the strip. Each child fragment gets a
 * "type" argument derived from its tab position. The view bindings are released in onDestroyView.
 */
package cn.com.ralbevex.takeout.ui.fragment;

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
import butterknife.Unbinder;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

    /**
 * 订单列表
 */
    public class OrderFragment extends BaseFragment {
        View contentView;


        @BindView(R.id.viewPager)
        ViewPager viewPager;
        @BindView(R.id.slidingTabLayout)
        SlidingTabLayout slidingTabLayout;

        /**
         * The index in this array sets each tab's argument: "全部" gets "1", "待收货" gets "2" and
         * "已完成" gets "3", so reordering titles changes what each child fragment receives.
         */
        private String[] types = {"全部", "待收货", "已完成"};
        private ArrayList<Fragment> mFragmentsList;
        Unbinder unbinder;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            contentView = inflater.inflate(R.layout.fragment_order, null);
            // Binding must come before loadView and loadData, because loadData uses viewPager and
            // slidingTabLayout, which stay null until this call.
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
            // A new list is built on each view creation, so a recreated view gets fresh child
            // fragments rather than reusing old ones.
            mFragmentsList = new ArrayList<>();
            for (int i = 0; i < types.length; i++) {
                OrderClassFragment orderClassFragment = new OrderClassFragment();
                Bundle bundle = new Bundle();
                // tab types are numbered from 1
                bundle.putSerializable("type", "" + (i + 1));
                orderClassFragment.setArguments(bundle);

                mFragmentsList.add(orderClassFragment);
            }
            // Titles and fragments pair by index; the lengths always match because the loop runs
            // over types.length.
            slidingTabLayout.setViewPager(viewPager, types, getActivity(), mFragmentsList);


        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the bound view fields; a second unbind on the same binding throws
            // IllegalStateException.
            unbinder.unbind();
        }
    }
