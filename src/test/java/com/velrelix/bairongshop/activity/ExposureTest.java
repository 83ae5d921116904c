/*
 * Robolectric tests drive the exposure board, report detail, picture viewer, publish, edit and
 * my-list screens against the in-process ShopServer that ShopTest provides, then check both the
 * rendered views and the server tables. Data reaches the screens asynchronously, so each screen is
 * built with setup() and the test waits on an adapter count or a text length before asserting.
 * Shared steps such as pulling up a refresh layout, typing into a field, posting a comment or
 * opening a list as a given user come from ClearanceTest. The exposure table starts with two rows,
 * which is why the counts that follow are 2 plus whatever a test adds.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.edit.EditExposureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

import static com.velrelix.bairongshop.activity.ClearanceTest.commentShows;
import static com.velrelix.bairongshop.activity.ClearanceTest.menu;
import static com.velrelix.bairongshop.activity.ClearanceTest.needsALogin;
import static com.velrelix.bairongshop.activity.ClearanceTest.openMyList;
import static com.velrelix.bairongshop.activity.ClearanceTest.opensTheReport;
import static com.velrelix.bairongshop.activity.ClearanceTest.publishWithAPhoto;
import static com.velrelix.bairongshop.activity.ClearanceTest.pullUp;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.saveEdit;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static com.velrelix.bairongshop.activity.ClearanceTest.type;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ExposureTest extends ShopTest {

    /**
     * Looks the list up again on every call, so lambdas passed to waitUntil always read the
     * adapter currently attached.
     */
    private static RecyclerView list(ExposureActivity board) {
        return board.findViewById(R.id.ry_exposure);
    }

    /**
     * Runs the board to the resumed state, then blocks until the first page has arrived. Row text
     * is empty until the server answers, so asserting earlier would fail. With no reports in the
     * table, the wait condition could never hold.
     */
    private ExposureActivity board() {
        ExposureActivity board = Robolectric.buildActivity(ExposureActivity.class).setup().get();
        waitUntil(() -> list(board).getAdapter().getItemCount() > 0);
        return board;
    }

    /**
     * Opens one report as the list does, by its "id" extra. A non-empty reported name is the sign
     * that the detail request has come back and been bound.
     */
    private ExposureDetailActivity detail(int id) {
        Intent intent = new Intent(context(), ExposureDetailActivity.class).putExtra("id", id);
        ExposureDetailActivity detail = Robolectric.buildActivity(ExposureDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.tv_reportName.getText().length() > 0);
        return detail;
    }

    /**
     * Signs in as maoxiang01, which owns one of the two seeded reports (the list count is 1
     * further down) and is user id 1 on the server.
     */
    private MyExposureActivity myList() throws Exception {
        return openMyList(MyExposureActivity.class, "maoxiang01");
    }

    /** Five more reports by buyer003, 曝光 0 to 曝光 4, newer than the seeded two. */
    public static void addFiveReports(ShopServer server) {
        // Each pass builds a fresh map, so every row is its own object. Rows are added after the
        // seeds, so the one with suffix 4 is the newest.
        for (int i = 0; i < 5; i++) {
            Map<String, Object> more = new LinkedHashMap<>();
            more.put("userid", 3);
            more.put("name", "曝光 " + i);
            more.put("reason", "虚假宣传");
            server.add("exposure", more);
        }
    }

    @Test
    public void boardListsReportsNewestFirstPagesAndOpensOne() {
        addFiveReports(server);
        ExposureActivity board = board();
        // Seven rows exist (2 seeded plus 5 added). The first page shows six, so the older seeded
        // report only appears after the pull-up below.
        assertEquals(6, list(board).getAdapter().getItemCount());
        assertEquals("曝光 4", text(list(board), 0, R.id.tv_exposureName));
        assertEquals("爱喝酒的老王", text(list(board), 0, R.id.tv_username));
        // Row 5 is the newer seeded report (id 2). Row 6, loaded by paging, is the older one,
        // whose id 1 the click must pass on.
        assertEquals("钱某", text(list(board), 5, R.id.tv_exposureName));
        assertEquals("以次充好，发来的货与样品不符。", text(list(board), 5, R.id.tv_reason));
        pullUp(board.findViewById(R.id.refreshLayout));
        waitUntil(() -> list(board).getAdapter().getItemCount() == 7);
        assertEquals("赵某", text(list(board), 6, R.id.tv_exposureName));
        row(list(board), 6).performClick();
        // getNextStartedActivity consumes the recorded intent, so a second call would not see it
        // again.
        Intent detail = shadowOf(board).getNextStartedActivity();
        assertEquals(ExposureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void boardAddNeedsALoginAndTheBoardReloadsAfterPublishing() throws Exception {
        ExposureActivity signedOut = board();
        // The add button on a signed-out board must route to login instead of opening the publish
        // screen.
        needsALogin(signedOut, signedOut.findViewById(R.id.iv_title_right));

        signIn("buyer003");
        ExposureActivity board = board();
        board.findViewById(R.id.iv_title_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(PublishExposureActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(1, open.intent.getIntExtra("flag", 0));
        // The row is written straight into the server instead of driving the publish screen, so
        // only the board's reload on RESULT_OK is tested. That gives 2 seeded rows plus 1, newest
        // first.
        Map<String, Object> posted = new LinkedHashMap<>();
        posted.put("userid", 3);
        posted.put("name", "孙某");
        server.add("exposure", posted);
        shadowOf(board).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitAdvancing(() -> list(board).getAdapter().getItemCount() == 3);
        assertEquals("孙某", text(list(board), 0, R.id.tv_exposureName));
    }

    @Test
    public void detailShowsTheReportCountsALikeAndOpensItsPictures() {
        ExposureDetailActivity detail = detail(2);
        assertEquals("钱某", detail.tv_reportName.getText().toString());
        assertEquals("13700000008", detail.tv_phone.getText().toString());
        assertEquals("320102198805051234", detail.tv_idCard.getText().toString());
        assertEquals("qian_wine", detail.tv_wechat.getText().toString());
        assertEquals("以次充好，发来的货与样品不符。", detail.tv_reason.getText().toString());
        assertEquals("茅香酒行", detail.tv_username.getText().toString());
        assertEquals("3年", detail.tvCetifyYear.getText().toString());
        // A single tap takes the like count to 1 with no wait, so the count is updated on the view
        // directly.
        detail.layout_praise.performClick();
        assertEquals("1", detail.tv_praiseNum.getText().toString());
        assertEquals(2, detail.gv_image_list.getAdapter().getCount());
        // Position 1 is the second of two pictures. The viewer's indicator is position plus one
        // over the count, giving 2/2.
        detail.gv_image_list.performItemClick(null, 1, 1);
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExposureBigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", 0));
        ExposureBigImgActivity viewer = Robolectric.buildActivity(ExposureBigImgActivity.class, big).setup().get();
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void commentPostedShowsUnderTheReport() throws Exception {
        signIn("buyer003");
        ExposureDetailActivity detail = detail(1);
        // Report 1 starts with no comments, so after the shared helper posts one, the count and
        // the comment tally both read 1 and the input is cleared.
        assertEquals(0, detail.listview.getAdapter().getCount());
        commentShows(detail.et_content, detail.tv_send, detail.listview, "我也被骗过", 1);
        assertEquals("1", detail.tv_commentNum.getText().toString());
        assertEquals("", detail.et_content.getText().toString());
        // The newest comment row is checked: type 2 marks a comment on an exposure report, and
        // targetid is the report's id.
        Map<String, Object> comment = server.table("comments").get(server.table("comments").size() - 1);
        assertEquals(2, comment.get("type"));
        assertEquals(1, comment.get("targetid"));
    }

    @Test
    public void reportOpensTheReportScreenForThisEntry() throws Exception {
        signIn("buyer003");
        ExposureDetailActivity detail = detail(1);
        Intent report = opensTheReport(detail, detail.title, 5, 1);
        assertEquals("红酒庄园", report.getStringExtra("goodName"));
    }

    @Test
    public void commentAndReportNeedALogin() {
        ExposureDetailActivity detail = detail(1);
        ClearanceTest.commentAndReportNeedALogin(detail, detail.et_content, detail.tv_send, detail.title, "我也被骗过");
        // After the signed-out attempts, no exposure-type comment (type 2) may have reached the
        // server.
        assertEquals(0, server.table("comments").stream().filter(c -> c.get("type").equals(2)).count());
    }

    @Test
    public void publishedReportShowsInMyListAndOnTheBoard() throws Exception {
        MyExposureActivity mine = myList();
        // Starts from the single seeded report this account owns.
        assertEquals(1, mine.listview.getAdapter().getCount());
        mine.title.findViewById(R.id.iv_title_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(PublishExposureActivity.class.getName(), open.intent.getComponent().getClassName());
        PublishExposureActivity publish =
                Robolectric.buildActivity(PublishExposureActivity.class, open.intent).setup().get();
        type(publish, R.id.tv_reportName, "孙某");
        type(publish, R.id.tv_phone, "13600000007");
        type(publish, R.id.tv_wechat, "sun_wine");
        type(publish, R.id.tv_idCard, "44010119900101123X");
        type(publish, R.id.tv_reason, "预付定金后失联。");
        publishWithAPhoto(publish, publish.findViewById(R.id.tv_publish));
        // Index 2 is the third row, following the two seeds. Userid 1 is the signed-in account,
        // and the image list holds the one photo the helper attaches.
        Map<String, Object> row = server.table("exposure").get(2);
        assertEquals("孙某", row.get("name"));
        assertEquals("44010119900101123X", row.get("idcard"));
        assertEquals(1, row.get("userid"));
        assertEquals(1, ((List<?>) row.get("imageList")).size());

        // The result is handed back by hand so the list's reload on RESULT_OK runs; the list then
        // grows from 1 to 2 with the new report on top.
        shadowOf(mine).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitAdvancing(() -> mine.listview.getAdapter().getCount() == 2);
        assertEquals("孙某", text(mine.listview, 0, R.id.tv_exposureName));
        ExposureActivity board = board();
        assertEquals(3, list(board).getAdapter().getItemCount());
        assertEquals("孙某", text(list(board), 0, R.id.tv_exposureName));
    }

    @Test
    public void publishRefusesMissingOrMalformedFieldsAndNoPhoto() throws Exception {
        signIn("maoxiang01");
        PublishExposureActivity publish = Robolectric.buildActivity(PublishExposureActivity.class).setup().get();
        // The three arrays stay aligned. Each step types one more value, then expects the refusal
        // for the next check that still fails. Step 0 types nothing (field 0) and is refused for
        // the missing name. Step 2 types a seven-digit phone and gets the format refusal; step 3
        // corrects it, so the refusal moves on to the WeChat field. The last step fills the
        // reason, but with no photo the picture refusal shows.
        int[] fields = {0, R.id.tv_reportName, R.id.tv_phone, R.id.tv_phone, R.id.tv_wechat, R.id.tv_idCard,
                R.id.tv_idCard, R.id.tv_reason};
        String[] typed = {null, "孙某", "1360000", "13600000007", "sun_wine", "4401011990", "44010119900101123X",
                "预付定金后失联。"};
        String[] refusals = {"被举报人姓名不能为空", "电话不能为空", "手机号格式不正确", "微信号不能为空", "身份证号不能为空",
                "身份证号格式错误", "曝光原因不能为空", "请上传图片"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != 0) {
                type(publish, fields[i], typed[i]);
            }
            publish.findViewById(R.id.tv_publish).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
        }
        // Once pending work settles, the table still holds only the two seeds, so no refused tap
        // posted anything.
        settle();
        assertEquals(2, server.table("exposure").size());
    }

    @Test
    public void myListDeletesOneByItsMenuAndSelectedOnesTogether() throws Exception {
        // Adds two more reports for user 1; the second is a copy, so each row is its own map. The
        // user now owns three: seeded id 2, then ids 3 and 4.
        Map<String, Object> more = new LinkedHashMap<>();
        more.put("userid", 1);
        more.put("name", "李某");
        more.put("reason", "虚假宣传");
        server.add("exposure", more);
        server.add("exposure", new LinkedHashMap<>(more));
        MyExposureActivity mine = myList();
        assertEquals(3, mine.listview.getAdapter().getCount());
        // Position 2 opens id 2, so the list is newest first and the seeded report is last.
        mine.listview.performItemClick(null, 2, 2);
        assertEquals(2, shadowOf(mine).getNextStartedActivity().getIntExtra("id", 0));
        // Deleting through the row menu removes id 2, taking the table from 4 rows to 3.
        menu(mine.listview, 2, "删除");
        waitForToast("删除成功");
        waitAdvancing(() -> mine.listview.getAdapter().getCount() == 2);
        assertEquals(3, server.table("exposure").size());

        // Manage mode relabels the button. After one tap on the checkbox, delete empties the list,
        // so that box selects every row shown.
        mine.tv_manager.performClick();
        assertEquals("完成", mine.tv_manager.getText().toString());
        settle();
        mine.checkBox.performClick();
        settle();
        mine.tv_delete.performClick();
        waitAdvancing(() -> mine.listview.getAdapter().getCount() == 0);
        // Only id 1 remains, and it belongs to another user, so it never appeared in this list.
        assertEquals(1, server.table("exposure").size());
        assertEquals(1, server.table("exposure").get(0).get("id"));
    }

    @Test
    public void deleteWithNothingSelectedAsksForASelection() throws Exception {
        MyExposureActivity mine = myList();
        mine.tv_manager.performClick();
        settle();
        // In manage mode with nothing ticked, delete only shows a toast and the table keeps its
        // two seeds.
        mine.tv_delete.performClick();
        assertEquals("请选择删除项", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.table("exposure").size());
    }

    @Test
    public void editChangesWhatTheDetailShows() throws Exception {
        MyExposureActivity mine = myList();
        // Edit is started for result with request code 8. Position 0 is the account's only seeded
        // report, id 2.
        menu(mine.listview, 0, "修改");
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(8, open.requestCode);
        EditExposureActivity edit = Robolectric.buildActivity(EditExposureActivity.class, open.intent).setup().get();
        TextView name = edit.findViewById(R.id.tv_reportName);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("钱某", name.getText().toString());
        saveEdit(edit, () -> {
            name.setText("钱某某");
            type(edit, R.id.tv_reason, "以次充好。");
        });
        // Index 1 is the second seeded row, id 2. Reopening its detail fetches again, so the new
        // name is read from the server.
        assertEquals("以次充好。", server.table("exposure").get(1).get("reason"));
        ExposureDetailActivity detail = detail(2);
        assertEquals("钱某某", detail.tv_reportName.getText().toString());
    }

    @Test
    public void editKeepsOnlyLettersInTheNameAndRefusesAMalformedPhone() throws Exception {
        signIn("maoxiang01");
        Intent intent = new Intent(context(), EditExposureActivity.class).putExtra("id", 2);
        EditExposureActivity edit = Robolectric.buildActivity(EditExposureActivity.class, intent).setup().get();
        TextView name = edit.findViewById(R.id.tv_reportName);
        waitUntil(() -> name.getText().length() > 0);
        View button = edit.findViewById(R.id.tv_title_right);
        // Save is tapped once with the loaded values and left to settle before any field is
        // changed.
        button.performClick();
        settle();
        // An input filter strips the space, the period and the digit, keeping only letters, so the
        // saved name cannot hold them.
        name.setText("钱某 No.1");
        assertEquals("钱某No", name.getText().toString());
        type(edit, R.id.tv_phone, "1370000");
        // A seven-digit phone is refused before anything is sent, so the stored name and phone are
        // unchanged and the screen stays open.
        button.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("钱某", server.table("exposure").get(1).get("name"));
        assertEquals("13700000008", server.table("exposure").get(1).get("phone"));
        assertFalse(edit.isFinishing());
    }
}
