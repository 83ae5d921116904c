// Stand-in for the Hyphenate chat SDK (not served at a usable version): keeps the session's sent messages in memory, per conversation.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, List<String>> conversations = new HashMap<>();

    EMChatManager() {
    }

    /** The conversations live in memory for the session, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public List<String> getMessages(String username) {
        List<String> messages = conversations.get(username);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(username, messages);
        }
        return messages;
    }

    public void sendMessage(String username, String text) {
        getMessages(username).add(text);
    }

    void clear() {
        conversations.clear();
    }
}
