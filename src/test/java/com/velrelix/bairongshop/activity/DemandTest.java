/*
 * Tests purchase requests end to end against the test server. It covers the board, the find tab's
 * list, a request's detail (like, dial, share, comment, report), search, publishing and its
 * validation, editing, and deleting from my list. Each test builds a screen with Robolectric,
 * waits for its list or fields to fill, and then drives it with the shared helpers from
 * ClearanceTest. Assertions check both what the screen shows and what the server stores in the
 * qiugou and comments tables. Two requests are seeded on the server, ids 1 and 2, and id 1 belongs
 * to the user whose list myList() opens.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.edit.EditGetActivity;
import com.velrelix.bairongshop.fragment.GetFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Purchase requests (求购): the board and the find tab's list, a request's detail, publishing, editing, deleting, search and my list. */
public class DemandTest extends ShopTest {

    /**
     * Returns the board only after its first page has arrived, so that row and text lookups find
     * rows.
     */
    private TodayGetListActivity board() {
        TodayGetListActivity board = Robolectric.buildActivity(TodayGetListActivity.class).setup().get();
        waitUntil(() -> board.ry_todayGet.getAdapter().getItemCount() > 0);
        return board;
    }

    /**
     * Waits only for the name to appear, not for comments, because request 1 has no comments
     * before commentPostedShowsUnderTheRequest adds the first one.
     */
    private TodayGetDetailActivity detail(int id) {
        Intent intent = new Intent(context(), TodayGetDetailActivity.class).putExtra("id", id);
        TodayGetDetailActivity detail = Robolectric.buildActivity(TodayGetDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.tv_goodName.getText().length() > 0);
        return detail;
    }

    /**
     * Every my-list screen here keeps its rows in the view with id listview.
     */
    private static ListView myRows(Activity mine) {
        return mine.findViewById(R.id.listview);
    }

    /**
     * Signs in buyer003 and returns only after the screen has at least one row.
     */
    private MyQiuGouActivity myList() throws Exception {
        return openMyList(MyQiuGouActivity.class, "buyer003");
    }

    @Test
    public void boardListsTheRequestsAndOpensOne() {
        TodayGetListActivity board = board();
        // The newer request, id 2, is shown above id 1. That is why the click on row 1 opens id 1.
        assertEquals(2, board.ry_todayGet.getAdapter().getItemCount());
        assertEquals("求购 汾酒青花30 整箱", text(board.ry_todayGet, 0, R.id.tv_goodname));
        assertEquals("求购 2015年飞天茅台", text(board.ry_todayGet, 1, R.id.tv_goodname));
        assertEquals("¥2500", text(board.ry_todayGet, 1, R.id.tv_price));
        row(board.ry_todayGet, 1).performClick();
        Intent detail = shadowOf(board).getNextStartedActivity();
        assertEquals(TodayGetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void boardShowsTheNextPageWhenPulledUp() {
        // Five more requests make six, which is exactly one full first page. The seeded request
        // with id 1, being the oldest, only arrives with the next page.
        for (int i = 0; i < 5; i++) {
            Map<String, Object> more = new LinkedHashMap<>();
            more.put("userid", 2);
            more.put("name", "求购 五粮液 " + i);
            more.put("price", "1000");
            server.add("qiugou", more);
        }
        TodayGetListActivity board = board();
        assertEquals(6, board.ry_todayGet.getAdapter().getItemCount());
        pullUpToTheSeventhRow(board.refreshLayout, board.ry_todayGet);
        // The seventh row, at position 6, is the oldest request, and tapping it opens id 1.
        assertEquals("求购 2015年飞天茅台", text(board.ry_todayGet, 6, R.id.tv_goodname));
        row(board.ry_todayGet, 6).performClick();
        assertEquals(1, shadowOf(board).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void findTabListsTheRequestsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        settle();
        Fragment find = main.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        ((TabLayout) find.getView().findViewById(R.id.tab_layout)).getTabAt(3).select();
        settle();
        // The requests fragment is found by its type among the find screen's child fragments, so
        // the test does not depend on the order of the other tabs.
        GetFragment requests = (GetFragment) find.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GetFragment).findFirst().get();
        RecyclerView list = requests.getView().findViewById(R.id.ryTodayGet);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("求购 2015年飞天茅台", text(list, 1, R.id.tv_goodname));
        row(list, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TodayGetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void detailShowsTheRequestItsPhotoLargeCountsALikeAndReportsIt() throws Exception {
        signIn("hongjiu02");
        TodayGetDetailActivity detail = detail(1);
        assertEquals("求购 2015年飞天茅台", detail.tv_goodName.getText().toString());
        assertEquals("贵州茅台酒厂", detail.tv_vender.getText().toString());
        assertEquals("53度", detail.tv_degree.getText().toString());
        assertEquals("2500元", detail.tv_Price.getText().toString());
        assertEquals("王先生", detail.tv_person.getText().toString());
        assertEquals("爱喝酒的老王", detail.tv_username.getText().toString());

        opensThePhotoLarge(detail, detail.gv_image_list, GetDetailBigImgActivity.class);

        // The stored like count starts one lower, so a single tap shows 2 and stores 2.
        like(detail.layout_praise, detail.tv_praiseNum, 2, () -> server.table("qiugou").get(0).get("likesum"));

        // Requests are reported with stype 3. The goodName extra carries the poster's user name
        // shown in tv_username, not the request's title.
        Intent report = opensTheReport(detail, detail.title, 3, 1);
        assertEquals("爱喝酒的老王", report.getStringExtra("goodName"));
    }

    @Test
    public void detailDialsThePosterAndSharesOnlyThroughWeChat() {
        dialAndShare(detail(1), "13800000003");
    }

    @Test
    public void commentPostedShowsUnderTheRequest() throws Exception {
        signIn("hongjiu02");
        TodayGetDetailActivity detail = detail(1);
        // The count reaches 1 because request 1 had no comments before. The stored comment is
        // tagged type 3 and points at targetid 1.
        commentShows(detail.et_content, detail.tv_send, detail.listview, "有2015年的原箱，可以吗？", 1);
        Map<String, Object> comment = server.table("comments").get(server.table("comments").size() - 1);
        assertEquals(3, comment.get("type"));
        assertEquals(1, comment.get("targetid"));
    }

    @Test
    public void publishCommentAndReportNeedALogin() {
        TodayGetListActivity board = board();
        // Signed out, the board's publish button is refused as well.
        needsALogin(board, board.title.findViewById(R.id.iv_title_right));

        TodayGetDetailActivity detail = detail(1);
        commentAndReportNeedALogin(detail, detail.et_content, detail.tv_send, detail.title, "有货");
        // No comment of type 3 is stored, so the refused send reached the server with nothing.
        assertEquals(0, server.table("comments").stream().filter(c -> c.get("type").equals(3)).count());
    }

    @Test
    public void searchShowsTheMatchingRequestsOrNone() {
        Intent intent = new Intent(context(), SearchQiuGouActivity.class).putExtra("content", "汾酒");
        SearchQiuGouActivity search = Robolectric.buildActivity(SearchQiuGouActivity.class, intent).setup().get();
        waitUntil(() -> search.ry_todayGet.getAdapter().getItemCount() > 0);
        assertEquals(1, search.ry_todayGet.getAdapter().getItemCount());
        assertEquals("求购 汾酒青花30 整箱", text(search.ry_todayGet, 0, R.id.tv_goodname));
        row(search.ry_todayGet, 0).performClick();
        assertEquals(2, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));

        intent = new Intent(context(), SearchQiuGouActivity.class).putExtra("content", "拉菲");
        SearchQiuGouActivity none = Robolectric.buildActivity(SearchQiuGouActivity.class, intent).setup().get();
        // A search with no match gives no rows to wait for, so the wait is for the loading dialog
        // to close before the empty list is checked.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, none.ry_todayGet.getAdapter().getItemCount());
    }

    @Test
    public void publishedRequestShowsInMyListOnTheBoardAndInSearch() throws Exception {
        MyQiuGouActivity mine = myList();
        mine.findViewById(R.id.iv_title_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(PublishDemandActivity.class.getName(), open.intent.getComponent().getClassName());
        // Request code 6 is the code with which my list starts the publish screen and by which it
        // accepts the result at 801.
        assertEquals(6, open.requestCode);
        PublishDemandActivity publish = Robolectric.buildActivity(PublishDemandActivity.class, open.intent).setup().get();
        type(publish, R.id.tv_goodName, "求购 郎酒青花郎");
        type(publish, R.id.tv_vender, "四川古蔺郎酒厂");
        type(publish, R.id.tv_degree, "53");
        type(publish, R.id.tv_Price, "1100");
        type(publish, R.id.tv_person, "王先生");
        type(publish, R.id.tv_phone, "13800000003");
        publishWithAPhoto(publish, publish.findViewById(R.id.tv_publish));
        // The new request is the third stored row, at index 2, and it carries the signed-in user's
        // id 3.
        Map<String, Object> row = server.table("qiugou").get(2);
        assertEquals("求购 郎酒青花郎", row.get("name"));
        assertEquals("王先生", row.get("person"));
        assertEquals(3, row.get("userid"));

        shadowOf(mine).receiveResult(open.intent, Activity.RESULT_OK, null);
        // After the result my list reloads to two rows with the new request first, so the newest
        // request is shown on top.
        waitAdvancing(() -> myRows(mine).getAdapter().getCount() == 2);
        assertEquals("求购 郎酒青花郎", text(myRows(mine), 0, R.id.tv_goodname));
        TodayGetListActivity board = board();
        assertEquals(3, board.ry_todayGet.getAdapter().getItemCount());
        // On the board the new request takes row 0, ahead of the two seeded ones.
        assertEquals("¥1100", text(board.ry_todayGet, 0, R.id.tv_price));
        Intent intent = new Intent(context(), SearchQiuGouActivity.class).putExtra("content", "郎酒");
        SearchQiuGouActivity search = Robolectric.buildActivity(SearchQiuGouActivity.class, intent).setup().get();
        waitUntil(() -> search.ry_todayGet.getAdapter().getItemCount() == 1);
    }

    @Test
    public void publishRefusesMissingFieldsAWrongPhoneAndNoPhoto() throws Exception {
        signIn("buyer003");
        PublishDemandActivity publish = Robolectric.buildActivity(PublishDemandActivity.class).setup().get();
        View send = publish.findViewById(R.id.tv_publish);
        // Each step pairs the text typed before a send with the refusal expected after it. The
        // first step types nothing, which is why fields[0] is 0.
        String[][] steps = {{"", "产品名称不能为空"}, {"求购 郎酒青花郎", "度数不能为空"}, {"53", "电话不能为空"},
                {"1380000", "手机号格式不正确"}, {"13800000003", "请上传图片"}};
        // The phone field is typed twice: first a seven-digit number, which fails the format
        // check, then a valid one, after which only the missing photo is refused.
        int[] fields = {0, R.id.tv_goodName, R.id.tv_degree, R.id.tv_phone, R.id.tv_phone};
        refusesInTurn(publish, send, fields, steps);
        // None of the refused sends stored a row; the table still holds the two seeded requests.
        assertEquals(2, server.table("qiugou").size());
    }

    @Test
    public void myListDeletesOneByItsMenuAndTheSelectedTogether() throws Exception {
        Map<String, Object> more = new LinkedHashMap<>();
        more.put("userid", 3);
        more.put("name", "求购 五粮液 普五");
        // With these two rows the table holds four, three of them belonging to user 3. My list
        // therefore shows three, with the seeded request id 1 at position 2.
        server.add("qiugou", more);
        server.add("qiugou", new LinkedHashMap<>(more));
        MyQiuGouActivity mine = myList();
        assertEquals(3, myRows(mine).getAdapter().getCount());
        assertEquals("求购 2015年飞天茅台", text(myRows(mine), 2, R.id.tv_goodname));
        // Deleting position 2 by its menu leaves three stored rows, and deleting the two selected
        // leaves one. That remaining row is id 2, which belongs to another user and was never in
        // my list.
        deleteOneThenTheSelected(server, "qiugou", mine, myRows(mine), 2, 2);
    }

    @Test
    public void editFromMyListChangesWhatTheBoardShows() throws Exception {
        MyQiuGouActivity mine = myList();
        menu(myRows(mine), 0, "修改");
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(EditGetActivity.class.getName(), open.intent.getComponent().getClassName());
        // The edit screen is started with request code 8, and my list reloads when that result
        // arrives at 853.
        assertEquals(8, open.requestCode);
        EditGetActivity edit = Robolectric.buildActivity(EditGetActivity.class, open.intent).setup().get();
        TextView name = edit.findViewById(R.id.tv_goodName);
        waitUntil(() -> name.getText().length() > 0);
        saveEdit(edit, () -> {
            name.setText("求购 2016年飞天茅台");
            type(edit, R.id.tv_Price, "2400");
        });
        // Fields that were not changed, such as the contact person, keep their stored values after
        // saving.
        assertEquals("王先生", server.table("qiugou").get(0).get("person"));

        shadowOf(mine).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitAdvancing(() -> text(myRows(mine), 0, R.id.tv_goodname).equals("求购 2016年飞天茅台"));
        TodayGetListActivity board = board();
        // The edited request stays at row 1, so editing changes the name and price but not the
        // board's order.
        assertEquals("求购 2016年飞天茅台", text(board.ry_todayGet, 1, R.id.tv_goodname));
        assertEquals("¥2400", text(board.ry_todayGet, 1, R.id.tv_price));
    }

    @Test
    public void editRefusesAnEmptyNameAndAWrongPhone() throws Exception {
        signIn("buyer003");
        Intent intent = new Intent(context(), EditGetActivity.class).putExtra("id", 1);
        EditGetActivity edit = Robolectric.buildActivity(EditGetActivity.class, intent).setup().get();
        TextView name = edit.findViewById(R.id.tv_goodName);
        waitUntil(() -> name.getText().length() > 0);
        View button = edit.findViewById(R.id.tv_title_right);
        // The first tap on the title button starts editing. Each later round taps once before
        // changing fields and once more to save.
        button.performClick();
        name.setText("");
        button.performClick();
        waitForToast("产品名称不能为空");
        settle();
        button.performClick();
        name.setText("求购 2016年飞天茅台");
        type(edit, R.id.tv_phone, "1380000");
        button.performClick();
        waitForToast("手机号格式不正确");
        settle();
        // Neither refusal closes the screen, and the stored name stays at its original value.
        assertFalse(edit.isFinishing());
        assertEquals("求购 2015年飞天茅台", server.table("qiugou").get(0).get("name"));
    }
}
