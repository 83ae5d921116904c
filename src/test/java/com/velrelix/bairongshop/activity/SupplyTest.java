/*
 * Robolectric tests cover the supply-offer screens against the base class's fake server. They take
 * in the board and its paging, search, and the detail screen with photo, like, report, dial and
 * share. They also cover comments, the publish form and its refusals, and the own list's delete
 * and edit. Most checks go through static helpers shared with ClearanceTest. Each test compares
 * what the views show with the supply and comments tables.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.edit.EditGiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static com.velrelix.bairongshop.activity.ClearanceTest.commentAndReportNeedALogin;
import static com.velrelix.bairongshop.activity.ClearanceTest.commentShows;
import static com.velrelix.bairongshop.activity.ClearanceTest.deleteOneThenTheSelected;
import static com.velrelix.bairongshop.activity.ClearanceTest.dialAndShare;
import static com.velrelix.bairongshop.activity.ClearanceTest.like;
import static com.velrelix.bairongshop.activity.ClearanceTest.menu;
import static com.velrelix.bairongshop.activity.ClearanceTest.needsALogin;
import static com.velrelix.bairongshop.activity.ClearanceTest.openMyList;
import static com.velrelix.bairongshop.activity.ClearanceTest.opensThePhotoLarge;
import static com.velrelix.bairongshop.activity.ClearanceTest.opensTheReport;
import static com.velrelix.bairongshop.activity.ClearanceTest.publishWithAPhoto;
import static com.velrelix.bairongshop.activity.ClearanceTest.pullUpToTheSeventhRow;
import static com.velrelix.bairongshop.activity.ClearanceTest.refusesInTurn;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.saveEdit;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static com.velrelix.bairongshop.activity.ClearanceTest.type;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SupplyTest extends ShopTest {

    /**
     * Builds the board and returns once its adapter holds at least one row. Tests that need an
     * exact count assert it afterwards.
     */
    private TodayGiveListActivity board() {
        TodayGiveListActivity board = Robolectric.buildActivity(TodayGiveListActivity.class).setup().get();
        waitUntil(() -> board.ry_todayGive.getAdapter().getItemCount() > 0);
        return board;
    }

    private TodayGiveDetailActivity detail(int id) {
        Intent intent = new Intent(context(), TodayGiveDetailActivity.class).putExtra("id", id);
        TodayGiveDetailActivity detail = Robolectric.buildActivity(TodayGiveDetailActivity.class, intent).setup().get();
        // Name and comments come back separately, and tests read both, so the wait is for both to
        // be filled.
        waitUntil(() -> detail.tv_goodName.getText().length() > 0 && detail.listview.getAdapter().getCount() > 0);
        return detail;
    }

    @Test
    public void boardListsOffersNewestFirstAndOpensOne() {
        TodayGiveListActivity board = board();
        // Two supply rows are seeded. Row 0 is the newer 仁怀 offer, and row 1 (¥720) is supply id
        // 1.
        assertEquals(2, board.ry_todayGive.getAdapter().getItemCount());
        assertEquals("供应 仁怀酱香基酒 散装", text(board.ry_todayGive, 0, R.id.tv_goodname));
        assertEquals("¥720", text(board.ry_todayGive, 1, R.id.tv_price));
        row(board.ry_todayGive, 1).performClick();
        Intent detail = shadowOf(board).getNextStartedActivity();
        assertEquals(TodayGiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void boardShowsTheNextPageWhenPulledUp() {
        // Five more offers make 7 in all. The test expects the board to show 6 first and the
        // oldest seeded offer (id 1) to arrive only with the next page.
        for (int i = 0; i < 5; i++) {
            Map<String, Object> more = new java.util.LinkedHashMap<>();
            more.put("userid", 2);
            more.put("goodsName", "供应 长城干红 " + i);
            more.put("price", "60");
            server.add("supply", more);
        }
        TodayGiveListActivity board = board();
        assertEquals(6, board.ry_todayGive.getAdapter().getItemCount());
        pullUpToTheSeventhRow(board.refreshLayout, board.ry_todayGive);
        assertEquals("供应 张裕解百纳 整箱", text(board.ry_todayGive, 6, R.id.tv_goodname));
        row(board.ry_todayGive, 6).performClick();
        assertEquals(1, shadowOf(board).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void searchShowsTheMatchingOffers() {
        // The search text goes in as the content extra, and only offer 1's name contains 张裕.
        Intent intent = new Intent(context(), SearchGiveActivity.class).putExtra("content", "张裕");
        SearchGiveActivity search = Robolectric.buildActivity(SearchGiveActivity.class, intent).setup().get();
        waitUntil(() -> search.ry_todayGive.getAdapter().getItemCount() > 0);
        assertEquals(1, search.ry_todayGive.getAdapter().getItemCount());
        assertEquals("供应 张裕解百纳 整箱", text(search.ry_todayGive, 0, R.id.tv_goodname));
        row(search.ry_todayGive, 0).performClick();
        assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void detailShowsTheOfferItsPhotoLargeCountsALikeAndReportsIt() throws Exception {
        signIn("buyer003");
        TodayGiveDetailActivity detail = detail(1);
        assertEquals("供应 张裕解百纳 整箱", detail.tv_goodName.getText().toString());
        assertEquals("720元", detail.tv_Price.getText().toString());
        assertEquals("12度", detail.tv_degree.getText().toString());
        assertEquals("李女士", detail.tv_person.getText().toString());
        // Offer 1 has one seeded comment, which is why detail() can wait for a non-empty comment
        // list.
        assertEquals("整箱能发成都吗？", text(detail.listview, 0, R.id.tv_content));

        opensThePhotoLarge(detail, detail.gv_image_list, GiveDetailBigImgActivity.class);

        // The like count starts at 3. The supplier reads likesum of the first stored supply row,
        // which is offer 1.
        like(detail.layout_praise, detail.tv_praiseNum, 3, () -> server.table("supply").get(0).get("likesum"));

        opensTheReport(detail, detail.title, 2, 1);
    }

    @Test
    public void detailDialsThePosterAndSharesOnlyThroughWeChat() {
        dialAndShare(detail(1), "13800000002");
    }

    @Test
    public void commentPostedShowsUnderTheOffer() throws Exception {
        signIn("maoxiang01");
        TodayGiveDetailActivity detail = detail(1);
        // With the seeded comment, the list must hold 2 after posting.
        commentShows(detail.et_content, detail.tv_send, detail.listview, "可以发贵州吗？", 2);
    }

    @Test
    public void publishCommentAndReportNeedALogin() {
        TodayGiveListActivity board = board();
        needsALogin(board, board.findViewById(R.id.iv_title_right));

        TodayGiveDetailActivity detail = detail(1);
        commentAndReportNeedALogin(detail, detail.et_content, detail.tv_send, detail.title, "可以发贵州吗？");
        // The seeded comment is the only type-4 row, so a count of 1 shows the signed-out attempt
        // stored nothing.
        assertEquals(1, server.table("comments").stream().filter(c -> c.get("type").equals(4)).count());
    }

    /**
     * Taps the caller's add button and checks that the publish form was started for a result with
     * the expected request code. The form is built from that same intent so its result can later
     * be routed back to the caller.
     */
    private PublishGiveActivity publishFrom(Activity caller, int request) {
        caller.findViewById(R.id.iv_title_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(PublishGiveActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(request, open.requestCode);
        return Robolectric.buildActivity(PublishGiveActivity.class, open.intent).setup().get();
    }

    @Test
    public void publishedOfferComesBackToTheBoardAndShowsInMyListAndSearch() throws Exception {
        signIn("maoxiang01");
        TodayGiveListActivity board = board();
        // The board starts the publish form with request code 1.
        PublishGiveActivity publish = publishFrom(board, 1);
        type(publish, R.id.tv_goodName, "供应 习酒窖藏");
        type(publish, R.id.tv_degree, "53");
        type(publish, R.id.tv_Price, "300");
        type(publish, R.id.tv_person, "张先生");
        type(publish, R.id.tv_phone, "13800000001");
        publishWithAPhoto(publish, publish.findViewById(R.id.tv_publish));
        // The result intent carries the string "1" in result, and it is handed back to the board
        // below.
        assertEquals("1", shadowOf(publish).getResultIntent().getStringExtra("result"));
        // Index 2 is the new row after the two seeded ones, and the contact person is stored as
        // contacts.
        Map<String, Object> row = server.table("supply").get(2);
        assertEquals("供应 习酒窖藏", row.get("goodsName"));
        assertEquals("张先生", row.get("contacts"));

        // Given the publish result, the board must reload and show the new offer on top, going
        // from 2 to 3 rows.
        shadowOf(board).receiveResult(publish.getIntent(), Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        waitAdvancing(() -> board.ry_todayGive.getAdapter().getItemCount() == 3);
        assertEquals("供应 习酒窖藏", text(board.ry_todayGive, 0, R.id.tv_goodname));
        MyGiveListActivity mine = Robolectric.buildActivity(MyGiveListActivity.class).setup().get();
        // maoxiang01's own list now holds the seeded offer and the new one.
        waitUntil(() -> mine.listview.getAdapter().getCount() == 2);
        Intent intent = new Intent(context(), SearchGiveActivity.class).putExtra("content", "习酒");
        SearchGiveActivity search = Robolectric.buildActivity(SearchGiveActivity.class, intent).setup().get();
        waitUntil(() -> search.ry_todayGive.getAdapter().getItemCount() == 1);
    }

    @Test
    public void publishRefusesMissingFieldsAWrongPhoneAndNoPhoto() throws Exception {
        signIn("maoxiang01");
        PublishGiveActivity publish = Robolectric.buildActivity(PublishGiveActivity.class).setup().get();
        View send = publish.findViewById(R.id.tv_publish);
        // Each step pairs the text typed for that step with the toast that the next publish tap
        // must show. The first step types nothing, to check the empty form, and fields holds 0 for
        // it.
        String[][] steps = {{"", "产品名称不能为空"}, {"供应 习酒窖藏", "度数不能为空"}, {"53", "价格不能为空"},
                {"300", "电话不能为空"}, {"1380000", "手机号格式不正确"}, {"13800000001", "请上传图片"}};
        // tv_phone comes twice: first a seven-digit number that is refused, then a valid one,
        // after which only the photo is missing.
        int[] fields = {0, R.id.tv_goodName, R.id.tv_degree, R.id.tv_Price, R.id.tv_phone, R.id.tv_phone};
        refusesInTurn(publish, send, fields, steps);
        // Still the two seeded offers after every refusal.
        assertEquals(2, server.table("supply").size());
    }

    private MyGiveListActivity myList() throws Exception {
        return openMyList(MyGiveListActivity.class, "maoxiang01");
    }

    @Test
    public void myListDeletesOneByItsMenuAndTheSelectedTogether() throws Exception {
        Map<String, Object> more = new java.util.LinkedHashMap<>();
        more.put("userid", 1);
        more.put("goodsName", "供应 习酒窖藏");
        server.add("supply", more);
        // A copy is added the second time, so the two new rows are separate map objects.
        server.add("supply", new java.util.LinkedHashMap<>(more));
        MyGiveListActivity mine = myList();
        assertEquals(3, mine.listview.getAdapter().getCount());
        // The own list is newest first, so the seeded offer sits at position 2, after the two
        // added ones.
        assertEquals("供应 仁怀酱香基酒 散装", text(mine.listview, 2, R.id.tv_goodname));
        deleteOneThenTheSelected(server, "supply", mine, mine.listview, 2, 1);
    }

    @Test
    public void editFromMyListChangesWhatTheBoardShows() throws Exception {
        MyGiveListActivity mine = myList();
        menu(mine.listview, 0, "修改");
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        // The edit screen is started for a result with request code 8.
        assertEquals(8, open.requestCode);
        EditGiveActivity edit = Robolectric.buildActivity(EditGiveActivity.class, open.intent).setup().get();
        TextView name = edit.findViewById(R.id.tv_goodName);
        // The wait lets the editor load the offer first, so the loaded name does not overwrite the
        // changed one.
        waitUntil(() -> name.getText().length() > 0);
        saveEdit(edit, () -> {
            name.setText("供应 仁怀酱香基酒 坤沙");
            type(edit, R.id.tv_Price, "200");
        });
        // A fresh board is built to show that the change was stored on the server. Row 0, the
        // seeded 仁怀 offer, shows the new name and ¥200.
        TodayGiveListActivity board = board();
        assertEquals("供应 仁怀酱香基酒 坤沙", text(board.ry_todayGive, 0, R.id.tv_goodname));
        assertEquals("¥200", text(board.ry_todayGive, 0, R.id.tv_price));
    }
}
