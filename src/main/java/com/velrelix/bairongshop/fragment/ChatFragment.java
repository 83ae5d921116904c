/*
 * Chat screen built on the EaseUI chat fragment, with the title bar showing the chat partner's
 * username.
 */
package com.velrelix.bairongshop.fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class ChatFragment extends EaseChatFragment implements EMMessageListener{


    @Override
    protected void setUpView() {
        super.setUpView();
        titleBar.setTitle(toChatUsername);
    }
}
