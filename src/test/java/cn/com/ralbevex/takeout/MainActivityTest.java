/*
 * Builds `MainActivity` and checks its three tabs, the fragment each tab shows, the splash started
 * on launch and the permission flow. The first test grants the permission before building. The
 * other two build without the grant, then feed a permission result by hand.
 */
package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.TabHost;

import cn.com.ralbevex.takeout.ui.activity.LunchActivity;
import cn.com.ralbevex.takeout.ui.activity.MainActivity;
import cn.com.ralbevex.takeout.ui.fragment.HomeFragment;
import cn.com.ralbevex.takeout.ui.fragment.OrderFragment;
import cn.com.ralbevex.takeout.ui.fragment.OtherFragment;
import cn.com.ralbevex.takeout.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    /**
     * Returns whichever fragment is currently in the tab content container.
     */
    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    @Test
    public void startsWithTabsAndSplashAndBottomBarSwitchesTabs() {
        // Granted before building, so the activity starts with the permission in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.internet);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost host = activity.findViewById(R.id.tabhost);
        for (String title : new String[]{"首页", "订单", "我的"}) {
            assertNotNull(shadowOf(host).getSpecByTag(title));
        }
        assertEquals("首页", host.getCurrentTabTag());
        // Fragment transactions are committed later on the looper, so the fragment is checked only
        // after `settle()`.
        settle();
        assertTrue(shown(activity) instanceof HomeFragment);
        // Launching `MainActivity` also starts `LunchActivity`.
        assertEquals(LunchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tabs are switched by clicking the bottom-bar views, not by calling the `TabHost`
        // directly.
        click(activity.findViewById(R.id.tab_order));
        settle();
        assertTrue(shown(activity) instanceof OrderFragment);
        click(activity.findViewById(R.id.tab_others));
        settle();
        assertTrue(shown(activity) instanceof OtherFragment);
        assertEquals("我的", host.getCurrentTabTag());
    }

    @Test
    public void refusedPermissionClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the grant, the activity requests permissions with request code 123; the results
        // below must carry that same code.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        // One result per requested permission; when both are denied, the activity finishes.
        activity.onRequestPermissionsResult(123, Constants.internet, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionKeepsTheAppOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grant is recorded before the result arrives, so any later check by the activity also
        // sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.internet);
        activity.onRequestPermissionsResult(123, Constants.internet, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.isFinishing());
    }
}
