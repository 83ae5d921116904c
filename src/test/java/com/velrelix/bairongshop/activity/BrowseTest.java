/*
 * Robolectric tests of the search screens and a brand zone, run against the test server's goods
 * and shops. SeekActivity searches several lists at once and saves each query in the searches
 * table. SearchActivity lists goods (flag 1) or shops (flag 2), with sort tabs and a layout
 * switch, and TypeActivity lists one brand's goods. The static helpers texts() and clickRow() read
 * and tap rows by their visible text, and ChatTest reuses texts().
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends ShopTest {

    /**
     * Goods 1's name, as its rows show it and as it is passed to its detail screen.
     */
    private static final String MAOTAI = "飞天茅台 53度 500ml";

    @Test
    public void seekSearchesEveryBoardAndKeepsTheHistory() throws Exception {
        signIn("buyer003");
        SeekActivity seek = Robolectric.buildActivity(SeekActivity.class,
                new Intent(context(), SeekActivity.class).putExtra("content", "茅台")).setup().get();
        // A content extra of 茅台 runs the search at start. Matches must appear in listview2,
        // listview5 and listview6, while layout_shopName and layout_hangName stay GONE.
        waitUntil(() -> texts(seek.listview2).contains(MAOTAI));
        assertTrue(texts(seek.listview5).contains("1998年 五星茅台"));
        assertTrue(texts(seek.listview6).contains("求购 2015年飞天茅台"));
        assertEquals(View.GONE, seek.layout_shopName.getVisibility());
        assertEquals(View.GONE, seek.layout_hangName.getVisibility());

        // Tapping the goods row must open its detail screen with both the id and the name extras.
        Intent detail = clickRow(seek, seek.listview2, MAOTAI);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals(MAOTAI, detail.getStringExtra("goodName"));

        // A new search for a shop's name shows it in listview7 and hides the goods section.
        seek.et_search.setText("红酒庄园");
        seek.tv_search.performClick();
        waitUntil(() -> texts(seek.listview7).contains("红酒庄园"));
        assertEquals(View.GONE, seek.layout_GoodName.getVisibility());
        // The more-shops link passes the query on to SearchActivity with flag 2, the shop mode.
        seek.tv_MoreshopName.performClick();
        Intent more = shadowOf(seek).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("红酒庄园", more.getStringExtra("content"));
        assertEquals(2, more.getIntExtra("flag", 0));
        // The query is stored as the second row of searches.
        waitUntil(() -> server.table("searches").size() == 2);
        assertEquals("红酒庄园", server.table("searches").get(1).get("text"));
    }

    @Test
    public void seekOpenedEmptySavesTypedSearchesAndSaysWhenNothingIsFound() throws Exception {
        signIn("buyer003");
        // Opened without a content extra, the screen searches nothing until the user submits.
        SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
        settle();
        seek.et_search.setText("不存在的酒");
        // The keyboard's search action alone must run the search; with no match it toasts 暂无数据 and
        // still saves the query as the only row.
        seek.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("暂无数据");
        waitUntil(() -> server.table("searches").size() == 1);
        assertEquals("不存在的酒", server.table("searches").get(0).get("text"));
    }

    @Test
    public void goodsSearchSortsSwitchesLayoutAndOpensTheGoods() {
        // Empty content with flag 1 lists all goods, and the default order puts goods 1 first.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context(), SearchActivity.class).putExtra("content", "").putExtra("flag", 1)).setup().get();
        waitUntil(() -> firstName(search.ry_goods).equals(MAOTAI));
        // Tab 2 reorders the list so that 青岛啤酒 leads.
        search.mTabLayout.getTabAt(2).select();
        waitUntil(() -> firstName(search.ry_goods).equals("青岛啤酒 经典 500ml×12听"));

        // Results start in a grid; iv_switch swaps in another layout manager, and the order must
        // stay the same.
        assertTrue(search.ry_goods.getLayoutManager() instanceof GridLayoutManager);
        search.iv_switch.performClick();
        settle();
        assertFalse(search.ry_goods.getLayoutManager() instanceof GridLayoutManager);
        waitUntil(() -> firstName(search.ry_goods).equals("青岛啤酒 经典 500ml×12听"));

        Intent detail = clickRow(search, search.ry_goods, "青岛啤酒 经典 500ml×12听");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening a result passes goods id 8 and finishes the search screen.
        assertEquals(8, detail.getIntExtra("id", 0));
        assertTrue(search.isFinishing());
    }

    @Test
    public void shopSearchFiltersByTheTypedNameAndOpensTheShop() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context(), SearchActivity.class).putExtra("content", "").putExtra("flag", 2)).setup().get();
        // Flag 2 lists every shop; the search action narrows the list to names containing 红酒, and
        // that shop's look button opens ShopDetailActivity with shopid 2.
        waitUntil(() -> texts(search.ry_shop).containsAll(Arrays.asList("茅香酒行", "红酒庄园")));
        search.et_search.setText("红酒");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !texts(search.ry_shop).contains("茅香酒行"));
        assertTrue(texts(search.ry_shop).contains("红酒庄园"));
        search.ry_shop.getChildAt(0).findViewById(R.id.tv_in_shop_look).performClick();
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopid", 0));
    }

    @Test
    public void brandZoneShowsTheGoodsOfTheBrand() {
        // brandid is sent as an int and typeid as a String; the title must be the name plus 专区,
        // and the list must hold only brand 2's one goods, which opens as goods 2.
        Intent intent = new Intent(context(), TypeActivity.class)
                .putExtra("name", "五粮液").putExtra("brandid", 2).putExtra("typeid", "1");
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class, intent).setup().get();
        waitUntil(() -> type.ry_brand.getChildCount() > 0);
        assertTrue(texts(type.title).contains("五粮液专区"));
        assertEquals(Arrays.asList("五粮液 第八代 52度 500ml"), names(type.ry_brand));
        Intent detail = clickRow(type, type.ry_brand, "五粮液 第八代 52度 500ml");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void searchStubsOpen() {
        // Only checks that both screens build; the location screen titles itself 店铺位置.
        assertTrue(Robolectric.buildActivity(SearchGoodsActivity.class).setup().get().getWindow() != null);
        SearchLocationActivity location = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        assertTrue(texts(location.title).contains("店铺位置"));
    }

    /** The goods names a list shows, in order. */
    private static List<String> names(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to have a tv_wine_name view; only built rows are read, so rows
            // that were never built are absent.
            TextView name = list.getChildAt(i).findViewById(R.id.tv_wine_name);
            out.add(name.getText().toString());
        }
        return out;
    }

    private static String firstName(ViewGroup list) {
        // Returns "" for an empty list, so waitUntil conditions can poll before rows arrive
        // instead of failing on get(0).
        return list.getChildCount() == 0 ? "" : names(list).get(0);
    }

    /** Taps the shown row that has this text; returns the screen it starts. */
    static Intent clickRow(Activity activity, ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                if (list instanceof AdapterView) {
                    AdapterView<?> view = (AdapterView<?>) list;
                    // An AdapterView's children are only its built rows, so the first visible
                    // position is added to the child index to get the adapter position: child 2
                    // with first visible 5 is position 7. Other lists, such as a RecyclerView, are
                    // tapped on the row itself.
                    int position = view.getFirstVisiblePosition() + i;
                    view.performItemClick(row, position, view.getItemIdAtPosition(position));
                } else {
                    row.performClick();
                }
                // Null if the tap started nothing.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // The text must be in a row that is already shown.
        throw new AssertionError("not shown: " + text);
    }

    /**
     * Collects the text of each visible TextView, depth-first in child order. A ViewGroup that is
     * not VISIBLE hides its whole subtree, and an EditText's content counts because it is a
     * TextView.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
