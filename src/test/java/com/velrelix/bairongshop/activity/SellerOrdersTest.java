/*
 * Robolectric tests of the seller's order screen, run against a test server whose tables each test
 * reads back after acting through the UI. orders() signs a seller in, builds ManagerOrderActivity
 * for one shop and waits for its seven tab fragments. tab(), list(), row() and text() then reach
 * into a tab's view, its list, a row built from the adapter and a TextView's text.
 * buyerAsksRefund() goes straight through the app's Http API, so a refund request already exists
 * before the seller screen opens.
 */
package com.velrelix.bairongshop.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.fragment.AllOrderFragment;
import com.velrelix.bairongshop.fragment.AlreadySendFragment;
import com.velrelix.bairongshop.fragment.ApplyRefunFragment;
import com.velrelix.bairongshop.fragment.ReturnSaleHistoryFragment;
import com.velrelix.bairongshop.fragment.WaitEvaluteFragment;
import com.velrelix.bairongshop.fragment.WaitPayFragment;
import com.velrelix.bairongshop.fragment.WaitSendFragment;
import com.velrelix.bairongshop.net.Http;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import static com.velrelix.bairongshop.activity.ClearanceTest.menu;
import static com.velrelix.bairongshop.activity.ClearanceTest.waitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unqualified signIn, waitUntil, settle, waitForToast, context and server used here are
 * neither declared nor statically imported in this class, so they come from ShopTest or its
 * supertypes.
 */
public class SellerOrdersTest extends ShopTest {

    /** The order screen of a seller's shop, once its seven tabs are made and have asked for their lists. */
    private ManagerOrderActivity orders(String seller, int shopid) throws Exception {
        // The screen loads whatever the signed-in user may see, so the seller must be signed in
        // before the activity is built.
        signIn(seller);
        ManagerOrderActivity activity = Robolectric.buildActivity(ManagerOrderActivity.class,
                new Intent().putExtra("shopid", shopid)).setup().get();
        // tab() searches the fragment manager, so a tab that is not yet attached would make it
        // throw; waiting for all seven tabs first avoids that.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() >= 7);
        settle();
        return activity;
    }

    /**
     * Returns the view of the first attached fragment of the given type. If there is none, it
     * fails with an AssertionError naming that tab rather than a later NullPointerException.
     */
    private static View tab(ManagerOrderActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * The id must name a ListView inside that tab's view, or the implicit cast on return fails.
     */
    private static ListView list(ManagerOrderActivity activity, Class<? extends Fragment> type, int id) {
        return tab(activity, type).findViewById(id);
    }

    private static View row(ListView list, int position) {
        // Builds the row with a null convertView, straight from the adapter. It reflects the
        // adapter's data even when the ListView has not laid out that position.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Assumes the id names a TextView within the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A laid-out row of a RecyclerView. */
    private static View row(RecyclerView list, int position) {
        return ClearanceTest.row(list, position);
    }

    /** The buyer asks, through the app's call, for a refund of an order. */
    private void buyerAsksRefund(int orderid, String reason) throws Exception {
        // The request needs the order id, the reason and the secret that signIn("buyer003")
        // returns. This leaves the buyer signed in, which is why every test calls orders()
        // afterwards to sign the seller back in.
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderid);
        map.put("reason", reason);
        map.put("secret", signIn("buyer003"));
        // execute() runs the call synchronously, and anything other than code 200 fails the test
        // before any screen is built.
        assertEquals(200, Http.getApi().applyRefund(map).execute().body().getCode());
    }

    @Test
    public void tabsListTheShopsOrdersByStateAndShippingSendsOne() throws Exception {
        ManagerOrderActivity activity = orders("hongjiu02", 2);
        ListView all = list(activity, AllOrderFragment.class, R.id.ry_all);
        ListView waitSend = list(activity, WaitSendFragment.class, R.id.lv_waitSend);
        // Each tab loads its list on its own, so both counts are awaited together before rows are
        // read.
        waitUntil(() -> all.getAdapter().getCount() == 1 && waitSend.getAdapter().getCount() == 1);
        View order = row(all, 0);
        assertEquals("爱喝酒的老王", text(order, R.id.tv_username));
        assertEquals("待发货", text(order, R.id.pay_state));
        assertEquals("收货人：王先生", text(order, R.id.tv_shouhuo));
        assertEquals("¥88.0", text(order, R.id.tv_allprice));
        // The order waiting to ship must appear only under the all and wait-send tabs; the other
        // tabs stay empty.
        assertEquals(0, list(activity, WaitPayFragment.class, R.id.ry_waitPay).getAdapter().getCount());
        assertEquals(0, list(activity, AlreadySendFragment.class, R.id.lv_alreadySend).getAdapter().getCount());
        assertEquals(0, list(activity, WaitEvaluteFragment.class, R.id.lv_waitEvaluate).getAdapter().getCount());

        View send = row(waitSend, 0);
        assertEquals("发货", text(send, R.id.tv_pay));
        send.findViewById(R.id.tv_pay).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView number = dialog.findViewById(R.id.et_num);
        TextView company = dialog.findViewById(R.id.et_companyName);
        View sure = dialog.findViewById(R.id.tv_sure);
        // Confirming with both fields empty shows the order-number toast first, then the company
        // toast once a number is filled in. The dialog checks the number before the company.
        sure.performClick();
        waitForToast("订单号不能为空");
        number.setText("SF9876543210");
        sure.performClick();
        waitForToast("物流名称不能为空");
        company.setText("顺丰速运");
        sure.performClick();
        waitForToast("发货成功");
        // A successful shipment dismisses the dialog.
        assertFalse(dialog.isShowing());
        // Index 1 of the orders table is the order shown above. Shipping stores order_state as the
        // string "2", together with the number and company typed into the dialog.
        Map<String, Object> stored = server.table("orders").get(1);
        assertEquals("2", stored.get("order_state"));
        assertEquals("SF9876543210", stored.get("expressnumber"));
        assertEquals("顺丰速运", stored.get("expresscompany"));

        // The wait-send tab must drop the order, while the all tab keeps it with its label
        // switched to awaiting receipt.
        waitAdvancing(() -> waitSend.getAdapter().getCount() == 0);
        waitUntil(() -> all.getAdapter().getCount() == 1 && "待收货".equals(text(row(all, 0), R.id.pay_state)));

        // A freshly opened screen reloads every tab, so the already-sent tab must now list the
        // shipped order.
        ManagerOrderActivity again = orders("hongjiu02", 2);
        ListView sent = list(again, AlreadySendFragment.class, R.id.lv_alreadySend);
        waitUntil(() -> sent.getAdapter().getCount() == 1);
        assertEquals("待收货", text(row(sent, 0), R.id.pay_state));
    }

    @Test
    public void approvedRefundLeavesTheReviewTabForTheHistoryWhereItIsDeleted() throws Exception {
        // The buyer asks for a refund on order 2 before the seller opens the screen, so the review
        // tab lists one item.
        buyerAsksRefund(2, "酒瓶破损");
        ManagerOrderActivity activity = orders("hongjiu02", 2);
        RecyclerView pending = tab(activity, ApplyRefunFragment.class).findViewById(R.id.ry_apply);
        waitUntil(() -> pending.getAdapter().getItemCount() == 1);
        View item = row(pending, 0);
        assertEquals("长城 五星 干白葡萄酒 750ml", text(item, R.id.tv_goodName));
        assertEquals("¥88", text(item, R.id.tv_price));

        // Approval acts on the checked items, so the row's checkbox is ticked before the tab's
        // approve button is pressed.
        item.findViewById(R.id.single_checkBox).performClick();
        tab(activity, ApplyRefunFragment.class).findViewById(R.id.tv_applay).performClick();
        waitForToast("审核成功");
        // Approving sets state 1 on both the refund record and its order; refusing, in the next
        // test, sets 2 on both.
        assertEquals(1, server.table("refunds").get(0).get("state"));
        assertEquals(1, server.table("orders").get(1).get("state"));
        waitAdvancing(() -> pending.getAdapter().getItemCount() == 0);

        ManagerOrderActivity again = orders("hongjiu02", 2);
        // The approved refund now appears in the history tab of a new screen, labelled as agreed.
        ListView history = list(again, ReturnSaleHistoryFragment.class, R.id.listview);
        waitUntil(() -> history.getAdapter().getCount() == 1);
        assertEquals("长城 五星 干白葡萄酒 750ml", text(row(history, 0), R.id.tv_des));
        assertEquals("同意", text(row(history, 0), R.id.tv_isApply));
        // Picks the delete item of row 0's menu through ClearanceTest.menu.
        menu(history, 0, "删除");
        waitForToast("删除成功");
        // Deleting from the history removes the refund record itself, so the refunds table ends up
        // empty.
        assertTrue(server.table("refunds").isEmpty());
        waitAdvancing(() -> history.getAdapter().getCount() == 0);
    }

    @Test
    public void refundOpenedFromTheReviewTabIsRefusedOnItsDetail() throws Exception {
        buyerAsksRefund(2, "酒瓶破损");
        ManagerOrderActivity activity = orders("hongjiu02", 2);
        RecyclerView pending = tab(activity, ApplyRefunFragment.class).findViewById(R.id.ry_apply);
        waitUntil(() -> pending.getAdapter().getItemCount() == 1);
        // Tapping a review row does not decide anything; it only starts the detail screen, whose
        // intent is captured next.
        row(pending, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyRefundDetailActivity.class.getName(), open.getComponent().getClassName());

        // The detail screen is built from the captured intent, so it receives exactly the extras
        // the row tap put there.
        ApplyRefundDetailActivity detail = Robolectric.buildActivity(ApplyRefundDetailActivity.class, open).setup().get();
        TextView reason = detail.findViewById(R.id.tv_reason);
        // The reason the buyer gave is awaited as the sign that the detail has loaded.
        waitUntil(() -> "酒瓶破损".equals(reason.getText().toString()));
        ListView goods = detail.findViewById(R.id.lv_goods);
        assertEquals("长城 五星 干白葡萄酒 750ml", text(row(goods, 0), R.id.tv_goodName));
        // Refusing shows the same success toast as approving, then finishes the detail screen.
        detail.findViewById(R.id.tv_refuse).performClick();
        waitForToast("审核成功");
        assertTrue(detail.isFinishing());
        assertEquals(2, server.table("refunds").get(0).get("state"));
        assertEquals(2, server.table("orders").get(1).get("state"));
    }
}
