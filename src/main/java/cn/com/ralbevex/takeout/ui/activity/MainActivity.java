/*
 * Hosts three tab fragments (HomeFragment, OrderFragment and OtherFragment) in a tab host, and
 * starts LunchActivity on top as soon as it is created. onCreate sets the layout and asks
 * Constants for permissions. loadView then builds one indicator per Tab, adds that Tab's fragment
 * class to mTabHost, and turns BottomBar selections into tab indices. If a permission result for
 * request code 123 fails the Constants.getExternal check, the activity closes. connect signs in to
 * RongIM with the token and profile held in Constants.user, on each "updatepublish" event.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.imageselect.util.fragment.Tab;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.ui.fragment.HomeFragment;
import cn.com.ralbevex.takeout.ui.fragment.OrderFragment;
import cn.com.ralbevex.takeout.ui.fragment.OtherFragment;
import cn.com.ralbevex.takeout.util.Constants;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.sj.mymodule.BaseModuleUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    BottomBar bottomBar;


    private LayoutInflater mInflater;

    private List<Tab> mTabs = new ArrayList<Tab>();

    private FragmentTabHost mTabHost;

    /**
     * Read by the same index as mTabs in loadView, so it needs at least as many entries as mTabs
     * or the loop throws ArrayIndexOutOfBoundsException.
     */
    String[] tab = new String[]{"首页", "订单", "我的"};

    RelativeLayout framentrela;

    Map<String, ImageView> map = new HashMap<>();


    @Override
    protected void loadData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideStatueBar(0);
        // Permissions are requested before any view is built; a reply with request code 123 is
        // checked in onRequestPermissionsResult.
        Constants.getPermission(Constants.internet, this);
        loadView();
        EventBus.getDefault().register(this);

        // Runs on every onCreate, so the tabs are built underneath LunchActivity, and a recreated
        // activity opens it again.
        startActivity(new Intent(this, LunchActivity.class));
        BaseModuleUtil.startActivity(this, new BaseModuleUtil.ImpStartLister() {
            @Override
            public void start() {

            }
        });
        loadData();
    }

    @Override
    protected void loadView() {
        framentrela = findViewById(R.id.framerela);
        mInflater = LayoutInflater.from(this);
        bottomBar = findViewById(R.id.bottomBar);
        mTabHost = findViewById(R.id.tabhost);
        // Gives the host the support fragment manager and R.id.realtabcontent as the container for
        // each tab's fragment, before any addTab call below.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);


        Tab homeTab = new Tab("首页", R.drawable.ic_launcher_background, HomeFragment.class);
        Tab orderTab = new Tab("订单", R.drawable.ic_launcher_background, OrderFragment.class);
        Tab otherTab = new Tab("我的", R.drawable.ic_launcher_background, OtherFragment.class);

        mTabs.add(homeTab);
        mTabs.add(orderTab);
        mTabs.add(otherTab);

        // For each Tab, inflates a view_tab indicator, sets its icon and title, records the icon
        // in map, and adds the tab with its fragment class, using the title as the tab spec tag.
        for (int i = 0; i < mTabs.size(); i++) {
            // 为每一个Tab按钮设置图标、文字和内容
            View tabView = mInflater.inflate(R.layout.view_tab, null);
            ImageView img = tabView.findViewById(R.id.icon_tab);
            map.put(tab[i], img);
            TextView text = tabView.findViewById(R.id.txt_indicator);
            img.setImageResource(mTabs.get(i).getIcon());
            text.setText(mTabs.get(i).getTitle());
            // 添加Tab及其对应的Fragment
            mTabHost.addTab(mTabHost.newTabSpec(mTabs.get(i).getTitle()).setIndicator(tabView), mTabs.get(i)
                    .getFragment(), null);
        }

        // 去除分割线
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);


        mTabHost.setCurrentTab(0);
        // Turns each BottomBar item id into the index its tab was added at; an unlisted id leaves
        // the current tab as it is. For example, choosing R.id.tab_order shows index 1, the
        // OrderFragment tab.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                if (tabId == R.id.tab_homes) {
                    mTabHost.setCurrentTab(0);
                } else if (tabId == R.id.tab_order) {
                    mTabHost.setCurrentTab(1);

                } else if (tabId == R.id.tab_others) {
                    mTabHost.setCurrentTab(2);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is checked: if Constants.getExternal still returns false, a toast
        // is shown and the activity finishes.
        if (requestCode == 123) {
            if (!Constants.getExternal(this)) {
                Toast.makeText(this, "缺少必要权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * "updatepublish" follows each sign-in, sign-out and restored user, so RongIM is signed in
     * as the current user.
     */
    @Subscribe
    public void handleEvent(String msg) {
        if (msg.equals("updatepublish")) {
            connect();
        }
    }

    /**
     * Returns before touching RongIM when Constants.user has no token; otherwise it connects and
     * then refreshes the cached id, user name and header image for that user.
     */
    private void connect() {

        if (Constants.user.getToken() == null) {
            return;
        }

        // All three callbacks only write to the log, so a rejected or failed connection is never
        // shown to the user.
        RongIM.connect(Constants.user.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d("LoginActivity", "--onSuccess");
            }

            @Override
            public void onSuccess(String s) {
                Log.d("LoginActivity", "--onSuccess" + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("LoginActivity", "--onSuccess");
            }
        });
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(Constants.user.getId(), Constants.user.getUserName(), Uri.parse(Constants.user.getHeaderUrl())));
    }

}
