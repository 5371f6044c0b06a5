package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.ralbevex.takeout.bean.User;
import cn.com.ralbevex.takeout.util.Constants;
import cn.com.ralbevex.takeout.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import takeout.server.TakeoutServer;

/**
 * Base of the app tests: a fresh server stand-in per test, the app pointed at it, no user, and a
 * fresh EventBus (Robolectric keeps static state between tests).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final AtomicInteger PHONES = new AtomicInteger();
    protected TakeoutServer server;

    @Before
    public void startServer() throws Exception {
        server = TakeoutServer.start(0);
        Constants.BASE_URL = server.url() + "/api";
        Constants.UPLOAD_URL = server.url() + "/capital";
        Constants.user = null;
        // Android creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; replies arrive from real HTTP threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the pending replies come in and the UI settle. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            await(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing this text, e.g. a button of a dialog built in code. */
    protected static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        assertTrue("no view shows " + text, found.size() > 0);
        click(found.get(0));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** One HttpModel call as the screens make it; the reply (or onErr's message) and its request code. */
    protected static final class Reply implements RequestCallbackListener {
        volatile String body;
        volatile String err;
        volatile int requestCode;

        @Override
        public void doResult(String result, int requestCode) {
            this.requestCode = requestCode;
            body = result;
        }

        @Override
        public void onErr(String msg) {
            err = msg;
        }

        JSONObject json() {
            assertTrue("onErr: " + err, body != null);
            return JSON.parseObject(body);
        }
    }

    protected static Reply call(Consumer<HttpModel> request) {
        Reply reply = new Reply();
        request.accept(new HttpModel(reply));
        await(() -> reply.body != null || reply.err != null);
        return reply;
    }

    /** Signs a new user in through the SMS-code login (HttpModel.register), saved as the app saves it. */
    protected User signIn() {
        String mobile = "139" + String.format("%08d", PHONES.incrementAndGet());
        call(http -> http.getSMS(mobile, 1));
        Constants.user = call(http -> http.register(mobile, server.smsCode(mobile), 2)).json().getObject("data", User.class);
        Constants.setUser(RuntimeEnvironment.getApplication(), Constants.user);
        return Constants.user;
    }

    /** Starts the activity that the given one asked for last. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
