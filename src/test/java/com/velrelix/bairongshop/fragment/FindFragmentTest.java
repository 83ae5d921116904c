/*
 * Robolectric tests open the find tab of the main screen. They check its five tabbed boards, the
 * exposure and new-product lists, and the floating publish buttons both signed in and signed out.
 * openFind keeps the MainActivity in a field, because the intents started by the fragments are
 * read from that activity's shadow. page switches the ViewPager and finds the page fragment by its
 * type.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.activity.ExposureDetailActivity;
import com.velrelix.bairongshop.activity.ExposureTest;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.activity.NewProductDetailActivity;
import com.velrelix.bairongshop.activity.PublishDemandActivity;
import com.velrelix.bairongshop.activity.PublishExposureActivity;
import com.velrelix.bairongshop.activity.PublishOldWineActivity;
import com.velrelix.bairongshop.activity.PublishSugarWineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.velrelix.bairongshop.activity.ClearanceTest.pullUp;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FindFragmentTest extends ShopTest {

    private MainActivity activity;

    /**
     * The find tab is bottom-bar index 2, and its fragment is whatever then sits in ll_content.
     */
    private FindFragment openFind() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        settle();
        return (FindFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
    }

    /** Shows one tab of the find tab and returns its page. */
    private static <T extends Fragment> T page(FindFragment find, int position, Class<T> type) {
        // The ViewPager can keep neighbouring pages alive as well, so the page is found by its
        // type among the child fragments rather than by index. If none matches, the AssertionError
        // names the type.
        find.viewpager.setCurrentItem(position);
        settle();
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void tabsHoldTheFiveBoardsInTheirOrder() {
        FindFragment find = openFind();
        String[] titles = {"糖酒会", "曝光台", "新品招商", "求购", "老酒"};
        Class<?>[] pages = {SugarFragment.class, ExposureFragment.class, NewGoodsFragment.class, GetFragment.class,
                OldWineFragment.class};
        assertEquals(titles.length, find.mTabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], find.mTabLayout.getTabAt(i).getText().toString());
            find.mTabLayout.getTabAt(i).select();
            settle();
            assertEquals(i, find.viewpager.getCurrentItem());
            // Only the class of the adapter's page for each position is compared, matching the
            // order of the titles.
            assertEquals(pages[i], ((FindFragment.MyViewPager) find.viewpager.getAdapter()).getItem(i).getClass());
        }
    }

    @Test
    public void exposureTabPagesThroughTheReportsAndOpensOne() {
        // Five reports plus the two seeded ones make 7. The test expects 6 on the first page, with
        // 曝光 4, the last one added, on top. The seventh row, seeded report id 1 (赵某), comes only
        // after the pull-up.
        ExposureTest.addFiveReports(server);
        ExposureFragment exposure = page(openFind(), 1, ExposureFragment.class);
        waitUntil(() -> exposure.ry_exposure.getAdapter().getItemCount() == 6);
        assertEquals("曝光 4", text(exposure.ry_exposure, 0, R.id.tv_exposureName));
        pullUp(exposure.refreshLayout);
        waitAdvancing(() -> exposure.ry_exposure.getAdapter().getItemCount() == 7);
        assertEquals("赵某", text(exposure.ry_exposure, 6, R.id.tv_exposureName));
        row(exposure.ry_exposure, 6).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExposureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void newProductTabListsTheItemsAndOpensOne() {
        NewGoodsFragment news = page(openFind(), 2, NewGoodsFragment.class);
        waitUntil(() -> news.ry_newProduct.getAdapter().getItemCount() == 3);
        assertEquals("清香型光瓶新品 42度", text(news.ry_newProduct, 0, R.id.tv_goodname));
        row(news.ry_newProduct, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 of the three new-product items is id 2.
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void publishButtonsOpenTheirFormsWhenSignedIn() throws Exception {
        signIn("buyer003");
        FindFragment find = openFind();
        assertEquals(View.GONE, find.fab_report.getVisibility());
        // The publish buttons stay GONE until the last child of the fab menu is tapped.
        find.fab.getChildAt(find.fab.getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, find.fab_report.getVisibility());
        View[] buttons = {find.fab_report, find.fab_give, find.fab_demand, find.fab_sugar_wine};
        Class<?>[] forms = {PublishExposureActivity.class, PublishOldWineActivity.class, PublishDemandActivity.class,
                PublishSugarWineActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(forms[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Pending work is drained between taps, so each started intent is read before the next
            // button is tapped.
            settle();
        }
    }

    @Test
    public void publishButtonsAskForALoginWhenSignedOut() {
        FindFragment find = openFind();
        View[] buttons = {find.fab_report, find.fab_give, find.fab_demand, find.fab_sugar_wine};
        for (View button : buttons) {
            // Signed out, each button is tapped with the menu left closed. Each must toast 请先登录
            // and start the login screen with type 0.
            button.performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            Intent login = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(0, login.getIntExtra("type", -1));
            settle();
        }
    }
}
