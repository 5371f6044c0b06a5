/*
 * Walks a signed-in user through checkout, from the cart to GenerateOrderActivity to the order
 * lists, against the test server. Setup goes straight through HttpModel calls. UI checks then
 * follow the totals: two items at ¥44.00 plus ¥2 delivery give ¥46.0, and the ¥5 coupon takes that
 * to ¥41.0. pick and handBack replay start-for-result flows, checking the started screen and
 * request code and then delivering its result. orderList finds an order page's list by its
 * fragment's "type" argument. One test holds the server's monitor to make a coupon result arrive
 * before the cart reply.
 */
package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.ralbevex.takeout.bean.OrderListBean;
import cn.com.ralbevex.takeout.bean.User;
import cn.com.ralbevex.takeout.ui.activity.GenerateOrderActivity;
import cn.com.ralbevex.takeout.ui.activity.MainActivity;
import cn.com.ralbevex.takeout.ui.activity.MyCouponActivity;
import cn.com.ralbevex.takeout.ui.activity.OrderItemActivity;
import cn.com.ralbevex.takeout.ui.activity.RemarksActvity;
import cn.com.ralbevex.takeout.ui.fragment.OrderClassFragment;
import cn.com.ralbevex.takeout.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checkout and order lists. */
public class CheckoutTest extends AppTest {
    /**
     * Address JSON shared with AddressCouponTest. Screens show province, city, area and street
     * joined with no separators.
     */
    static final String ADDRESS = "{\"province\":\"广东省\",\"city\":\"广州市\",\"area\":\"天河区\",\"address\":\"体育西路1号\"}";

    /** Runs the screen that {@code from} started for a result and hands its result back. */
    private static <T extends Activity> T pick(Activity from, Class<T> screen, int requestCode) {
        // Consumes the oldest pending start-for-result, so calls must follow the clicks in the
        // same order.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private static void handBack(Activity from, Activity screen) {
        // The intent passed is only built to name the screen's class. What matters is the result
        // code and the result intent taken from the finished screen.
        shadowOf(from).receiveResult(new Intent(from, screen.getClass()), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Order pages are told apart by the "type" argument of their OrderClassFragment. The pages
     * must already be created, so callers open the order tab first.
     */
    static ListView orderList(MainActivity main, String type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderClassFragment && type.equals(fragment.getArguments().getSerializable("type"))) {
                return fragment.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no order page " + type);
    }

    /** A signed-in user with two 黄焖鸡米饭 in the cart (¥44.00), a default address and the ¥5 coupon. */
    private void cartAddressAndCoupon() {
        signIn();
        // Product "101", quantity 2, makes the ¥44.00 cart. Address and coupon "1" are then set up
        // through the same HTTP calls the screens use.
        call(http -> http.addCar("101", "2", 1));
        call(http -> http.setAddress(ADDRESS, "13900000000", "1", "1", "张三", 1));
        call(http -> http.getCouponReceive("1", 1));
    }

    @Test
    public void checkoutWithCouponAndRemarksThenTheOrderIsListed() {
        cartAddressAndCoupon();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.internet);
        // The order tab is opened before checkout, so its pages exist and must show the new order
        // after submission without being rebuilt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_order));

        GenerateOrderActivity checkout = Robolectric.buildActivity(GenerateOrderActivity.class).setup().get();
        // ¥46.0 is the ¥44.00 cart plus the ¥2 delivery fee asserted below. The coupon line waits
        // for its own reply, counting the one usable coupon.
        await(() -> text(checkout, R.id.generateorder_subtotal).equals("¥46.0"));
        await(() -> text(checkout, R.id.generateorder_coupon).equals("共1张优惠券可使用"));
        assertEquals("广东省广州市天河区体育西路1号", text(checkout, R.id.generateorder_address_address));
        assertEquals("¥2", text(checkout, R.id.generateorder_delivery));

        click(checkout.findViewById(R.id.generateorder_coupon_linear));
        // The coupon row starts MyCouponActivity with request code 12. Clicking the one coupon
        // finishes it with the choice.
        MyCouponActivity coupons = pick(checkout, MyCouponActivity.class, 12);
        ListView couponList = coupons.findViewById(R.id.coupon_listview);
        await(() -> couponList.getAdapter() != null && couponList.getChildCount() == 1);
        click(couponList.getChildAt(0));
        assertTrue(coupons.isFinishing());
        handBack(checkout, coupons);
        // Applying the ¥5 coupon: 46.0 − 5 = 41.0, and the coupon line switches to the discount.
        assertEquals("¥41.0", text(checkout, R.id.generateorder_subtotal));
        assertEquals("-¥5", text(checkout, R.id.generateorder_coupon));

        click(checkout.findViewById(R.id.generateorder_remarks));
        // Remarks use request code 10. Confirming finishes the screen with the text, which
        // checkout shows.
        RemarksActvity remarks = pick(checkout, RemarksActvity.class, 10);
        ((EditText) remarks.findViewById(R.id.remarks_edit)).setText("少放辣");
        click(remarks.findViewById(R.id.remarks_ok));
        handBack(checkout, remarks);
        assertEquals("少放辣", text(checkout, R.id.generateorder_remarks_edit));

        click(checkout.findViewById(R.id.generateorder_paytype));
        Dialog payType = ShadowDialog.getLatestDialog();
        ((CheckBox) payType.findViewById(R.id.paytype_check)).setChecked(false);
        click(payType.findViewById(R.id.paytype_button));
        // With the box unticked, confirming shows a toast and keeps the dialog open. Ticking it
        // lets the dialog close.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(payType.isShowing());
        ((CheckBox) payType.findViewById(R.id.paytype_check)).setChecked(true);
        click(payType.findViewById(R.id.paytype_button));
        assertFalse(payType.isShowing());

        click(checkout.findViewById(R.id.orderdetails_submit));
        // Submitting asks for confirmation in a dialog built in code, so its button is found by
        // text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(checkout::isFinishing);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        // A submitted order empties the server-side cart.
        assertEquals(0, call(http -> http.getCar(1)).json().getJSONObject("data").getJSONArray("list").size());

        // The new order appears on pages "1" and "2" with the discounted price 41.0 and the remark
        // stored as node.
        for (String type : new String[]{"1", "2"}) {
            ListView orders = orderList(main, type);
            await(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
            OrderListBean order = (OrderListBean) orders.getAdapter().getItem(0);
            assertEquals("41.0", order.getOrderPrice());
            assertEquals("少放辣", order.getNode());
        }
        ListView all = orderList(main, "1");
        settle();
        String orderNo = ((OrderListBean) all.getAdapter().getItem(0)).getOrderNo();
        // The row title is a fixed prefix followed by the order number taken from the adapter
        // item.
        assertEquals("订单编号" + orderNo, text(all.getChildAt(0), R.id.ordershop_name));
        clickText(main.getWindow().getDecorView(), "已完成");
        settle();
        // The new order is not on page "3", which has no rows for this user.
        assertEquals(0, orderList(main, "3").getAdapter().getCount());

        click(all.getChildAt(0));
        // Clicking the order row starts OrderItemActivity. Its top row shows the address, the
        // remark and the goods with quantity X2.
        OrderItemActivity item = startNext(main, OrderItemActivity.class);
        ListView top = item.findViewById(R.id.orderitem_list);
        settle();
        assertEquals("广东省广州市天河区体育西路1号", text(top.getChildAt(0), R.id.ordertop_address));
        assertEquals("少放辣", text(top.getChildAt(0), R.id.ordertop_node));
        ListView goods = top.getChildAt(0).findViewById(R.id.ordertop_list);
        assertEquals("黄焖鸡米饭", text(goods.getChildAt(0), R.id.ordergoods_name));
        assertEquals("X2", text(goods.getChildAt(0), R.id.ordergoods_num));
    }

    @Test
    public void aCouponPickedBeforeTheCartReplyIsInTheTotalAndTheOrder() {
        cartAddressAndCoupon();
        // Opened with "type" true, so a click picks the coupon and finishes with it as a result.
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class, new Intent().putExtra("type", true)).setup().get();
        ListView couponList = coupons.findViewById(R.id.coupon_listview);
        await(() -> couponList.getAdapter() != null && couponList.getChildCount() == 1);
        click(couponList.getChildAt(0));
        GenerateOrderActivity checkout;
        // The server answers checkout's requests only after the coupon is handed back.
        synchronized (server) {
            // Inside the lock the checkout screen is built and the coupon result is handed back.
            // The coupon therefore lands before any cart or address reply is handled.
            checkout = Robolectric.buildActivity(GenerateOrderActivity.class).setup().get();
            click(checkout.findViewById(R.id.generateorder_coupon_linear));
            handBack(checkout, coupons);
        }
        // Delivery and address mark the replies as handled. After settling, both subtotal and
        // grand total must still hold the coupon: 46.0 − 5 = 41.0.
        await(() -> text(checkout, R.id.generateorder_delivery).equals("¥2") && !text(checkout, R.id.generateorder_address_address).isEmpty());
        settle();
        assertEquals("¥41.0", text(checkout, R.id.generateorder_subtotal));
        assertEquals("合计¥41.0", text(checkout, R.id.generateorder_p_allmoney));
        assertEquals("-¥5", text(checkout, R.id.generateorder_coupon));

        click(checkout.findViewById(R.id.orderdetails_submit));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(checkout::isFinishing);
        // The server records the discounted price on the order, read back as the first row of
        // order type "1".
        assertEquals("41.0", call(http -> http.getOrder("1", "1", 1)).json().getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("orderPrice"));
    }

    @Test
    public void confirmingWithoutAnAddressSendsNothing() {
        signIn();
        // One item of product "101" with ¥2 delivery gives the ¥24.0 awaited next.
        call(http -> http.addCar("101", "1", 1));
        GenerateOrderActivity checkout = Robolectric.buildActivity(GenerateOrderActivity.class).setup().get();
        await(() -> text(checkout, R.id.generateorder_subtotal).equals("¥24.0"));
        assertEquals("请设置收货地址", text(checkout, R.id.generateorder_setaddress));
        // Counting shown dialogs shows that submitting without an address opens no confirmation
        // dialog, only the toast.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(checkout.findViewById(R.id.orderdetails_submit));
        assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        click(checkout.findViewById(R.id.generateorder_remarks));
        // A cancelled remarks result carries no intent and must leave the remark empty.
        shadowOf(checkout).receiveResult(new Intent(checkout, RemarksActvity.class), Activity.RESULT_CANCELED, null);
        assertEquals("", text(checkout, R.id.generateorder_remarks_edit));
        // Nothing was submitted, so the cart still holds its one line.
        assertEquals(1, call(http -> http.getCar(1)).json().getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    public void seedUsersDeliveredOrderIsListedAndOrderTabsKeepTheirLists() {
        // Signs in the server's seeded user by password, unlike signIn's SMS flow. Its existing
        // order history is what the lists are checked against.
        Constants.user = call(http -> http.passLoading("13800000000", "123456", 1)).json().getObject("data", User.class);
        Constants.setUser(RuntimeEnvironment.getApplication(), Constants.user);
        call(http -> http.addCar("102", "1", 1));
        String addressId = call(http -> http.setAddress(ADDRESS, "13800000000", "1", "1", "小明", 1)).json().getJSONObject("data").getString("addressId");
        // Places a ¥21.9 order directly, so the user has one new order besides the seeded one.
        call(http -> http.submitOrder(addressId, "21.9", "", "21.9", "", "2", "", 1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.internet);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_order));
        // Visiting each tab creates its page before going back to "全部". Afterwards all three lists
        // must keep their rows.
        clickText(main.getWindow().getDecorView(), "待收货");
        clickText(main.getWindow().getDecorView(), "已完成");
        clickText(main.getWindow().getDecorView(), "全部");
        settle();
        ListView all = orderList(main, "1"), delivered = orderList(main, "3");
        // The "1" page lists both orders, the new one first and the seeded order second. Page "3"
        // holds only the seeded order and page "2" only the new ¥21.9 one.
        await(() -> all.getAdapter() != null && all.getAdapter().getCount() == 2);
        assertEquals("20250501000001", ((OrderListBean) all.getAdapter().getItem(1)).getOrderNo());
        assertEquals(1, delivered.getAdapter().getCount());
        assertEquals("20250501000001", ((OrderListBean) delivered.getAdapter().getItem(0)).getOrderNo());
        ListView waiting = orderList(main, "2");
        assertEquals(1, waiting.getAdapter().getCount());
        assertEquals("21.9", ((OrderListBean) waiting.getAdapter().getItem(0)).getOrderPrice());

        clickText(main.getWindow().getDecorView(), "已完成");
        settle();
        // The seeded order opens with two different goods, checked by name in list order.
        click(delivered.getChildAt(0));
        OrderItemActivity item = startNext(main, OrderItemActivity.class);
        settle();
        ListView goods = ((ListView) item.findViewById(R.id.orderitem_list)).getChildAt(0).findViewById(R.id.ordertop_list);
        assertEquals("黄焖鸡米饭", text(goods.getChildAt(0), R.id.ordergoods_name));
        assertEquals("红烧牛肉面", text(goods.getChildAt(1), R.id.ordergoods_name));
    }
}
