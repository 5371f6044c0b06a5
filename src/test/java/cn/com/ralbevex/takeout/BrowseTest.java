/*
 * Exercises the home page's product-type tabs and the search screen against the test server. Each
 * page's rows are compared with the names the server returns for the same genre and page. names
 * reads product names from a list's adapter, skipping header views. serverNames asks the server
 * directly for the same data. drag feeds touch events to the refresh layout to load the next page
 * or refresh the first one. startedId checks that a click opened OrderDetailsActivity and returns
 * the product id it was given.
 */
package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralbevex.takeout.bean.FoodsClassBean;
import cn.com.ralbevex.takeout.ui.activity.MainActivity;
import cn.com.ralbevex.takeout.ui.activity.OrderDetailsActivity;
import cn.com.ralbevex.takeout.ui.activity.SearchActivity;
import cn.com.ralbevex.takeout.ui.fragment.FoodsClassFragment;
import cn.com.ralbevex.takeout.util.Constants;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browse and search. */
public class BrowseTest extends AppTest {

    /** A finger drag on the view, from one height to another. */
    static void drag(View view, float fromY, float toY) {
        // Events run 20 ms apart on one time base: down at fromY, a move halfway, a move to toY,
        // then up. A drag from 400 to 50 pulls upward, which loads more at the list's end, and 50
        // to 400 pulls down to refresh.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Starting at the header count keeps banner or other header items out. Without it the cast
        // to FoodsClassBean would fail on them.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.add(((FoodsClassBean) list.getAdapter().getItem(i)).getProductName());
        }
        return names;
    }

    private List<String> serverNames(String genre, String page) {
        // The server's rows for one genre and page number, read straight from the reply. Comparing
        // the list against them avoids hard-coding product names.
        JSONArray rows = call(http -> http.getHomeList(genre, page, "1", 1)).json().getJSONObject("data").getJSONArray("rows");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            names.add(rows.getJSONObject(i).getString("productName"));
        }
        return names;
    }

    /** The view of 首页's page for this product type. */
    private static View typePage(MainActivity main, String type) {
        // Each product type has its own FoodsClassFragment, told apart by its "type" argument. The
        // page is found by that argument and not by the selected tab.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FoodsClassFragment && type.equals(fragment.getArguments().getSerializable("type"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no food page " + type);
    }

    private static String startedId(View from) {
        // The start is read from the application's queue, since list items and banner pages start
        // the detail screen from views inside fragments.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id");
    }

    @Test
    public void homeShowsTypesSortsPagesRefreshesAndOpensProducts() {
        // MainActivity checks this permission. Granting it first lets the home page load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.internet);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the activity start, if any, recorded while MainActivity was set up.
        shadowOf(activity).getNextStartedActivity();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.top_slidingTabLayout)).getChildAt(0);
        await(() -> tabs.getChildCount() == 3);
        assertEquals("主食", ((TextView) tabs.getChildAt(1)).getText().toString());
        View page = typePage(activity, "1");
        ListView list = page.findViewById(R.id.listview);
        // With type "1" the first page is awaited until the adapter holds 11 items, headers
        // included, before comparing with the server's genre "1", page 1.
        await(() -> list.getAdapter().getCount() == 11);
        assertEquals(serverNames("1", "1"), names(list));

        // Choosing the second sort button reloads the page with genre "2". The matching button in
        // frame_rb2 must follow, as checked next.
        click(page.findViewById(R.id.foodsclass_rb2));
        await(() -> names(list).equals(serverNames("2", "1")));
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.frame_rb2)).isChecked());

        list.setSelection(list.getAdapter().getCount() - 1);
        await(() -> !list.canScrollVertically(1));
        // Once the list sits at its end the frame_bar is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.frame_bar).getVisibility());
        drag(page.findViewById(R.id.refreshLayout), 400, 50);
        // Pulling up at the end appends page 2. The count goes from 11 to 13 items, and the names
        // are page 1 then page 2 of genre "2" in order.
        await(() -> list.getAdapter().getCount() == 13);
        List<String> twoPages = serverNames("2", "1");
        twoPages.addAll(serverNames("2", "2"));
        assertEquals(twoPages, names(list));

        list.setSelection(0);
        await(() -> !list.canScrollVertically(-1));
        drag(page.findViewById(R.id.refreshLayout), 50, 400);
        // Pulling down at the top drops the appended page, back to 11 items.
        await(() -> list.getAdapter().getCount() == 11);

        // Position 1 is taken as the first product, the row the click below opens.
        String firstId = ((FoodsClassBean) list.getAdapter().getItem(1)).getId();
        click(list.getChildAt(1));
        assertEquals(firstId, startedId(list));
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        click(bannerPages.getChildAt(0));
        // The first banner page opens the detail screen with the id of the first advertising entry
        // for type "1".
        String adId = call(http -> http.getAdvertising("1", 1)).json().getJSONArray("data").getJSONObject(0).getString("id");
        assertEquals(adId, startedId(bannerPages));

        list.setSelection(list.getAdapter().getCount() - 1);
        await(() -> !list.canScrollVertically(1));
        drag(page.findViewById(R.id.refreshLayout), 400, 50);
        // Loading the next page still works after the refresh and the clicks, again reaching 13
        // items.
        await(() -> list.getAdapter().getCount() == 13);
    }

    @Test
    public void typeTabsKeepTheirRowsAndBannerAfterSwitchingAway() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.internet);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.top_slidingTabLayout)).getChildAt(0);
        await(() -> tabs.getChildCount() == 3);
        // Visiting the other tabs and coming back must not clear the first page. Its rows must
        // still be the server's genre "1" page 1 and its banner still shown.
        for (int tab : new int[]{1, 2, 0}) {
            click(tabs.getChildAt(tab));
        }
        settle();
        View page = typePage(activity, "1");
        ListView list = page.findViewById(R.id.listview);
        assertEquals(serverNames("1", "1"), names(list));
        assertTrue(page.findViewById(R.id.banner).isShown());
    }

    @Test
    public void searchListsOnlyMatchingFoodsAndNeedsAKeyword() {
        // No sign-in here, since search is used without a user.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        click(activity.findViewById(R.id.search_button));
        // An empty keyword gives a toast and no request, so the adapter stays null.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(list.getAdapter());

        ((EditText) activity.findViewById(R.id.search_edit)).setText("鸡");
        click(activity.findViewById(R.id.search_button));
        // Every result must contain the keyword. The first row's click opens the detail screen
        // with that item's id.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (String name : names(list)) {
            assertTrue(name, name.contains("鸡"));
        }
        click(list.getChildAt(0));
        assertEquals(((FoodsClassBean) list.getAdapter().getItem(0)).getId(), startedId(list));
    }
}
