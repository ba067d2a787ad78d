package com.zaldeto.arccustomerapp.view.dashboard.chat;

import android.os.Bundle;

import sdk.chat.ui.activities.ChatActivity;

/**
 * The chat thread screen the Chat SDK opens (set in AppApplication.initChatSdk); its search button
 * opens the search view.
 */
public class YDLChatActivity extends ChatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchButton.setOnClickListener(new SearchClickListener(this));
    }
}
