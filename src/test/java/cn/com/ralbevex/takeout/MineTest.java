/*
 * Checks the 我的 tab's entries and the pages they open by clicking views and list items, then
 * reading started activities from the shadow. Server-side effects are checked through `server` or
 * through requests made with `call`. Favourites and comments are opened only when signed in.
 * Feedback and about open without a sign-in.
 */
package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.ui.activity.AboutMeActivity;
import cn.com.ralbevex.takeout.ui.activity.ConversationActivity;
import cn.com.ralbevex.takeout.ui.activity.ExplainActivity;
import cn.com.ralbevex.takeout.ui.activity.FeedBackActvity;
import cn.com.ralbevex.takeout.ui.activity.MainActivity;
import cn.com.ralbevex.takeout.ui.activity.MyCommentActivity;
import cn.com.ralbevex.takeout.ui.activity.MyFollowActivity;
import cn.com.ralbevex.takeout.ui.activity.PassloadingActivity;
import cn.com.ralbevex.takeout.util.Constants;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites, feedback, about, my comments, customer service, and the 我的 tab's entries. */
public class MineTest extends AppTest {

    /**
     * Pops the next recorded start, so each call consumes one intent; a start left unread would
     * shift every later assertion by one.
     */
    private static String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineTabEntriesNeedASignIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.internet);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the start made on launch, so `next()` below only sees starts from the taps.
        shadowOf(main).getNextStartedActivity();
        click(main.findViewById(R.id.tab_others));
        settle();
        // When signed out, the favourites entry opens the password login screen instead.
        click(main.findViewById(R.id.other_collection));
        assertEquals(PassloadingActivity.class.getName(), next(main));
        ListView menu = main.findViewById(R.id.other_menulist);
        // Menu positions 1 and 2 open feedback and about even when signed out; the row's view,
        // position and id are passed in.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertEquals(FeedBackActvity.class.getName(), next(main));
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        assertEquals(AboutMeActivity.class.getName(), next(main));

        // Signing in after the activity exists still changes where the next tap goes, so sign-in
        // state is read at tap time.
        signIn();
        click(main.findViewById(R.id.other_collection));
        assertEquals(MyFollowActivity.class.getName(), next(main));
        click(main.findViewById(R.id.other_comment));
        assertEquals(MyCommentActivity.class.getName(), next(main));
    }

    @Test
    public void followedFoodsAreListed() {
        signIn();
        // The two favourites are added on the server first, so the list page must load them from
        // there.
        call(http -> http.addFollow("101", 1));
        call(http -> http.addFollow("201", 1));
        MyFollowActivity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        ListView list = follows.findViewById(R.id.listview);
        // The list fills in after a request, so the test waits for an adapter holding both items.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Compared as a set, because the list's order is not checked.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            ids.add(((FoodsClassBean) list.getAdapter().getItem(i)).getId());
        }
        assertEquals(Set.of("101", "201"), ids);
        assertEquals("我的收藏", text(follows, R.id.tv_title_name));
    }

    @Test
    public void feedbackIsRecordedAndNeedsContent() {
        FeedBackActvity feedback = Robolectric.buildActivity(FeedBackActvity.class).setup().get();
        assertEquals("投诉反馈", text(feedback, R.id.tv_title_name));
        // With empty content, a toast is shown and nothing reaches the server.
        click(feedback.findViewById(R.id.question_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The looper is settled before checking the server, so a request, had one been sent, would
        // already be recorded.
        settle();
        assertTrue(server.feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.question_content)).setText("送餐太慢了");
        ((EditText) feedback.findViewById(R.id.question_qq)).setText("12345");
        // With content filled in, submitting records the feedback and finishes the activity. The
        // QQ field arrives on the server as `contact`.
        click(feedback.findViewById(R.id.question_submit));
        await(feedback::isFinishing);
        assertEquals("送餐太慢了", server.feedback().get(0).get("content"));
        assertEquals("12345", server.feedback().get(0).get("contact"));
    }

    @Test
    public void aboutCommentsAndCustomerServicePages() {
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        assertEquals("版本 1.0", text(about, R.id.version));
        click(about.findViewById(R.id.about_yh));
        Intent rules = shadowOf(about).getNextStartedActivity();
        assertEquals(ExplainActivity.class.getName(), rules.getComponent().getClassName());
        // `ExplainActivity` is built from the intent that About started, so the extras on that
        // intent decide its 优惠规则 title.
        ExplainActivity explain = Robolectric.buildActivity(ExplainActivity.class, rules).setup().get();
        assertEquals("优惠规则", text(explain, R.id.tv_title_name));
        click(about.findViewById(R.id.about_ys));
        // The privacy entry opens an alert dialog instead of a new activity.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        MyCommentActivity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        assertEquals("我的评价", text(comments, R.id.tv_title_name));

        Intent fromIm = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://cn.com.ralbevex.takeout/conversation/private?targetId=kefu"));
        ResolveInfo opens = comments.getPackageManager().resolveActivity(fromIm, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(ConversationActivity.class.getName(), opens.activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, fromIm).setup().get();
        assertEquals("在线客服", text(chat, R.id.tv_title_name));
        // The chat activity hosts a conversation fragment in its `R.id.conversation` container.
        assertNotNull(chat.getSupportFragmentManager().findFragmentById(R.id.conversation));
        assertFalse(chat.isFinishing());
        // Back closes the chat.
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }
}
