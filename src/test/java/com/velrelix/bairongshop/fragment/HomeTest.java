/*
 * Robolectric tests check the home and category tabs of the main screen against the fake shop
 * server. They cover the grids filled from the server, the screens opened by the search box, the
 * headers, tiles and items, the brand lists per category, a goods' special price, the messages and
 * quotes, and a wine zone's origin filter. The activity is kept in a field, so click and clickItem
 * can return the next intent it started. texts flattens the visible text of a view tree, and most
 * assertions look for strings in that list rather than at fixed child indexes.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.activity.GoodsDetailActivity;
import com.velrelix.bairongshop.activity.MessageActivity;
import com.velrelix.bairongshop.activity.QingCangActivity;
import com.velrelix.bairongshop.activity.QuotationDetailActivity;
import com.velrelix.bairongshop.activity.SearchActivity;
import com.velrelix.bairongshop.activity.SeekActivity;
import com.velrelix.bairongshop.activity.ShopDetailActivity;
import com.velrelix.bairongshop.activity.SugarPartyActivity;
import com.velrelix.bairongshop.activity.TypeActivity;
import com.velrelix.bairongshop.activity.WineOfferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ShopTest {

    private MainActivity activity;

    private FirstFragment openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstFragment home = (FirstFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        // The five grids are filled by separate answers, so the wait is for all of them before any
        // test reads them.
        waitUntil(() -> home.gv_famousShop.getChildCount() > 0 && home.gv_whiteWine.getChildCount() > 0
                && home.gv_time_limited.getChildCount() > 0 && home.gv_type.getChildCount() > 0
                && home.gv_redWine.getChildCount() > 0);
        return home;
    }

    @Test
    public void homeSectionsAreFilledFromTheServer() {
        FirstFragment home = openHome();
        List<String> types = texts(home.gv_type);
        assertEquals(Arrays.asList("白酒", "红酒", "保健酒"), types.subList(0, 3));
        // The category grid ends with a 更多 tile after the categories from the server.
        assertEquals("更多", types.get(types.size() - 1));
        // Goods 1, 3 and 5 are on special today; the special of goods 8 has ended.
        List<String> specials = texts(home.gv_time_limited);
        assertTrue(specials.contains("飞天茅台 53度 500ml") && specials.contains("¥1399.0"));
        assertTrue(specials.contains("张裕 解百纳 干红葡萄酒 750ml"));
        assertTrue(!specials.contains("青岛啤酒 经典 500ml×12听"));
        assertTrue(texts(home.gv_whiteWine).contains("五粮液 第八代 52度 500ml"));
        assertTrue(texts(home.gv_redWine).contains("长城 五星 干白葡萄酒 750ml"));
        assertTrue(texts(home.gv_famousShop).containsAll(Arrays.asList("茅香酒行", "红酒庄园")));
    }

    @Test
    public void searchBoxHeadersAndTilesOpenTheirScreens() {
        FirstFragment home = openHome();
        Intent seek = click(home.et_search);
        assertEquals(SeekActivity.class.getName(), seek.getComponent().getClassName());
        // The search box opens the seek screen with an empty content extra.
        assertEquals("", seek.getStringExtra("content"));
        assertZone(click(home.layout_white_wine), "白酒");
        assertZone(click(home.layout_red_wine), "红酒");
        assertZone(click(home.layout_yang_wine), "洋酒");
        assertZone(click(home.layout_peer_wine), "啤酒");
        Intent goods = click(home.layout_time_limited);
        assertEquals(SearchActivity.class.getName(), goods.getComponent().getClassName());
        // Both headers open SearchActivity and are told apart by flag: 1 for time-limited goods, 2
        // for famous shops.
        assertEquals(1, goods.getIntExtra("flag", 0));
        assertEquals(2, click(home.layout_famous_shop).getIntExtra("flag", 0));

        assertZone(clickItem(home.gv_type, "红酒"), "红酒");
        Intent detail = clickItem(home.gv_whiteWine, "五粮液 第八代 52度 500ml");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals("五粮液 第八代 52度 500ml", detail.getStringExtra("goodName"));
        Intent shop = clickItem(home.gv_famousShop, "红酒庄园");
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopid", 0));

        // 更多 starts no activity. Instead it swaps the main screen's content to the category
        // fragment.
        clickItem(home.gv_type, "更多");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_content) instanceof TypeFragment);
    }

    @Test
    public void categoriesShowTheirBrandsAndABrandOpensItsGoods() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        settle();
        TypeFragment type = (TypeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        // The brands of the first category (茅台) show at start. Tapping 红酒 must replace them with
        // exactly 张裕 and 长城.
        waitUntil(() -> texts(type.lv_right).contains("茅台"));
        clickItem(type.lv_left, "红酒");
        waitUntil(() -> texts(type.lv_right).contains("长城"));
        assertEquals(Arrays.asList("张裕", "长城"), texts(type.lv_right));
        Intent intent = clickItem(type.lv_right, "长城");
        assertEquals(TypeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("长城", intent.getStringExtra("name"));
        assertEquals(6, intent.getIntExtra("brandid", 0));
        // brandid is an int extra, while typeid is passed as a string.
        assertEquals("2", intent.getStringExtra("typeid"));

        // a failed brand request leaves no brands of the category before to be tapped
        server.stop();
        clickItem(type.lv_left, "保健酒");
        waitUntil(() -> type.lv_right.getAdapter().getCount() == 0);
    }

    @Test
    public void theFirstCategoryShownIsTheOneItsBrandsOpenWith() {
        // With the first category removed, the brands shown at start belong to the category that
        // is now first. A brand opened from them must carry that category's typeid 2.
        server.rows("categories").remove(0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        settle();
        TypeFragment type = (TypeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        waitUntil(() -> texts(type.lv_right).contains("长城"));
        assertEquals("2", clickItem(type.lv_right, "长城").getStringExtra("typeid"));
    }

    @Test
    public void aWineOnSpecialShowsItsSpecialPriceInItsSection() {
        // Goods 7 is put on special from yesterday to tomorrow with a discount of 100.0. The
        // foreign-wine grid must then show ¥498.0 for it.
        Map<String, Object> cognac = server.row("goods", 7);
        cognac.put("priceType", 1);
        cognac.put("discount", 100.0);
        cognac.put("hdBeginTime", ShopServer.day(-1));
        cognac.put("hdEndTime", ShopServer.day(1));
        FirstFragment home = openHome();
        waitUntil(() -> texts(home.gv_yangWine).contains("人头马 CLUB 优质香槟区干邑 700ml"));
        assertTrue(texts(home.gv_yangWine).contains("¥498.0"));
    }

    @Test
    public void noCategoriesLeaveTheCategoryTabEmpty() {
        AtomicBoolean answered = new AtomicBoolean();
        // The category request is answered with an empty list. The flag records that the answer
        // was sent, because an empty tab gives no view to wait on.
        server.on("index/findalltype", q -> {
            answered.set(true);
            return ShopServer.ok(new ArrayList<>());
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        waitUntil(answered::get);
        settle();
        TypeFragment type = (TypeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        assertEquals(0, type.lv_left.getAdapter().getCount());
    }

    @Test
    public void boardsQuotesAndMessagesOpenFromHome() throws Exception {
        signIn("buyer003");
        FirstFragment home = openHome();
        // The message badge and the three marquee quotes load separately. The quote shown first is
        // id 3.
        waitUntil(() -> home.tvMsgNum.getVisibility() == View.VISIBLE && home.marqueeView.getChildCount() == 3);
        assertEquals("1", home.tvMsgNum.getText().toString());
        assertEquals("浓香型白酒渠道价格周报", ((TextView) home.marqueeView.getCurrentView()).getText().toString());
        Intent quote = click(home.marqueeView);
        assertEquals(QuotationDetailActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(3, quote.getIntExtra("id", 0));
        assertEquals(QingCangActivity.class.getName(),
                click(home.getView().findViewById(R.id.tv_board_clear)).getComponent().getClassName());
        assertEquals(SugarPartyActivity.class.getName(),
                click(home.getView().findViewById(R.id.tv_board_sugar)).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), click(home.iv_message).getComponent().getClassName());
    }

    @Test
    public void aZonesOriginTabFiltersItsGoodsByPlace() {
        WineOfferActivity zone = Robolectric.buildActivity(WineOfferActivity.class,
                new Intent(context(), WineOfferActivity.class).putExtra("name", "白酒")).setup().get();
        TabLayout tabs = zone.findViewById(R.id.tab_layout);
        // Tab 3 of the zone is the origin (产地) tab.
        assertEquals("产地", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        settle();
        ProductFragment origin = null;
        for (android.support.v4.app.Fragment f : zone.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductFragment) {
                origin = (ProductFragment) f;
            }
        }
        RecyclerView goods = origin.getView().findViewById(R.id.ry_product);
        // 4 goods before filtering, and the 四川 tag leaves 2.
        waitUntil(() -> goods.getAdapter().getItemCount() == 4);
        AdapterView<?> places = origin.getView().findViewById(R.id.gv_tag);
        assertEquals(Arrays.asList("全部", "贵州", "四川", "山西"), texts(places).subList(0, 4));
        int sichuan = texts(places).indexOf("四川");
        places.performItemClick(places.getChildAt(sichuan), sichuan, sichuan);
        waitUntil(() -> goods.getAdapter().getItemCount() == 2);
        // An exact 480×4000 measure and layout makes the RecyclerView create and bind its rows;
        // until then texts finds no row views.
        goods.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 480, 4000);
        List<String> shown = texts(goods);
        assertTrue(shown.contains("五粮液 第八代 52度 500ml") && shown.contains("泸州老窖 特曲 52度 500ml"));
        // texts lists the first row's strings before the second's. So whichever name comes earlier
        // in shown sits at adapter position 0, and that 五粮液 row is goods 2.
        goods.findViewHolderForAdapterPosition(shown.indexOf("五粮液 第八代 52度 500ml") < shown.indexOf("泸州老窖 特曲 52度 500ml") ? 0 : 1)
                .itemView.performClick();
        Intent detail = shadowOf(zone).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    private static void assertZone(Intent intent, String name) {
        assertEquals(WineOfferActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("name"));
    }

    /**
     * Drains pending work after the tap and returns the next intent the activity started, or null
     * when there is none.
     */
    private Intent click(View view) {
        view.performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the shown item of the list that has this text. */
    private Intent clickItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // Only the rows on screen are children, so the child index is offset by the first
                // visible position to get the adapter position and its id.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                settle();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    /**
     * Collects texts depth-first in child order. The visibility check applies only to the TextView
     * itself, so the children of a hidden layout are still collected.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
