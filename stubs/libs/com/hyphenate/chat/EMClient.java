// Stand-in for the Hyphenate chat SDK (not served at a usable version): logs in and out locally; there is no chat server here.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Any non-empty user name logs in; the password is not checked, as there is no chat server. */
    public void login(String user, String pwd, EMCallBack callback) {
        if (TextUtils.isEmpty(user)) {
            callback.onError(1, "用户名为空");
            return;
        }
        callback.onSuccess();
    }

    /** Ends the session and forgets its messages. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        chatManager.clear();
        callback.onSuccess();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
