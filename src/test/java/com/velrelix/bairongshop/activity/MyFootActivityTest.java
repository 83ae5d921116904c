/*
 * Tests the footprint list. Visiting a goods detail and then a shop detail each records one
 * footprint, and MyFootActivity lists them newest first and reopens the matching screen with its
 * id. Twelve seeded footprints load ten at first and the rest on pull-up, and the clear button
 * empties both the list and the server table. open(count) waits until the RecyclerView's adapter
 * reaches count.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFootActivityTest extends ShopTest {

    @Test
    public void visitedGoodsAndShopsAreListedNewestFirstAndOpenAgain() throws Exception {
        signIn("buyer003");
        Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", 1).putExtra("goodName", "飞天茅台 53度 500ml")).setup();
        // Each visit is stored asynchronously, so waiting for the table size before the next visit
        // fixes the order (goods, then shop) that the newest-first checks depend on.
        waitUntil(() -> server.table("footprints").size() == 1);
        Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("shopid", 2)).setup();
        waitUntil(() -> server.table("footprints").size() == 2);

        MyFootActivity a = open(2);
        // Row 0 is the shop visited last; row 1 is the earlier goods, shown with its price.
        assertEquals("红酒庄园", ClearanceTest.text(a.ry_foot, 0, R.id.tv_goodName));
        assertEquals("飞天茅台 53度 500ml", ClearanceTest.text(a.ry_foot, 1, R.id.tv_goodName));
        assertEquals("¥1399.0", ClearanceTest.text(a.ry_foot, 1, R.id.tv_price));
        ClearanceTest.row(a.ry_foot, 0).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopid", 0));
        ClearanceTest.row(a.ry_foot, 1).performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("id", 0));
    }

    @Test
    public void footprintsComeTenAPageAndClearingEmptiesThem() throws Exception {
        signIn("buyer003");
        for (int i = 0; i < 12; i++) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userid", 3);
            f.put("type", 0);
            // targetid alternates 1, 2, 1, 2… across the twelve rows, all of type 0.
            f.put("targetid", 1 + i % 2);
            server.add("footprints", f);
        }
        // The first page holds ten of the twelve footprints; the pull-up below brings the other
        // two, making 12.
        MyFootActivity a = open(10);
        ClearanceTest.row(a.ry_foot, 0);
        ClearanceTest.pullUp(a.refreshLayout);
        ClearanceTest.waitAdvancing(() -> a.ry_foot.getAdapter().getItemCount() == 12);

        // The right title control clears every footprint, on screen and in the server table.
        a.tv_right.performClick();
        waitForToast("数据已清空");
        assertEquals(0, a.ry_foot.getAdapter().getItemCount());
        assertTrue(server.table("footprints").isEmpty());
    }

    private static MyFootActivity open(int count) {
        MyFootActivity a = Robolectric.buildActivity(MyFootActivity.class).setup().get();
        waitUntil(() -> a.ry_foot.getAdapter().getItemCount() == count);
        return a;
    }
}
