package com.velrelix.bairongshop;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.velrelix.bairongshop.bean.LoginBean;
import com.velrelix.bairongshop.net.Http;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh shop-server stand-in on this machine, as the app's setting points it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // a click that ended an earlier test leaves ButterKnife's debouncing shut, as the looper that would reopen it is reset
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the app-wide broadcast manager outlives a test, and its handler the main looper of that test
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        server = ShopServer.start();
        System.setProperty("shop.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.server");
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the main looper and the app's HTTP calls run until the condition holds (10 s at most). The app's clock
     * keeps pace with the real one, so a reply comes before a delayed step of the app as it does on a device.
     */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(10);
            LockSupport.parkNanos(10000000L);
        }
    }

    /** Lets pending calls answer and the main looper settle. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs a seeded user in through the app's login call and keeps it as LoginActivity does; returns the secret. */
    protected static String signIn(String username) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", "123456");
        LoginBean bean = Http.getApi().httpLogin(map).execute().body();
        context().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("username", bean.getUsername())
                .putString("secret", bean.getSecret())
                .putInt("userid", bean.getUserid())
                .putInt("state", bean.getState())
                .putBoolean("isLogin", true)
                .putString("miid", bean.getMiid())
                .commit();
        return bean.getSecret();
    }
}
