/*
 * Drives the address and coupon screens in Robolectric against the TakeoutServer that AppTest
 * starts for each test, and checks each UI action against what the server then holds. Address
 * edits reach AddAddressActivity through start-for-result intents. editAndSave replays such an
 * intent: it builds the started screen, fills it, and feeds its result back to the list.
 * serverAddresses reads the server's list directly, so those checks do not depend on what the list
 * shows. Both tests sign in a newly numbered user first, so the first address count is zero and
 * only one coupon is held after one claim.
 */
package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import cn.com.ralbevex.takeout.bean.AddressBean;
import cn.com.ralbevex.takeout.ui.activity.AddAddressActivity;
import cn.com.ralbevex.takeout.ui.activity.AddressListActivity;
import cn.com.ralbevex.takeout.ui.activity.CouponActivity;
import cn.com.ralbevex.takeout.ui.activity.LunchActivity;
import cn.com.ralbevex.takeout.ui.activity.MyCouponActivity;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses and coupons. */
public class AddressCouponTest extends AppTest {

    /**
     * Asks the server, through HttpModel as the screens do, for the signed-in user's addresses and
     * returns the reply's "data" array. Callers read its size and each entry's defaultFlag.
     */
    private JSONArray serverAddresses() {
        return call(http -> http.getAddressList(1)).json().getJSONArray("data");
    }

    /**
     * Finds one column of the region picker dialog by the tag set on its NumberPicker. The result
     * is null if no view in the dialog carries that tag.
     */
    private static NumberPicker column(Dialog picker, String tag) {
        return picker.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Opens the add/edit screen that the list started, lets {@code fill} work on it, saves, and hands the result back. */
    private static void editAndSave(AddressListActivity list, int requestCode, java.util.function.Consumer<AddAddressActivity> fill) {
        // Takes the oldest pending start-for-result off the list's queue, so each call consumes
        // exactly one start made by an earlier click.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The request code tells apart the two ways in: the add button starts the screen with 2, a
        // row's edit button with 11.
        assertEquals(requestCode, started.requestCode);
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, started.intent).setup().get();
        fill.accept(edit);
        click(edit.findViewById(R.id.add_setup));
        // Saving waits on a server reply before the screen finishes, so the looper is pumped until
        // it does. Reading the result before that would get no result intent.
        await(edit::isFinishing);
        // Delivering the edit screen's result is what makes the list reload. The callers then
        // await the new row count or text.
        shadowOf(list).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void addEditDefaultDeleteAndPickAddresses() {
        // A new user per test, so the list starts empty and the server count below is zero.
        signIn();
        Robolectric.buildActivity(LunchActivity.class).setup();
        // The list's adapter is only set once the address reply arrives, so the test waits for it
        // before touching rows.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.address_list);
        await(() -> rows.getAdapter() != null);

        click(list.findViewById(R.id.address_add));
        // peek rather than take: the start stays queued, so the editAndSave call below consumes
        // this same start and checks its request code 2.
        AddAddressActivity empty = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).peekNextStartedActivityForResult().intent).setup().get();
        // Saving with no fields filled must stop at the first check, the receiver-name toast, and
        // must send nothing to the server.
        click(empty.findViewById(R.id.add_setup));
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, serverAddresses().size());

        editAndSave(list, 2, add -> {
            ((EditText) add.findViewById(R.id.people_name)).setText("张三");
            ((EditText) add.findViewById(R.id.people_phone)).setText("13900000000");
            // This gender button is what later shows after the name on the row.
            click(add.findViewById(R.id.address_man));
            click(add.findViewById(R.id.people_city));
            Dialog picker = ShadowDialog.getLatestDialog();
            // Indices 2, 1 and 2 in the province, city and area columns are the ones whose
            // confirmed text is asserted on the next line.
            column(picker, "province").setValue(2);
            column(picker, "city").setValue(1);
            column(picker, "area").setValue(2);
            click(picker.getWindow().getDecorView().findViewWithTag("ok"));
            assertEquals("广东省深圳市南山区", text(add, R.id.people_city));
            ((EditText) add.findViewById(R.id.people_address)).setText("科技园1号");
            // The home type button sets the label that the row shows in address_type.
            click(add.findViewById(R.id.address_home));
        });
        await(() -> rows.getAdapter().getCount() == 1);
        settle();
        // The row's address text is the picker's region text followed by the street field.
        assertEquals("广东省深圳市南山区科技园1号", text(rows.getChildAt(0), R.id.address_address));
        assertEquals("张三 先生", text(rows.getChildAt(0), R.id.address_name));
        assertEquals("家", text(rows.getChildAt(0), R.id.address_type));

        // The row's edit button starts the same screen with request code 11, which the next call
        // checks.
        click(rows.getChildAt(0).findViewById(R.id.address_edit));
        editAndSave(list, 11, edit -> {
            click(edit.findViewById(R.id.people_city));
            Dialog picker = ShadowDialog.getLatestDialog();
            // The picker opens on the indices saved earlier, so editing keeps the region without
            // choosing it again.
            assertEquals(2, column(picker, "province").getValue());
            assertEquals(1, column(picker, "city").getValue());
            assertEquals(2, column(picker, "area").getValue());
            ((EditText) edit.findViewById(R.id.people_address)).setText("科技园2号");
            click(edit.findViewById(R.id.address_company));
        });
        // The row text changes only after the edit result reloads the list, so the test waits for
        // the new street ending.
        await(() -> text(rows.getChildAt(0), R.id.address_address).endsWith("科技园2号"));
        assertEquals("公司", text(rows.getChildAt(0), R.id.address_type));

        // A second address is created directly on the server, reusing CheckoutTest's address JSON.
        // A freshly built list then shows both rows.
        call(http -> http.setAddress(CheckoutTest.ADDRESS, "13700000000", "2", "3", "李四", 1));
        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        ListView rows2 = again.findViewById(R.id.address_list);
        await(() -> rows2.getAdapter() != null && rows2.getChildCount() == 2);
        // Ticking the second row's default box must move the flag on the server. Its entry becomes
        // the default and the first one loses it.
        click(rows2.getChildAt(1).findViewById(R.id.address_check));
        await(() -> serverAddresses().getJSONObject(1).getBoolean("defaultFlag"));
        assertTrue(!serverAddresses().getJSONObject(0).getBoolean("defaultFlag"));

        await(() -> rows2.getChildCount() == 2);
        // Deleting asks for confirmation in a dialog built in code, so the confirm button is found
        // by its text.
        click(rows2.getChildAt(0).findViewById(R.id.address_delete));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> rows2.getAdapter().getCount() == 1);
        assertEquals(1, serverAddresses().size());

        // With the "type" extra set to true the list works as a picker. A row click finishes it
        // with RESULT_OK and the chosen AddressBean. The one left is the address added on the
        // server.
        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class, new Intent().putExtra("type", true)).setup().get();
        ListView pickRows = pick.findViewById(R.id.address_list);
        await(() -> pickRows.getChildCount() == 1);
        click(pickRows.getChildAt(0));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("李四", ((AddressBean) shadowOf(pick).getResultIntent().getSerializableExtra("addressBean")).getUserName());
    }

    @Test
    public void claimACouponOnceAndSeeItAmongMine() {
        signIn();
        // The coupon list is expected to offer three coupons to a new user.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ListView rows = coupons.findViewById(R.id.coupon_listview);
        await(() -> rows.getAdapter() != null && rows.getChildCount() == 3);
        // Claiming the first coupon shows the success toast and hides that row's claim button once
        // the reply is handled.
        click(rows.getChildAt(0).findViewById(R.id.coupon_receive));
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.coupon_receive).getVisibility());

        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ListView held = mine.findViewById(R.id.coupon_listview);
        // The held-coupon screen lists only what this user claimed, so exactly one row with the
        // first coupon's title.
        await(() -> held.getAdapter() != null && held.getChildCount() == 1);
        assertEquals("满20减5", text(held.getChildAt(0), R.id.coupon_title));

        // Coupon "2" is claimed behind the list's back. Clicking the second row's still-visible
        // claim button must then bring the server's already-claimed toast.
        call(http -> http.getCouponReceive("2", 1));
        click(rows.getChildAt(1).findViewById(R.id.coupon_receive));
        await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }
}
