/*
 * Robolectric tests drive the sugar-and-wine fair screens against the fake shop server that the
 * base class holds. They cover the board and its paging, the detail screen with likes, comments
 * and reports, the publish form field by field, and editing and deleting from the signed-in user's
 * own list. Each test builds the activities it needs and taps their views. It waits until server
 * answers reach the adapters, then checks both what the views show and the rows stored in tables
 * such as wineparty and comments. The helpers input and pickDay fill the publish form the way a
 * user would.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.edit.EditSugarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

import static com.velrelix.bairongshop.activity.ClearanceTest.commentAndReportNeedALogin;
import static com.velrelix.bairongshop.activity.ClearanceTest.commentShows;
import static com.velrelix.bairongshop.activity.ClearanceTest.deleteOneThenTheSelected;
import static com.velrelix.bairongshop.activity.ClearanceTest.dialAndShare;
import static com.velrelix.bairongshop.activity.ClearanceTest.likeThenUnlike;
import static com.velrelix.bairongshop.activity.ClearanceTest.menu;
import static com.velrelix.bairongshop.activity.ClearanceTest.openMyList;
import static com.velrelix.bairongshop.activity.ClearanceTest.opensLogin;
import static com.velrelix.bairongshop.activity.ClearanceTest.opensThePhotoLarge;
import static com.velrelix.bairongshop.activity.ClearanceTest.opensTheReport;
import static com.velrelix.bairongshop.activity.ClearanceTest.pickPhoto;
import static com.velrelix.bairongshop.activity.ClearanceTest.saveEdit;
import static com.velrelix.bairongshop.activity.ClearanceTest.pullUp;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SugarFairTest extends ShopTest {

    /** Opens a form row's InputActivity, types the text, taps 完成 and hands its answer back. */
    private static void input(Activity form, View rowView, String text) {
        settle();
        rowView.performClick();
        // The form starts InputActivity for a result. This recorded intent is used both to build
        // that screen and, below, to route its answer back, because receiveResult looks up the
        // request code by this same intent.
        ShadowActivity.IntentForResult open = shadowOf(form).getNextStartedActivityForResult();
        InputActivity input = Robolectric.buildActivity(InputActivity.class, open.intent).setup().get();
        input.et_input_content.setText(text);
        // Tapping the title bar's right button (完成) is what produces the result code and intent
        // that are read on the next line.
        input.findViewById(R.id.tv_title_right).performClick();
        shadowOf(form).receiveResult(open.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    /** Opens a date row's picker and confirms the day it offers (today). */
    private static void pickDay(View rowView) {
        // The dialog that was latest before the tap is kept so the wait below can tell the new
        // picker apart from it. Without it, the end-date call would confirm the start-date picker
        // a second time.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        settle();
        rowView.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // The positive button is pressed without moving the picker, so the default day is kept.
        // This is why the publish test compares the date views and the stored time with today.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Builds the detail screen for one wineparty id and waits until the name view is filled from
     * the server's answer. Only after that do the callers read the other detail fields.
     */
    private SugarWineDetailActivity detail(int id) {
        Intent intent = new Intent(context(), SugarWineDetailActivity.class).putExtra("id", id);
        SugarWineDetailActivity detail = Robolectric.buildActivity(SugarWineDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.tv_Name.getText().length() > 0);
        return detail;
    }

    /**
     * The own list belongs to the seeded user maoxiang01, whose rows carry userid 1 in the
     * assertions below.
     */
    private MySugarPartyActivity myList() throws Exception {
        return openMyList(MySugarPartyActivity.class, "maoxiang01");
    }

    @Test
    public void boardListsTheFairsNewestFirstPagesOnAndOpensTheDetail() {
        // Ten fairs under userid 2, added after the two seeded ones. The test expects the first
        // page to hold exactly these 10, and the pull-up to bring the two older fairs, for 12 in
        // all.
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> fair = new LinkedHashMap<>();
            fair.put("userid", 2);
            fair.put("name", "酒博会 " + i);
            fair.put("address", "会展中心 " + i);
            server.add("wineparty", fair);
        }
        SugarPartyActivity board = Robolectric.buildActivity(SugarPartyActivity.class).setup().get();
        waitUntil(() -> board.ry_sugar.getAdapter() != null && board.ry_sugar.getAdapter().getItemCount() == 10);
        // The list is newest first: 酒博会 10, added last, is row 0 and 酒博会 1 is row 9. tv_name holds
        // the posting shop of userid 2 (红酒庄园), not the fair's name.
        assertEquals("酒博会 10", text(board.ry_sugar, 0, R.id.tv_Name));
        assertEquals("会展中心 10", text(board.ry_sugar, 0, R.id.tv_loc));
        assertEquals("红酒庄园", text(board.ry_sugar, 0, R.id.tv_name));
        assertEquals("酒博会 1", text(board.ry_sugar, 9, R.id.tv_Name));
        pullUp(board.refreshLayout);
        waitAdvancing(() -> board.ry_sugar.getAdapter().getItemCount() == 12);
        // After paging, rows 10 and 11 are the seeded fairs, the older one last.
        assertEquals("烟台国际葡萄酒博览会", text(board.ry_sugar, 10, R.id.tv_Name));
        assertEquals("春季全国糖酒商品交易会", text(board.ry_sugar, 11, R.id.tv_Name));
        // Row 11 is the oldest seeded fair, so the intent it starts must carry id 1.
        row(board.ry_sugar, 11).performClick();
        Intent open = shadowOf(board).getNextStartedActivity();
        assertEquals(SugarWineDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", 0));
    }

    @Test
    public void detailShowsTheFairTakesALikeAndOpensPhotoDialAndShare() {
        SugarWineDetailActivity detail = detail(1);
        assertEquals("春季全国糖酒商品交易会", detail.tv_Name.getText().toString());
        assertEquals("糖酒会组委会", detail.tv_host.getText().toString());
        assertEquals("四川省成都市中国西部国际博览城", detail.tv_loc.getText().toString());
        assertEquals("13800000001", detail.tv_contactMethod.getText().toString());
        assertEquals(ShopServer.day(20), detail.tv_StartTime.getText().toString());
        assertEquals(ShopServer.day(22), detail.tv_EndTime.getText().toString());
        assertEquals("白酒、葡萄酒、进口酒展区。", detail.tv_content.getText().toString());
        assertEquals("茅香酒行", detail.tv_username.getText().toString());

        // The praise count starts at 11. The supplier reads the stored praise of row 1 so the
        // helper can compare the server's value with the view.
        likeThenUnlike(detail.layout_praise, detail.tv_praiseNum, 11, () -> server.row("wineparty", 1).get("praise"));

        opensThePhotoLarge(detail, detail.gv_image, SugarDetailBigImgActivity.class);

        dialAndShare(detail, detail.tv_contactMethod, "13800000001");
    }

    @Test
    public void commentPostedShowsUnderTheFairAndReportOpensForIt() throws Exception {
        signIn("buyer003");
        SugarWineDetailActivity detail = detail(2);
        // Fair 2 starts with no comments, so after the post both the list and tv_commentNum must
        // show 1.
        commentShows(detail.et_content, detail.tv_send, detail.listview, "几号开始布展？", 1);
        assertEquals("1", detail.tv_commentNum.getText().toString());
        // The newest comments row is the one just posted. It is stored with type 6 and with
        // targetid 2, the id of the fair.
        Map<String, Object> comment = server.table("comments").get(server.table("comments").size() - 1);
        assertEquals(6, comment.get("type"));
        assertEquals(2, comment.get("targetid"));

        // For a fair, the report intent carries the posting shop's name (红酒庄园) as goodName, not
        // the fair's name.
        Intent report = opensTheReport(detail, detail.title, 4, 2);
        assertEquals("红酒庄园", report.getStringExtra("goodName"));
    }

    @Test
    public void commentReportAndPublishNeedALogin() throws Exception {
        // The count is taken first so the check after the signed-out attempt proves that no
        // comment was stored.
        int comments = server.table("comments").size();
        SugarWineDetailActivity detail = detail(1);
        commentAndReportNeedALogin(detail, detail.et_content, detail.tv_send, detail.title, "几号开始布展？");
        assertEquals(comments, server.table("comments").size());

        SugarPartyActivity board = Robolectric.buildActivity(SugarPartyActivity.class).setup().get();
        board.title.findViewById(R.id.iv_title_right).performClick();
        opensLogin(board);
        // signed in from there and back on the board, its add button opens the publish screen
        signIn("maoxiang01");
        settle();
        board.title.findViewById(R.id.iv_title_right).performClick();
        assertEquals(PublishSugarWineActivity.class.getName(),
                shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishedFairIsStoredAndShowsInMyListAndOnTheBoard() throws Exception {
        // The own list's add button starts the publish form for a result, so the list can be told
        // to reload once publishing is done.
        MySugarPartyActivity mine = myList();
        mine.title.findViewById(R.id.iv_title_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(PublishSugarWineActivity.class.getName(), open.intent.getComponent().getClassName());
        PublishSugarWineActivity publish = Robolectric.buildActivity(PublishSugarWineActivity.class, open.intent).setup().get();
        // Each text field goes through its own InputActivity round trip, in the order the form
        // shows them.
        input(publish, publish.layout_name, "秋季全国糖酒会");
        input(publish, publish.layout_loc, "天津国家会展中心");
        pickDay(publish.layout_bengintime);
        pickDay(publish.layout_endtime);
        input(publish, publish.layout_host, "中国糖酒集团");
        input(publish, publish.layout_phone, "13800000001");
        input(publish, publish.layout_content, "酒类新品发布");
        // Today is formatted as yyyy-MM-dd, the shape expected both in the end-date view and in
        // the stored time column.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("秋季全国糖酒会", publish.tv_name.getText().toString());
        assertEquals(today, publish.tv_endtime.getText().toString());
        pickPhoto(publish);
        settle();
        publish.tv_publish.performClick();
        waitForToast("发布成功");
        waitAdvancing(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // The two fairs are seeded, so index 2 is the new row. Its time is the picked start day,
        // userid 1 is maoxiang01, and imageList holds the one picked photo.
        Map<String, Object> row = server.table("wineparty").get(2);
        assertEquals("秋季全国糖酒会", row.get("name"));
        assertEquals("天津国家会展中心", row.get("address"));
        assertEquals(today, row.get("time"));
        assertEquals("中国糖酒集团", row.get("contractor"));
        assertEquals("酒类新品发布", row.get("context"));
        assertEquals(1, row.get("userid"));
        assertEquals(1, ((List<?>) row.get("imageList")).size());

        // Handing RESULT_OK back to the own list must make it reload: it grows from 1 to 2 rows,
        // with the new fair on top.
        shadowOf(mine).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitAdvancing(() -> mine.listview.getAdapter().getCount() == 2);
        assertEquals("秋季全国糖酒会", text(mine.listview, 0, R.id.tv_Name));
        SugarPartyActivity board = Robolectric.buildActivity(SugarPartyActivity.class).setup().get();
        // The board then shows 3 fairs, the two seeded ones under the new one.
        waitUntil(() -> board.ry_sugar.getAdapter() != null && board.ry_sugar.getAdapter().getItemCount() == 3);
        assertEquals("秋季全国糖酒会", text(board.ry_sugar, 0, R.id.tv_Name));
    }

    @Test
    public void publishRefusesMissingFieldsAWrongPhoneAndNoPhoto() throws Exception {
        // Each tap of publish, with one more field filled, must be refused with the toast for the
        // next missing field, in this order: name, address, start, end, host, phone, content,
        // photo.
        signIn("maoxiang01");
        PublishSugarWineActivity publish = Robolectric.buildActivity(PublishSugarWineActivity.class).setup().get();
        publish.tv_publish.performClick();
        assertEquals("请输入糖酒会名称", ShadowToast.getTextOfLatestToast());
        input(publish, publish.layout_name, "秋季全国糖酒会");
        settle();
        publish.tv_publish.performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        input(publish, publish.layout_loc, "天津国家会展中心");
        settle();
        publish.tv_publish.performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickDay(publish.layout_bengintime);
        publish.tv_publish.performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        pickDay(publish.layout_endtime);
        publish.tv_publish.performClick();
        assertEquals("请输入承办方", ShadowToast.getTextOfLatestToast());
        input(publish, publish.layout_host, "中国糖酒集团");
        settle();
        publish.tv_publish.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused as soon as the input returns, before any publish tap,
        // and the phone view stays empty.
        input(publish, publish.layout_phone, "1380000");
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        assertEquals("", publish.tv_phone.getText().toString());
        input(publish, publish.layout_phone, "13800000001");
        settle();
        publish.tv_publish.performClick();
        assertEquals("请输入参展内容", ShadowToast.getTextOfLatestToast());
        input(publish, publish.layout_content, "酒类新品发布");
        settle();
        publish.tv_publish.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // Still the two seeded fairs: none of the refused taps stored a row.
        assertEquals(2, server.table("wineparty").size());
    }

    @Test
    public void editChangesTheHostAndKeepsTheDates() throws Exception {
        MySugarPartyActivity mine = myList();
        menu(mine.listview, 0, "修改");
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(EditSugarActivity.class.getName(), open.intent.getComponent().getClassName());
        // The list starts the editor for a result with request code 8.
        assertEquals(8, open.requestCode);
        EditSugarActivity edit = Robolectric.buildActivity(EditSugarActivity.class, open.intent).setup().get();
        TextView host = edit.findViewById(R.id.tv_host);
        // The wait lets the editor load the fair from the server first, so that the loaded value
        // does not replace the new host text.
        waitUntil(() -> host.getText().length() > 0);
        saveEdit(edit, () -> host.setText("四川糖酒会组委会"));
        Map<String, Object> row = server.row("wineparty", 1);
        assertEquals("四川糖酒会组委会", row.get("contractor"));
        assertEquals("春季全国糖酒商品交易会", row.get("name"));
        // Only the host changes. The name and both dates, day(20) and day(22) from the seed, must
        // come back as they were.
        assertEquals(ShopServer.day(20), row.get("time"));
        assertEquals(ShopServer.day(22), row.get("endtime"));
    }

    @Test
    public void myListDeletesOneAndThenTheSelected() throws Exception {
        // Two more fairs for userid 1 give the own list three rows, and the last one added (泸州酒博会)
        // comes first.
        for (String name : new String[]{"贵阳酒博会", "泸州酒博会"}) {
            Map<String, Object> fair = new LinkedHashMap<>();
            fair.put("userid", 1);
            fair.put("name", name);
            fair.put("address", "会展中心");
            server.add("wineparty", fair);
        }
        MySugarPartyActivity mine = myList();
        assertEquals(3, mine.listview.getAdapter().getCount());
        assertEquals("泸州酒博会", text(mine.listview, 0, R.id.tv_Name));
        // The helper gets the table name and positions 0 and 2 of the three rows, and checks the
        // deletions against the server.
        deleteOneThenTheSelected(server, "wineparty", mine, mine.listview, 0, 2);
    }
}
