/*
 * Drives the account tab: shows the signed-in user's avatar and name from the shared
 * Constants.user, lists four menu entries and routes taps to other screens. Protected entries send
 * users who are not signed in to PassloadingActivity. The fragment listens on the default EventBus
 * for "loading" and "signout". The logout dialog posts "signout", which this same fragment then
 * receives and uses to reset and persist an empty user. Registration lasts from loadView until
 * onDestroyView.
 */
package cn.com.ralbevex.takeout.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.imageselect.util.dialog.LogOutdialog;
import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.bean.OthereMenuBean;
import cn.com.ralbevex.takeout.bean.User;
import cn.com.ralbevex.takeout.ui.activity.AboutMeActivity;
import cn.com.ralbevex.takeout.ui.activity.AddressListActivity;
import cn.com.ralbevex.takeout.ui.activity.FeedBackActvity;
import cn.com.ralbevex.takeout.ui.activity.MyCommentActivity;
import cn.com.ralbevex.takeout.ui.activity.MyCouponActivity;
import cn.com.ralbevex.takeout.ui.activity.MyDetailsActivity;
import cn.com.ralbevex.takeout.ui.activity.MyFollowActivity;
import cn.com.ralbevex.takeout.ui.activity.PassloadingActivity;
import cn.com.ralbevex.takeout.ui.adapter.OtherMenuAdapter;
import cn.com.ralbevex.takeout.ui.base.BaseFragment;
import cn.com.ralbevex.takeout.util.Constants;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherFragment extends BaseFragment {
    View contentView;


    @BindView(R.id.other_menulist)
    ListView menulist;
    @BindView(R.id.other_head)
    ImageView head;
    @BindView(R.id.other_name)
    TextView name;

    private OtherMenuAdapter adapter;
    private List<OthereMenuBean> othereMenuBeans;
    /**
     * Created in loadView; its own click listener reads this field to dismiss the dialog, so it
     * must stay assigned while shown.
     */
    LogOutdialog logOutdialog;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_other, null);
        // Binding must run before loadView and loadData, since setUser and addMenu write to head,
        // name and menulist.
        unbinder = ButterKnife.bind(this, contentView);
        loadView();
        loadData();
        return contentView;
    }

    @Override
    protected void loadView() {
        // The guard prevents a double registration when the view is recreated, which EventBus
        // rejects for a subscriber already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setUser();
        logOutdialog = new LogOutdialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is blanked here; the full reset of name, mobile, avatar and the
                // persisted copy happens when handleEvent receives the "signout" post.
                Constants.user.setId("");
                EventBus.getDefault().post("signout");

                logOutdialog.dismiss();
            }
        }, getContext());
    }

    @Override
    protected void loadData() {
        addMenu();
        menulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order addMenu adds entries: 0 address, 1 feedback, 2 about,
                // 3 logout. Position 3 does nothing unless a user is signed in.
                switch (position) {
                    case 0:

                        if (Constants.isLoging()) {
                            Intent intent = new Intent(getContext(), AddressListActivity.class);
                            // The boolean "type" extra is false here, as it is for
                            // MyCouponActivity in onClick.
                            intent.putExtra("type", false);
                            startActivity(intent);
                        } else {
                            goIntent(PassloadingActivity.class);
                        }
                        break;
                    case 1:
                        goIntent(FeedBackActvity.class);
                        break;
                    case 2:
                        goIntent(AboutMeActivity.class);
                        break;
                    case 3:
                        if (Constants.isLoging()) {
                            logOutdialog.show();
                        }
                        break;
                }
            }
        });

    }

    @OnClick({R.id.other_coupon, R.id.other_people, R.id.other_comment, R.id.other_collection})
    public void onClick(View v) {
        // All four header buttons require a signed-in user; otherwise the login screen opens and
        // nothing else runs.
        if (!Constants.isLoging()) {
            goIntent(PassloadingActivity.class);
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.other_coupon:
                intent = new Intent(getContext(), MyCouponActivity.class);
                intent.putExtra("type", false);
                startActivity(intent);
                break;
            case R.id.other_people:
                goIntent(MyDetailsActivity.class);
                break;
            case R.id.other_comment:
                goIntent(MyCommentActivity.class);
                break;
            case R.id.other_collection:
                goIntent(MyFollowActivity.class);
                break;
        }
    }

    /**
     * The order in which entries are added fixes the positions that the onItemClick switch relies
     * on, so reordering here requires updating that switch.
     */
    private void addMenu() {
        OthereMenuBean bean;
        othereMenuBeans = new ArrayList<>();
        bean = new OthereMenuBean();
        bean.setTitle("地址管理");
        bean.setDrawable(R.drawable.other_address);
        othereMenuBeans.add(bean);
        bean = new OthereMenuBean();
        bean.setTitle("投诉反馈");
        bean.setDrawable(R.drawable.other_qus);
        othereMenuBeans.add(bean);
        bean = new OthereMenuBean();
        bean.setTitle("关于我们");
        bean.setDrawable(R.drawable.other_abbout);
        othereMenuBeans.add(bean);
        bean = new OthereMenuBean();
        bean.setTitle("退出登录");
        bean.setDrawable(R.drawable.other_logout);
        othereMenuBeans.add(bean);
        adapter = new OtherMenuAdapter(othereMenuBeans, getContext());
        menulist.setAdapter(adapter);
    }

    private void setUser() {
        // With no user or an empty id, the header keeps its layout defaults. An empty avatar URL
        // skips the image load but still sets the name.
        if (Constants.user != null && !Constants.user.getId().equals("")) {
            if (!Constants.user.getHeaderUrl().equals("")) {
                // fit with centerCrop scales the image to fill the ImageView bounds; allbg is
                // shown if loading fails.
                Picasso.get()
                        .load(Constants.user.getHeaderUrl())
                        .fit()
                        .error(R.drawable.allbg)
                        .centerCrop()
                        .into(head);
            }
            name.setText(Constants.user.getUserName());
        }
    }

    private void goIntent(Class c) {
        startActivity(new Intent(getContext(), c));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and header listeners, and unregistering afterwards stops
        // handleEvent from running against those cleared views.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

        /**
         * Receives every String posted on the default bus; only "loading" and "signout" are acted
         * on and all others are ignored, including the "updatepublish" this handler posts itself.
         */
        @Subscribe
    public void handleEvent(String msg) {
        if (msg.equals("loading")) {
            setUser();
            EventBus.getDefault().post("updatepublish");
        } else if (msg.equals("signout")) {
            // The signed-out state is a new User with every field set to "", saved through
            // Constants.setUser so it persists.
            Constants.user = new User();
            Constants.user.setHeaderUrl("");
            Constants.user.setUserMobile("");
            Constants.user.setUserName("");
            Constants.user.setId("");
            Constants.setUser(getContext(), Constants.user);
            // Resets the header to the "登录" label and the allbg placeholder, matching what a fresh
            // signed-out view would show.
            name.setText("登录");
            head.setImageResource(R.drawable.allbg);
            EventBus.getDefault().post("updatepublish");
        }
    }
}
