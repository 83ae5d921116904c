/*
 * Runs the seller's goods screens: publishing through PublishGoodsActivity, taking goods off sale,
 * back on sale and deleting them in ManagerGoodsActivity's two tabs, setting a special price, and
 * editing goods in EditGoodsActivity. input() round-trips a typed value through InputActivity,
 * dialogOf() waits for the dialog a row opens, addPhoto() answers the album picker with a cache
 * file, and pickDay() sets a date picker. shown() reads each adapter row's text without needing
 * the rows on screen. The goods table starts with ten rows, ids 1 to 10, so any added goods lands
 * at index 10.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.velrelix.bairongshop.activity.ClearanceTest.menu;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellerGoodsTest extends ShopTest {

    private static void idle() {
        // Runs only the tasks already queued on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens InputActivity from a row, types the value there and hands its result back. */
    private static void input(Activity caller, View row, String name, String value) {
        row.performClick();
        idle();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The row passes its field label as the "name" extra, which shows the right row was
        // tapped.
        assertEquals(name, intent.getStringExtra("name"));
        InputActivity input = Robolectric.buildActivity(InputActivity.class, intent).setup().get();
        input.et_input_content.setText(value);
        // The title bar's right button confirms and sets InputActivity's result.
        input.findViewById(R.id.tv_title_right).performClick();
        // The result is delivered to the caller by hand, as if InputActivity had returned.
        shadowOf(caller).receiveResult(intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    /** Taps a row and waits for the dialog it opens. */
    private static AlertDialog dialogOf(View row) {
        // The earlier dialog is kept so the wait only ends on a newly shown dialog, not on one
        // left over from a previous step.
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Adds one photo through the grid's add cell, its album entry and the picker's answer. */
    private static void addPhoto(Activity activity, RecyclerView recycler) throws IOException {
        // The last cell of the photo grid is the add cell.
        recycler.getChildAt(recycler.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_album).performClick();
        // A small file in the cache dir gives the picked URI a real file to point at.
        File photo = new File(context().getCacheDir(), "wine.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Answers the picker's started intent with RESULT_OK and the file's URI, as an album pick
        // would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    private static List<String> shown(AdapterView<?> view, int textId) {
        List<String> out = new ArrayList<>();
        Adapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so off-screen rows
            // are read too. A null adapter yields an empty list.
            out.add(((TextView) adapter.getView(i, null, view).findViewById(textId)).getText().toString());
        }
        return out;
    }

    @Test
    public void publishedGoodsShowInTheOnSaleListAndOnTheShopPage() throws Exception {
        signIn("maoxiang01");
        Intent intent = new Intent(context(), PublishGoodsActivity.class).putExtra("shopid", 1);
        PublishGoodsActivity activity = Robolectric.buildActivity(PublishGoodsActivity.class, intent).setup().get();
        // Choosing the first category and then the first brand fills the two dialog-backed fields.
        shadowOf(dialogOf(activity.layout_type)).clickOnItem(0);
        idle();
        shadowOf(dialogOf(activity.layout_brand)).clickOnItem(0);
        idle();
        input(activity, activity.layout_product_name, "产品名称", "茅台王子酒 53度");
        input(activity, activity.layout_price, "价格", "268.5");
        input(activity, activity.layout_degree, "度数", "53");
        activity.et_goodsTitle.setText("酱香经典 宴请佳品");
        // Confirming the origin dialog without changing it stores the picker's initial place,
        // joined with dashes, as the assertion below shows.
        dialogOf(activity.layout_from).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        addPhoto(activity, activity.recycler);
        activity.findViewById(R.id.tv_publishGoods).performClick();
        waitForToast("发布成功");

        // Ten goods are seeded, so the new one is at index 10. Its price "268.5" is stored as a
        // double, and its logo as a .jpg file name.
        Map<String, Object> goods = server.table("goods").get(10);
        assertEquals("茅台王子酒 53度", goods.get("goodsName"));
        assertEquals("酱香经典 宴请佳品", goods.get("title"));
        assertEquals(268.5, goods.get("price"));
        assertEquals("浙江省—杭州市—滨江区", goods.get("productArea"));
        assertEquals(1, goods.get("shopId"));
        assertTrue(String.valueOf(goods.get("logo")).endsWith(".jpg"));

        ManagerGoodsActivity manager = Robolectric.buildActivity(ManagerGoodsActivity.class,
                new Intent().putExtra("shopid", 1)).setup().get();
        AdapterView<?> onSale = manager.findViewById(R.id.listview);
        // The new goods must appear both in the seller's on-sale list and on the shop's public
        // page.
        waitUntil(() -> shown(onSale, R.id.tv_des).contains("茅台王子酒 53度"));
        ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopid", 1)).setup().get();
        waitUntil(() -> shown(page.ry_shop_detail, R.id.tv_wine_name).contains("茅台王子酒 53度"));
    }

    /** The goods screen of shop 1, signed in as its seller, once the on-sale list has come. */
    private ManagerGoodsActivity manager() throws Exception {
        signIn("maoxiang01");
        ManagerGoodsActivity manager = Robolectric.buildActivity(ManagerGoodsActivity.class,
                new Intent().putExtra("shopid", 1)).setup().get();
        // Shop 1 has five goods on sale at the start.
        waitUntil(() -> shown(manager.findViewById(R.id.listview), R.id.tv_des).size() == 5);
        return manager;
    }

    @Test
    public void goodsTakenOffSaleMoveToTheSoldOutTabWhereTheyGoBackOnSaleOrAreDeleted() throws Exception {
        ManagerGoodsActivity manager = manager();
        AdapterView<?> onSale = manager.findViewById(R.id.listview);
        // The right title button shows the select-all bar for multi-select.
        manager.tvRight.performClick();
        idle();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.layout_allSelect).getVisibility());
        manager.findViewById(R.id.tv_delete).performClick();
        // Delete with nothing checked only prompts.
        waitForToast("请选择删除项");

        int row = shown(onSale, R.id.tv_des).indexOf("泸州老窖 特曲 52度 500ml");
        onSale.getAdapter().getView(row, null, onSale).findViewById(R.id.checkbox).performClick();
        // In the on-sale tab, delete takes the checked goods off sale: its state becomes 0, and
        // the list drops from five rows to four.
        manager.findViewById(R.id.tv_delete).performClick();
        waitForToast("下架成功");
        assertEquals(0, server.table("goods").get(3).get("state"));
        waitAdvancing(() -> !shown(onSale, R.id.tv_des).contains("泸州老窖 特曲 52度 500ml")
                && shown(onSale, R.id.tv_des).size() == 4);

        manager.tabLayout.getTabAt(1).select();
        idle();
        // The sold-out tab reuses the same list view id, so the view is looked up again.
        AdapterView<?> soldOut = manager.findViewById(R.id.listview);
        // It now holds two goods: one seeded sold-out goods and the one just taken off sale, in
        // that order.
        waitUntil(() -> shown(soldOut, R.id.tv_des).size() == 2);
        assertEquals("劲酒 35度 520ml", shown(soldOut, R.id.tv_des).get(0));
        assertEquals("泸州老窖 特曲 52度 500ml", shown(soldOut, R.id.tv_des).get(1));
        // Putting row 1 back on sale sets its state back to 1 and leaves one row in the tab.
        menu(soldOut, 1, "上架");
        waitForToast("上架成功");
        assertEquals(1, server.table("goods").get(3).get("state"));
        waitAdvancing(() -> shown(soldOut, R.id.tv_des).size() == 1);
        menu(soldOut, 0, "删除");
        waitForToast("删除成功");
        // Delete here removes the row from the table, not just its state; the remaining sold-out
        // goods had id 10.
        assertTrue(server.table("goods").stream().noneMatch(g -> g.get("id").equals(10)));
        waitAdvancing(() -> shown(soldOut, R.id.tv_des).isEmpty());
    }

    /** Picks a day, offset from today, in the date dialog a row opens. */
    private static void pickDay(View row, int offset) {
        row.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the DatePicker; offset counts days from today.
        DatePicker picker = (DatePicker) shadowOf(dialog).getView();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void specialPriceSetFromTheOnSaleListHoldsForTheChosenDays() throws Exception {
        ManagerGoodsActivity manager = manager();
        AdapterView<?> onSale = manager.findViewById(R.id.listview);
        menu(onSale, shown(onSale, R.id.tv_des).indexOf("五粮液 第八代 52度 500ml"), "特价");
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(PublishSpecialPriceActivity.class.getName(), intent.getComponent().getClassName());
        PublishSpecialPriceActivity special =
                Robolectric.buildActivity(PublishSpecialPriceActivity.class, intent).setup().get();
        View done = special.findViewById(R.id.tv_title_right);

        special.layout_endtime.performClick();
        // The end date cannot be picked before a start date.
        waitForToast("请先选择开始时间");
        // Start is today + 1 and end is today + 5.
        pickDay(special.layout_time, 1);
        pickDay(special.layout_endtime, 5);
        done.performClick();
        waitForToast("请输入优惠价格");
        // A lone "." is refused with the same message as an empty price.
        special.et_discount.setText(".");
        done.performClick();
        waitForToast("请输入优惠价格");
        // 969 is rejected as higher than the goods' price, and 69 is accepted.
        special.et_discount.setText("969");
        done.performClick();
        waitForToast("优惠价格不能大于商品价格");
        special.et_discount.setText("69");
        done.performClick();
        waitForToast("设置成功");
        assertTrue(special.isFinishing());

        // Goods row index 1 holds the special price: priceType 1 and a discount of 69.0.
        Map<String, Object> stored = server.table("goods").get(1);
        assertEquals(1, stored.get("priceType"));
        assertEquals(69.0, stored.get("discount"));
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        // Begin is today + 1; adding 4 more days gives today + 5 for the end date, both formatted
        // yyyy-MM-dd.
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(format.format(day.getTime()), stored.get("hdBeginTime"));
        day.add(Calendar.DAY_OF_MONTH, 4);
        assertEquals(format.format(day.getTime()), stored.get("hdEndTime"));
    }

    @Test
    public void editedGoodsAreStoredAndTheOnSaleListShowsThem() throws Exception {
        ManagerGoodsActivity manager = manager();
        AdapterView<?> onSale = manager.findViewById(R.id.listview);
        menu(onSale, shown(onSale, R.id.tv_des).indexOf("泸州老窖 特曲 52度 500ml"), "修改");
        Intent intent = shadowOf(manager).getNextStartedActivity();
        // Editing passes the goods id; row index 3 is goods 4.
        assertEquals(4, intent.getIntExtra("id", 0));
        com.velrelix.bairongshop.edit.EditGoodsActivity edit = Robolectric.buildActivity(
                com.velrelix.bairongshop.edit.EditGoodsActivity.class, intent).setup().get();
        TextView name = edit.findViewById(R.id.tv_product_name);
        TextView price = edit.findViewById(R.id.tv_price);
        // Waiting for the loaded name ensures every field has been filled from the server before
        // the assertions.
        waitUntil(() -> "泸州老窖 特曲 52度 500ml".equals(name.getText().toString()));
        assertEquals("268.0", price.getText().toString());
        View button = edit.findViewById(R.id.tv_title_right);
        // The first tap comes before any change; the second tap, after the new values are set, is
        // the one that saves.
        button.performClick();
        name.setText("泸州老窖 特曲 60版");
        price.setText("298");
        button.performClick();
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        Map<String, Object> stored = server.table("goods").get(3);
        assertEquals("泸州老窖 特曲 60版", stored.get("goodsName"));
        assertEquals(298.0, stored.get("price"));
        // The origin was not touched, so it keeps its stored value.
        assertEquals("四川省泸州市", stored.get("productArea"));
        waitUntil(() -> shown(onSale, R.id.tv_des).contains("泸州老窖 特曲 60版"));
    }

    @Test
    public void aRedWineSavesTheTasteAndOriginItShows() throws Exception {
        signIn("hongjiu02");
        com.velrelix.bairongshop.edit.EditGoodsActivity edit = Robolectric.buildActivity(
                com.velrelix.bairongshop.edit.EditGoodsActivity.class, new Intent().putExtra("id", 5)).setup().get();
        TextView taste = edit.findViewById(R.id.et_state);
        TextView origin = edit.findViewById(R.id.et_from);
        // Goods 5, at index 4, belongs to hongjiu02's shop. Waiting on its origin shows the load
        // is done, and the taste field must be visible for this goods.
        waitUntil(() -> "山东省烟台市".equals(origin.getText().toString()));
        assertEquals(View.VISIBLE, taste.getVisibility());
        View button = edit.findViewById(R.id.tv_title_right);
        button.performClick();
        taste.setText("干红 醇厚");
        button.performClick();
        waitForToast("修改成功");
        assertEquals("干红 醇厚", server.table("goods").get(4).get("taste"));
        // Only the taste changed; the origin is stored unchanged.
        assertEquals("山东省烟台市", server.table("goods").get(4).get("productArea"));
    }

    @Test
    public void aYellowWineSavesItsEditsAndKeepsTheFieldsItShows() throws Exception {
        // Inserts an eleventh goods with type 9 and brand 12. It becomes id 11 at index 10.
        Map<String, Object> wine = new java.util.LinkedHashMap<>();
        wine.put("shopId", 1);
        wine.put("typeId", 9);
        wine.put("brandId", 12);
        wine.put("goodsName", "古越龙山 花雕 五年");
        wine.put("price", 88.0);
        wine.put("degree", "15");
        wine.put("year", "2018");
        wine.put("content", "500ml");
        wine.put("productArea", "浙江省绍兴市");
        wine.put("state", 1);
        server.add("goods", wine);
        signIn("maoxiang01");
        com.velrelix.bairongshop.edit.EditGoodsActivity edit = Robolectric.buildActivity(
                com.velrelix.bairongshop.edit.EditGoodsActivity.class, new Intent().putExtra("id", 11)).setup().get();
        TextView name = edit.findViewById(R.id.tv_product_name);
        waitUntil(() -> "古越龙山 花雕 五年".equals(name.getText().toString()));
        View button = edit.findViewById(R.id.tv_title_right);
        button.performClick();
        name.setText("古越龙山 花雕 十年");
        button.performClick();
        waitForToast("修改成功");
        Map<String, Object> stored = server.table("goods").get(10);
        assertEquals("古越龙山 花雕 十年", stored.get("goodsName"));
        // Only the name was edited, so year and origin must come back as stored.
        assertEquals("2018", stored.get("year"));
        assertEquals("浙江省绍兴市", stored.get("productArea"));
    }

    @Test
    public void publishRefusesMissingFieldsAndAPriceOfTenOrLess() throws Exception {
        signIn("maoxiang01");
        Intent intent = new Intent(context(), PublishGoodsActivity.class).putExtra("shopid", 1);
        PublishGoodsActivity activity = Robolectric.buildActivity(PublishGoodsActivity.class, intent).setup().get();
        View publish = activity.findViewById(R.id.tv_publishGoods);
        // The checks run in order: category, then price, its range, degree, and last the photo.
        // Each refusal stops the publish, so the fields are filled one at a time.
        publish.performClick();
        waitForToast("类目不能为空");
        shadowOf(dialogOf(activity.layout_type)).clickOnItem(0);
        idle();
        shadowOf(dialogOf(activity.layout_brand)).clickOnItem(0);
        idle();
        input(activity, activity.layout_product_name, "产品名称", "茅台王子酒 53度");
        publish.performClick();
        waitForToast("价格不能为空");
        // 9.9 is refused as a price while 10.5 passes.
        input(activity, activity.layout_price, "价格", "9.9");
        publish.performClick();
        waitForToast("价格输入有误");
        input(activity, activity.layout_price, "价格", "10.5");
        publish.performClick();
        waitForToast("度数不能为空");
        input(activity, activity.layout_degree, "度数", "53");
        dialogOf(activity.layout_from).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        publish.performClick();
        waitForToast("请上传图片");
        // Every attempt was refused, so the table still holds the ten seeded goods.
        assertEquals(10, server.table("goods").size());
    }
}
