/*
 * Tests the message centre. Opening a message's detail marks it read on the server, and deleting a
 * message removes it and reloads the list. The manage link lists the platform notices, and a
 * logged-out user or an empty notice table gets empty lists. Extra rows are seeded with
 * server.add, and message(id) inspects the server's stored rows. messages(count) opens
 * MessageActivity and waits until its adapter holds that many rows, because the list loads
 * asynchronously.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.bairongshop.MsgDetailActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends ShopTest {

    @Test
    public void aMessageOpensItsDetailWhichMarksItRead() throws Exception {
        signIn("buyer003");
        MessageActivity a = messages(1);
        ListView list = a.findViewById(R.id.listview);
        assertEquals("您的实名认证尚未提交，请尽快完成认证。", ClearanceTest.text(list, 0, R.id.tv_content));
        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        assertEquals("实名认证", ((TextView) detail.findViewById(R.id.tvState)).getText().toString());
        assertEquals("您的实名认证尚未提交，请尽快完成认证。", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        // The detail screen marks the message read in the background, so the test polls the stored
        // row until its state turns from 0 to 1.
        waitUntil(() -> Integer.valueOf(1).equals(message(1).get("state")));
        detail.findViewById(R.id.iv_title_left).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void deletingAMessageRemovesItAndReloadsTheRest() throws Exception {
        signIn("buyer003");
        // A second message for user 3: it is stored as message 3, lists above the seeded one, and
        // is the one deleted below.
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("userid", 3);
        other.put("type", 5);
        other.put("content", "您的清仓信息已通过审核。");
        other.put("state", 0);
        server.add("messages", other);
        MessageActivity a = messages(2);
        ListView list = a.findViewById(R.id.listview);
        assertEquals("您的清仓信息已通过审核。", ClearanceTest.text(list, 0, R.id.tv_content));
        ClearanceTest.menu(list, 0, "删除");
        waitForToast("删除成功");
        assertNull(message(3));
        // a layout pass while the reload waits finds the rows gone rather than the list changed unseen
        list.layout(0, 0, 480, 4000);
        assertEquals(0, list.getChildCount());
        // Advancing the main looper two seconds lets the pending reload run, after which only the
        // seeded message remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("您的实名认证尚未提交，请尽快完成认证。", ClearanceTest.text(list, 0, R.id.tv_content));
    }

    @Test
    public void theManageLinkListsThePlatformNotices() throws Exception {
        signIn("buyer003");
        MessageActivity a = messages(1);
        a.findViewById(R.id.tv_manager).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        ManagerMsgActivity notices = Robolectric.buildActivity(ManagerMsgActivity.class, intent).setup().get();
        ListView list = notices.findViewById(R.id.lv_managerMsg);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("完成实名认证后可在发布信息中显示认证标识。", ClearanceTest.text(list, 0, android.R.id.text1));
    }

    @Test
    public void aLoggedOutUserSeesNoMessagesAndAnEmptyNoticeBoardSaysSo() {
        // With no signIn, the list still gets an adapter, but it holds zero rows.
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        assertEquals(0, ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount());

        // With the notice table emptied, the notice screen toasts "暂无数据" and never sets an adapter
        // on its list.
        server.rows("notices").clear();
        ManagerMsgActivity notices = Robolectric.buildActivity(ManagerMsgActivity.class).setup().get();
        waitForToast("暂无数据");
        assertNull(((ListView) notices.findViewById(R.id.lv_managerMsg)).getAdapter());
    }

    /**
     * Opens the message list and blocks until the adapter exists and holds exactly count rows.
     */
    private MessageActivity messages(int count) {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return a;
    }

    /**
     * Linear search of the messages table by its "id" key; it returns null when no row matches,
     * which is how the deletion is checked.
     */
    private Map<String, Object> message(int id) {
        return server.table("messages").stream().filter(m -> Integer.valueOf(id).equals(m.get("id")))
                .findFirst().orElse(null);
    }
}
