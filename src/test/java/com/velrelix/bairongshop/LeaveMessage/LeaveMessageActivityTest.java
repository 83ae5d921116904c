/*
 * Tests the leave-message screen against the local server: sending, deleting, paging and refusing
 * messages. Each test checks both the server's leavemsgs table and the list on screen. leave seeds
 * messages straight into the server. open builds the screen and waits until its list shows the
 * expected number of rows.
 */
package com.velrelix.bairongshop.LeaveMessage;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velrelix.bairongshop.activity.ClearanceTest.pullUp;
import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LeaveMessageActivityTest extends ShopTest {

    @Test
    public void aSentMessageIsStoredAndListed() throws Exception {
        signIn("buyer003");
        LeaveMessageActivity a = open(0);
        a.etContent.setText("请问茅台什么时候补货？");
        // The message is sent by the title bar's right text button.
        a.findViewById(R.id.tv_title_right).performClick();
        waitForToast("留言成功");
        List<Map<String, Object>> stored = server.table("leavemsgs");
        assertEquals(1, stored.size());
        assertEquals("请问茅台什么时候补货？", stored.get(0).get("content"));
        // buyer003 is the seeded user with id 3, the same id AccountTest reads back after logging
        // in.
        assertEquals(3, stored.get(0).get("userid"));
        // The input is cleared only after a successful send; the guest case below keeps it.
        assertEquals("", a.etContent.getText().toString());
        waitUntil(() -> a.lvLeaveMsg.getAdapter().getItemCount() == 1);
        assertEquals("请问茅台什么时候补货？", text(a.lvLeaveMsg, 0, R.id.tv_content));
    }

    @Test
    public void aDeletedMessageLeavesTheServerAndTheList() throws Exception {
        signIn("buyer003");
        leave(3, "第一条留言");
        leave(3, "第二条留言");
        leave(1, "别人的留言");
        // Only user 3's two messages are listed, so open waits for 2 rows, newest first.
        LeaveMessageActivity a = open(2);
        assertEquals("第二条留言", text(a.lvLeaveMsg, 0, R.id.tv_content));
        row(a.lvLeaveMsg, 0).findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功");
        // Three rows were stored and one deleted, which leaves 2; the other user's message stays
        // on the server.
        assertEquals(2, server.table("leavemsgs").size());
        waitUntil(() -> a.lvLeaveMsg.getAdapter().getItemCount() == 1);
        assertEquals("第一条留言", text(a.lvLeaveMsg, 0, R.id.tv_content));
    }

    @Test
    public void messagesComeEightAPageAndPullingUpAddsTheNext() throws Exception {
        signIn("buyer003");
        for (int i = 1; i <= 10; i++) {
            leave(3, "留言" + i);
        }
        // Ten messages are stored, but the first page shows 8, with the newest, 留言10, on top.
        LeaveMessageActivity a = open(8);
        assertEquals("留言10", text(a.lvLeaveMsg, 0, R.id.tv_content));
        pullUp(a.refreshLayout);
        // Pulling up loads the remaining 2, giving 10 rows; the oldest, 留言1, lands last at index
        // 9.
        waitUntil(() -> a.lvLeaveMsg.getAdapter().getItemCount() == 10);
        assertEquals("留言1", text(a.lvLeaveMsg, 9, R.id.tv_content));
    }

    @Test
    public void anEmptyMessageIsRefusedAndAGuestsMessageIsNotStored() {
        // No signIn here, so the screen runs as a guest.
        LeaveMessageActivity a = open(0);
        a.findViewById(R.id.tv_title_right).performClick();
        // The empty check happens before any call, so the toast can be read at once without
        // waiting.
        assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());
        a.etContent.setText("游客留言");
        a.findViewById(R.id.tv_title_right).performClick();
        // settle is used instead of waiting for a toast, because the check is that nothing reached
        // the table.
        settle();
        assertTrue(server.table("leavemsgs").isEmpty());
        assertEquals("游客留言", a.etContent.getText().toString());
    }

    private LeaveMessageActivity open(int count) {
        LeaveMessageActivity a = Robolectric.buildActivity(LeaveMessageActivity.class).setup().get();
        // With nothing to wait for, the screen gets a fixed settle instead.
        if (count == 0) {
            settle();
        } else {
            waitUntil(() -> a.lvLeaveMsg.getAdapter().getItemCount() == count);
        }
        return a;
    }

    private void leave(int userid, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", userid);
        m.put("content", content);
        server.add("leavemsgs", m);
    }
}
