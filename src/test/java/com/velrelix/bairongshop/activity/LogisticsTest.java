/*
 * Tests the parcel-tracking screen, SearchLogisticsActivity, from two ways in: the "查看物流" button
 * on a shipped order in the 待收货 tab, and a direct start with an order number and company. The
 * first test ships order 2 through MyOrderTest.ship, signs the buyer in and follows the started
 * Intent, so the company and number it expects are the values ship sent. The state and trace list
 * load asynchronously, so both tests poll them with waitUntil instead of asserting at once.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.velrelix.bairongshop.activity.MyOrderTest.open;
import static com.velrelix.bairongshop.activity.MyOrderTest.orders;
import static com.velrelix.bairongshop.activity.MyOrderTest.tapTheOnlyOrdersButton;
import static com.velrelix.bairongshop.activity.MyOrderTest.ship;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LogisticsTest extends ShopTest {

    @After
    public void idle() {
        settle();
    }

    @Test
    public void aShippedOrderShowsItsParcelOnTheWay() throws Exception {
        ship(2);
        signIn("buyer003");
        MyOrderActivity a = open("待收货");
        ListView list = orders(a, 3);
        tapTheOnlyOrdersButton(list, R.id.cancle_order, "查看物流");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchLogisticsActivity.class.getName(), next.getComponent().getClassName());

        SearchLogisticsActivity parcel = Robolectric.buildActivity(SearchLogisticsActivity.class, next).setup().get();
        // ship(2) sent company "yuantong" and number "YT2000" + 2, which gives "YT20002".
        assertEquals("yuantong", parcel.tv_companyName.getText().toString());
        assertEquals("YT20002", parcel.tv_expressNum.getText().toString());
        waitUntil(() -> "在途中".equals(parcel.tv_state.getText().toString()));
        waitUntil(() -> parcel.rvTrace.getAdapter().getItemCount() == 1);
        // An adapter count of 1 does not yet mean a row view exists, so settling lets the
        // RecyclerView lay the row out before getChildAt(0) reads it.
        settle();
        TextView station = parcel.rvTrace.getChildAt(0).findViewById(R.id.tvAcceptStation);
        assertEquals("【yuantong】已揽收，运单号 YT20002", station.getText().toString());
    }

    @Test
    public void aReceivedOrdersParcelShowsSignedWithItsWholeTrace() throws Exception {
        SearchLogisticsActivity signed = track("SF1234567890", "shunfeng");
        waitUntil(() -> "已签收".equals(signed.tv_state.getText().toString()));
        waitUntil(() -> signed.rvTrace.getAdapter().getItemCount() == 2);
    }

    /**
     * Opens the tracking screen directly with the "ordernum" and "expressname" extras, the same
     * pair the order button is expected to pass, for a parcel the server already holds.
     */
    private static SearchLogisticsActivity track(String number, String company) {
        Intent intent = new Intent(context(), SearchLogisticsActivity.class);
        intent.putExtra("ordernum", number);
        intent.putExtra("expressname", company);
        return Robolectric.buildActivity(SearchLogisticsActivity.class, intent).setup().get();
    }
}
