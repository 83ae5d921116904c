/*
 * Robolectric tests of the contact-seller button on goods 5's detail page and of the chat screen
 * it opens. contactSeller() opens the page in the current sign-in state and taps the button. Each
 * test then checks the intent started and the toast, and for a buyer, the chat screen built from
 * that intent. Whether chat is allowed turns on who is signed in, on the login preferences and on
 * the seller's miid in the users table.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.velrelix.bairongshop.activity.BrowseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends ShopTest {

    /**
     * Goods 5's name, also used to tell when its page has loaded.
     */
    private static final String ZHANGYU = "张裕 解百纳 干红葡萄酒 750ml";

    /** Opens goods 5 of shop 2 and taps its customer-service button; returns the detail screen. */
    private static GoodsDetailActivity contactSeller() {
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("id", 5).putExtra("goodName", ZHANGYU);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        View page = null;
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.velrelix.bairongshop.fragment.GoodsFragment) {
                page = f.getView();
            }
        }
        TextView name = page.findViewById(R.id.tv_wine_name);
        // The page loads after it starts; waiting for the name and then settling lets the seller's
        // data arrive before the tap.
        waitUntil(() -> name.getText().toString().equals(ZHANGYU));
        settle();
        page.findViewById(R.id.layout_saler).performClick();
        return detail;
    }

    /**
     * Depth-first search returning the first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a fresh chat screen from the intent each time and returns its content area.
     */
    private static View chat(Intent intent) {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
        return contact.findViewById(R.id.ll_content);
    }

    @Test
    public void aBuyerChatsWithTheSellerOfAGoods() throws Exception {
        signIn("buyer003");
        GoodsDetailActivity detail = contactSeller();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), intent.getComponent().getClassName());
        // The chat targets the seller's id im2 and names the buyer as buyer003.
        assertEquals("im2", intent.getStringExtra("userId"));
        assertEquals("buyer003", intent.getStringExtra("fromNickname"));

        View chat = chat(intent);
        assertTrue(texts(chat).contains("im2"));
        find(chat, EditText.class).setText("这款还有货吗？");
        find(chat, Button.class).performClick();
        // The sent message shows prefixed with 我：, and the input field is cleared.
        assertTrue(texts(chat).contains("我：这款还有货吗？"));
        assertEquals("", find(chat, EditText.class).getText().toString());
        // the conversation is still there when the chat is opened again
        assertTrue(texts(chat(intent)).contains("我：这款还有货吗？"));
    }

    @Test
    public void chatIsRefusedWithOneselfAGuestOrASellerWithoutChat() throws Exception {
        signIn("hongjiu02");
        // hongjiu02 is refused with 不能和自己聊天, so it is the seller of goods 5, and no screen starts.
        GoodsDetailActivity own = contactSeller();
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(own).getNextStartedActivity());

        // Clearing the login preferences signs the user out, and a guest is sent to LoginActivity.
        context().getSharedPreferences("login", 0).edit().clear().commit();
        GoodsDetailActivity guest = contactSeller();
        assertEquals("暂时不能聊天,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("buyer003");
        // Blanking the miid in users row 2 leaves that seller without chat.
        server.row("users", 2).put("miid", "");
        GoodsDetailActivity noChat = contactSeller();
        assertEquals("对方暂不支持聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noChat).getNextStartedActivity());

        context().getSharedPreferences("login", 0).edit().clear().commit();
        // Once signed out again, the login prompt comes before the no-chat refusal.
        GoodsDetailActivity guestNoChat = contactSeller();
        assertEquals("暂时不能聊天,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guestNoChat).getNextStartedActivity().getComponent().getClassName());
    }
}
