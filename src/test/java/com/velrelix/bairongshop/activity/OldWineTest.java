/*
 * Robolectric tests for the old-wine part of the shop, run against the fake server that ShopTest
 * provides. The tests cover the main-screen tab with its paging, the detail screen (likes, photos,
 * dialing, comments, reports), search, and publishing with its validation. They also cover editing
 * and deleting from the seller's own list. Most tests start from the two wine rows already on the
 * server: id 1 is the 1998 wine and id 2 is the 2005 wine. The shared steps come from the static
 * helpers in ClearanceTest, so both product kinds go through the same checks.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrelix.bairongshop.GlobalParms;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.edit.EditOldWineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import static com.velrelix.bairongshop.activity.ClearanceTest.publishWithAPhoto;
import static com.velrelix.bairongshop.activity.ClearanceTest.pickPhoto;
import static com.velrelix.bairongshop.activity.ClearanceTest.saveEdit;
import static com.velrelix.bairongshop.activity.ClearanceTest.pullUp;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OldWineTest extends ShopTest {

    /**
     * Opens the detail screen for one wine id and returns only after the server's answer has
     * filled the name view.
     */
    private OldWineDetailActivity detail(int id) {
        Intent intent = new Intent(context(), OldWineDetailActivity.class).putExtra("id", id);
        OldWineDetailActivity detail = Robolectric.buildActivity(OldWineDetailActivity.class, intent).setup().get();
        // The name starts empty, so a non-empty name shows that the load has finished.
        waitUntil(() -> detail.tv_goodName.getText().length() > 0);
        return detail;
    }

    /**
     * Opens the seller's own list while signed in as the seller account. The later tests show that
     * this account owns wine id 1 and has user id 1.
     */
    private MyOldWineActivity myList() throws Exception {
        return openMyList(MyOldWineActivity.class, "maoxiang01");
    }

    @Test
    public void findTabListsTheWinesNewestFirstPagesOnAndOpensTheDetail() {
        // Adds ten wines for user 2, all newer than the two existing rows. For example, i = 10
        // gives the name ending in 10 and a price of 110.
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> wine = new LinkedHashMap<>();
            wine.put("userid", 2);
            wine.put("btname", "老酒 " + i);
            wine.put("price", 100 + i);
            wine.put("year", "2000");
            server.add("oldwine", wine);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the main screen to fragment 2. The old-wine tab is then chosen at index 4 of
        // its tab layout.
        GlobalParms.sChangeFragment.changge(2);
        settle();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        settle();
        RecyclerView board = main.findViewById(R.id.ryOldWine);
        // Only ten of the twelve rows appear at first. This shows that the first page stops at ten
        // rows.
        waitUntil(() -> board.getAdapter().getItemCount() == 10);
        // Row 0 is the last wine added, so the list is newest first. The price is shown with a ¥
        // prefix (110 becomes ¥110) and the year gets a 年 suffix.
        assertEquals("老酒 10", text(board, 0, R.id.tv_goodname));
        assertEquals("¥110", text(board, 0, R.id.tv_price));
        assertEquals("2000年", text(board, 0, R.id.tv_year_time));
        assertEquals("老酒 1", text(board, 9, R.id.tv_goodname));
        // The pull-up goes to the board's parent view, not to the RecyclerView itself.
        pullUp((View) board.getParent());
        // The next page adds only the two existing wines, 2 then 1, so the count becomes 12.
        waitAdvancing(() -> board.getAdapter().getItemCount() == 12);
        assertEquals("2005年 五粮液 老酒", text(board, 10, R.id.tv_goodname));
        assertEquals("1998年 五星茅台", text(board, 11, R.id.tv_goodname));
        // Row 11 is the oldest wine. Tapping it must start the detail screen with that wine's
        // server id (1), not with its position in the list.
        row(board, 11).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OldWineDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", 0));
    }

    @Test
    public void detailShowsTheWineTakesALikeAndOpensPhotoDialAndShare() {
        OldWineDetailActivity detail = detail(1);
        // On the detail screen the price uses a 元 suffix instead of the list's ¥ prefix (9800
        // becomes 9800元).
        assertEquals("1998年 五星茅台", detail.tv_goodName.getText().toString());
        assertEquals("9800元", detail.tv_goodPrice.getText().toString());
        assertEquals("1998年", detail.tv_goodYear.getText().toString());
        assertEquals("53度", detail.tv_degree.getText().toString());
        assertEquals("2", detail.tvNum.getText().toString());
        assertEquals("贵州茅台酒厂", detail.tv_vender.getText().toString());
        assertEquals("张先生", detail.tv_person.getText().toString());
        assertEquals("茅香酒行", detail.tv_contactName.getText().toString());

        // The shared like check starts from the 7 likes stored on wine 1. It reads the server's
        // likesum column to confirm each change.
        likeThenUnlike(detail.layout_praise, detail.tv_praiseNum, 7, () -> server.row("oldwine", 1).get("likesum"));

        // Tapping a photo in the grid must open OldDetailBigImgActivity.
        opensThePhotoLarge(detail, detail.gv_image_list, OldDetailBigImgActivity.class);

        dialAndShare(detail, detail.tv_phone, "13800000001");
    }

    /**
     * The comment is posted while signed in. A new comment must show up in the list and be saved
     * with the wine's type and id.
     */
    @Test
    public void commentPostedShowsUnderTheWineAndReportOpensForIt() throws Exception {
        signIn("buyer003");
        OldWineDetailActivity detail = detail(1);
        // The shared helper posts the text and expects exactly 1 entry in the list.
        commentShows(detail.et_content, detail.tv_send, detail.listview, "酒线在哪里？", 1);
        assertEquals("1", detail.tv_commentNum.getText().toString());
        // Reads the newest row in the comments table, which is the one just posted.
        Map<String, Object> comment = server.table("comments").get(server.table("comments").size() - 1);
        // Old-wine comments use type 5, and targetid holds the wine's id.
        assertEquals(5, comment.get("type"));
        assertEquals(1, comment.get("targetid"));
        // Opening the detail and commenting must leave exactly one footprint for this user (id 3),
        // type 5 and wine 1, not one per action.
        assertEquals(1, server.table("footprints").stream().filter(f -> f.get("userid").equals(3)
                && f.get("type").equals(5) && f.get("targetid").equals(1)).count());

        // The report screen is opened from the title bar's right icon. The shared helper is given
        // the values 9 and 1.
        opensTheReport(detail, detail.title, 9, 1);
    }

    @Test
    public void aWineThatIsGoneOpensNoReportAndTakesNoLike() throws Exception {
        signIn("buyer003");
        // Builds the screen directly instead of calling detail(). Id 99 is not on the server, so
        // the name never fills and detail() would wait on it.
        Intent intent = new Intent(context(), OldWineDetailActivity.class).putExtra("id", 99);
        OldWineDetailActivity detail = Robolectric.buildActivity(OldWineDetailActivity.class, intent).setup().get();
        settle();
        // Saves the like text before tapping, to show afterwards that the tap changed nothing.
        String likes = detail.tv_praiseNum.getText().toString();
        detail.title.findViewById(R.id.iv_title_right).performClick();
        // The report icon must not start any activity for a wine that could not be loaded.
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.layout_praise.performClick();
        settle();
        assertEquals(likes, detail.tv_praiseNum.getText().toString());
    }

    /**
     * Runs without signing in. Comment, report, the search screen's publish icon and the publish
     * button itself must all send the user to login.
     */
    @Test
    public void commentReportAndPublishNeedALogin() throws Exception {
        int comments = server.table("comments").size();
        OldWineDetailActivity detail = detail(1);
        commentAndReportNeedALogin(detail, detail.et_content, detail.tv_send, detail.title, "酒线在哪里？");
        // Confirms that a comment sent while logged out never reaches the server.
        assertEquals(comments, server.table("comments").size());

        Intent intent = new Intent(context(), SearchOldWineActivity.class).putExtra("content", "茅台");
        SearchOldWineActivity search = Robolectric.buildActivity(SearchOldWineActivity.class, intent).setup().get();
        // The search screen's title icon is the way to publish, and it too must ask for a login.
        search.title.findViewById(R.id.iv_title_right).performClick();
        opensLogin(search);

        PublishOldWineActivity publish = Robolectric.buildActivity(PublishOldWineActivity.class).setup().get();
        field(publish, R.id.tv_goodName).setText("1985年 汾酒 老酒");
        field(publish, R.id.tv_vender).setText("山西杏花村汾酒厂");
        field(publish, R.id.tv_goodYear).setText("1985");
        field(publish, R.id.tv_goodPrice).setText("2600");
        field(publish, R.id.tv_phone).setText("13800000001");
        // Every field and a photo are filled in, so the only thing the publish step can fail on is
        // the missing login.
        pickPhoto(publish);
        publish.findViewById(R.id.tv_publish).performClick();
        // Publishing while logged out closes the screen after showing the login toast.
        waitUntil(publish::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        opensLogin(publish);
        // Still only the two existing wines, so nothing was stored.
        assertEquals(2, server.table("oldwine").size());
    }

    @Test
    public void searchShowsTheMatchingWinesAndOpensOne() {
        Intent intent = new Intent(context(), SearchOldWineActivity.class).putExtra("content", "五粮液");
        SearchOldWineActivity search = Robolectric.buildActivity(SearchOldWineActivity.class, intent).setup().get();
        // Waits for the first result, then checks that the search matched only one wine.
        waitUntil(() -> search.ry_oldWine.getAdapter().getItemCount() > 0);
        assertEquals(1, search.ry_oldWine.getAdapter().getItemCount());
        assertEquals("2005年 五粮液 老酒", text(search.ry_oldWine, 0, R.id.tv_goodname));
        assertEquals("¥3600", text(search.ry_oldWine, 0, R.id.tv_price));
        row(search.ry_oldWine, 0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(OldWineDetailActivity.class.getName(), open.getComponent().getClassName());
        // The search result opens the detail with wine id 2.
        assertEquals(2, open.getIntExtra("id", 0));
    }

    @Test
    public void publishedWineIsStoredAndShowsInMyListAndInSearch() throws Exception {
        MyOldWineActivity mine = myList();
        // The list's title icon starts the publish screen for a result. The test keeps that
        // request so it can send the answer back later.
        mine.title.findViewById(R.id.iv_title_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(PublishOldWineActivity.class.getName(), open.intent.getComponent().getClassName());
        // Builds the publish screen from the same intent the list sent.
        PublishOldWineActivity publish = Robolectric.buildActivity(PublishOldWineActivity.class, open.intent).setup().get();
        field(publish, R.id.tv_goodName).setText("1985年 汾酒 老酒");
        field(publish, R.id.tv_vender).setText("山西杏花村汾酒厂");
        field(publish, R.id.tv_goodYear).setText("1985");
        field(publish, R.id.tv_goodPrice).setText("2600");
        field(publish, R.id.tv_num).setText("3");
        field(publish, R.id.tv_phone).setText("13800000001");
        publishWithAPhoto(publish, publish.findViewById(R.id.tv_publish));
        // Index 2 is the third row, right after the two existing wines.
        Map<String, Object> row = server.table("oldwine").get(2);
        assertEquals("1985年 汾酒 老酒", row.get("btname"));
        assertEquals("1985", row.get("year"));
        // The price is stored as a number (text 2600 becomes the number 2600), while numb keeps
        // the text 3 as a string.
        assertEquals(2600, row.get("price"));
        assertEquals("3", row.get("numb"));
        // The new row belongs to user id 1, the account the list was opened with.
        assertEquals(1, row.get("userid"));
        assertEquals(1, ((List<?>) row.get("imageList")).size());

        // Sending RESULT_OK back to the list makes it reload, so the new wine shows next to wine
        // 1.
        shadowOf(mine).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitAdvancing(() -> mine.listview.getAdapter().getCount() == 2);
        // The new wine is listed first.
        assertEquals("1985年 汾酒 老酒", text(mine.listview, 0, R.id.tv_goodname));
        Intent intent = new Intent(context(), SearchOldWineActivity.class).putExtra("content", "汾酒");
        SearchOldWineActivity search = Robolectric.buildActivity(SearchOldWineActivity.class, intent).setup().get();
        // The new wine can also be found by searching for its name.
        waitUntil(() -> search.ry_oldWine.getAdapter().getItemCount() == 1);
        assertEquals("1985年 汾酒 老酒", text(search.ry_oldWine, 0, R.id.tv_goodname));
    }

    @Test
    public void publishRefusesMissingFieldsAFutureYearAWrongPhoneAndNoPhoto() throws Exception {
        signIn("maoxiang01");
        PublishOldWineActivity publish = Robolectric.buildActivity(PublishOldWineActivity.class).setup().get();
        // Each step is one publish tap. The expected toast comes first, then the field that step
        // fills in and the value it is given. The checks run in this order, and each tap fails on
        // the first problem still left.
        Object[][] steps = {
                {"产品名称不能为空", R.id.tv_goodName, "1985年 汾酒 老酒"},
                {"生产厂家不能为空", R.id.tv_vender, "山西杏花村汾酒厂"},
                {"年份不能为空", R.id.tv_goodYear, "2999"},
                {"不能大于当前年份", R.id.tv_goodYear, "1985"},
                {"价格不能为空", R.id.tv_goodPrice, "2600"},
                {"电话不能为空", R.id.tv_phone, "1380000"},
                {"手机号格式不正确", R.id.tv_phone, "13800000001"},
        };
        for (Object[] step : steps) {
            publish.findViewById(R.id.tv_publish).performClick();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            // Each step fixes only the field named by the last toast. For example, setting the
            // year to 2999 clears the empty-year error, but the next tap then reports a year later
            // than the current one, and that step changes it to 1985.
            field(publish, (Integer) step[1]).setText((String) step[2]);
            // Lets the UI process the new text before the next tap.
            settle();
        }
        // All fields are now valid, so the last error is the missing photo.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // None of the refused taps stored a row.
        assertEquals(2, server.table("oldwine").size());
    }

    @Test
    public void editChangesThePriceAndKeepsTheOtherFields() throws Exception {
        MyOldWineActivity mine = myList();
        // The "修改" item in row 0's menu opens the editor for a result with request code 8.
        menu(mine.listview, 0, "修改");
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(EditOldWineActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(8, open.requestCode);
        EditOldWineActivity edit = Robolectric.buildActivity(EditOldWineActivity.class, open.intent).setup().get();
        TextView price = edit.findViewById(R.id.tv_goodPrice);
        // The editor fills its fields from the server, so the test waits until the price appears.
        waitUntil(() -> price.getText().length() > 0);
        assertEquals("9800", price.getText().toString());
        assertEquals("2", field(edit, R.id.tv_num).getText().toString());
        // The shared save helper changes only the price, from 9800 to 9900.
        saveEdit(edit, () -> price.setText("9900"));
        Map<String, Object> row = server.row("oldwine", 1);
        assertEquals(9900, row.get("price"));
        // Every other column of wine 1, including material, must still hold its old value.
        assertEquals("1998年 五星茅台", row.get("btname"));
        assertEquals("2", row.get("numb"));
        assertEquals("高粱、小麦", row.get("material"));
        assertEquals("1998", row.get("year"));
    }

    @Test
    public void myListDeletesOneAndThenTheSelected() throws Exception {
        // Adds two more wines for the seller (user 1). Their year is the first four characters of
        // the name, for example 1990.
        for (String name : new String[]{"1990年 剑南春", "1992年 郎酒"}) {
            Map<String, Object> wine = new LinkedHashMap<>();
            wine.put("userid", 1);
            wine.put("btname", name);
            wine.put("price", 1000);
            wine.put("year", name.substring(0, 4));
            server.add("oldwine", wine);
        }
        MyOldWineActivity mine = myList();
        // The list shows three wines: the two just added and wine 1.
        assertEquals(3, mine.listview.getAdapter().getCount());
        // The last one added comes first.
        assertEquals("1992年 郎酒", text(mine.listview, 0, R.id.tv_goodname));
        // The shared helper deletes the wine at position 0 and then deletes the selected ones. It
        // is given position 0 and the count 2.
        deleteOneThenTheSelected(server, "oldwine", mine, mine.listview, 0, 2);
    }

    /**
     * Finds a field on any screen and returns it as a TextView, so the test can type into it.
     */
    private static TextView field(Activity a, int id) {
        return a.findViewById(id);
    }
}
