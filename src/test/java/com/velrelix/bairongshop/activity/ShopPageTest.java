/*
 * Tests the public shop page, ShopDetailActivity, and the screens around it: the shop's brand
 * list, followed shops and nearby shops. open() builds the page for a shop id, makes it visible
 * and waits for the first goods row. names() reads each laid-out row's goods name in order, and
 * menu() taps an item of the popup behind the page's more button. The tests cover sorting,
 * searching, the new-goods tab, following, reporting, guest sign-in redirects and brand filtering,
 * checking both the screens and the server's attentions table.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velrelix.bairongshop.activity.BrowseTest.clickRow;
import static com.velrelix.bairongshop.activity.BrowseTest.texts;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopPageTest extends ShopTest {

    /**
     * The five goods of shop 1; open(1) shows them in the order listed here.
     */
    private static final String MAOTAI = "飞天茅台 53度 500ml";
    private static final String WULIANGYE = "五粮液 第八代 52度 500ml";
    private static final String FENJIU = "汾酒 青花20 53度 500ml";
    private static final String LUZHOU = "泸州老窖 特曲 52度 500ml";
    private static final String NUTS = "每日坚果 礼盒 750g";

    private static ShopDetailActivity open(int shopid) {
        Intent intent = new Intent(context(), ShopDetailActivity.class).putExtra("shopid", shopid);
        // visible() attaches the activity to a window so the RecyclerView lays out child rows,
        // which names() and the child-count wait depend on.
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().visible().get();
        waitUntil(() -> shop.ry_shop_detail.getChildCount() > 0);
        return shop;
    }

    /** The goods names the shop page shows, in order. */
    private static List<String> names(ViewGroup list) {
        List<String> out = new ArrayList<>();
        // Only attached child views are read, so rows that were never laid out are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_wine_name)).getText().toString());
        }
        return out;
    }

    /** Taps an item of the shop page's "more" menu. */
    private static void menu(ShopDetailActivity shop, int item) {
        shop.iv_report.performClick();
        // The popup is taken from the application shadow's latest popup window, and must be
        // showing before an item in it is tapped.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(item).performClick();
    }

    @Test
    public void shopPageShowsTheShopAndSortsAndSearchesItsGoods() {
        ShopDetailActivity shop = open(1);
        assertEquals(Arrays.asList(MAOTAI, WULIANGYE, FENJIU, LUZHOU, NUTS), names(shop.ry_shop_detail));
        assertEquals("茅香酒行", shop.shopName.getText().toString());
        assertEquals("微信号：maoxiang_jiu", shop.tv_wechatNum.getText().toString());
        assertEquals(View.VISIBLE, shop.tvAutartty.getVisibility());
        assertEquals("3年", shop.tv_cetifyYear.getText().toString());

        // Sorting by the price tag turns the default order into its exact reverse for shop 1's
        // goods.
        clickRow(shop, shop.gv_tag, "价格");
        waitUntil(() -> names(shop.ry_shop_detail).equals(Arrays.asList(NUTS, LUZHOU, FENJIU, WULIANGYE, MAOTAI)));

        shop.et_search.setText("茅台");
        // Searching runs on the IME search action, not on text change, so setText alone does not
        // filter.
        shop.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(shop.ry_shop_detail).equals(Arrays.asList(MAOTAI)));
        Intent detail = clickRow(shop, shop.ry_shop_detail, MAOTAI);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Each row's tap opens the goods detail with that goods' id in the id extra.
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void newGoodsTabShowsTheNewestFirst() {
        ShopDetailActivity shop = open(1);
        // Tab 1 lists the goods newest first and hides the tag row used for sorting on the first
        // tab.
        shop.mTablayout.getTabAt(1).select();
        waitUntil(() -> names(shop.ry_shop_detail).equals(Arrays.asList(NUTS, LUZHOU, FENJIU, WULIANGYE, MAOTAI)));
        assertEquals(View.GONE, shop.layout_tag.getVisibility());
        Intent detail = clickRow(shop, shop.ry_shop_detail, NUTS);
        assertEquals(9, detail.getIntExtra("id", 0));
        // Opening a goods item from this tab also finishes the shop page.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void followAndUnfollowTheShopAndReportIt() throws Exception {
        // buyer003 is the user with id 3, as the stored attention row shows.
        signIn("buyer003");
        ShopDetailActivity shop = open(2);
        assertEquals("0", shop.tv_fans_num.getText().toString());
        menu(shop, R.id.pop_guanzhu);
        waitForToast("关注成功");
        waitUntil(() -> shop.tv_fans_num.getText().toString().equals("1"));
        assertEquals(1, server.table("attentions").size());
        assertEquals(3, server.table("attentions").get(0).get("userid"));
        assertEquals(2, server.table("attentions").get(0).get("shopid"));
        settle();
        // After following, the goods list still shows shop 2's four rows.
        assertEquals(4, shop.ry_shop_detail.getChildCount());

        // The same menu item toggles, so a second tap unfollows and deletes the attention row.
        menu(shop, R.id.pop_guanzhu);
        waitForToast("已取消关注");
        waitUntil(() -> shop.tv_fans_num.getText().toString().equals("0"));
        assertEquals(0, server.table("attentions").size());

        menu(shop, R.id.pop_report);
        Intent report = shadowOf(shop).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the shop id, stype 7 and the shop's name, which travels in the
        // goodName extra.
        assertEquals(2, report.getIntExtra("id", 0));
        assertEquals(7, report.getIntExtra("stype", 0));
        assertEquals("红酒庄园", report.getStringExtra("goodName"));
    }

    @Test
    public void aGuestIsAskedToSignInToFollowOrReport() {
        // No signIn here, so the page is opened as a guest.
        ShopDetailActivity shop = open(2);
        menu(shop, R.id.pop_guanzhu);
        waitForToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.table("attentions").size());
        // Toasts are cleared so that the next read sees only the report tap's toast. That toast is
        // shown at once, so it is read directly rather than awaited.
        ShadowToast.reset();
        menu(shop, R.id.pop_report);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBrandOfTheShopFiltersItsGoods() {
        ShopDetailActivity shop = open(1);
        shop.iv_switch.performClick();
        Intent types = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopTypeActivity.class.getName(), types.getComponent().getClassName());
        ShopTypeActivity brands = Robolectric.buildActivity(ShopTypeActivity.class, types).setup().get();
        ViewGroup grid = brands.findViewById(R.id.gv_brand);
        waitUntil(() -> grid.getChildCount() > 0);
        assertEquals(Arrays.asList("茅台", "五粮液", "泸州老窖", "汾酒", "三只松鼠"), texts(grid));

        // Picking a brand restarts the shop page with shopid 1. The test then opens a fresh page
        // with open(1) instead of building it from the returned intent.
        Intent again = clickRow(brands, grid, "五粮液");
        assertEquals(1, again.getIntExtra("shopid", 0));
        ShopDetailActivity filtered = open(1);
        // Runs the main looper a second ahead so delayed work on the new page runs before the
        // filtered list is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitUntil(() -> names(filtered.ry_shop_detail).equals(Arrays.asList(WULIANGYE)));
        assertEquals(2, clickRow(filtered, filtered.ry_shop_detail, WULIANGYE).getIntExtra("id", 0));
    }

    @Test
    public void followedShopsAreListedOpenedAndUnfollowed() throws Exception {
        signIn("buyer003");
        // Follows of shops 1 and 2 by user 3 are seeded directly in the server table, bypassing
        // the UI.
        for (int shopid : new int[]{1, 2}) {
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("userid", 3);
            follow.put("shopid", shopid);
            server.add("attentions", follow);
        }
        AttentionShopActivity followed = Robolectric.buildActivity(AttentionShopActivity.class).setup().get();
        RecyclerView list = followed.findViewById(R.id.ry_attention);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Rows appear in reverse of the order the follows were added: row 0 is shop 2 and row 1 is
        // shop 1.
        assertEquals("红酒庄园", ClearanceTest.text(list, 0, R.id.tv_shop_name));
        assertEquals("关注数：1", ClearanceTest.text(list, 0, R.id.tv_attention_num));

        row(list, 1).findViewById(R.id.tv_in_shop_look).performClick();
        Intent shop = shadowOf(followed).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shopid", 0));

        // The follow icon on row 0 unfollows shop 2, so only shop 1's attention row remains.
        row(list, 0).findViewById(R.id.iv_collect).performClick();
        waitForToast("取消关注成功");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("茅香酒行", ClearanceTest.text(list, 0, R.id.tv_shop_name));
        assertEquals(1, server.table("attentions").size());
        assertEquals(1, server.table("attentions").get(0).get("shopid"));
    }

    @Test
    public void followedShopsAskAGuestToSignIn() {
        // A guest opening the followed list is sent to LoginActivity, and the list screen
        // finishes.
        AttentionShopActivity followed = Robolectric.buildActivity(AttentionShopActivity.class).setup().get();
        waitForToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(followed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(followed.isFinishing());
    }

    @Test
    public void nearbyShopsAreListedAndOpen() {
        NearShopActivity near = Robolectric.buildActivity(NearShopActivity.class).setup().get();
        RecyclerView list = near.findViewById(R.id.ry_nearShop);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The nearby order is not fixed, so the test checks that both names are present and then
        // taps the row found by name.
        List<String> shops = Arrays.asList(ClearanceTest.text(list, 0, R.id.tv_shop_name),
                ClearanceTest.text(list, 1, R.id.tv_shop_name));
        assertTrue(shops.containsAll(Arrays.asList("茅香酒行", "红酒庄园")));
        row(list, shops.indexOf("红酒庄园")).performClick();
        Intent shop = shadowOf(near).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopid", 0));
    }
}
