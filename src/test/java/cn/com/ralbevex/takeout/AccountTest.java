/*
 * Robolectric tests that walk the account flows through the real screens against AppTest's server.
 * They cover registering, wrong and right sign-in, the session surviving a restart, password
 * reset, profile editing, head upload and sign-out. Screens are built directly or taken as the
 * next started activity. Fields are filled and buttons clicked, and the tests wait for a toast or
 * for finishing before checking Constants.user, the saved preferences and the server's data.
 */
package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.ralbevex.takeout.bean.User;
import cn.com.ralbevex.takeout.ui.activity.ForgetPassActivity;
import cn.com.ralbevex.takeout.ui.activity.LunchActivity;
import cn.com.ralbevex.takeout.ui.activity.MainActivity;
import cn.com.ralbevex.takeout.ui.activity.MyDetailsActivity;
import cn.com.ralbevex.takeout.ui.activity.PassloadingActivity;
import cn.com.ralbevex.takeout.util.Constants;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash's restored user, the account screens and my details. */
public class AccountTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private MainActivity startApp() {
        // Granting the permission array up front makes Constants.getExternal return true during
        // start-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.internet);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LunchActivity splash = startNext(main, LunchActivity.class);
        // Two seconds of main-looper time are advanced, and the splash must have finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return main;
    }

    /** ForgetPassActivity as the screen opens it: phone, code asked for with the countdown button, new password. */
    private void passwordScreen(boolean register, String phone, String password, String toast) {
        // With register true a new account is created; with false the password of an existing one
        // is replaced. The expected toast differs accordingly.
        Intent intent = new Intent().putExtra("register", register);
        ForgetPassActivity screen = Robolectric.buildActivity(ForgetPassActivity.class, intent).setup().get();
        type(screen, R.id.loading_phone, phone);
        click(screen.findViewById(R.id.loading_btn));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Right after a code is sent, the button shows the 60-second countdown.
        assertEquals("60秒后重发", text(screen, R.id.loading_btn));
        // The code is taken from the server's record for that phone, since no SMS is received.
        type(screen, R.id.loading_code, server.smsCode(phone));
        type(screen, R.id.loading_pass, password);
        click(screen.findViewById(R.id.loading_load));
        await(screen::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private PassloadingActivity signInScreen(String phone, String password) {
        PassloadingActivity screen = Robolectric.buildActivity(PassloadingActivity.class).setup().get();
        type(screen, R.id.loading_phone, phone);
        type(screen, R.id.loading_pass, password);
        // Returns without waiting, so each caller chooses what to await: an error toast or the
        // screen finishing.
        click(screen.findViewById(R.id.loading_load));
        return screen;
    }

    @Test
    public void registerSignInAndStaySignedInAfterARestart() {
        PassloadingActivity empty = Robolectric.buildActivity(PassloadingActivity.class).setup().get();
        // With both fields empty, the phone check fires first.
        click(empty.findViewById(R.id.loading_load));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(empty.findViewById(R.id.loading_register));
        // The register link opens ForgetPassActivity with register set, the same screen the reset
        // uses.
        Intent register = shadowOf(empty).getNextStartedActivity();
        assertEquals(ForgetPassActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra("register", false));

        passwordScreen(true, "13600000001", "pw0001", "注册成功");
        MainActivity main = startApp();
        click(main.findViewById(R.id.tab_others));
        PassloadingActivity wrong = signInScreen("13600000001", "bad");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password leaves no user in memory or in preferences.
        assertNull(Constants.user);
        assertNull(Constants.getUser(wrong));

        PassloadingActivity right = signInScreen("13600000001", "pw0001");
        await(right::isFinishing);
        assertEquals("13600000001", Constants.getUser(right).getUserMobile());
        // The main screen, still alive, shows the new name after sign-in without being rebuilt.
        assertEquals("用户0001", text(main, R.id.other_name));
        // RongIM also holds the signed-in user's name.
        assertEquals("用户0001", RongIM.getInstance().getUserInfo(Constants.user.getId()).getName());

        // Clearing the in-memory user imitates a fresh process, so the second start has to restore
        // the user from preferences.
        Constants.user = null;
        MainActivity restarted = startApp();
        click(restarted.findViewById(R.id.tab_others));
        settle();
        assertEquals("用户0001", text(restarted, R.id.other_name));

        ListView menu = restarted.findViewById(R.id.other_menulist);
        // Position 3 of the menu signs out once the dialog is confirmed.
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("登录", text(restarted, R.id.other_name));
        assertFalse(Constants.isLoging());
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() {
        passwordScreen(true, "13600000002", "old123", "注册成功");
        passwordScreen(false, "13600000002", "new456", "密码修改成功");
        signInScreen("13600000002", "old123");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The receiver of the method reference is evaluated once, when the reference is created,
        // so one screen is built and then awaited.
        await(signInScreen("13600000002", "new456")::isFinishing);
        assertEquals("13600000002", Constants.user.getUserMobile());
    }

    @Test
    public void editProfileUploadAHeadAndSignOut() throws Exception {
        User user = signIn();
        // A cart item, an address and one submitted order are created over HTTP, so the order tab
        // holds exactly one order before sign-out.
        call(http -> http.addCar("201", "1", 1));
        call(http -> http.setAddress(CheckoutTest.ADDRESS, "13900000000", "2", "2", "李四", 1));
        String addressId = call(http -> http.getAddressList(1)).json().getJSONArray("data").getJSONObject(0).getString("addressId");
        call(http -> http.submitOrder(addressId, "18.0", "", "17.0", "", "2", "[{\"productId\":\"201\",\"productNum\":\"1\"}]", 1));
        MainActivity main = startApp();
        assertEquals(user.getUserName(), RongIM.getInstance().getUserInfo(user.getId()).getName());
        click(main.findViewById(R.id.tab_order));
        ListView allOrders = CheckoutTest.orderList(main, "1");
        await(() -> allOrders.getAdapter() != null && allOrders.getAdapter().getCount() == 1);
        click(main.findViewById(R.id.tab_others));
        click(main.findViewById(R.id.other_people));
        MyDetailsActivity details = startNext(main, MyDetailsActivity.class);
        assertEquals(user.getUserMobile(), text(details, R.id.my_account));

        // The title button toggles: the first click starts editing and the second saves.
        click(details.findViewById(R.id.tv_title_edit));
        assertEquals("保存", text(details, R.id.tv_title_edit));
        type(details, R.id.my_name, "阿强");
        type(details, R.id.my_signature, "爱吃辣");
        click(details.findViewById(R.id.tv_title_edit));
        await(() -> text(details, R.id.tv_title_edit).equals("编辑"));
        assertEquals("阿强", text(main, R.id.other_name));
        call(http -> http.getSMS(user.getUserMobile(), 1));
        // After asking for a fresh code, calling register for the same mobile reads the stored
        // profile back from the server.
        User onServer = call(http -> http.register(user.getUserMobile(), server.smsCode(user.getUserMobile()), 1)).json().getObject("data", User.class);
        assertEquals("阿强", onServer.getUserName());
        assertEquals("爱吃辣", onServer.getSignature());

        File picked = new File(details.getFilesDir(), "picked.png");
        // A short byte array is written as the picked file. The upload is checked by downloading
        // the head URL and comparing the bytes.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        click(details.findViewById(R.id.my_head));
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's result is faked with a file URI that points at the written file.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> Constants.user.getHeaderUrl().startsWith(server.url()));
        try (InputStream in = new URL(Constants.user.getHeaderUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
        // The new head URL is saved to preferences as well.
        assertEquals(Constants.user.getHeaderUrl(), Constants.getUser(details).getHeaderUrl());

        click(details.findViewById(R.id.my_signout));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(details.isFinishing());
        assertEquals("登录", text(main, R.id.other_name));
        // Signing out empties the order list that is already on screen.
        assertEquals(0, allOrders.getAdapter().getCount());
        assertFalse(Constants.isLoging());
        // After sign-out, preferences still hold a user, but with an empty id, so a restored
        // session counts as signed out under isLoging.
        assertEquals("", Constants.getUser(main).getId());
    }
}
