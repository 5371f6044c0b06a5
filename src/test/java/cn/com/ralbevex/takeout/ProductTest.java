/*
 * Drives `OrderDetailsActivity` against the server. The tests cover product fields, comments with
 * one or several images, the cart bar and sheet kept in step with the server's cart, follow state
 * across reopening, an EventBus refresh and signed-out taps. `open` builds the page for a product
 * id, and `serverCart` reads the cart straight from the server so the screen can be compared with
 * it.
 */
package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.com.ralbevex.takeout.anim.BallView;
import cn.com.ralbevex.takeout.ui.activity.GenerateOrderActivity;
import cn.com.ralbevex.takeout.ui.activity.OrderDetailsActivity;
import cn.com.ralbevex.takeout.ui.activity.PassloadingActivity;

import com.alibaba.fastjson.JSONArray;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Product page and cart. */
public class ProductTest extends AppTest {

    /**
     * The product id travels as the "id" extra; the method is static and package-visible.
     */
    static OrderDetailsActivity open(String id) {
        return Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /**
     * Reads the cart through a request, independent of what the page shows.
     */
    private JSONArray serverCart() {
        return call(http -> http.getCar(1)).json().getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void pageShowsTheProductAndItsComments() {
        OrderDetailsActivity activity = open("101");
        ListView comments = activity.findViewById(R.id.order_list);
        // The page loads asynchronously, so the test waits for the comment adapter before reading
        // any fields.
        await(() -> comments.getAdapter() != null);
        assertEquals("黄焖鸡米饭", text(activity, R.id.orderdetails_title));
        // Prices are shown with two decimals: 22.00 now and 28.00 before.
        assertEquals("22.00", text(activity, R.id.orderdetails_price));
        assertEquals("28.00", text(activity, R.id.orderdetails_oldprice));
        assertEquals("2条评论", text(activity, R.id.orderdetails_commentnum));
        // Product 101's three scores appear as progress bar values 92, 85 and 90.
        assertEquals(92, ((ProgressBar) activity.findViewById(R.id.orderdetails_imgprogressbar)).getProgress());
        assertEquals(85, ((ProgressBar) activity.findViewById(R.id.orderdetails_weightprogressbar)).getProgress());
        assertEquals(90, ((ProgressBar) activity.findViewById(R.id.orderdetails_foodprogressbar)).getProgress());
        assertEquals(2, comments.getAdapter().getCount());
        settle();
        // Rows only exist after a layout pass, hence `settle()`. Row 1's comment has one image, so
        // its image card is shown; row 0 has none, so its card is gone.
        View oneImage = comments.getChildAt(1);
        assertEquals("分量足，送得也快。", text(oneImage, R.id.item_circle_content));
        assertEquals(View.VISIBLE, oneImage.findViewById(R.id.item_circle_image_card).getVisibility());
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.item_circle_image_card).getVisibility());
        // Tapping the single image opens a dialog.
        click(oneImage.findViewById(R.id.item_circle_image));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        OrderDetailsActivity three = open("102");
        ListView threeComments = three.findViewById(R.id.order_list);
        await(() -> threeComments.getAdapter() != null);
        settle();
        // Product 102's first comment has three images, shown as a grid of three children.
        ViewGroup grid = threeComments.getChildAt(0).findViewById(R.id.item_circle_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getChildCount());
        // The dialog shown before the tap is kept, so `assertNotSame` proves the tap on the third
        // image opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(grid.getChildAt(2));
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cartBarAndSheetFollowTheServerCart() {
        signIn();
        OrderDetailsActivity activity = open("103");
        // Waits for the title so the product has loaded before anything is added.
        await(() -> text(activity, R.id.orderdetails_title).length() > 0);
        List<View> flown = new ArrayList<>();
        List<View> landed = new ArrayList<>();
        ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                landed.add(child);
            }
        });
        click(activity.findViewById(R.id.orderdetails_addcar));
        assertTrue(flown.size() == 1 && flown.get(0) instanceof BallView);
        // The count changes only after the server replies, hence the wait.
        await(() -> text(activity, R.id.orderdetails_num).equals("1"));
        // With one item at 15.00, the bar shows the ¥5.0 still missing and keeps submit hidden; 15
        // + 5 puts the threshold at 20.
        assertEquals("¥15.00", text(activity, R.id.orderdetails_money));
        assertEquals("差¥5.0起送", text(activity, R.id.orderdetails_condition));
        assertEquals(View.GONE, activity.findViewById(R.id.orderdetails_submit).getVisibility());
        click(activity.findViewById(R.id.orderdetails_addcar));
        await(() -> text(activity, R.id.orderdetails_num).equals("2"));
        // One second of looper time lets both ball animations finish. The added and removed lists
        // then match in order, so every ball was taken off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(flown, landed);
        // At 2 × 15.00 = 30.00 the threshold is passed: submit is shown and the shortfall text is
        // hidden.
        assertEquals("¥30.00", text(activity, R.id.orderdetails_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.orderdetails_submit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.orderdetails_condition).getVisibility());
        click(activity.findViewById(R.id.orderdetails_submit));
        assertEquals(GenerateOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tapping the bottom bar opens the cart sheet as a dialog.
        click(activity.findViewById(R.id.orderdetails_bottom));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        settle();
        ListView lines = sheet.findViewById(R.id.listview);
        // The sheet's plus button raises the line to 3 on the server, in the sheet and in the bar.
        click(lines.getChildAt(0).findViewById(R.id.item_dialog_add));
        await(() -> text(lines.getChildAt(0), R.id.item_dialog_num).equals("3"));
        assertEquals("3", serverCart().getJSONObject(0).getString("projectNum"));
        assertEquals("3", text(activity, R.id.orderdetails_num));
        // The packing fee view lives in the sheet, so it is looked up in the dialog's own decor
        // view.
        assertEquals("包装费¥3", text(sheet.getWindow().getDecorView(), R.id.orderdetails_packing));
        // Minus brings the line back to 2 on the server.
        click(lines.getChildAt(0).findViewById(R.id.item_dialog_down));
        await(() -> text(lines.getChildAt(0), R.id.item_dialog_num).equals("2"));
        assertEquals("2", serverCart().getJSONObject(0).getString("projectNum"));

        // Delete empties the server cart and hides the bar's count. A second of looper time later,
        // the sheet has closed.
        click(sheet.findViewById(R.id.orderdetails_delete));
        await(() -> activity.findViewById(R.id.orderdetails_numreal).getVisibility() == View.GONE);
        assertEquals(0, serverCart().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void followSurvivesAReloadEventsReloadTheBarAndSignedOutTapsAskForLogin() {
        // When signed out, add-to-cart opens the password login screen.
        OrderDetailsActivity signedOut = open("104");
        click(signedOut.findViewById(R.id.orderdetails_addcar));
        assertEquals(PassloadingActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        signIn();
        OrderDetailsActivity activity = open("104");
        ImageView follow = activity.findViewById(R.id.image_follow);
        await(() -> text(activity, R.id.orderdetails_title).length() > 0);
        // The follow icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.ic_follow_no, shadowOf(follow.getDrawable()).getCreatedFromResId());
        click(follow);
        // The icon switches at once. `settle()` then lets the follow request reach the server
        // before the page is reopened.
        assertEquals(R.drawable.ic_follow_yes, shadowOf(follow.getDrawable()).getCreatedFromResId());
        settle();
        OrderDetailsActivity again = open("104");
        ImageView followAgain = again.findViewById(R.id.image_follow);
        await(() -> text(again, R.id.orderdetails_title).length() > 0);
        // The reopened page shows the product as followed, so the state came from the server.
        assertEquals(R.drawable.ic_follow_yes, shadowOf(followAgain.getDrawable()).getCreatedFromResId());

        call(http -> http.addCar("104", "4", 1));
        // The cart was changed outside the page; posting "updateOrderCar" makes the open page
        // reload its count to 4.
        EventBus.getDefault().post("updateOrderCar");
        await(() -> text(again, R.id.orderdetails_num).equals("4"));
        // The talk button starts a dial intent.
        click(again.findViewById(R.id.orderdetails_talk));
        assertEquals(Intent.ACTION_DIAL, shadowOf(again).getNextStartedActivity().getAction());
    }
}
