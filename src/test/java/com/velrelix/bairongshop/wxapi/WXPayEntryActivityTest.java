/*
 * Checks how the app handles a WeChat pay result: checkOut takes a buyer through checkout with
 * WeChat chosen, then payResult builds WXPayEntryActivity and hands its onResp a PayResp with the
 * given errCode. Each test then reads the toast, the order_state of row 3 in the server's orders
 * table and the newest message stored for user 2. checkOut has to run first, so that there is an
 * order for the result to act on.
 */
package com.velrelix.bairongshop.wxapi;

import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.activity.CheckoutTest;
import com.velrelix.bairongshop.activity.PayActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WXPayEntryActivityTest extends ShopTest {

    @After
    public void idle() {
        settle();
    }

    @Test
    public void aPaidOrderWaitsForShippingAndItsShopIsTold() throws Exception {
        checkOut(6);
        WXPayEntryActivity a = payResult(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The state moves from "0" to "1" after the activity has already finished, so the row is
        // polled rather than read once.
        waitUntil(() -> "1".equals(server.row("orders", 3).get("order_state")));
        assertEquals("你有新订单，请注意查收！", lastMessageOf(2));
    }

    @Test
    public void aCancelledOrFailedPaymentLeavesTheOrderUnpaid() throws Exception {
        checkOut(6);
        payResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitForToast("支付取消");
        waitUntil(() -> "你有未支付的订单，请联系买家".equals(lastMessageOf(2)));
        payResult(BaseResp.ErrCode.ERR_COMM);
        waitForToast("支付失败");
        settle();
        assertEquals("0", server.row("orders", 3).get("order_state"));
    }

    /** The buyer checks these goods out of the cart with WeChat pay chosen; the app then hands over to WeChat. */
    private void checkOut(int... goodsIds) throws Exception {
        PayActivity pay = CheckoutTest.checkout("buyer003", "¥88.0", goodsIds);
        TextView receiver = pay.findViewById(R.id.tv_delivryPeople);
        waitUntil(() -> "王先生".equals(receiver.getText().toString()));
        pay.findViewById(R.id.radio_wechat).performClick();
        settle();
        pay.findViewById(R.id.tv_submit_order).performClick();
        // There is no WeChat client under the test, so submitting ends on this toast; the pay
        // result is then delivered by hand through payResult.
        waitForToast("您还未安装微信客户端");
    }

    /** WeChat hands the payment result to the pay entry activity, which the SDK passes on to onResp. */
    private static WXPayEntryActivity payResult(int errCode) {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        a.onResp(resp);
        return a;
    }

    private String lastMessageOf(int userid) {
        String last = null;
        for (Map<String, Object> m : server.table("messages")) {
            // The id is compared as a boxed Integer, so a row whose userid is held as another
            // number type never matches; the scan keeps the last match, and null means user 2 has
            // no message.
            if (Integer.valueOf(userid).equals(m.get("userid"))) {
                last = String.valueOf(m.get("content"));
            }
        }
        return last;
    }
}
