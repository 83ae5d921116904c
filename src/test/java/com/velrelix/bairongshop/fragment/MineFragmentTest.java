/*
 * Robolectric tests of the profile tab that MainActivity shows at index 4. Each test signs a user
 * in and calls openMine, which builds MainActivity, switches to the tab through
 * GlobalParms.sChangeFragment and waits until the header shows the username. The tests then read
 * the fragment's views and the shared test server's rows. Taps go through tap, which first empties
 * the queue of started activities, so the Intent it returns comes from that tap alone. After a
 * test edits server rows, reload sends the tab's local refresh broadcast; because the views fill
 * in after replies arrive, the checks wait with waitUntil.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velrelix.bairongshop.GlobalParms;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.MsgDetailActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.LeaveMessage.LeaveMessageActivity;
import com.velrelix.bairongshop.activity.AttentionShopActivity;
import com.velrelix.bairongshop.activity.CertificationActivity;
import com.velrelix.bairongshop.activity.CertifySuccessActivity;
import com.velrelix.bairongshop.activity.ContactUsActivity;
import com.velrelix.bairongshop.activity.ExposureActivity;
import com.velrelix.bairongshop.activity.FavorateActivity;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.activity.MessageActivity;
import com.velrelix.bairongshop.activity.MyClearCangActivity;
import com.velrelix.bairongshop.activity.MyExposureActivity;
import com.velrelix.bairongshop.activity.MyFootActivity;
import com.velrelix.bairongshop.activity.MyGiveListActivity;
import com.velrelix.bairongshop.activity.MyInformationActivity;
import com.velrelix.bairongshop.activity.MyInvestMentActivity;
import com.velrelix.bairongshop.activity.MyOldWineActivity;
import com.velrelix.bairongshop.activity.MyOrderActivity;
import com.velrelix.bairongshop.activity.MyQiuGouActivity;
import com.velrelix.bairongshop.activity.MyReceiveGoodsAddressActivity;
import com.velrelix.bairongshop.activity.MyShopActivity;
import com.velrelix.bairongshop.activity.MySugarPartyActivity;
import com.velrelix.bairongshop.activity.NearShopActivity;
import com.velrelix.bairongshop.activity.OpenShopActivity;
import com.velrelix.bairongshop.activity.RegisterActivity;
import com.velrelix.bairongshop.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends ShopTest {

    /**
     * Set by openMine and read by tap and view, so openMine must run before either of them is
     * used.
     */
    private MainActivity activity;

    @Test
    public void theHeaderShowsTheUserTheirCountsAndUnreadMessagesUntilRead() throws Exception {
        signIn("buyer003");
        // These rows are added before the tab loads, for userid 3, the id the rows are filed
        // under. One favourite and two followed shops give the header counts "1" and "2".
        mark("favorites", "goodsid", 1);
        mark("attentions", "shopid", 1);
        mark("attentions", "shopid", 2);
        MineFragment mine = openMine("buyer003");
        assertEquals("四川省成都市武侯区", mine.tv_loc.getText().toString());
        assertEquals(View.VISIBLE, mine.layout_mine.getVisibility());
        assertEquals(View.GONE, mine.layout_unlogin.getVisibility());
        assertEquals("1", mine.tv_colect_num.getText().toString());
        assertEquals("2", mine.tv_attentionShop_num.getText().toString());
        assertEquals("0", mine.tv_foot_num.getText().toString());
        // The unread badge fills in after the counts, so the test waits for it to show before it
        // reads its number.
        waitUntil(() -> mine.tvMsgNum.getVisibility() == View.VISIBLE);
        assertEquals("1", mine.tvMsgNum.getText().toString());

        // The Intent started by the tap is built into a real MessageActivity, so the flow goes on
        // across the two screens.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, tap(mine.iv_news)).setup().get();
        ListView list = messages.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent read = shadowOf(messages).getNextStartedActivity();
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, read).setup().get();
        // Back is pressed only after messages row 1 has state 1 on the server, so the refresh that
        // follows finds no unread message and the badge goes to GONE.
        waitUntil(() -> Integer.valueOf(1).equals(server.row("messages", 1).get("state")));
        detail.findViewById(R.id.iv_title_left).performClick();
        waitUntil(() -> mine.tvMsgNum.getVisibility() == View.GONE);
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        signIn("buyer003");
        MineFragment mine = openMine("buyer003");
        // Each pair is a view and the activity its tap must start; pairs share a target so the
        // icon and its label are both checked. view(R.id.tv_sugarParty) finds a view by id on the
        // activity instead of reading a fragment field.
        Object[][] entries = {
                {mine.iv_news, MessageActivity.class}, {mine.iv_setting, SettingActivity.class},
                {mine.mlogin, MyInformationActivity.class}, {mine.iv_avail, MyInformationActivity.class},
                {mine.layout_collect, FavorateActivity.class}, {mine.layout_attentShop, AttentionShopActivity.class},
                {mine.layout_foot, MyFootActivity.class}, {mine.tv_give, MyGiveListActivity.class},
                {mine.tv_get, MyQiuGouActivity.class}, {mine.tv_todayget, MyQiuGouActivity.class},
                {mine.tv_clear, MyClearCangActivity.class}, {mine.tv_clearCang, MyClearCangActivity.class},
                {mine.tv_bao, MyExposureActivity.class}, {mine.tv_exposure, ExposureActivity.class},
                {mine.tv_investment, MyInvestMentActivity.class}, {mine.tv_newInvestment, MyInvestMentActivity.class},
                {mine.tv_oldWine, MyOldWineActivity.class}, {mine.tv_yearOldWine, MyOldWineActivity.class},
                {mine.tvSugar, MySugarPartyActivity.class}, {view(R.id.tv_sugarParty), MySugarPartyActivity.class},
                {mine.tv_myShop, OpenShopActivity.class}, {mine.tv_openShop, OpenShopActivity.class},
                {mine.tv_authentication, CertificationActivity.class}, {mine.tv_certificate, CertificationActivity.class},
                {mine.tv_myAdd, MyReceiveGoodsAddressActivity.class},
                {mine.tv_myAddress, MyReceiveGoodsAddressActivity.class},
                {mine.tv_nearShop, NearShopActivity.class}, {mine.tv_kefu, ContactUsActivity.class},
                {mine.tv_service, ContactUsActivity.class}, {mine.tvLiuyan, LeaveMessageActivity.class}};
        for (Object[] entry : entries) {
            Intent next = tap((View) entry[0]);
            // The view's text form is the assertion message, so a failure names the entry that led
            // to the wrong screen.
            assertEquals(String.valueOf(entry[0]), ((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
        assertEquals("13800000003", tap(mine.iv_setting).getStringExtra("phone"));
        // All order shortcuts start MyOrderActivity and differ only in the "name" extra. orders
        // and names are matched by index; for example, index 0 (tv_waitPay) expects "待付款".
        View[] orders = {mine.tv_waitPay, mine.tv_waitSend, mine.tv_waitGet, mine.tv_waitEvaluate, mine.tv_refund,
                mine.tv_seeAll};
        String[] names = {"待付款", "待发货", "待收货", "待评价", "退款售后", "全部"};
        for (int i = 0; i < orders.length; i++) {
            Intent next = tap(orders[i]);
            assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(names[i], next.getStringExtra("name"));
        }
    }

    @Test
    public void shopAndCertificationStatesDecideWhereTheirEntriesLead() throws Exception {
        signIn("maoxiang01");
        // The assertions after each reload show that users row 1 is the record the tab reads for
        // maoxiang01. withshop 0 makes the shop entry read "我要开店".
        server.row("users", 1).put("withshop", 0);
        MineFragment mine = openMine("maoxiang01");
        assertEquals("我要开店", mine.tv_myShop.getText().toString());
        // the certification state comes by a call of its own alongside the data: reload once it has come
        settle();
        // With withshop 1 the entry reads "我的商店" and the years label shows "3年". Both are checked
        // in one wait because the reload answers later.
        server.row("users", 1).put("withshop", 1);
        reload();
        waitUntil(() -> mine.tv_year.getVisibility() == View.VISIBLE && "我的商店".equals(mine.tv_myShop.getText().toString()));
        assertEquals("3年", mine.tv_year.getText().toString());
        assertEquals(MyShopActivity.class.getName(), tap(mine.tv_myShop).getComponent().getClassName());
        assertEquals(CertifySuccessActivity.class.getName(), tap(mine.tv_certificate).getComponent().getClassName());

        settle();
        // jf "0", shopstate 1 and an empty address, once reloaded, hide the location and the years
        // and show the head_icon_approve_hig icon. Tapping the shop entry then starts nothing and
        // toasts "审核未通过".
        server.row("users", 1).put("jf", "0");
        server.row("users", 1).put("shopstate", 1);
        server.row("users", 1).put("address", "");
        reload();
        waitUntil(() -> mine.iv_certificateState.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.tv_loc.getVisibility());
        assertEquals(R.mipmap.head_icon_approve_hig, icon(mine.iv_certificateState));
        assertEquals(View.GONE, mine.tv_year.getVisibility());
        // tap returns null when the click started no activity.
        assertNull(tap(mine.tv_myShop));
        assertEquals("审核未通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutInSettingsTurnsTheTabToAGuestsWhoseEntriesAskToLogIn() throws Exception {
        signIn("buyer003");
        MineFragment mine = openMine("buyer003");
        Intent settings = tap(mine.iv_setting);
        // The settings screen is built from the tab's own Intent, so its logout button acts on the
        // same app state the tab reads.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.tv_exitLogin).performClick();
        waitUntil(() -> "登录/".equals(mine.mlogin.getText().toString()));
        assertEquals(View.VISIBLE, mine.layout_unlogin.getVisibility());
        assertEquals(View.GONE, mine.layout_mine.getVisibility());
        assertEquals("注册", mine.mregist.getText().toString());
        assertEquals("0", mine.tv_attentionShop_num.getText().toString());

        for (View entry : new View[]{mine.iv_news, mine.layout_foot, mine.layout_collect, mine.tv_waitPay,
                mine.tv_authentication, mine.tv_oldWine}) {
            // The toast record is reset on each pass, so the toast that is read belongs to this
            // entry's tap.
            ShadowToast.reset();
            Intent next = tap(entry);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // As a guest, each protected entry starts LoginActivity with extra type 0 instead of
            // its own screen.
            assertEquals(0, next.getIntExtra("type", -1));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(LoginActivity.class.getName(), tap(mine.mlogin).getComponent().getClassName());
        assertEquals(RegisterActivity.class.getName(), tap(mine.mregist).getComponent().getClassName());

        // logging in again hands the entries back
        signIn("buyer003");
        // After the new sign-in, the broadcast makes the tab fetch again; the header showing
        // "buyer003" marks the end of that fetch.
        reload();
        waitUntil(() -> "buyer003".equals(mine.mlogin.getText().toString()));
        assertEquals(FavorateActivity.class.getName(), tap(mine.layout_collect).getComponent().getClassName());
    }

    private MineFragment openMine(String username) {
        // Each call builds a fresh MainActivity and stores it in activity, which tap and view use.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GlobalParms.sChangeFragment.changge(4);
        settle();
        MineFragment mine = (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        // The wait ends once the header text equals the username, which tells the caller the tab's
        // data has loaded.
        waitUntil(() -> username.equals(mine.mlogin.getText().toString()));
        return mine;
    }

    /** Taps a view once ButterKnife's debounce has reopened and returns the screen it starts, if any. */
    private Intent tap(View view) {
        // Runs every queued main-looper task before the click, including any that reopens the
        // debounce.
        shadowOf(Looper.getMainLooper()).idle();
        // Empties the queue of started activities, so the Intent read after the click belongs to
        // this tap.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops what opened before, such as the host's permission request
        }
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Asks the tab to reload its data, as the profile and settings screens do after a change. */
    private void reload() {
        // Sends action "com.example.bairong.BroadCast" with flag "2" through the app's
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context())
                .sendBroadcast(new Intent("com.example.bairong.BroadCast").putExtra("flag", "2"));
    }

    private void mark(String table, String key, int id) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userid", 3);
        row.put(key, id);
        server.add(table, row);
    }

    private static int icon(ImageView view) {
        // Gives the resource id the drawable was created from, so it can be compared with an
        // R.mipmap constant.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
