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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellerGoodsTest extends ShopTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens InputActivity from a row, types the value there and hands its result back. */
    private static void input(Activity caller, View row, String name, String value) {
        row.performClick();
        idle();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(name, intent.getStringExtra("name"));
        InputActivity input = Robolectric.buildActivity(InputActivity.class, intent).setup().get();
        input.et_input_content.setText(value);
        input.findViewById(R.id.tv_title_right).performClick();
        shadowOf(caller).receiveResult(intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    /** Taps a row and waits for the dialog it opens. */
    private static AlertDialog dialogOf(View row) {
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Adds one photo through the grid's add cell, its album entry and the picker's answer. */
    private static void addPhoto(Activity activity, RecyclerView recycler) throws IOException {
        recycler.getChildAt(recycler.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_album).performClick();
        File photo = new File(context().getCacheDir(), "wine.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    private static List<String> shown(AdapterView<?> view, int textId) {
        List<String> out = new ArrayList<>();
        Adapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, view).findViewById(textId)).getText().toString());
        }
        return out;
    }

    @Test
    public void publishedGoodsShowInTheOnSaleListAndOnTheShopPage() throws Exception {
        signIn("maoxiang01");
        Intent intent = new Intent(context(), PublishGoodsActivity.class).putExtra("shopid", 1);
        PublishGoodsActivity activity = Robolectric.buildActivity(PublishGoodsActivity.class, intent).setup().get();
        shadowOf(dialogOf(activity.layout_type)).clickOnItem(0);
        idle();
        shadowOf(dialogOf(activity.layout_brand)).clickOnItem(0);
        idle();
        input(activity, activity.layout_product_name, "产品名称", "茅台王子酒 53度");
        input(activity, activity.layout_price, "价格", "268.5");
        input(activity, activity.layout_degree, "度数", "53");
        dialogOf(activity.layout_from).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        addPhoto(activity, activity.recycler);
        activity.findViewById(R.id.tv_publishGoods).performClick();
        waitForToast("发布成功");

        Map<String, Object> goods = server.table("goods").get(10);
        assertEquals("茅台王子酒 53度", goods.get("goodsName"));
        assertEquals(268.5, goods.get("price"));
        assertEquals("浙江省—杭州市—滨江区", goods.get("productArea"));
        assertEquals(1, goods.get("shopId"));
        assertTrue(String.valueOf(goods.get("logo")).endsWith(".jpg"));

        ManagerGoodsActivity manager = Robolectric.buildActivity(ManagerGoodsActivity.class,
                new Intent().putExtra("shopid", 1)).setup().get();
        AdapterView<?> onSale = manager.findViewById(R.id.listview);
        waitUntil(() -> shown(onSale, R.id.tv_des).contains("茅台王子酒 53度"));
        ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopid", 1)).setup().get();
        waitUntil(() -> shown(page.ry_shop_detail, R.id.tv_wine_name).contains("茅台王子酒 53度"));
    }
}
