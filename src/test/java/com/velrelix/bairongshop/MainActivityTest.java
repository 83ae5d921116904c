/*
 * Tests the main screen against the local server: filling the home tab, switching the bottom tabs,
 * a second main screen closing, the update offer and the double back press to exit. Each test
 * builds MainActivity with Robolectric and drives the main looper through ShopTest's waitUntil or
 * settle.
 */
package com.velrelix.bairongshop;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.GridView;

import com.velrelix.bairongshop.fragment.FindFragment;
import com.velrelix.bairongshop.fragment.FirstFragment;
import com.velrelix.bairongshop.fragment.MineFragment;
import com.velrelix.bairongshop.fragment.ShopCarFragment;
import com.velrelix.bairongshop.fragment.TypeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ShopTest {

    @Test
    public void startsOnTheHomeTabFilledFromTheServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid may not exist yet, or may have no adapter, until the home fragment's view is
        // built and the server has answered, so each part is checked before the count.
        waitUntil(() -> {
            GridView grid = activity.findViewById(R.id.gv_white_wine);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
        // ll_content hosts the fragment of the selected tab.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        assertTrue(shown instanceof FirstFragment);
    }

    @Test
    public void bottomTabsSwitchTheFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] tabs = {TypeFragment.class, FindFragment.class, ShopCarFragment.class, MineFragment.class,
                FirstFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // (i + 1) % 5 selects tabs 1, 2, 3, 4 and then 0, so tabs[i] lists the expected
            // fragments in that order. For example, i = 4 selects tab 0, which is FirstFragment,
            // so the loop ends back on the home tab.
            activity.bottomBar.selectTab((i + 1) % tabs.length);
            settle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
            assertEquals(tabs[i], shown.getClass());
        }
    }

    @Test
    public void aSecondMainPageClosingLeavesTheFirstOnesLinksToTheTabsWorking() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Lifecycle calls follow the order Android uses when a second activity opens on top and
        // then finishes.
        first.pause().stop();
        // as after a login: a second main page opens on top, and closing it brings the first back
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        second.pause();
        first.restart().start().resume();
        // The second screen is destroyed only after the first has resumed, which is the case the
        // test name describes.
        second.stop().destroy();
        settle();
        // A link on the first screen's home page must still switch to the type tab after the
        // second screen is gone.
        first.get().findViewById(R.id.nav_image).performClick();
        settle();
        Fragment shown = first.get().getSupportFragmentManager().findFragmentById(R.id.ll_content);
        assertEquals(TypeFragment.class, shown.getClass());
    }

    @Test
    public void offersANewerVersionOnly() {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The freshly started server has no versions, so no update dialog is expected.
        assertNull("no newer version on the server", ShadowAlertDialog.getLatestAlertDialog());

        Map<String, Object> version = new LinkedHashMap<>();
        // Version code 2 is seeded as the newer version; the dialog that follows shows the app
        // treats it as newer than the installed one.
        version.put("versionCode", 2);
        version.put("version", "1.1.0");
        version.put("info", "修复若干问题");
        version.put("url", "apk/shop-1.1.0.apk");
        version.put("force", "1");
        server.add("versions", version);
        // A new main screen is needed because the version check runs as the screen starts, not
        // when data changes.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is built from the version field and the message from info.
        assertEquals("是否升级到1.1.0版本？", shadowOf(dialog).getTitle().toString());
        assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the clock 3 s passes the 2-second window, so the next press counts as a first
        // press again and only shows the toast. The press after it falls inside the window and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.dispatchKeyEvent(back);
        assertFalse("the first press has expired", activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }
}
