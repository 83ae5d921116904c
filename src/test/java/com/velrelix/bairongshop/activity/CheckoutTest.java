/*
 * Robolectric tests of PayActivity, the checkout screen, entered as the cart's settle button
 * enters it or as buy-now does. From the cart it gets groups, the chosen child lists and a total
 * string; buy-now sends flag 1 and no total. The helpers put goods in the cart through the API,
 * read the cart back and build the intent. The tests then pick an address and a payment, submit,
 * and check the orders and carts tables, which hold two orders before any submit here.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.bean.ShopCarBean;
import com.velrelix.bairongshop.net.Http;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends ShopTest {

    @After
    public void idle() {
        settle();
    }

    // a screen tall enough for both shops' rows, as the list builds only the rows in sight
    @Test
    @Config(qualifiers = "h800dp")
    public void submitCreatesOneUnpaidOrderPerShopWithItsNote() throws Exception {
        // Goods 1 and 6 belong to two shops; 1399 + 88 gives the ¥1487.0 passed as the total.
        PayActivity pay = checkout("buyer003", "¥1487.0", 1, 6);
        // The default address loads after the screen starts.
        waitUntil(() -> "王先生".equals(pay.tv_delivryPeople.getText().toString()));
        note(pay, "茅香酒行").setText("周末送货");
        note(pay, "红酒庄园").setText("请开发票");

        // WeChat must be chosen for submit to go through; the screen then toasts 您还未安装微信客户端, but
        // the orders are already written by that point.
        pay.radio_wechat.performClick();
        settle();
        pay.tv_submit_order.performClick();
        waitForToast("您还未安装微信客户端");

        // Submit appends one unpaid order (state "0") per shop after the two existing ones, each
        // with its own note and its shop's subtotal, e.g. 1399.0 for goods 1. The address is
        // region plus detail, and the cart is emptied.
        List<Map<String, Object>> orders = server.table("orders");
        assertEquals(4, orders.size());
        Map<String, Object> first = orders.get(2);
        Map<String, Object> second = orders.get(3);
        assertEquals("0", first.get("order_state"));
        assertEquals("0", second.get("order_state"));
        assertEquals("周末送货", first.get("ly"));
        assertEquals(1399.0, first.get("order_sum"));
        assertEquals("请开发票", second.get("ly"));
        assertEquals("王先生", second.get("shr_name"));
        assertEquals("四川省成都市武侯区天府大道100号", second.get("shr_adress"));
        assertTrue(server.table("carts").isEmpty());
    }

    @Test
    public void submitNeedsAnAddressAndWeChatPay() throws Exception {
        // maoxiang01 has no saved address, so the screen prompts 请选择地址 and submit stops at 地址不能为空.
        PayActivity pay = checkout("maoxiang01", "¥88.0", 6);
        settle();
        assertEquals("请选择地址", pay.tv_delivryPeople.getText().toString());
        pay.tv_submit_order.performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());

        PayActivity buyer = checkout("buyer003", "¥88.0", 6);
        waitUntil(() -> "王先生".equals(buyer.tv_delivryPeople.getText().toString()));
        // With an address but no payment picked, submit stops at 请选择支付方式.
        buyer.tv_submit_order.performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // WeChat chosen, then 支付宝: the two sit in separate groups, so WeChat stays checked
        buyer.radio_wechat.performClick();
        settle();
        buyer.radio_zhifubao.performClick();
        settle();
        // Clearing the earlier toast makes sure the next assertion sees a new one.
        ShadowToast.reset();
        buyer.tv_submit_order.performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        settle();
        // Still two orders: none of the refused submits created one.
        assertEquals(2, server.table("orders").size());
    }

    @Test
    public void aPickedAddressIsTheOneDeliveredTo() throws Exception {
        // A second address is added through the API with the buyer's secret before checkout opens.
        String secret = signIn("buyer003");
        Map<String, Object> map = new HashMap<>();
        map.put("consignee", "李女士");
        map.put("contact", "13900000009");
        map.put("region", "北京市北京市朝阳区");
        map.put("address", "建国路8号");
        map.put("secret", secret);
        Http.getApi().addAddress(map).execute();
        PayActivity pay = checkout("buyer003", "¥88.0", 6);
        waitUntil(() -> "王先生".equals(pay.tv_delivryPeople.getText().toString()));

        // Tapping the address opens the address list for a result with flag 1, the pick mode.
        pay.layout_address.performClick();
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("flag", 0));
        MyReceiveGoodsAddressActivity list = Robolectric.buildActivity(MyReceiveGoodsAddressActivity.class, pick)
                .setup().get();
        waitUntil(() -> list.listview.getChildCount() == 2);
        // Picking row 0, the newly added address, finishes the list with result code 8; the result
        // is handed back by hand, as Robolectric does not deliver it.
        list.listview.performItemClick(list.listview.getChildAt(0), 0, 0);
        assertEquals(8, shadowOf(list).getResultCode());
        shadowOf(pay).receiveResult(pick, 8, shadowOf(list).getResultIntent());
        assertEquals("李女士", pay.tv_delivryPeople.getText().toString());
        assertEquals("北京市北京市朝阳区建国路8号", pay.tv_delivryAdd.getText().toString());

        pay.radio_wechat.performClick();
        settle();
        pay.tv_submit_order.performClick();
        waitUntil(() -> server.table("orders").size() == 3);
        // The new order carries the picked address's phone.
        assertEquals("13900000009", server.table("orders").get(2).get("shrphone"));
    }

    @Test
    public void aShopsSubtotalCountsOnlyTheGoodsBeingBought() throws Exception {
        // Goods 1 and 2 both land in 茅香酒行's group in the cart.
        String secret = putInCart("buyer003", 1, 2);
        // as the cart's settle button sends it with only 飞天茅台 checked: the shop keeps its whole goods list
        List<ShopCarBean.DataBean> groups = Http.getApi().getShopCar(secret).execute().body().getData();
        List<ShopCarBean.DataBean.GoodslistBean> chosen = new ArrayList<>();
        chosen.add(groups.get(0).getGoodslist().get(0));
        ArrayList<List<ShopCarBean.DataBean.GoodslistBean>> child = new ArrayList<>();
        child.add(chosen);
        Intent intent = new Intent(context(), PayActivity.class);
        intent.putExtra("groups", (Serializable) groups);
        intent.putExtra("child", child);
        intent.putExtra("mtotalPrice", "¥1399.0");
        // Even with the shop's whole goods list sent, its subtotal must be 1399, counting only the
        // chosen goods 1.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        settle();
        View row = pay.expand_list.getChildAt(0);
        assertEquals("茅香酒行", ((TextView) row.findViewById(R.id.tv_shopName)).getText().toString());
        assertEquals("¥1399.0", ((TextView) row.findViewById(R.id.tv_small_price)).getText().toString());
        // Two rows are built: the shop's group row and its one chosen goods.
        assertEquals(2, pay.expand_list.getChildCount());
        assertEquals("¥1399.0", ((TextView) pay.expand_list.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void aShopsSubtotalTakesOffASpecialPriceOnlyWithinItsPeriod() throws Exception {
        // 张裕 解百纳 is in its period (128 − 30), 青岛啤酒's ended (59)
        PayActivity pay = checkout("buyer003", "¥157.0", 5, 8);
        settle();
        // 98 + 59 = 157 is the expected subtotal.
        assertEquals("¥157.0", ((TextView) pay.expand_list.getChildAt(0).findViewById(R.id.tv_small_price)).getText().toString());
    }

    @Test
    public void buyNowOrdersTheOneGoodsAtItsCount() throws Exception {
        // No total is passed, so the screen works it out: 88.0 × 3 = 264.0.
        PayActivity pay = buyNow("88.0");
        assertEquals("¥264.0", pay.tv_allTotal.getText().toString());
        waitUntil(() -> "王先生".equals(pay.tv_delivryPeople.getText().toString()));

        pay.radio_wechat.performClick();
        settle();
        pay.tv_submit_order.performClick();
        waitForToast("您还未安装微信客户端");
        // The order is the third row, for shop 2, with goods_num 3.
        Map<String, Object> order = server.table("orders").get(2);
        assertEquals(264.0, order.get("order_sum"));
        assertEquals(2, order.get("shopid"));
        assertEquals(3, ((Map<?, ?>) ((List<?>) order.get("goodslist")).get(0)).get("goods_num"));
    }

    @Test
    public void aBuyNowTotalIsTheExactAmount() throws Exception {
        // In double arithmetic 19.9 × 3 is 59.699999999999996, so the shown total must be
        // formatted to come out as ¥59.7.
        assertEquals("¥59.7", buyNow("19.9").tv_allTotal.getText().toString());
    }

    /** Opens checkout for three of goods 6 at this price, as the goods page's buy-now button does. */
    private static PayActivity buyNow(String money) throws Exception {
        signIn("buyer003");
        ShopCarBean.DataBean shop = new ShopCarBean.DataBean();
        shop.setId(2);
        shop.setShopName("红酒庄园");
        ShopCarBean.DataBean.GoodslistBean goods = new ShopCarBean.DataBean.GoodslistBean();
        goods.setGoods_id(6);
        goods.setGoods_name("长城 五星 干白葡萄酒 750ml");
        goods.setGoods_money(money);
        goods.setCount(3);
        goods.setShop_id(2);
        List<ShopCarBean.DataBean.GoodslistBean> line = new ArrayList<>();
        line.add(goods);
        shop.setGoodslist(line);
        ArrayList<List<ShopCarBean.DataBean.GoodslistBean>> child = new ArrayList<>();
        child.add(line);
        List<ShopCarBean.DataBean> groups = new ArrayList<>();
        groups.add(shop);
        // as the goods page's buy-now button opens checkout
        Intent intent = new Intent(context(), PayActivity.class);
        intent.putExtra("groups", (Serializable) groups);
        intent.putExtra("child", child);
        // flag 1 marks buy-now, and unlike checkout() no mtotalPrice is sent.
        intent.putExtra("flag", 1);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /** Signs the user in and puts one of each of these goods in the cart, as the goods page does; returns the user's secret. */
    public static String putInCart(String user, int... goodsIds) throws Exception {
        String secret = signIn(user);
        // Each id is added with count 1, and each add must return code 200.
        for (int id : goodsIds) {
            Map<String, Object> map = new HashMap<>();
            map.put("goodsid", id);
            map.put("count", 1);
            map.put("secret", secret);
            assertEquals(200, Http.getApi().addShopCar(map).execute().body().getCode());
        }
        return secret;
    }

    /** Opens checkout as the cart's settle button does, with these goods of the user's cart all chosen. */
    public static PayActivity checkout(String user, String total, int... goodsIds) throws Exception {
        String secret = putInCart(user, goodsIds);
        List<ShopCarBean.DataBean> groups = Http.getApi().getShopCar(secret).execute().body().getData();
        ArrayList<List<ShopCarBean.DataBean.GoodslistBean>> child = new ArrayList<>();
        // Every goods in every cart group counts as chosen, so child repeats each group's whole
        // goodslist.
        for (ShopCarBean.DataBean group : groups) {
            child.add(group.getGoodslist());
        }
        Intent intent = new Intent(context(), PayActivity.class);
        intent.putExtra("groups", (Serializable) groups);
        intent.putExtra("child", child);
        // The total is passed on as given and is not computed here.
        intent.putExtra("mtotalPrice", total);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /** The note field of a shop's group row. */
    private static EditText note(PayActivity pay, String shopName) {
        // Rows without a tv_shopName view are skipped; only rows already built are searched, which
        // is why the first test asks for a tall screen.
        for (int i = 0; i < pay.expand_list.getChildCount(); i++) {
            View row = pay.expand_list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_shopName);
            if (name != null && shopName.equals(name.getText().toString())) {
                return row.findViewById(R.id.et_note);
            }
        }
        // Fails the test if no built group row has that shop name.
        throw new AssertionError("no shop " + shopName);
    }
}
