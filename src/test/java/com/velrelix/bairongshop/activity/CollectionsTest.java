/*
 * Tests the favorites screen for a signed-in buyer, with three favorites seeded before each test.
 * Each test opens the screen, waits for its grouped list of shop rows and goods rows to be laid
 * out, and acts on those rows and the bottom buttons. It then checks the server's favorites and
 * carts tables, or the list after its delayed reload. Rows are found by the text they show, not by
 * position, so the checks do not depend on how the two groups are ordered internally.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velrelix.bairongshop.activity.BrowseTest.clickRow;
import static com.velrelix.bairongshop.activity.BrowseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectionsTest extends ShopTest {

    private static final String MAOTAI = "飞天茅台 53度 500ml";
    private static final String WULIANGYE = "五粮液 第八代 52度 500ml";
    private static final String ZHANGYU = "张裕 解百纳 干红葡萄酒 750ml";

    /**
     * Runs before every test. It signs in first, so that open() finds the favorites belonging to
     * the signed-in user.
     */
    @Before
    public void collect() throws Exception {
        signIn("buyer003");
        // Seeds three favorites in the order 1, 5, 2. collected() reads goods_id back in table
        // order, so the uncollect checks compare against a list in that order with the removed ids
        // left out.
        for (int goods : new int[]{1, 5, 2}) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userid", 3);
            f.put("goods_id", goods);
            server.add("favorites", f);
        }
    }

    private static FavorateActivity open() {
        // Five rows means two shop headers plus three goods rows: goods 1 and 2 appear under one
        // shop and goods 5 under the other. Counting laid-out child views, rather than adapter
        // items, ensures every row exists before rowOf searches for one.
        FavorateActivity favorites = Robolectric.buildActivity(FavorateActivity.class).setup().get();
        waitUntil(() -> favorites.listView.getChildCount() == 5);
        return favorites;
    }

    /** The texts the list shows, without its check boxes. */
    private static List<String> shown(ExpandableListView list) {
        // The texts are copied into a new list so that removeIf changes only the copy and never
        // the list that texts returns.
        List<String> out = new ArrayList<>(texts(list));
        out.removeIf(String::isEmpty);
        return out;
    }

    /** The row of the list that shows this text. */
    private static View rowOf(ExpandableListView list, String text) {
        // Only rows that currently exist as child views are searched, so a row scrolled out of
        // view would not be found. If two rows show the same text, the first match is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    private List<Object> collected() {
        // The list holds goods ids in the order the rows sit on the server, which is the order the
        // rows were added, minus any deleted ones.
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : server.table("favorites")) {
            out.add(f.get("goods_id"));
        }
        return out;
    }

    /** Lets the list's delayed reload run until the condition holds. */
    private static void reloadUntil(java.util.function.BooleanSupplier done) {
        waitUntil(() -> {
            // Each poll advances the main looper by 0.5 s, so a reload posted with a delay
            // eventually runs instead of the wait stalling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        });
    }

    @Test
    public void collectionsAreListedByShopAndOpenTheGoods() {
        FavorateActivity favorites = open();
        // Rows are grouped by shop, not by the order of the favorites. The shop shown first holds
        // goods 1 and 2, so the second shop's ZHANGYU (goods 5) comes last even though it was
        // collected second.
        assertEquals(Arrays.asList("茅香酒行", MAOTAI, "¥1399.0", WULIANGYE, "¥969.0", "红酒庄园", ZHANGYU, "¥98.0"),
                shown(favorites.listView));
        assertEquals(View.VISIBLE, favorites.share_info.getVisibility());
        Intent detail = clickRow(favorites, favorites.listView, ZHANGYU);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("id", 0));
        assertEquals(ZHANGYU, detail.getStringExtra("goodName"));
    }

    @Test
    public void aRowUncollectsItsGoodsOrPutsItInTheCart() {
        FavorateActivity favorites = open();
        // The cart button adds exactly one carts row for goods 5, with count 1.
        rowOf(favorites.listView, ZHANGYU).findViewById(R.id.iv_shopcar).performClick();
        waitForToast("加入购物车成功");
        assertEquals(1, server.table("carts").size());
        assertEquals(5, server.table("carts").get(0).get("goods_id"));
        assertEquals(1, server.table("carts").get(0).get("count"));

        rowOf(favorites.listView, WULIANGYE).findViewById(R.id.iv_collect).performClick();
        waitForToast("取消收藏成功");
        // Four rows remain, two shop headers and two goods, and the favorites table drops goods 2
        // to leave [1, 5].
        reloadUntil(() -> favorites.listView.getChildCount() == 4);
        assertFalse(shown(favorites.listView).contains(WULIANGYE));
        assertEquals(Arrays.asList(1, 5), collected());
    }

    @Test
    public void checkedGoodsGoToTheCartOrAreUncollectedTogether() {
        FavorateActivity favorites = open();
        favorites.tv_addShopCar.performClick();
        // The toast is read straight away rather than waited for, because tapping with nothing
        // checked is expected to refuse the tap immediately.
        assertEquals("请选择商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        settle();

        // the shop's box checks all its goods
        rowOf(favorites.listView, "茅香酒行").findViewById(R.id.store_checkBox).performClick();
        settle();
        assertTrue(((android.widget.CheckBox) rowOf(favorites.listView, WULIANGYE).findViewById(R.id.single_checkBox)).isChecked());
        // Unchecking WULIANGYE (goods 2) after the shop box checked both of its goods leaves only
        // goods 1 checked there. Checking ZHANGYU then adds goods 5, so the cart receives [1, 5].
        rowOf(favorites.listView, WULIANGYE).findViewById(R.id.single_checkBox).performClick();
        settle();
        rowOf(favorites.listView, ZHANGYU).findViewById(R.id.single_checkBox).performClick();
        settle();
        favorites.tv_addShopCar.performClick();
        waitForToast("加入购物车成功");
        List<Object> cart = new ArrayList<>();
        for (Map<String, Object> c : server.table("carts")) {
            cart.add(c.get("goods_id"));
        }
        assertEquals(Arrays.asList(1, 5), cart);
        settle();

        // The checked goods, 1 and 5, are uncollected together. This leaves goods 2 alone, shown
        // as one shop header and one goods row, which is why the wait is for two rows.
        favorites.collect_goods.performClick();
        reloadUntil(() -> collected().size() == 1 && favorites.listView.getChildCount() == 2);
        assertEquals(Arrays.asList(2), collected());
        assertEquals(Arrays.asList("茅香酒行", WULIANGYE, "¥969.0"), shown(favorites.listView));
    }

    @Test
    public void anEmptyCollectionSaysSo() {
        // The favorites are emptied before the screen opens, so its first load finds nothing,
        // shows the "no data" toast and hides share_info.
        server.rows("favorites").clear();
        FavorateActivity favorites = Robolectric.buildActivity(FavorateActivity.class).setup().get();
        waitForToast("暂无数据");
        assertEquals(View.GONE, favorites.share_info.getVisibility());
        assertEquals(0, favorites.listView.getChildCount());
    }
}
