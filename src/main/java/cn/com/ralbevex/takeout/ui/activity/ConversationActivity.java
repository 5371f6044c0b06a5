/*
 * Hosts the online customer-service chat: the layout holds a Rong IM ConversationFragment, and
 * this activity only adds the title bar and status-bar padding, directly in onCreate rather than
 * in loadView. A back press is offered to the fragment first, and the activity closes only when
 * the fragment does not handle it.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralbevex.takeout.R;
import cn.com.ralbevex.takeout.ui.base.BaseActivity;
import cn.com.ralbevex.takeout.util.AndroidBug5497Workaround;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("在线客服");
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // The layout must contain the fragment under R.id.conversation, because the lookup result
        // is used without a null check.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        if (!fragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
