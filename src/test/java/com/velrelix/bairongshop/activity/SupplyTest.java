package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.edit.EditGiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.velrelix.bairongshop.activity.ClearanceTest.deleteAllSelected;
import static com.velrelix.bairongshop.activity.ClearanceTest.dialAndShare;
import static com.velrelix.bairongshop.activity.ClearanceTest.menu;
import static com.velrelix.bairongshop.activity.ClearanceTest.pickPhoto;
import static com.velrelix.bairongshop.activity.ClearanceTest.pullUp;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SupplyTest extends ShopTest {

    private TodayGiveListActivity board() {
        TodayGiveListActivity board = Robolectric.buildActivity(TodayGiveListActivity.class).setup().get();
        waitUntil(() -> board.ry_todayGive.getAdapter().getItemCount() > 0);
        return board;
    }

    private TodayGiveDetailActivity detail(int id) {
        Intent intent = new Intent(context(), TodayGiveDetailActivity.class).putExtra("id", id);
        TodayGiveDetailActivity detail = Robolectric.buildActivity(TodayGiveDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.tv_goodName.getText().length() > 0 && detail.listview.getAdapter().getCount() > 0);
        return detail;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void boardListsOffersNewestFirstAndOpensOne() {
        TodayGiveListActivity board = board();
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
        for (int i = 0; i < 5; i++) {
            Map<String, Object> more = new java.util.LinkedHashMap<>();
            more.put("userid", 2);
            more.put("goodsName", "供应 长城干红 " + i);
            more.put("price", "60");
            server.add("supply", more);
        }
        TodayGiveListActivity board = board();
        assertEquals(6, board.ry_todayGive.getAdapter().getItemCount());
        pullUp(board.refreshLayout);
        waitAdvancing(() -> board.ry_todayGive.getAdapter().getItemCount() == 7);
        board.ry_todayGive.scrollBy(0, 100000);
        LinearLayoutManager rows = (LinearLayoutManager) board.ry_todayGive.getLayoutManager();
        waitAdvancing(() -> rows.findLastVisibleItemPosition() == 6);
        assertEquals("供应 张裕解百纳 整箱", text(board.ry_todayGive, 6, R.id.tv_goodname));
        row(board.ry_todayGive, 6).performClick();
        assertEquals(1, shadowOf(board).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void searchShowsTheMatchingOffers() {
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
        assertEquals("整箱能发成都吗？", text(detail.listview, 0, R.id.tv_content));

        detail.gv_image_list.performItemClick(null, 0, 0);
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(GiveDetailBigImgActivity.class.getName(), big.getComponent().getClassName());
        GiveDetailBigImgActivity image = Robolectric.buildActivity(GiveDetailBigImgActivity.class, big).setup().get();
        assertEquals("1/1", ((TextView) image.findViewById(R.id.tv_indicator)).getText().toString());

        detail.layout_praise.performClick();
        waitUntil(() -> "3".equals(detail.tv_praiseNum.getText().toString()));
        assertEquals(3, server.table("supply").get(0).get("likesum"));

        detail.title.findViewById(R.id.iv_title_right).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("stype", 0));
        assertEquals(1, report.getIntExtra("id", 0));
    }

    @Test
    public void detailDialsThePosterAndSharesOnlyThroughWeChat() {
        dialAndShare(detail(1), "13800000002");
    }

    @Test
    public void commentPostedShowsUnderTheOffer() throws Exception {
        signIn("maoxiang01");
        TodayGiveDetailActivity detail = detail(1);
        detail.et_content.setText("可以发贵州吗？");
        detail.tv_send.performClick();
        waitForToast("评论成功");
        waitAdvancing(() -> detail.listview.getAdapter().getCount() == 2);
        assertEquals("可以发贵州吗？", text(detail.listview, 0, R.id.tv_content));
    }

    @Test
    public void publishCommentAndReportNeedALogin() {
        TodayGiveListActivity board = board();
        board.findViewById(R.id.iv_title_right).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(board).getNextStartedActivity().getComponent().getClassName());

        TodayGiveDetailActivity detail = detail(1);
        detail.et_content.setText("可以发贵州吗？");
        detail.tv_send.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        settle();
        detail.title.findViewById(R.id.iv_title_right).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.table("comments").stream().filter(c -> c.get("type").equals(4)).count());
    }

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
        PublishGiveActivity publish = publishFrom(board, 1);
        type(publish, R.id.tv_goodName, "供应 习酒窖藏");
        type(publish, R.id.tv_degree, "53");
        type(publish, R.id.tv_Price, "300");
        type(publish, R.id.tv_person, "张先生");
        type(publish, R.id.tv_phone, "13800000001");
        pickPhoto(publish);
        publish.findViewById(R.id.tv_publish).performClick();
        waitForToast("发布成功");
        waitAdvancing(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        assertEquals("1", shadowOf(publish).getResultIntent().getStringExtra("result"));
        Map<String, Object> row = server.table("supply").get(2);
        assertEquals("供应 习酒窖藏", row.get("goodsName"));
        assertEquals("张先生", row.get("contacts"));

        shadowOf(board).receiveResult(publish.getIntent(), Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        waitAdvancing(() -> board.ry_todayGive.getAdapter().getItemCount() == 3);
        assertEquals("供应 习酒窖藏", text(board.ry_todayGive, 0, R.id.tv_goodname));
        MyGiveListActivity mine = Robolectric.buildActivity(MyGiveListActivity.class).setup().get();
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
        String[][] steps = {{"", "产品名称不能为空"}, {"供应 习酒窖藏", "度数不能为空"}, {"53", "价格不能为空"},
                {"300", "电话不能为空"}, {"1380000", "手机号格式不正确"}, {"13800000001", "请上传图片"}};
        int[] fields = {0, R.id.tv_goodName, R.id.tv_degree, R.id.tv_Price, R.id.tv_phone, R.id.tv_phone};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                type(publish, fields[i], steps[i][0]);
            }
            send.performClick();
            waitForToast(steps[i][1]);
            settle();
        }
        assertEquals(2, server.table("supply").size());
    }

    private MyGiveListActivity myList() throws Exception {
        signIn("maoxiang01");
        MyGiveListActivity mine = Robolectric.buildActivity(MyGiveListActivity.class).setup().get();
        waitUntil(() -> mine.listview.getAdapter().getCount() > 0);
        return mine;
    }

    @Test
    public void myListDeletesOneByItsMenuAndTheSelectedTogether() throws Exception {
        Map<String, Object> more = new java.util.LinkedHashMap<>();
        more.put("userid", 1);
        more.put("goodsName", "供应 习酒窖藏");
        server.add("supply", more);
        server.add("supply", new java.util.LinkedHashMap<>(more));
        MyGiveListActivity mine = myList();
        assertEquals(3, mine.listview.getAdapter().getCount());
        assertEquals("供应 仁怀酱香基酒 散装", text(mine.listview, 2, R.id.tv_goodname));
        menu(mine.listview, 2, "删除");
        waitForToast("删除成功");
        waitAdvancing(() -> mine.listview.getAdapter().getCount() == 2);
        assertEquals(3, server.table("supply").size());

        deleteAllSelected(mine);
        waitAdvancing(() -> mine.listview.getAdapter().getCount() == 0);
        assertEquals(1, server.table("supply").size());
        assertEquals(1, server.table("supply").get(0).get("id"));
    }

    @Test
    public void editFromMyListChangesWhatTheBoardShows() throws Exception {
        MyGiveListActivity mine = myList();
        menu(mine.listview, 0, "修改");
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(8, open.requestCode);
        EditGiveActivity edit = Robolectric.buildActivity(EditGiveActivity.class, open.intent).setup().get();
        TextView name = edit.findViewById(R.id.tv_goodName);
        waitUntil(() -> name.getText().length() > 0);
        View button = edit.findViewById(R.id.tv_title_right);
        button.performClick();
        settle();
        name.setText("供应 仁怀酱香基酒 坤沙");
        type(edit, R.id.tv_Price, "200");
        button.performClick();
        waitForToast("修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        TodayGiveListActivity board = board();
        assertEquals("供应 仁怀酱香基酒 坤沙", text(board.ry_todayGive, 0, R.id.tv_goodname));
        assertEquals("¥200", text(board.ry_todayGive, 0, R.id.tv_price));
    }
}
