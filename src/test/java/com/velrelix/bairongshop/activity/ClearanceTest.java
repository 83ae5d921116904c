package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ClearanceTest extends ShopTest {

    /** A 1x1 PNG. */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /** Picks one photo on a publish form: the grid's add cell, the album, and the picker's answer. */
    static void pickPhoto(Activity activity) throws Exception {
        File png = new File(activity.getCacheDir(), "pick.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        RecyclerView grid = activity.findViewById(R.id.recycler);
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_image).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_album).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** The view of one row of a RecyclerView, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a row of a RecyclerView shows in one view. */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The text a row of a ListView shows in one view. */
    static String text(ListView list, int position, int id) {
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Picks an item of the long-press menu of a row of a SwipeMenuListView. */
    static void menu(android.widget.AdapterView<?> list, int position, String item) {
        View v = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, v, position, position);
        android.view.ViewGroup buttons = (android.view.ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(item)) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

    /** On a board detail: the phone opens the dialer with the poster's number; sharing needs WeChat, which is absent. */
    static void dialAndShare(Activity detail, String number) {
        dialAndShare(detail, detail.findViewById(R.id.tv_phone), number);
    }

    /** The same, where the detail shows the number in another view than tv_phone. */
    static void dialAndShare(Activity detail, View phone, String number) {
        phone.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
        settle();
        detail.findViewById(R.id.layout_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_wechat).performClick();
        assertEquals("您还未安装微信客户端", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Deletes all of a my-list screen's rows through its manage mode: asks for a selection first, then selects all. */
    static void deleteAllSelected(Activity mine) {
        mine.findViewById(R.id.tv_manager).performClick();
        settle();
        mine.findViewById(R.id.tv_delete).performClick();
        waitForToast("请选择删除项");
        settle();
        mine.findViewById(R.id.all_checkBox).performClick();
        settle();
        mine.findViewById(R.id.tv_delete).performClick();
    }

    /** Drags a list's refresh layout upwards, as a user asks for the next page, and lets the page come. */
    public static void pullUp(View refreshLayout) {
        long t = android.os.SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 300, 0));
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 50, 100, 0));
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /** Lets delayed posts (the 2 s close after publishing, the lists' 0.5 s refresh) run until done. */
    public static void waitAdvancing(java.util.function.BooleanSupplier done) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        });
    }

    /** Sets the text of one field of a form. */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The screen has opened the login screen. */
    static void opensLogin(Activity from) {
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap that needs a user says so and opens the login screen. */
    static void needsALogin(Activity screen, View button) {
        button.performClick();
        assertEquals("请先登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        opensLogin(screen);
    }

    /** On a board detail, signed out: sending a comment and the title's report both send to the login screen. */
    static void commentAndReportNeedALogin(Activity detail, TextView content, View send, View title, String comment) {
        content.setText(comment);
        needsALogin(detail, send);
        settle();
        title.findViewById(R.id.iv_title_right).performClick();
        opensLogin(detail);
    }

    /** Taps a detail's like and waits for the count shown; the server stores the same count. */
    static void like(View praise, TextView praiseNum, int count, java.util.function.Supplier<Object> stored) {
        praise.performClick();
        waitUntil(() -> String.valueOf(count).equals(praiseNum.getText().toString()));
        assertEquals(count, stored.get());
    }

    /** Likes a detail, then taps again to take the like back. */
    static void likeThenUnlike(View praise, TextView praiseNum, int liked, java.util.function.Supplier<Object> stored) {
        like(praise, praiseNum, liked, stored);
        settle();
        like(praise, praiseNum, liked - 1, stored);
    }

    /** A tap on a detail's first photo opens it large in the viewer, as photo 1 of 1. */
    static void opensThePhotoLarge(Activity detail, android.widget.AdapterView<?> photos, Class<? extends Activity> viewer) {
        photos.performItemClick(null, 0, 0);
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(viewer.getName(), big.getComponent().getClassName());
        Activity image = Robolectric.buildActivity(viewer, big).setup().get();
        assertEquals("1/1", ((TextView) image.findViewById(R.id.tv_indicator)).getText().toString());
    }

    /** A comment typed and sent on a detail is stored and shows first under it. */
    static void commentShows(TextView content, View send, ListView comments, String comment, int count) {
        content.setText(comment);
        send.performClick();
        waitForToast("评论成功");
        waitAdvancing(() -> comments.getAdapter().getCount() == count);
        assertEquals(comment, text(comments, 0, R.id.tv_content));
    }

    /** The title's report button opens the report screen for this entry; returns what it was opened with. */
    static Intent opensTheReport(Activity detail, View title, int stype, int id) {
        title.findViewById(R.id.iv_title_right).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(stype, report.getIntExtra("stype", 0));
        assertEquals(id, report.getIntExtra("id", 0));
        return report;
    }

    /** A filled publish form with one photo picked is sent, stored and closed with RESULT_OK. */
    static void publishWithAPhoto(Activity publish, View send) throws Exception {
        pickPhoto(publish);
        send.performClick();
        waitForToast("发布成功");
        waitAdvancing(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
    }

    /** Sends a publish form after each field is typed, and each time waits for the refusal of the next missing one. */
    static void refusesInTurn(Activity publish, View send, int[] fields, String[][] steps) {
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                type(publish, fields[i], steps[i][0]);
            }
            send.performClick();
            waitForToast(steps[i][1]);
            settle();
        }
    }

    /** Pulls a board of six up for its seventh row and scrolls down to it. */
    static void pullUpToTheSeventhRow(View refreshLayout, RecyclerView list) {
        pullUp(refreshLayout);
        waitAdvancing(() -> list.getAdapter().getItemCount() == 7);
        list.scrollBy(0, 100000);
        android.support.v7.widget.LinearLayoutManager rows =
                (android.support.v7.widget.LinearLayoutManager) list.getLayoutManager();
        waitAdvancing(() -> rows.findLastVisibleItemPosition() == 6);
    }

    /** On a my-list of three: deletes one row by its menu, then the other two selected together; one stays stored. */
    static void deleteOneThenTheSelected(shopserver.ShopServer server, String table, Activity mine, ListView list,
            int position, int keptId) {
        menu(list, position, "删除");
        waitForToast("删除成功");
        waitAdvancing(() -> list.getAdapter().getCount() == 2);
        assertEquals(3, server.table(table).size());

        deleteAllSelected(mine);
        waitAdvancing(() -> list.getAdapter().getCount() == 0);
        assertEquals(1, server.table(table).size());
        assertEquals(keptId, server.table(table).get(0).get("id"));
    }

    /** On an edit screen: taps the title's button to edit, makes the changes, taps it again to save; the screen says so and closes with RESULT_OK. */
    static void saveEdit(Activity edit, Runnable changes) {
        View button = edit.findViewById(R.id.tv_title_right);
        button.performClick();
        settle();
        changes.run();
        button.performClick();
        waitForToast("修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** Signs the user in and opens a my-list screen once its rows have come. */
    static <T extends Activity> T openMyList(Class<T> screen, String user) throws Exception {
        signIn(user);
        T mine = Robolectric.buildActivity(screen).setup().get();
        ListView rows = mine.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        return mine;
    }

    private QingCangActivity board() {
        QingCangActivity board = Robolectric.buildActivity(QingCangActivity.class).setup().get();
        waitUntil(() -> board.ry_qingCang.getAdapter().getItemCount() > 0);
        return board;
    }

    @Test
    public void boardListsNewestFirstSortsByPriceAndOpensTheDetail() {
        Map<String, Object> dear = new java.util.LinkedHashMap<>();
        dear.put("userid", 1);
        dear.put("name", "清仓 茅台王子酒");
        dear.put("price", "999");
        dear.put("prePrice", "1299");
        server.add("clear", dear);
        QingCangActivity board = board();
        assertEquals(3, board.ry_qingCang.getAdapter().getItemCount());
        assertEquals("清仓 茅台王子酒", text(board.ry_qingCang, 0, R.id.tv_wine_name));
        assertEquals("¥999", text(board.ry_qingCang, 0, R.id.tv_price));

        board.tv_order.performClick();
        waitUntil(() -> text(board.ry_qingCang, 0, R.id.tv_wine_name).equals("清仓 长城干红 尾货"));
        assertEquals("清仓 汾酒老款 53度", text(board.ry_qingCang, 1, R.id.tv_wine_name));
        assertEquals(3, board.ry_qingCang.getAdapter().getItemCount());

        row(board.ry_qingCang, 2).performClick();
        Intent detail = shadowOf(board).getNextStartedActivity();
        assertEquals(ClearCangDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("id", 0));
    }

    @Test
    public void aServerErrorLeavesTheBoardEmpty() {
        server.on("clear/selectAll", q -> {
            throw new IllegalStateException("the board is down");
        });
        QingCangActivity board = Robolectric.buildActivity(QingCangActivity.class).setup().get();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertEquals(0, board.ry_qingCang.getAdapter().getItemCount());
    }

    @Test
    public void searchShowsTheMatchingItems() {
        Intent intent = new Intent(context(), SearchClearCangActivity.class).putExtra("content", "汾酒");
        SearchClearCangActivity search = Robolectric.buildActivity(SearchClearCangActivity.class, intent).setup().get();
        waitUntil(() -> search.ry_qingCang.getAdapter().getItemCount() > 0);
        assertEquals(1, search.ry_qingCang.getAdapter().getItemCount());
        assertEquals("清仓 汾酒老款 53度", text(search.ry_qingCang, 0, R.id.tv_wine_name));
        row(search.ry_qingCang, 0).performClick();
        assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));
    }

    private ClearCangDetailActivity detail(int id) {
        Intent intent = new Intent(context(), ClearCangDetailActivity.class).putExtra("id", id);
        ClearCangDetailActivity detail = Robolectric.buildActivity(ClearCangDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.tv_goodName.getText().length() > 0 && detail.listview.getAdapter().getCount() > 0);
        return detail;
    }

    @Test
    public void detailShowsTheItemItsPhotoLargeAndCountsALike() {
        ClearCangDetailActivity detail = detail(1);
        assertEquals("清仓 汾酒老款 53度", detail.tv_goodName.getText().toString());
        assertEquals("299元", detail.tv_ClearPrice.getText().toString());
        assertEquals("399元", detail.tv_PrePrice.getText().toString());
        assertEquals("山西杏花村汾酒厂", detail.tv_vender.getText().toString());
        assertEquals("500ml", detail.tv_pure_content.getText().toString());
        assertEquals("价格还能再优惠吗？", text(detail.listview, 0, R.id.tv_content));

        opensThePhotoLarge(detail, detail.gv_image_list, ClearBigImageActivity.class);

        likeThenUnlike(detail.layout_praise, detail.tv_praiseNum, 6, () -> server.table("clear").get(0).get("likesum"));
    }

    @Test
    public void detailDialsTheSellerAndSharesOnlyThroughWeChat() {
        dialAndShare(detail(1), "13800000001");
    }

    @Test
    public void commentPostedShowsUnderTheItem() throws Exception {
        signIn("buyer003");
        ClearCangDetailActivity detail = detail(1);
        commentShows(detail.et_content, detail.tv_send, detail.listview, "还有货吗？", 2);
        assertEquals("", detail.et_content.getText().toString());
    }

    @Test
    public void reportOpensTheReportScreenForThisItem() throws Exception {
        signIn("buyer003");
        ClearCangDetailActivity detail = detail(1);
        Intent report = opensTheReport(detail, detail.title, 8, 1);
        assertEquals("茅香酒行", report.getStringExtra("goodName"));
    }

    @Test
    public void commentAndReportNeedALogin() {
        ClearCangDetailActivity detail = detail(1);
        commentAndReportNeedALogin(detail, detail.et_content, detail.tv_send, detail.title, "还有货吗？");
        assertEquals(1, server.table("comments").stream().filter(c -> c.get("type").equals(7)).count());
    }

    private MyClearCangActivity myList() throws Exception {
        return openMyList(MyClearCangActivity.class, "maoxiang01");
    }

    @Test
    public void myListDeletesOneByItsMenuAndTheSelectedTogether() throws Exception {
        Map<String, Object> more = new java.util.LinkedHashMap<>();
        more.put("userid", 1);
        more.put("name", "清仓 西凤酒");
        server.add("clear", more);
        server.add("clear", new java.util.LinkedHashMap<>(more));
        MyClearCangActivity mine = myList();
        assertEquals(3, mine.listview.getAdapter().getCount());
        deleteOneThenTheSelected(server, "clear", mine, mine.listview, 2, 2);
    }

    @Test
    public void publishedItemShowsOnTheBoardInSearchAndInMyList() throws Exception {
        MyClearCangActivity mine = myList();
        mine.title.findViewById(R.id.iv_title_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(PublishQingCangActivity.class.getName(), open.intent.getComponent().getClassName());
        PublishQingCangActivity publish =
                Robolectric.buildActivity(PublishQingCangActivity.class, open.intent).setup().get();
        publish.tv_product_name.setText("清仓 西凤酒");
        publish.tv_ClearPrice.setText("88");
        publish.tv_PrePrice.setText("128");
        publish.tv_phone.setText("13800000001");
        publishWithAPhoto(publish, publish.tv_publishQingcang);
        Map<String, Object> row = server.table("clear").get(2);
        assertEquals("清仓 西凤酒", row.get("name"));
        assertEquals(1, ((List<?>) row.get("imageList")).size());

        shadowOf(mine).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitAdvancing(() -> mine.listview.getAdapter().getCount() == 2);
        assertEquals(3, board().ry_qingCang.getAdapter().getItemCount());
        Intent intent = new Intent(context(), SearchClearCangActivity.class).putExtra("content", "西凤");
        SearchClearCangActivity search = Robolectric.buildActivity(SearchClearCangActivity.class, intent).setup().get();
        waitUntil(() -> search.ry_qingCang.getAdapter().getItemCount() == 1);
        assertEquals("清仓 西凤酒", text(search.ry_qingCang, 0, R.id.tv_wine_name));
    }

    @Test
    public void publishRefusesMissingFieldsAWrongPhoneAndNoPhoto() throws Exception {
        signIn("maoxiang01");
        PublishQingCangActivity publish = Robolectric.buildActivity(PublishQingCangActivity.class).setup().get();
        publish.tv_publishQingcang.performClick();
        waitForToast("产品名称不能为空");
        publish.tv_product_name.setText("清仓 西凤酒");
        settle();
        publish.tv_publishQingcang.performClick();
        waitForToast("清仓价不能为空");
        publish.tv_ClearPrice.setText("88");
        publish.tv_phone.setText("1380000");
        settle();
        publish.tv_publishQingcang.performClick();
        waitForToast("手机号格式不正确");
        publish.tv_phone.setText("13800000001");
        settle();
        publish.tv_publishQingcang.performClick();
        waitForToast("请上传图片");
        assertEquals(2, server.table("clear").size());
    }

    @Test
    public void editChangesWhatTheBoardShows() throws Exception {
        MyClearCangActivity mine = myList();
        menu(mine.listview, 0, "修改");
        ShadowActivity.IntentForResult open = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(8, open.requestCode);
        com.velrelix.bairongshop.edit.EditClearActivity edit = Robolectric.buildActivity(
                com.velrelix.bairongshop.edit.EditClearActivity.class, open.intent).setup().get();
        TextView name = edit.findViewById(R.id.tv_goodName);
        waitUntil(() -> name.getText().length() > 0);
        saveEdit(edit, () -> {
            name.setText("清仓 汾酒老款 42度");
            ((TextView) edit.findViewById(R.id.tv_goodStand)).setText("475ml");
        });
        assertEquals("475ml", server.table("clear").get(0).get("format"));
        QingCangActivity board = board();
        assertEquals("清仓 汾酒老款 42度", text(board.ry_qingCang, 1, R.id.tv_wine_name));
    }
}
