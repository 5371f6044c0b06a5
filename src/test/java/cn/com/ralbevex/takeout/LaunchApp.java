/*
 * `main` runs the single `launch` test through JUnit and exits with 0 or 1. `launch` points the
 * app's static URLs at a local server and builds the launcher activity, then the activity it
 * started. It then drives the main looper in step with wall-clock time, and finally walks and
 * draws the decor view.
 */
package cn.com.ralbevex.takeout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralbevex.takeout.util.Constants;

import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import takeout.server.TakeoutServer;

/**
 * Starts the app under Robolectric as a user would: the server stand-in on port 8080,
 * the launcher activity with its splash, then prints what the first screen shows and saves it as
 * target/screenshot.png. Run: mvn test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * The exit status is 0 only if the test passed, so the calling build step can tell success
     * from failure.
     */
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        TakeoutServer server = TakeoutServer.start(8080);
        // These static fields are read by the app when it makes requests, so they are set before
        // any activity is built.
        Constants.BASE_URL = server.url() + "/api";
        Constants.UPLOAD_URL = server.url() + "/capital";
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front, so the launcher's permission check passes without
        // going through a request.
        shadowOf(app).grantPermissions(Constants.internet);
        // Robolectric does not start this provider by itself here; setting it up gives Picasso a
        // context before any image load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the package's launch intent rather than being named;
        // `setup()` takes the activity through create, start and resume.
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Robolectric records started activities instead of running them, so the splash is read
        // back from the shadow and built by hand.
        Intent splash = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(splash.getComponent().getClassName()).asSubclass(Activity.class), splash).setup();
        // the app's clock runs with the real one, so delayed work (the splash closing, image loads) happens
        for (int i = 0; i < 100; i++) {
            // Each of the 100 rounds advances the looper by 30 ms and sleeps 30 ms, about 3 s in
            // total. Scheduled main-thread tasks and work finishing on other threads therefore
            // both get through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(30);
        }
        View root = main.getWindow().getDecorView();
        print(root, "");
        // The bitmap is sized to the laid-out decor view; under the NATIVE graphics mode, drawing
        // into it produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
        server.stop();
    }

    /**
     * Recursively prints the view tree, two spaces deeper per level. A view that is not VISIBLE is
     * skipped together with all of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own package id, are looked up by entry name;
        // other ids print no name.
        String id = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        // `TextView` also covers subclasses such as `Button` and `EditText`, so their text is
        // quoted too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
