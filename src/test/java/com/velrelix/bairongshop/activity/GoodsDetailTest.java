/*
 * Robolectric tests drive the goods detail screen and its three fragments: the goods page, the
 * facts page and the review list. They also cover the add-to-cart popup, buy-now, collecting and
 * the sign-in redirects for guests, checking views as well as the ShopServer tables. open() builds
 * the activity, stores it in a field and waits until the goods page shows the requested name and a
 * price. fragment() and every shadowOf(activity) call read that field, so a test must call open
 * first; calling it again replaces the activity.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.bean.ShopCarBean;
import com.velrelix.bairongshop.fragment.CommentFragment;
import com.velrelix.bairongshop.fragment.DetailFragment;
import com.velrelix.bairongshop.fragment.GoodsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

import static com.velrelix.bairongshop.activity.BrowseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends ShopTest {

    /**
     * Name of goods id 1. It serves both as the launch extra and as the loaded condition in
     * open().
     */
    private static final String MAOTAI = "飞天茅台 53度 500ml";

    private GoodsDetailActivity activity;

    /** Opens the detail of a goods as the lists do and waits for its page to load. */
    private View open(int id, String name) {
        // The "goodName" extra mirrors how the lists launch this screen. visible() lays the page
        // out as on screen before any view is read. The wait needs the matching name and a
        // non-empty price before a test reads the page.
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("id", id).putExtra("goodName", name);
        activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().visible().get();
        View page = fragment(GoodsFragment.class).getView();
        waitUntil(() -> name.equals(text(page, R.id.tv_wine_name)) && text(page, R.id.tv_price).length() > 0);
        return page;
    }

    /**
     * Returns the first fragment of the given type. It throws AssertionError when none is
     * attached, so a missing page fails at the lookup.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Assumes the id names a TextView; any other view makes the cast throw.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // Reads the newest popup shown anywhere in the application, so it returns the last one
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void detailShowsTheGoodsItsFactsAndReviews() throws Exception {
        // One middle review makes goods 1's total 3 (two good, one middle). Three goods with type
        // 9 get ids 11 to 13, widening guess-you-like so a second page exists.
        signIn("buyer003");
        Map<String, Object> review = new java.util.LinkedHashMap<>();
        review.put("goodsid", 1);
        review.put("userid", 3);
        review.put("lx", "中评");
        review.put("content", "瓶盖有点松。");
        server.add("reviews", review);
        for (String name : Arrays.asList("会稽山 一", "会稽山 二", "会稽山 三")) {
            Map<String, Object> wine = new java.util.LinkedHashMap<>();
            wine.put("shopId", 1);
            wine.put("typeId", 9);
            wine.put("goodsName", name);
            wine.put("price", 30.0);
            wine.put("goodscount", 0);
            wine.put("state", 1);
            server.add("goods", wine);
        }
        View page = open(1, MAOTAI);
        assertEquals(MAOTAI, ((TextView) activity.findViewById(R.id.title).findViewById(R.id.tv_title_text)).getText().toString());
        // on special today: 1499 less 100
        assertEquals("¥1399.0", text(page, R.id.tv_price));
        assertEquals("酱香突出，幽雅细腻，回味悠长。", text(page, R.id.tv_introduce));
        // the two newest reviews first, the next page on asking for more
        waitUntil(() -> text(page, R.id.tv_evaluate).equals("评价(3)"));
        ListView firstReviews = page.findViewById(R.id.ry_evaluate);
        waitUntil(() -> firstReviews.getAdapter().getCount() == 2);
        // The filter tags give each count: all 3, good 2, middle 1.
        assertEquals(Arrays.asList("全部(3)", "好评(2)", "中评(1)"), texts(page.findViewById(R.id.fl_evaluate)));
        assertTrue(texts(firstReviews).containsAll(Arrays.asList("瓶盖有点松。", "口感醇厚，送礼有面子。")));
        page.findViewById(R.id.tv_more_evaluate).performClick();
        waitUntil(() -> firstReviews.getAdapter().getCount() == 3);
        // Once the third review has loaded, nothing is left, so the more button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_more_evaluate).getVisibility());

        View facts = fragment(DetailFragment.class).getView();
        waitUntil(() -> MAOTAI.equals(text(facts, R.id.tv_product_name)));
        // The facts page shows the list price 1499, not the special price.
        assertEquals("1499.0", text(facts, R.id.tv_price));
        assertEquals("53", text(facts, R.id.tv_degree));
        assertEquals("2018", text(facts, R.id.tv_year));
        assertEquals("酱香", text(facts, R.id.tv_state));
        assertEquals("贵州省遵义市仁怀市", text(facts, R.id.tv_from));
        // For a wine the package row is hidden, the reverse of the food case below.
        assertEquals(View.GONE, facts.findViewById(R.id.layout_package).getVisibility());
        View reviews = fragment(CommentFragment.class).getView();
        waitUntil(() -> ((ListView) reviews.findViewById(R.id.lv_evluate)).getAdapter().getCount() == 3);
        assertTrue(texts(reviews).contains("正品，包装完好，物流很快。"));

        Intent other = BrowseTest.clickRow(activity, page.findViewById(R.id.gv_guess_enjoy), "青岛啤酒 经典 500ml×12听");
        assertEquals(GoodsDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(8, other.getIntExtra("id", 0));

        // guess-you-like's next page follows its first, though more reviews were asked for
        GridView guess = page.findViewById(R.id.gv_guess_enjoy);
        // Pull-up fills guess-you-like to 12, and the newest added goods carries id 13.
        ClearanceTest.pullUp(page.findViewById(R.id.refreshLayout));
        waitUntil(() -> guess.getAdapter().getCount() == 12);
        assertEquals(13, BrowseTest.clickRow(activity, guess, "会稽山 三").getIntExtra("id", 0));
    }

    @Test
    public void aFoodShowsItsPackageAndStorageInsteadOfDegreeAndYear() {
        // Goods 9 is a food, so package and storage show and the degree and year rows are hidden.
        open(9, "每日坚果 礼盒 750g");
        View facts = fragment(DetailFragment.class).getView();
        waitUntil(() -> "每日坚果 礼盒 750g".equals(text(facts, R.id.tv_product_name)));
        assertEquals("盒装", text(facts, R.id.tv_package));
        assertEquals("阴凉干燥处保存", text(facts, R.id.tv_storage));
        assertEquals("配料：", text(facts, R.id.raw));
        assertEquals(View.VISIBLE, facts.findViewById(R.id.layout_package).getVisibility());
        assertEquals(View.GONE, facts.findViewById(R.id.layout_degree).getVisibility());
        assertEquals(View.GONE, facts.findViewById(R.id.layout_year).getVisibility());
    }

    @Test
    public void addToCartTakesTheCountChosenInThePopup() throws Exception {
        signIn("buyer003");
        View page = open(5, "张裕 解百纳 干红葡萄酒 750ml");
        page.findViewById(R.id.tv_addShopCar).performClick();
        PopupWindow spec = popup();
        assertTrue(spec.isShowing());
        View sheet = spec.getContentView();
        assertEquals("张裕 解百纳 干红葡萄酒 750ml", text(sheet, R.id.tv_goodName));
        assertEquals("¥98.0", text(sheet, R.id.tv_price));
        // From a count of 1, two adds and one less give 2, and the page's own count mirrors the
        // sheet.
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.iv_less).performClick();
        assertEquals("2", text(sheet, R.id.tv_num));
        assertEquals("2", text(page, R.id.tv_num));
        // Confirming closes the sheet and writes one cart row for goods 5, count 2, user 3.
        sheet.findViewById(R.id.tv_sure).performClick();
        assertFalse(spec.isShowing());
        waitForToast("加入购物车成功");
        List<Map<String, Object>> carts = server.table("carts");
        assertEquals(1, carts.size());
        assertEquals(5, carts.get(0).get("goods_id"));
        assertEquals(2, carts.get(0).get("count"));
        assertEquals(3, carts.get(0).get("userid"));
    }

    @Test
    public void buyNowTakesTheGoodsToPayment() throws Exception {
        signIn("buyer003");
        View page = open(1, MAOTAI);
        // Decrease is floored at 1, and plus then makes 2, the count sent to payment.
        page.findViewById(R.id.iv_decrease).performClick();
        assertEquals("1", text(page, R.id.tv_num));
        settle();
        page.findViewById(R.id.iv_plus).performClick();
        settle();
        // buy-now does nothing until the shop's name has come, so the user taps until it goes on
        waitUntil(() -> {
            page.findViewById(R.id.tv_purchase).performClick();
            // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
            // can still take it.
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("flag", 0));
        @SuppressWarnings("unchecked")
        List<ShopCarBean.DataBean> groups = (List<ShopCarBean.DataBean>) pay.getSerializableExtra("groups");
        assertEquals("茅香酒行", groups.get(0).getShopName());
        ShopCarBean.DataBean.GoodslistBean line = groups.get(0).getGoodslist().get(0);
        assertEquals(1, line.getGoods_id());
        assertEquals(2, line.getCount());
        // The line carries the special price as a string, and the detail screen finishes once
        // payment starts.
        assertEquals("1399.0", line.getGoods_money());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectAndUncollectTheGoods() throws Exception {
        signIn("buyer003");
        View page = open(2, "五粮液 第八代 52度 500ml");
        // Each tap toggles the collected state, adding or removing the one favorites row for goods
        // 2.
        assertEquals("收藏", text(page, R.id.tv_collect));
        page.findViewById(R.id.layout_collect).performClick();
        waitUntil(() -> text(page, R.id.tv_collect).equals("已收藏"));
        assertEquals(1, server.table("favorites").size());
        assertEquals(2, server.table("favorites").get(0).get("goods_id"));
        settle();

        page.findViewById(R.id.layout_collect).performClick();
        waitUntil(() -> text(page, R.id.tv_collect).equals("收藏"));
        assertEquals(0, server.table("favorites").size());

        // a goods collected before shows so when opened
        page.findViewById(R.id.layout_collect).performClick();
        waitUntil(() -> server.table("favorites").size() == 1);
        // Reopening reads the collected state from the server, not from the page just closed.
        View again = open(2, "五粮液 第八代 52度 500ml");
        assertEquals("已收藏", text(again, R.id.tv_collect));
    }

    @Test
    public void cartBuyAndCollectAskAGuestToSignIn() throws Exception {
        View page = open(1, MAOTAI);
        // For a guest, cart and buy-now send to login at once and leave no cart row.
        page.findViewById(R.id.tv_addShopCar).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle();
        page.findViewById(R.id.tv_purchase).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle();
        page.findViewById(R.id.layout_collect).performClick();
        // Collect reaches login only asynchronously, so the test waits for the intent; no
        // favorites row is written.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.table("favorites").size());
        assertEquals(0, server.table("carts").size());

        // once signed in, the same tap collects the goods
        signIn("buyer003");
        settle();
        // The same page, not reopened, sees the sign-in on the next tap.
        page.findViewById(R.id.layout_collect).performClick();
        waitUntil(() -> text(page, R.id.tv_collect).equals("已收藏"));
        assertEquals(1, server.table("favorites").size());
    }

    @Test
    public void pullToRefreshShowsEachPictureOnce() {
        View page = open(1, MAOTAI);
        ViewPager pictures = page.findViewById(R.id.viewpager);
        waitUntil(() -> pictures.getAdapter() != null);
        PagerAdapter first = pictures.getAdapter();
        assertEquals(2, first.getCount());
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        // Refresh swaps in a new pager adapter that still has two pages, so pictures are not
        // appended a second time.
        waitUntil(() -> pictures.getAdapter() != first);
        assertEquals(2, pictures.getAdapter().getCount());
    }

    @Test
    public void reviewsThatComeAfterThePageClosedChangeNothing() {
        Semaphore closed = new Semaphore(0);
        AtomicInteger answered = new AtomicInteger();
        // Every request for reviews blocks until the page has been destroyed, then answers a total
        // of 0 with an empty list.
        server.on("detail/goodspingjia", q -> {
            closed.acquireUninterruptibly();
            answered.incrementAndGet();
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            Map<String, Object> all = new java.util.LinkedHashMap<>();
            all.put("lx", "全部");
            all.put("count", 0);
            data.put("pingjiacount", Arrays.asList(all));
            data.put("pingjialist", new ArrayList<>());
            return ShopServer.ok(data);
        });
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("id", 1).putExtra("goodName", MAOTAI);
        ActivityController<GoodsDetailActivity> page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        settle();
        page.pause().stop().destroy();
        // Ten permits release every blocked request. The test passes if, once at least two answers
        // are in and their callbacks have run against the destroyed page, nothing throws.
        closed.release(10);
        waitUntil(() -> answered.get() >= 2);
        settle();
    }

    @Test
    public void anEndedSpecialShowsTheListPriceAndTheShopOpens() throws Exception {
        signIn("buyer003");
        View page = open(8, "青岛啤酒 经典 500ml×12听");
        // Goods 8's special has ended, so the page shows the list price of 59.
        assertEquals("¥59.0", text(page, R.id.tv_price));
        page.findViewById(R.id.layout_shop).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // Tapping the shop opens its page by "shopid", here 2.
        assertEquals(2, shop.getIntExtra("shopid", 0));

        // the cart's sheet and buy-now take the list price too
        settle();
        page.findViewById(R.id.tv_addShopCar).performClick();
        assertEquals("¥59.0", text(popup().getContentView(), R.id.tv_price));
        // The sheet is dismissed before buy-now so that its popup is not the one left showing.
        popup().dismiss();
        settle();
        waitUntil(() -> {
            page.findViewById(R.id.tv_purchase).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        @SuppressWarnings("unchecked")
        List<ShopCarBean.DataBean> groups = (List<ShopCarBean.DataBean>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("groups");
        assertEquals("59.0", groups.get(0).getGoodslist().get(0).getGoods_money());
    }
}
