/*
 * Tests the new-product investment board: newest-first listing and paging of five, the detail
 * screen's likes, comments, report and large photo, publishing with field checks, editing a price,
 * and deleting one's own posts. The static helpers drive the UI and are shared. pickPhoto answers
 * the album picker with a file written to the cache, row and texts join a row's TextViews into one
 * string for contains checks, and swipeMenu and choose work the long-press menu and the list
 * pickers through Robolectric's dialog shadows. Results are checked on screen and in the server's
 * "newgoods" table.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.edit.EditInvestmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static com.velrelix.bairongshop.activity.ClearanceTest.needsALogin;
import static com.velrelix.bairongshop.activity.ClearanceTest.opensThePhotoLarge;
import static com.velrelix.bairongshop.activity.ClearanceTest.saveEdit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewProductTest extends ShopTest {

    /** Picks one small image through the photo grid's album entry, answered as the platform picker does. */
    static void pickPhoto(Activity a) throws Exception {
        RecyclerView grid = a.findViewById(R.id.recycler);
        // Taps the grid's last cell, which opens a popup; its album item then starts the picker.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        // A few bytes are written to wine.png in the cache dir so the Uri handed back points at a
        // real file.
        File file = new File(context().getCacheDir(), "wine.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picker Intent the activity started is answered with RESULT_OK and the file's Uri as
        // its data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The texts of a list row, joined. */
    static String row(RecyclerView list, int position) {
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Depth-first: each TextView adds its text plus a space, so adjacent name and price views read
     * as "浓香小批量新品 ¥199". Any other non-group view adds nothing, and a TextView's own children are
     * not searched.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View ends with an empty
        // string.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Long-presses a row of a swipe-menu list and picks the named menu item. */
    static void swipeMenu(AdapterView<?> list, int position, String item) {
        // Calls the long-click listener directly, with item id 0, instead of simulating a press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        android.view.ViewGroup buttons = (android.view.ViewGroup) shadowOf(menu).getView();
        // Every child is cast to TextView, and every one whose text equals item is clicked.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (item.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

    private static View right(Activity a) {
        View image = a.findViewById(R.id.iv_title_right);
        // Uses the image if it is visible, otherwise the text control in the title bar.
        return image.getVisibility() == View.VISIBLE ? image : a.findViewById(R.id.tv_title_right);
    }

    @Test
    public void boardListsNewestFirstAndOpensTheDetail() {
        NewProductInvestMentActivity a = Robolectric.buildActivity(NewProductInvestMentActivity.class).setup().get();
        // The board holds three seeded posts, newest first; the last, position 2, is post 1.
        waitUntil(() -> a.ry_newProduct.getAdapter().getItemCount() == 3);
        assertTrue(row(a.ry_newProduct, 0).contains("清香型光瓶新品 42度"));
        a.ry_newProduct.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        // Without a signIn, the title bar's right control must lead to a login.
        needsALogin(a, right(a));
    }

    @Test
    public void boardPagesOnFiveAtATime() {
        // Three more posts make six: the first page shows five, and the pull-up adds the sixth,
        // the oldest, which is post 1.
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> post = new java.util.LinkedHashMap<>();
            post.put("userid", 2);
            post.put("goodsName", "招商新品 " + i);
            post.put("price", 100 + i);
            server.add("newgoods", post);
        }
        NewProductInvestMentActivity a = Robolectric.buildActivity(NewProductInvestMentActivity.class).setup().get();
        waitUntil(() -> a.ry_newProduct.getAdapter().getItemCount() == 5);
        assertTrue(row(a.ry_newProduct, 0).contains("招商新品 3"));
        ClearanceTest.pullUp(a.refreshLayout);
        ClearanceTest.waitAdvancing(() -> a.ry_newProduct.getAdapter().getItemCount() == 6);
        ClearanceTest.row(a.ry_newProduct, 5).performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void detailShowsThePostAndTakesLikesCommentsAndReports() throws Exception {
        signIn("buyer003");
        NewProductDetailActivity a = Robolectric.buildActivity(NewProductDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        waitUntil(() -> a.tv_goodName.getText().length() > 0);
        assertEquals("仁怀酱香新品 53度", a.tv_goodName.getText().toString());
        assertEquals("268元", a.tv_price.getText().toString());
        assertEquals("茅香酒行", a.tv_username.getText().toString());

        a.layout_praise.performClick();
        // One like makes the count 5 both on screen and in the stored likesum.
        waitUntil(() -> "5".equals(a.tv_praiseNum.getText().toString()));
        assertEquals("5", String.valueOf(server.row("newgoods", 1).get("likesum")));

        a.et_content.setText("有样品吗？");
        a.tv_send.performClick();
        waitUntil(() -> a.listview.getAdapter().getCount() == 1);
        // getView with a null convertView builds the comment row fresh, without waiting for
        // layout.
        assertTrue(texts(a.listview.getAdapter().getView(0, null, a.listview)).contains("有样品吗？"));
        assertEquals("1", a.tv_commentNum.getText().toString());

        right(a).performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("仁怀酱香新品 53度", report.getStringExtra("goodName"));
        assertEquals(1, report.getIntExtra("id", 0));
        // The report screen gets the post's name, its id and stype 1.
        assertEquals(1, report.getIntExtra("stype", 0));

        opensThePhotoLarge(a, a.gy_image_list, NewProDetalBigImgActivity.class);
    }

    /** Opens a picker row and picks the item at index from the list dialog it shows. */
    static void choose(View row, int index) {
        // The dialog shown before the click is recorded so the wait can tell when a new one
        // appears; settling first lets any pending dialog show before it is recorded.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        settle();
        row.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        settle();
    }

    @Test
    public void publishedPostWithAPhotoShowsOnTheBoardInSearchAndInMyList() throws Exception {
        signIn("maoxiang01");
        PublishInvestActivity a = Robolectric.buildActivity(PublishInvestActivity.class).setup().get();
        choose(a.layout_type, 0);
        // Brand item 1 shows 五粮液 and is stored as brandId 2.
        choose(a.layout_brand, 1);
        assertEquals("五粮液", a.tv_brand.getText().toString());
        a.tv_product_name.setText("浓香小批量新品");
        a.tv_degree.setText("52");
        a.tv_price.setText("199");
        a.tv_phone.setText("13800000001");
        pickPhoto(a);
        a.tv_login.performClick();
        waitForToast("发布成功");
        // Three seeded posts, so the new one is the fourth row; userid 1 is maoxiang01.
        Map<String, Object> post = server.table("newgoods").get(3);
        assertEquals("浓香小批量新品", post.get("goodsName"));
        assertEquals(199, post.get("price"));
        assertEquals(2, post.get("brandId"));
        assertEquals(1, post.get("userid"));

        NewProductInvestMentActivity board = Robolectric.buildActivity(NewProductInvestMentActivity.class).setup().get();
        waitUntil(() -> board.ry_newProduct.getAdapter().getItemCount() == 4);
        assertTrue(row(board.ry_newProduct, 0).contains("浓香小批量新品 ¥199"));
        SearchNewInvestActivity search = Robolectric.buildActivity(SearchNewInvestActivity.class,
                new Intent().putExtra("content", "小批量")).setup().get();
        waitUntil(() -> search.ry_newProduct.getAdapter().getItemCount() == 1);
        assertTrue(row(search.ry_newProduct, 0).contains("浓香小批量新品"));
        MyInvestMentActivity mine = Robolectric.buildActivity(MyInvestMentActivity.class).setup().get();
        // maoxiang01 had two posts; with the new one, the list holds three.
        waitUntil(() -> mine.listview.getAdapter().getCount() == 3);
        assertTrue(texts(mine.listview.getChildAt(0)).contains("浓香小批量新品"));
    }

    @Test
    public void publishRefusesMissingFieldsAWrongPhoneAndNoPhoto() throws Exception {
        signIn("maoxiang01");
        PublishInvestActivity a = Robolectric.buildActivity(PublishInvestActivity.class).setup().get();
        // The checks fail in this order: category, brand, phone format, photo. Each click stops at
        // the first failure and shows it as a toast, so no post is stored and the table stays at
        // 3.
        a.tv_login.performClick();
        assertEquals("类目不能为空", ShadowToast.getTextOfLatestToast());
        choose(a.layout_type, 0);
        a.tv_login.performClick();
        assertEquals("品牌不能为空", ShadowToast.getTextOfLatestToast());
        choose(a.layout_brand, 0);
        a.tv_product_name.setText("新品");
        a.tv_degree.setText("53");
        a.tv_phone.setText("1380000");
        a.tv_login.performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        settle();
        a.tv_phone.setText("13800000001");
        a.tv_login.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.table("newgoods").size());
    }

    @Test
    public void editedPriceIsStoredAndShowsOnTheBoard() throws Exception {
        signIn("maoxiang01");
        MyInvestMentActivity mine = Robolectric.buildActivity(MyInvestMentActivity.class).setup().get();
        // maoxiang01 owns two posts; row 0 is post 3.
        waitUntil(() -> mine.listview.getAdapter().getCount() == 2);
        swipeMenu(mine.listview, 0, "修改");
        Intent open = shadowOf(mine).getNextStartedActivityForResult().intent;
        EditInvestmentActivity edit = Robolectric.buildActivity(EditInvestmentActivity.class, open).setup().get();
        TextView price = edit.findViewById(R.id.tv_price);
        waitUntil(() -> price.getText().length() > 0);
        // saveEdit applies the price change and saves; the other fields, such as goodsName, stay
        // as stored.
        saveEdit(edit, () -> price.setText("219"));
        Map<String, Object> post = server.row("newgoods", 3);
        assertEquals(219, post.get("price"));
        assertEquals("清香型光瓶新品 42度", post.get("goodsName"));

        NewProductInvestMentActivity board = Robolectric.buildActivity(NewProductInvestMentActivity.class).setup().get();
        waitUntil(() -> board.ry_newProduct.getAdapter().getItemCount() == 3);
        assertTrue(row(board.ry_newProduct, 0).contains("清香型光瓶新品 42度 ¥219"));
    }

    @Test
    public void myPostsDeleteOneOrAllSelectedAndOpenTheEditor() throws Exception {
        signIn("maoxiang01");
        MyInvestMentActivity a = Robolectric.buildActivity(MyInvestMentActivity.class).setup().get();
        waitUntil(() -> a.listview.getAdapter().getCount() == 2);
        swipeMenu(a.listview, 0, "修改");
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EditInvestmentActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("id", 0));

        // Deleting row 0 removes post 3 (the table goes from 3 to 2), and deleting all selected
        // removes the other one, leaving 1.
        swipeMenu(a.listview, 0, "删除");
        waitUntil(() -> a.listview.getAdapter().getCount() == 1);
        assertEquals(2, server.table("newgoods").size());

        ClearanceTest.deleteAllSelected(a);
        waitUntil(() -> a.listview.getAdapter().getCount() == 0);
        assertEquals(1, server.table("newgoods").size());
    }
}
