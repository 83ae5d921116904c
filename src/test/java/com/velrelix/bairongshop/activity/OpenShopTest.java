/*
 * Tests the flow for applying to open a shop. A signed-in user sends the form, the application is
 * stored on the fake server and the user is marked as having a shop, which changes the entry on
 * the main screen's mine tab. Other tests check that each bad field is refused, that a logged-out
 * user is sent to login, and that a user who already has a shop cannot apply again.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenShopTest extends ShopTest {

    /** The mine tab of a fresh main screen, once it shows the signed-in user. */
    private static MainActivity mineTab(String username) {
        // Builds a new main screen each time, so the mine tab shows the latest user state from the
        // server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 4 selects the mine tab.
        main.onTabSelected(4);
        waitUntil(() -> {
            // The login name view can still be missing while the tab loads, so a null view counts
            // as not ready yet.
            TextView name = main.findViewById(R.id.mlogin);
            return name != null && username.equals(name.getText().toString());
        });
        return main;
    }

    private static OpenShopActivity fill(String name, String phone, String address) {
        OpenShopActivity activity = Robolectric.buildActivity(OpenShopActivity.class).setup().get();
        activity.<EditText>findViewById(R.id.et_shopName).setText(name);
        activity.<EditText>findViewById(R.id.et_phone).setText(phone);
        activity.<EditText>findViewById(R.id.et_address).setText(address);
        // Each call starts a new form screen and submits it once, so one attempt never carries
        // state into the next.
        activity.findViewById(R.id.tv_submit).performClick();
        return activity;
    }

    @Test
    public void applicationIsStoredAndTheMineTabThenReportsItUnderReview() throws Exception {
        signIn("buyer003");
        MainActivity before = mineTab("buyer003");
        TextView myShop = before.findViewById(R.id.tv_myShop);
        // A user with no shop sees the "我要开店" entry, and it opens the application form.
        assertEquals("我要开店", myShop.getText().toString());
        myShop.performClick();
        Intent started = shadowOf(before).getNextStartedActivity();
        assertEquals(OpenShopActivity.class.getName(), started.getComponent().getClassName());

        OpenShopActivity activity = fill("老王酒铺", "13900000003", "四川省成都市武侯区");
        waitForToast("提交成功，请等待审核");
        assertTrue(activity.isFinishing());
        // The application is the first row of the table and records user id 3.
        Map<String, Object> apply = server.table("shopapplies").get(0);
        assertEquals("老王酒铺", apply.get("shopname"));
        assertEquals(3, apply.get("userid"));
        // Users row 2 is this same user. The withshop flag becomes 1 as soon as the application is
        // sent, before any approval.
        assertEquals(1, server.table("users").get(2).get("withshop"));

        // A second main screen picks up the flag and shows "我的商店" instead.
        MainActivity after = mineTab("buyer003");
        TextView shopEntry = after.findViewById(R.id.tv_myShop);
        assertEquals("我的商店", shopEntry.getText().toString());
        shopEntry.performClick();
        // While the application is unreviewed, tapping the entry only shows a toast.
        waitForToast("未审核");
    }

    @Test
    public void wrongFieldsAreRefusedAndOnlyASignedInUserWithoutAShopMayApply() throws Exception {
        // The first three tries each break one field. The empty name, the seven-digit phone and
        // the empty address each get their own toast.
        fill("", "13900000003", "成都");
        waitForToast("请输入店铺名称");
        fill("老王酒铺", "1390000", "成都");
        waitForToast("手机号格式不对");
        fill("老王酒铺", "13900000003", "");
        waitForToast("请输入店铺地址");

        // Once every field is valid, a logged-out user is told to log in and the login screen is
        // started.
        OpenShopActivity anonymous = fill("老王酒铺", "13900000003", "成都");
        waitForToast("请先登录");
        Intent login = shadowOf(anonymous).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // This account already has a shop, so its application is refused.
        signIn("maoxiang01");
        fill("第二家店", "13900000001", "贵州");
        waitForToast("您已提交过开店申请");
        // None of the five tries stored an application.
        assertTrue(server.table("shopapplies").isEmpty());
    }
}
