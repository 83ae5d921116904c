/*
 * Robolectric tests of the cart tab that MainActivity shows at index 3. openCart puts goods ids
 * into buyer003's cart through CheckoutTest.putInCart, opens the tab and waits until the
 * expandable list has groups and laid-out rows. row then finds a shown row by the text of one of
 * its views, and click taps a view inside that row and settles. As a result, totalPrice, goPay and
 * the server's carts and favorites tables hold the outcome when they are read.
 */
package com.velrelix.bairongshop.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.velrelix.bairongshop.GlobalParms;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.activity.CheckoutTest;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.activity.PayActivity;
import com.velrelix.bairongshop.bean.ShopCarBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopCarFragmentTest extends ShopTest {

    /**
     * The host built by openCart, or directly in the signed-out test; the started-activity checks
     * read it.
     */
    private MainActivity activity;

    @Test
    public void checkingGoodsAndChangingCountsTotalsTheCart() throws Exception {
        // Goods 1, 2 and 6 fall into two shop groups, in the order asserted below.
        ShopCarFragment cart = openCart(1, 2, 6);
        ExpandableListAdapter adapter = cart.listView.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("茅香酒行", ((ShopCarBean.DataBean) adapter.getGroup(0)).getShopName());
        assertEquals("红酒庄园", ((ShopCarBean.DataBean) adapter.getGroup(1)).getShopName());

        // Checking the store checks both of its goods. Goods 1 at ¥1399.0 (the price shown in the
        // special-price test) plus the 五粮液 row make ¥2368.0, so that row costs ¥969.0.
        click(row(cart, "茅香酒行", R.id.store_name), R.id.store_checkBox);
        assertEquals("¥2368.0", cart.totalPrice.getText().toString());
        assertEquals("去结算(2)", cart.goPay.getText().toString());

        click(row(cart, "五粮液 第八代 52度 500ml", R.id.tv_goodName), R.id.tv_add);
        // One more 五粮液 gives 1399 + 2 × 969 = ¥3337.0.
        assertEquals("¥3337.0", cart.totalPrice.getText().toString());
        // A count of 1 stays at 1 when reduced. The later total of 3337 + 88 = ¥3425.0 shows this
        // step changed nothing.
        click(row(cart, "飞天茅台 53度 500ml", R.id.tv_goodName), R.id.tv_reduce);
        assertEquals("1", text(row(cart, "飞天茅台 53度 500ml", R.id.tv_goodName), R.id.tv_num));

        click(row(cart, "长城 五星 干白葡萄酒 750ml", R.id.tv_goodName), R.id.single_checkBox);
        assertTrue(cart.allCheckBox.isChecked());
        assertEquals("¥3425.0", cart.totalPrice.getText().toString());
        // Clicking the all-check while it is checked unchecks every good, so the total drops to
        // ¥0.0.
        cart.allCheckBox.performClick();
        assertEquals("¥0.0", cart.totalPrice.getText().toString());
    }

    @Test
    public void specialPricesCountOnlyWithinTheirDates() throws Exception {
        // Goods 4 gets priceType 1 with discount 18.0 for the span from ShopServer.day(2) to
        // day(5). The total 1399 + 268 + 59 = ¥1726.0 shows it still counts at ¥268.0, not 18.0.
        Map<String, Object> goods4 = server.row("goods", 4);
        goods4.put("priceType", 1);
        goods4.put("discount", 18.0);
        goods4.put("hdBeginTime", ShopServer.day(2));
        goods4.put("hdEndTime", ShopServer.day(5));
        ShopCarFragment cart = openCart(1, 4, 8);

        assertEquals("¥1399.0", text(row(cart, "飞天茅台 53度 500ml", R.id.tv_goodName), R.id.tv_price));
        assertEquals("¥268.0", text(row(cart, "泸州老窖 特曲 52度 500ml", R.id.tv_goodName), R.id.tv_price));
        assertEquals("¥59.0", text(row(cart, "青岛啤酒 经典 500ml×12听", R.id.tv_goodName), R.id.tv_price));
        cart.allCheckBox.performClick();
        assertEquals("¥1726.0", cart.totalPrice.getText().toString());
    }

    @Test
    public void aDecimalPriceTimesItsCountTotalsExactly() throws Exception {
        // Three items at 19.9 must show as ¥59.7, with no floating-point remainder in the text.
        server.row("goods", 6).put("price", 19.9);
        ShopCarFragment cart = openCart(6);
        click(row(cart, "长城 五星 干白葡萄酒 750ml", R.id.tv_goodName), R.id.single_checkBox);
        click(row(cart, "长城 五星 干白葡萄酒 750ml", R.id.tv_goodName), R.id.tv_add);
        click(row(cart, "长城 五星 干白葡萄酒 750ml", R.id.tv_goodName), R.id.tv_add);
        assertEquals("¥59.7", cart.totalPrice.getText().toString());
    }

    @Test
    public void settleSendsTheCheckedGoodsToCheckout() throws Exception {
        ShopCarFragment cart = openCart(1, 6);
        // With nothing checked, goPay only toasts. settle clears that before the next step.
        cart.goPay.performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        settle();

        click(row(cart, "长城 五星 干白葡萄酒 750ml", R.id.tv_goodName), R.id.single_checkBox);
        cart.goPay.performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The extras carry the total as display text and two parallel lists: groups holds the
        // checked shops, and child holds one list of goods per group at the same index.
        assertEquals("¥88.0", pay.getStringExtra("mtotalPrice"));
        List<?> groups = (List<?>) pay.getSerializableExtra("groups");
        assertEquals(1, groups.size());
        assertEquals("红酒庄园", ((ShopCarBean.DataBean) groups.get(0)).getShopName());
        List<?> child = (List<?>) ((List<?>) pay.getSerializableExtra("child")).get(0);
        assertEquals(6, ((ShopCarBean.DataBean.GoodslistBean) child.get(0)).getGoods_id());
    }

    @Test
    public void deleteRemovesTheCheckedGoodsFromTheCart() throws Exception {
        ShopCarFragment cart = openCart(1, 2);
        // tv_right is tapped before delGoods or collectGoods is used.
        cart.tv_right.performClick();
        settle();
        cart.delGoods.performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        settle();

        click(row(cart, "五粮液 第八代 52度 500ml", R.id.tv_goodName), R.id.single_checkBox);
        cart.delGoods.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要删除该商品吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming removes goods 2 and leaves only goods 1 in the carts table.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertEquals(1, server.table("carts").size());
        assertEquals(1, server.table("carts").get(0).get("goods_id"));
    }

    @Test
    public void collectMovesTheCheckedGoodsOfEveryShopToFavourites() throws Exception {
        ShopCarFragment cart = openCart(1, 2, 6);
        cart.tv_right.performClick();
        settle();
        click(row(cart, "五粮液 第八代 52度 500ml", R.id.tv_goodName), R.id.single_checkBox);
        click(row(cart, "长城 五星 干白葡萄酒 750ml", R.id.tv_goodName), R.id.single_checkBox);
        cart.collectGoods.performClick();
        // all replies are in before the looper runs, and the cart's refresh goes in after each, as when they come apart
        while (server.table("carts").size() != 1) {
            Thread.sleep(10);
        }
        // Extra time for the remaining replies to arrive before the main looper runs.
        Thread.sleep(300);
        // Runs main-looper tasks one at a time and executes pending fragment transactions after
        // each, so every refresh takes effect between the queued replies.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        assertEquals("已移入收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("carts").get(0).get("goods_id"));
        assertEquals(2, server.table("favorites").size());
        // The fragment is looked up again rather than reusing cart, since the pending transactions
        // may have placed a different instance in ll_content.
        ShopCarFragment refreshed = (ShopCarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        waitUntil(() -> refreshed.listView.getExpandableListAdapter() != null
                && refreshed.listView.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, refreshed.listView.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void signedOutCartAsksToLogIn() {
        // No goods are put in a cart and no one signs in, so opening tab 3 toasts "请先登录" and
        // starts LoginActivity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GlobalParms.sChangeFragment.changge(3);
        waitForToast("请先登录");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Puts the goods in buyer003's cart as the goods page does, then opens the cart tab. */
    private ShopCarFragment openCart(int... goodsIds) throws Exception {
        CheckoutTest.putInCart("buyer003", goodsIds);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GlobalParms.sChangeFragment.changge(3);
        settle();
        ShopCarFragment cart = (ShopCarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        // Also waits for laid-out child rows, because row searches only the list's current
        // children.
        waitUntil(() -> cart.listView.getExpandableListAdapter() != null
                && cart.listView.getExpandableListAdapter().getGroupCount() > 0 && cart.listView.getChildCount() > 0);
        return cart;
    }

    /** The shown list row whose text view holds this text. */
    private static View row(ShopCarFragment cart, String text, int textId) {
        // Only rows that are laid out now are searched. A row that is not shown, or text that
        // matches no row, throws an AssertionError naming the text.
        for (int i = 0; i < cart.listView.getChildCount(); i++) {
            View row = cart.listView.getChildAt(i);
            TextView tv = row.findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        // Settles after the tap so the new counts and totals are shown before the test reads them.
        settle();
    }
}
