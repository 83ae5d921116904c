// Stand-in for Hyphenate EaseUI (not served at a usable version): a chat screen with toChatUsername, showing the session's messages and a box to send one.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * The user to chat with comes in the arguments as "userId". Sent messages are kept by
 * EMClient's chat manager, so they show again when the chat is reopened in the same session.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    protected EaseTitleBar titleBar;
    protected String toChatUsername;
    private ScrollView scrollView;
    private LinearLayout messageList;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getActivity());
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        scrollView = new ScrollView(getActivity());
        messageList = new LinearLayout(getActivity());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        input.setHint("请输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Only the user id is read here; EaseUI also reads a chat type from the arguments to
            // choose between single and group chat.
            toChatUsername = getArguments().getString("userId");
        }
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        messageList.removeAllViews();
        for (String text : EMClient.getInstance().chatManager().getMessages(toChatUsername)) {
            showMessage(text);
        }
    }

    private void sendMessage() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(toChatUsername, text);
        input.setText("");
        showMessage(text);
    }

    private void showMessage(String text) {
        TextView message = new TextView(getActivity());
        // Every line is shown as the user's own plain text; EaseUI also lists received messages
        // and other kinds such as images and voice.
        message.setText("我：" + text);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        messageList.addView(message);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
