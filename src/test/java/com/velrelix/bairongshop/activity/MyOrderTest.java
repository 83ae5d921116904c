/*
 * Tests the buyer's order screen, whose tabs are fragments in a ViewPager that opens at the tab
 * named by the "name" extra. Each test creates or ships orders through the app's Http API with
 * order and ship, then checks the list on the matching page and what its row button does. The
 * pages used here are 0 全部, 1 待付款, 3 待收货 and 4 待评价. orders finds a page's list by searching the
 * fragment's view tree. LogisticsTest reuses open, orders, tapTheOnlyOrdersButton and ship.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.net.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderTest extends ShopTest {

    @After
    public void idle() {
        settle();
    }

    @Test
    public void eachTabListsTheBuyersOrdersInThatState() throws Exception {
        signIn("buyer003");
        MyOrderActivity all = open("全部");
        ListView list = orders(all, 0);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The adapter count alone does not lay out rows, so settling comes before getChildAt reads
        // them.
        settle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("红酒庄园", text(list.getChildAt(0), R.id.tv_username));
        assertEquals("待发货", text(list.getChildAt(0), R.id.pay_state));
        assertEquals("¥88.0", text(list.getChildAt(0), R.id.tv_allprice));

        MyOrderActivity toReview = open("待评价");
        // Opening by the name "待评价" selects page 4 of the pager.
        assertEquals(4, toReview.viewpager.getCurrentItem());
        ListView reviews = orders(toReview, 4);
        waitUntil(() -> reviews.getChildCount() == 1);
        assertEquals("茅香酒行", text(reviews.getChildAt(0), R.id.tv_username));
        assertEquals("待评价", text(reviews.getChildAt(0), R.id.pay_state));
    }

    @Test
    public void cancellingAnUnpaidOrderRemovesIt() throws Exception {
        // The server starts with two orders, so this becomes the third; cancelling deletes its
        // row, leaving two.
        order("buyer003", 6);
        MyOrderActivity a = open("待付款");
        ListView list = orders(a, 1);
        tapTheOnlyOrdersButton(list, R.id.cancle_order, "取消订单");
        waitForToast("订单已取消");
        assertEquals(2, server.table("orders").size());
        waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void payingAnUnpaidOrderAsksWeChatToPayItsSum() throws Exception {
        order("buyer003", 6);
        MyOrderActivity a = open("待付款");
        ListView list = orders(a, 1);
        tapTheOnlyOrdersButton(list, R.id.tv_pay, "立即付款");
        // the server answered with pay parameters for this order, so the app turns to WeChat, which is not here
        waitForToast("您还未安装微信客户端");
        waitUntil(a::isFinishing);
        // get(2) is the order just placed; payment never completes, so its order_state stays "0".
        assertEquals("0", server.table("orders").get(2).get("order_state"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderOnToReview() throws Exception {
        // Ships order 2 (seller hongjiu02), moving it into the buyer's 待收货 tab.
        ship(2);
        signIn("buyer003");
        MyOrderActivity a = open("待收货");
        ListView list = orders(a, 3);
        tapTheOnlyOrdersButton(list, R.id.tv_pay, "确认收货");
        waitForToast("确认收货成功");
        // Confirming receipt stores order_state "3" and drops the order from this tab.
        assertEquals("3", server.row("orders", 2).get("order_state"));
        waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void aPageTheServerRefusedComesOnTheNextPullUp() throws Exception {
        // Seven unpaid orders: the first page shows six, so the seventh needs a pull-up.
        for (int i = 0; i < 7; i++) {
            order("buyer003", 6);
        }
        MyOrderActivity a = open("待付款");
        ListView list = orders(a, 1);
        waitUntil(() -> list.getAdapter().getCount() == 6);
        // the session lapses for one pull-up: the server answers code 38, which the tab logs
        Map<String, Object> buyer = server.row("users", 3);
        Object secret = buyer.put("secret", "lapsed");
        ClearanceTest.pullUp((View) list.getParent());
        // Two entries under the tab's log tag mark the refused pull-up as handled; the list must
        // still hold only the six rows.
        ClearanceTest.waitAdvancing(() -> ShadowLog.getLogsForTag("待付款数据").size() == 2);
        assertEquals(6, list.getAdapter().getCount());
        buyer.put("secret", secret);
        // With the secret restored, the next pull-up asks again and brings the seventh order.
        ClearanceTest.pullUp((View) list.getParent());
        ClearanceTest.waitAdvancing(() -> list.getAdapter().getCount() == 7);
    }

    @Test
    public void aRefreshThatCannotReachTheServerKeepsTheOrders() throws Exception {
        ship(2);
        signIn("buyer003");
        MyOrderActivity a = open("待收货");
        ListView list = orders(a, 3);
        waitUntil(() -> list.getChildCount() == 1);
        // With the server stopped, the refresh fails; after a second of looper time the one order
        // must still be listed.
        server.stop();
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(1, list.getAdapter().getCount());
    }

    /** Waits for the one order of a tab's list, checks what its button says and taps it. */
    static void tapTheOnlyOrdersButton(ListView list, int button, String label) {
        // Counts laid-out child rows, not adapter items, so the row view can be read and clicked.
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(label, text(row, button));
        row.findViewById(button).performClick();
    }

    static MyOrderActivity open(String tab) {
        Intent intent = new Intent(context(), MyOrderActivity.class);
        intent.putExtra("name", tab);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /** The order list on the page of this tab. */
    static ListView orders(MyOrderActivity a, int page) {
        // getView() is non-null only if getItem returns the fragment already attached to the
        // pager.
        Fragment f = ((FragmentPagerAdapter) a.viewpager.getAdapter()).getItem(page);
        return firstList(f.getView());
    }

    /**
     * Depth-first search in child order; the view itself may be the list, and null means no
     * ListView was found.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = firstList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user orders these goods of 红酒庄园 (one each) as checkout does, unpaid. */
    static void order(String user, int... goodsIds) throws Exception {
        // signIn returns the session secret that submitOrder needs.
        String secret = signIn(user);
        StringBuilder goods = new StringBuilder();
        for (int id : goodsIds) {
            // Each id becomes {"id":N,"count":1}, joined by commas; for ids 6 and 7 that is
            // {"id":6,"count":1},{"id":7,"count":1}.
            goods.append(goods.length() == 0 ? "" : ",").append("{\"id\":").append(id).append(",\"count\":1}");
        }
        // Every goods item goes under shop id 2, with a fixed receiver and an empty "ly".
        String json = "{\"shr_name\":\"王先生\",\"shr_phone\":\"13800000003\",\"shr_adress\":\"四川省成都市武侯区天府大道100号\","
                + "\"shop\":[{\"id\":2,\"ly\":\"\",\"goodslist\":[" + goods + "]}]}";
        assertEquals(200, Http.getApi().submitOrder(json, secret).execute().body().getCode());
    }

    /** The seller of the order's shop ships it. */
    static void ship(int orderId) throws Exception {
        // Order 1 is shipped by maoxiang01; any other id by hongjiu02.
        String secret = signIn(orderId == 1 ? "maoxiang01" : "hongjiu02");
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("expresscompany", "yuantong");
        // The number is "YT2000" followed by the id: order 2 gives YT20002, order 12 gives
        // YT200012.
        map.put("expressnumber", "YT2000" + orderId);
        map.put("secret", secret);
        assertEquals(200, Http.getApi().sendGoods(map).execute().body().getCode());
    }
}
