/*
 * Runs the buyer's after-sales flows: asking for a refund on an order that waits for shipping,
 * reviewing received goods, paging the after-sales list, and refusing blank text. The MyOrderTest
 * helpers open the order screen on a named tab and return that tab's list (orders(a, n) for tab
 * n); the screens that order rows start are then built from the captured intents. Each result is
 * checked both in the server tables and in the lists, which must drop or gain the order.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.bean.AllOrderBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.velrelix.bairongshop.activity.MyOrderTest.open;
import static com.velrelix.bairongshop.activity.MyOrderTest.orders;
import static com.velrelix.bairongshop.activity.MyOrderTest.tapTheOnlyOrdersButton;
import static com.velrelix.bairongshop.activity.MyOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundAndReviewTest extends ShopTest {

    /**
     * Runs whatever replies are still queued when each test ends, so they do not carry over into
     * the next test.
     */
    @After
    public void idle() {
        settle();
    }

    @Test
    public void aRefundAskedForAPaidOrderShowsInAfterSales() throws Exception {
        signIn("buyer003");
        MyOrderActivity a = open("待发货");
        // Tab 2 holds the paid order; its only order button is expected to read as the refund
        // request.
        ListView list = orders(a, 2);
        tapTheOnlyOrdersButton(list, R.id.tv_pay, "申请退货");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), next.getComponent().getClassName());

        // The refund screen takes the order's shop and goods from the intent: one shop name and
        // one goods line.
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, next).setup().get();
        assertEquals("红酒庄园", text(apply.getWindow().getDecorView(), R.id.tv_shopName));
        assertEquals(1, ((ListView) apply.findViewById(R.id.lv_goods)).getAdapter().getCount());
        ((EditText) apply.findViewById(R.id.et_reason)).setText("买错了");
        apply.findViewById(R.id.tv_submit).performClick();
        waitForToast("申请已提交");
        // On success the screen finishes itself after the toast.
        assertTrue(apply.isFinishing());

        List<Map<String, Object>> refunds = server.table("refunds");
        assertEquals(1, refunds.size());
        assertEquals("买错了", refunds.get(0).get("reason"));
        assertEquals(2, refunds.get(0).get("shopid"));
        // The refund row names shop 2, and order 2's state is set to the string "4", which moves
        // it out of this tab; the list then empties.
        assertEquals("4", server.row("orders", 2).get("order_state"));
        waitUntil(() -> list.getAdapter().getCount() == 0);

        MyOrderActivity after = open("退款售后");
        // The after-sales tab is tab 5. It lists the order with a status button instead of an
        // action.
        ListView refundList = orders(after, 5);
        waitUntil(() -> refundList.getChildCount() == 1);
        assertEquals("退款中", text(refundList.getChildAt(0), R.id.tv_pay));
    }

    @Test
    public void aReviewOfReceivedGoodsClosesTheOrder() throws Exception {
        signIn("buyer003");
        MyOrderActivity a = open("待评价");
        ListView list = orders(a, 4);
        waitUntil(() -> list.getChildCount() == 1);
        // Each order row holds its own nested goods list; the review button belongs to the goods
        // row, not to the order.
        View goods = ((ListView) list.getChildAt(0).findViewById(R.id.lv_goods)).getChildAt(0);
        assertEquals("¥1399.0", text(goods, R.id.tv_price));
        assertEquals("立即评价", text(goods, R.id.tvPraise));
        goods.findViewById(R.id.tvPraise).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("goodsid", 0));
        // The review screen gets both the goods id and the order id, here 1 and 1.
        assertEquals(1, next.getIntExtra("orderid", 0));

        EvaluateGoodsActivity review = Robolectric.buildActivity(EvaluateGoodsActivity.class, next).setup().get();
        // The middle rating is stored in the "lx" column as its label.
        review.findViewById(R.id.rb_middle).performClick();
        ((EditText) review.findViewById(R.id.et_content)).setText("瓶子有点脏");
        review.findViewById(R.id.tv_submit).performClick();
        waitForToast("评价成功");
        assertTrue(review.isFinishing());

        // The review row is fetched with 4, one past the three seeded reviews
        // (refundAndReviewNeedTheirText asserts three).
        Map<String, Object> stored = server.row("reviews", 4);
        assertEquals("中评", stored.get("lx"));
        assertEquals("瓶子有点脏", stored.get("content"));
        assertEquals(1, stored.get("goodsid"));
        // The reviewed order's state becomes "5", and the order leaves the to-review list.
        assertEquals("5", server.row("orders", 1).get("order_state"));
        waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void afterSalesShowsTheNextPageBelowTheFirst() throws Exception {
        // Adds seven orders for buyer003 and sets each to state "4". The ids 3 to 9 assume two
        // orders exist before.
        for (int i = 0; i < 7; i++) {
            MyOrderTest.order("buyer003", 6);
            server.row("orders", 3 + i).put("order_state", "4");
        }
        MyOrderActivity a = open("退款售后");
        ListView list = orders(a, 5);
        // The first page holds six of the seven orders.
        waitUntil(() -> list.getAdapter().getCount() == 6);
        // Pulling up on the list's parent asks for the next page.
        ClearanceTest.pullUp((View) list.getParent());
        // the ListView's own count, which follows the adapter only when told of a change
        ClearanceTest.waitAdvancing(() -> list.getCount() == 7);
        // With orders 3 to 9, the six on page one are 9 down to 4, so the one appended at position
        // 6 is order 3.
        assertEquals(3, ((AllOrderBean.DataBean) list.getItemAtPosition(6)).getOrder_id());
    }

    @Test
    public void refundAndReviewNeedTheirText() throws Exception {
        signIn("buyer003");
        Intent intent = new Intent(context(), ApplyRefundActivity.class);
        intent.putExtra("orderid", 2);
        // An empty goods list is enough, because only the reason check is reached.
        intent.putExtra("list", new ArrayList<>());
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, intent).setup().get();
        ((EditText) apply.findViewById(R.id.et_reason)).setText("  ");
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写退货原因", ShadowToast.getTextOfLatestToast());

        intent = new Intent(context(), EvaluateGoodsActivity.class);
        intent.putExtra("goodsid", 1);
        intent.putExtra("orderid", 1);
        EvaluateGoodsActivity review = Robolectric.buildActivity(EvaluateGoodsActivity.class, intent).setup().get();
        // Submitting with no text at all, on the default rating, must be refused.
        review.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.table("refunds").isEmpty());
        // Nothing was stored: no refunds, and the reviews stay at the three seeded rows.
        assertEquals(3, server.table("reviews").size());
    }
}
