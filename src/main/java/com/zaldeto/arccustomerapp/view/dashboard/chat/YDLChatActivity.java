package com.zaldeto.arccustomerapp.view.dashboard.chat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The chat thread screen the Chat SDK opens (set in AppApplication.initChatSdk).
 */
public class YDLChatActivity extends AppCompatActivity {
}
