/*
 * Runs the quotation screens and the wine zone screen under Robolectric against the test server,
 * and checks both what the views show and which rows the server's tables hold afterwards. detail()
 * and search() build an activity from one Intent extra and return only once its first reply has
 * been bound. zone(), tab(), tapTag() and names() work the WineOfferActivity pager: each tab is a
 * fragment whose tag grid filters that page's RecyclerView. The assertions rely on the seeded
 * data; for example, three quotations exist before any are published, so a new one lands at index
 * 3. Replies arrive asynchronously, so most checks go through waitUntil or settle.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.fragment.BrandFragment;
import com.velrelix.bairongshop.fragment.HotFragment;
import com.velrelix.bairongshop.fragment.PriceFragment;
import com.velrelix.bairongshop.fragment.TasteFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.velrelix.bairongshop.activity.ClearanceTest.commentShows;
import static com.velrelix.bairongshop.activity.ClearanceTest.likeThenUnlike;
import static com.velrelix.bairongshop.activity.ClearanceTest.needsALogin;
import static com.velrelix.bairongshop.activity.ClearanceTest.pickPhoto;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class QuotationTest extends ShopTest {

    /**
     * Builds the detail screen for the given quotation id and resumes it with setup().
     */
    private QuotationDetailActivity detail(int id) {
        Intent intent = new Intent(context(), QuotationDetailActivity.class).putExtra("id", id);
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, intent).setup().get();
        // A non-empty title shows the quote's reply has been bound, so callers can read the other
        // detail views straight away.
        waitUntil(() -> detail.tv_quation_title.getText().length() > 0);
        return detail;
    }

    /**
     * Returns only once the list has at least one row, so it cannot be used for a search that
     * should find nothing; it would wait for a match that never comes.
     */
    private SearchQuationActivity search(String text) {
        Intent intent = new Intent(context(), SearchQuationActivity.class).putExtra("content", text);
        SearchQuationActivity search = Robolectric.buildActivity(SearchQuationActivity.class, intent).setup().get();
        waitUntil(() -> search.ry_quotation.getAdapter().getItemCount() > 0);
        return search;
    }

    @Test
    public void detailShowsTheQuoteItsCommentsCountsTheViewAndALike() {
        QuotationDetailActivity detail = detail(1);
        // Comments load separately from the quote, so the test waits until exactly the one seeded
        // comment is listed.
        waitUntil(() -> detail.listView.getAdapter().getCount() == 1);
        assertEquals("本周酱香白酒行情", detail.tv_quation_title.getText().toString());
        // The description is shown with four leading tab characters, and the assertion expects
        // them as part of the text.
        assertEquals("\t\t\t\t飞天茅台批价小幅回落，整箱价格趋稳。", detail.tv_describe.getText().toString());
        assertEquals(1, detail.gv_show_image.getAdapter().getCount());
        assertEquals("行情分析很到位。", text(detail.listView, 0, R.id.tv_content));
        assertEquals("1", detail.tv_commentNum.getText().toString());
        // Opening the detail raises the stored click count. The search list in
        // searchListsTheMatchingQuotesAndOpensOne shows 56 for quote 1 on fresh data, so one visit
        // gives 57.
        assertEquals(57, server.table("quotation").get(0).get("clicks"));

        assertEquals("8", detail.tv_praiseNum.getText().toString());
        // The shown count starts at 8, so one like is expected to give 9. The supplier reads
        // likesum from the first quotation row, so the helper can compare the stored value with
        // the shown one.
        likeThenUnlike(detail.layout_praise, detail.tv_praiseNum, 9, () -> server.table("quotation").get(0).get("likesum"));
    }

    @Test
    public void commentPostedShowsUnderTheQuoteAndTheVisitIsKept() throws Exception {
        signIn("buyer003");
        QuotationDetailActivity detail = detail(2);
        commentShows(detail.et_content, detail.tv_send, detail.listView, "红酒要涨价了吗？", 1);
        // A successful send clears the input box.
        assertEquals("", detail.et_content.getText().toString());
        // The newest comment is the last row of the comments table; its type and targetid must
        // point at quotation 2.
        Map<String, Object> comment = server.table("comments").get(server.table("comments").size() - 1);
        assertEquals(1, comment.get("type"));
        assertEquals(2, comment.get("targetid"));
        // Visiting the detail while signed in also appends a footprints row for quote 2; userid 3
        // is the row that the sign-in of buyer003 must produce.
        Map<String, Object> footprint = server.table("footprints").get(server.table("footprints").size() - 1);
        assertEquals(4, footprint.get("type"));
        assertEquals(2, footprint.get("targetid"));
        assertEquals(3, footprint.get("userid"));
    }

    @Test
    public void commentNeedsALoginAndAText() throws Exception {
        QuotationDetailActivity detail = detail(2);
        // Text is filled in while signed out, so the login check is the only thing that can block
        // the send.
        detail.et_content.setText("红酒要涨价了吗？");
        needsALogin(detail, detail.tv_send);

        signIn("buyer003");
        // A freshly built screen after sign-in has an empty input box, so send now hits the
        // empty-text check instead.
        QuotationDetailActivity signedIn = detail(2);
        signedIn.tv_send.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // settle lets any stray request finish before the count; only the one seeded type-1
        // comment may remain.
        settle();
        assertEquals(1, server.table("comments").stream().filter(c -> c.get("type").equals(1)).count());
    }

    @Test
    public void shareWithoutWeChatSaysSo() {
        QuotationDetailActivity detail = detail(1);
        detail.layout_share.performClick();
        // The share button opens a popup window, found as the application's latest popup.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_wechat).performClick();
        // WeChat is not installed in the Robolectric environment, so tapping its entry must give
        // this toast and close the sheet.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void searchListsTheMatchingQuotesAndOpensOne() {
        SearchQuationActivity search = search("白酒");
        // Two quotes match the search. The one with id 1 comes second, which the click below
        // relies on.
        assertEquals(2, search.ry_quotation.getAdapter().getItemCount());
        assertEquals("浓香型白酒渠道价格周报", text(search.ry_quotation, 0, R.id.tv_quotation_name));
        assertEquals("本周酱香白酒行情", text(search.ry_quotation, 1, R.id.tv_quotation_name));
        assertEquals("56浏览", text(search.ry_quotation, 1, R.id.tv_look_num));
        // Tapping the row starts the detail screen with that quote's id as the "id" extra.
        row(search.ry_quotation, 1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(QuotationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void publishedQuoteIsFoundBySearch() throws Exception {
        signIn("maoxiang01");
        SearchQuationActivity from = search("行情");
        // The add icon only starts AddQuotationActivity; the test builds it from the captured
        // intent to keep going.
        from.ivAdd.performClick();
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(AddQuotationActivity.class.getName(), open.getComponent().getClassName());
        AddQuotationActivity add = Robolectric.buildActivity(AddQuotationActivity.class, open).setup().get();
        ((TextView) add.findViewById(R.id.et_title)).setText("啤酒夏季行情");
        ((TextView) add.findViewById(R.id.et_content)).setText("精酿啤酒需求上升。");
        // A photo is required (see publishNeedsALoginATitleATextAndAPhoto), so one is picked
        // before publishing.
        pickPhoto(add);
        add.findViewById(R.id.tv_publish).performClick();
        waitForToast("发布成功");
        waitAdvancing(add::isFinishing);
        // Three quotations are seeded, so the new one is at index 3. Its body is stored under
        // "context", and userid 1 is the signed-in maoxiang01.
        Map<String, Object> row = server.table("quotation").get(3);
        assertEquals("啤酒夏季行情", row.get("title"));
        assertEquals("精酿啤酒需求上升。", row.get("context"));
        assertEquals(1, row.get("userid"));

        // The new title is the only quote matching this word, so the published row reaches the
        // search results.
        SearchQuationActivity found = search("啤酒");
        assertEquals(1, found.ry_quotation.getAdapter().getItemCount());
        assertEquals("啤酒夏季行情", text(found.ry_quotation, 0, R.id.tv_quotation_name));
    }

    @Test
    public void publishNeedsALoginATitleATextAndAPhoto() throws Exception {
        SearchQuationActivity search = search("行情");
        // While signed out, the add icon must demand a login.
        needsALogin(search, search.ivAdd);

        signIn("maoxiang01");
        // Built with no extras, straight after sign-in, to exercise only the form checks.
        AddQuotationActivity add = Robolectric.buildActivity(AddQuotationActivity.class).setup().get();
        // The checks run in order (title, then content, then image), and each one stops the
        // publish, so the fields are filled one at a time to reach the next message.
        add.findViewById(R.id.tv_publish).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_title)).setText("啤酒夏季行情");
        add.findViewById(R.id.tv_publish).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_content)).setText("精酿啤酒需求上升。");
        add.findViewById(R.id.tv_publish).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        settle();
        // Every attempt was refused, so the three seeded quotations are all that is stored.
        assertEquals(3, server.table("quotation").size());
    }

    /**
     * The "name" extra picks the category. No wait is needed here because tab() settles after
     * switching pages.
     */
    private WineOfferActivity zone(String name) {
        Intent intent = new Intent(context(), WineOfferActivity.class).putExtra("name", name);
        return Robolectric.buildActivity(WineOfferActivity.class, intent).setup().get();
    }

    /** Shows one tab of the zone and returns its page. */
    private static View tab(WineOfferActivity zone, int position, Class<? extends Fragment> type) {
        // Switching the pager alone does not run the fragment's setup; settle lets the page be
        // created and its first request go out.
        zone.viewPager.setCurrentItem(position);
        settle();
        // The page is found by fragment class rather than by position, because the fragment
        // manager can also hold neighbouring pages.
        for (Fragment f : zone.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Reached only if no fragment of that class was attached after settling.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Reads the name view of every row in adapter order, so the list can be compared as a whole.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(list, i, R.id.tv_wine_name));
        }
        return out;
    }

    private static void tapTag(View page, String tag) {
        GridView tags = page.findViewById(R.id.gv_tag);
        // A one-element array lets the lambda record the found index, since a captured local must
        // stay effectively final.
        int[] at = {-1};
        // the tags may come with a reply of their own
        waitUntil(() -> {
            // The adapter may still be null before the tags arrive. Items are compared with equals
            // against the label, so the grid's items must be the label strings themselves.
            for (int i = 0; tags.getAdapter() != null && i < tags.getAdapter().getCount(); i++) {
                if (tag.equals(tags.getAdapter().getItem(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Fires the grid's item-click listener with a freshly built cell, using the position as
        // both position and id.
        tags.performItemClick(tags.getAdapter().getView(at[0], null, tags), at[0], at[0]);
    }

    @Test
    public void zoneHotTabListsTheCategorySortsBySalesAndOpensAGoods() {
        // Raising the sales count of goods row index 3 to 500 puts that goods first once the list
        // is sorted by sales.
        server.rows("goods").get(3).put("goodscount", 500);
        WineOfferActivity zone = zone("白酒");
        assertEquals("白酒专区", ((TextView) zone.title.findViewById(R.id.tv_title_text)).getText().toString());
        // The third tab's label depends on the category; the red wine zone shows a different one
        // in zoneTasteTabStartsOnTheFirstTasteAndSwitchesToTheTappedOne.
        assertEquals("香型", zone.tabLayout.getTabAt(2).getText().toString());
        View page = tab(zone, 0, HotFragment.class);
        RecyclerView list = page.findViewById(R.id.ry_wine);
        // The category holds four goods. Before any sorting, the first row is goods 1, priced with
        // a "¥" prefix and one decimal.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("飞天茅台 53度 500ml", names(list).get(0));
        assertEquals("¥1399.0", text(list, 0, R.id.tv_price));
        tapTag(page, "销量");
        // The boosted goods moves to the top; waiting on its position rather than on the count
        // catches the re-sort.
        waitUntil(() -> names(list).indexOf("泸州老窖 特曲 52度 500ml") == 0);
        assertEquals(4, list.getAdapter().getItemCount());
        // After the sort, goods 1 has moved down to row 1. Its row opens the goods detail with
        // both its id and its name as extras.
        row(list, 1).performClick();
        Intent goods = shadowOf(zone).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("id", 0));
        assertEquals("飞天茅台 53度 500ml", goods.getStringExtra("goodName"));
    }

    @Test
    public void zoneBrandTabShowsTheGoodsOfTheTappedBrand() {
        WineOfferActivity zone = zone("白酒");
        View page = tab(zone, 1, BrandFragment.class);
        RecyclerView list = page.findViewById(R.id.ry_brand);
        // The brand page's adapter can be null until its first reply, hence the null check. All
        // four goods show before a brand is chosen.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        tapTag(page, "汾酒");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("汾酒 青花20 53度 500ml", names(list).get(0));
        row(list, 0).performClick();
        // The only goods of the tapped brand is goods 3.
        assertEquals(3, shadowOf(zone).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void zoneTasteTabStartsOnTheFirstTasteAndSwitchesToTheTappedOne() {
        WineOfferActivity zone = zone("红酒");
        assertEquals("口感", zone.tabLayout.getTabAt(2).getText().toString());
        // In the red wine zone, position 2 is the taste page. It starts filtered on the first
        // taste tag, which matches exactly one goods.
        View page = tab(zone, 2, TasteFragment.class);
        RecyclerView list = page.findViewById(R.id.ry_taste);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("张裕 解百纳 干红葡萄酒 750ml"), names(list));
        tapTag(page, "干白");
        // Tapping another taste replaces the list with that taste's single goods, id 6.
        waitUntil(() -> names(list).equals(Arrays.asList("长城 五星 干白葡萄酒 750ml")));
        row(list, 0).performClick();
        assertEquals(6, shadowOf(zone).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void zonePriceTabShowsTheGoodsInTheTappedBand() {
        WineOfferActivity zone = zone("白酒");
        // The price page is at pager position 4 and starts unfiltered with all four goods.
        View page = tab(zone, 4, PriceFragment.class);
        RecyclerView list = page.findViewById(R.id.ry_price);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        tapTag(page, "500-1000");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("五粮液 第八代 52度 500ml", names(list).get(0));
        // settle runs the work still pending from the first band before the second band is tapped,
        // so the list is checked against the second reply only.
        settle();
        tapTag(page, "300-500");
        waitUntil(() -> names(list).equals(Arrays.asList("汾酒 青花20 53度 500ml")));
        row(list, 0).performClick();
        assertEquals(3, shadowOf(zone).getNextStartedActivity().getIntExtra("id", 0));
    }
}
