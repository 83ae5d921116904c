/*
 * Tests the seller dashboard, MyShopActivity, for the signed-in seller maoxiang01, and the
 * shop-info editor it opens. openMyShop() waits until the shop name is filled in, which shows the
 * shop data has arrived. clickAndGetStarted() taps a view and returns the intent that tap started.
 * The tests check that each dashboard link carries shop id 1, and that an edited name and logo
 * reach the server and, through result code 8, the dashboard.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.view.View;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellerShopTest extends ShopTest {

    private MyShopActivity openMyShop() throws Exception {
        signIn("maoxiang01");
        MyShopActivity activity = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        // The name field is empty until the shop loads, and the assertions on the dashboard's
        // fields depend on that data.
        waitUntil(() -> activity.tv_name.getText().length() > 0);
        return activity;
    }

    private static Intent clickAndGetStarted(MyShopActivity activity, View view) {
        view.performClick();
        settle();
        // getNextStartedActivity removes the intent it returns, so repeated calls yield successive
        // launches. It returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsTheShopAndOpensItsScreensWithTheShopId() throws Exception {
        MyShopActivity activity = openMyShop();
        assertEquals("茅香酒行", activity.tv_name.getText().toString());
        assertEquals("3年", activity.tvCetifyYear.getText().toString());
        assertEquals("贵州省遵义市仁怀市", activity.tvLoc.getText().toString());

        Intent goods = clickAndGetStarted(activity, activity.tv_managerGoods);
        assertEquals(ManagerGoodsActivity.class.getName(), goods.getComponent().getClassName());
        // Every dashboard screen gets the seller's shop id, 1, as the shopid extra.
        assertEquals(1, goods.getIntExtra("shopid", 0));
        Intent orders = clickAndGetStarted(activity, activity.tv_managerOrde);
        assertEquals(ManagerOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("shopid", 0));
        Intent publish = clickAndGetStarted(activity, activity.tv_publishGoods);
        assertEquals(PublishGoodsActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(1, publish.getIntExtra("shopid", 0));
        // The dashboard is finishing by the end of this sequence of launches.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shopNameAndLogoEditedInShopInfoAreStoredAndTheNameShowsOnTheDashboard() throws Exception {
        MyShopActivity shop = openMyShop();
        // The logo view opens the editor and passes the current shop name in the shopName extra.
        Intent edit = clickAndGetStarted(shop, shop.iv_avail);
        assertEquals("茅香酒行", edit.getStringExtra("shopName"));
        ModifyShopInfoActivity info = Robolectric.buildActivity(ModifyShopInfoActivity.class, edit).setup().get();
        View save = info.findViewById(R.id.tv_title_right);

        // A name of a single space is treated as no name at all and blocks saving.
        info.<android.widget.EditText>findViewById(R.id.et_shopName).setText(" ");
        save.performClick();
        waitForToast("请输入店铺名称");

        info.<android.widget.EditText>findViewById(R.id.et_shopName).setText("茅香老酒坊");
        info.findViewById(R.id.iv_logo).performClick();
        // The picker intent is kept so that receiveResult can answer it as if an image had been
        // chosen.
        Intent pick = shadowOf(info).getNextStartedActivity();
        java.io.File logo = new java.io.File(context().getCacheDir(), "logo.png");
        // Bytes decoded from the embedded Base64 text are written to logo.png in the cache dir.
        // Its file Uri is then returned as the picked image.
        java.nio.file.Files.write(logo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(logo)));
        save.performClick();
        waitUntil(info::isFinishing);
        ShadowActivity shadow = shadowOf(info);
        // The editor finishes with result code 8, and the same code is fed back to the dashboard
        // below.
        assertEquals(8, shadow.getResultCode());
        Map<String, Object> row = server.table("shops").get(0);
        assertEquals("茅香老酒坊", row.get("shopName"));
        // The stored photoUrl follows the IMG_<digits>.jpg pattern rather than the picked file's
        // name.
        assertTrue(String.valueOf(row.get("photoUrl")).matches("IMG_\\d+\\.jpg"));

        // Delivering code 8 for the editor intent makes the dashboard show the new name.
        shadowOf(shop).receiveResult(edit, 8, null);
        waitUntil(() -> "茅香老酒坊".equals(shop.tv_name.getText().toString()));
    }
}
