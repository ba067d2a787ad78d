/*
 * Screen that starts chat sign-in for a fixed trainer account through the chat SDK. signInTrainer
 * logs out any current session and authenticates. Success runs ChatStartupAction. Failure runs
 * SignUpFailureConsumer, which creates the account in Firebase and, once that completes
 * successfully, calls signInTrainer again.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;

public class ChatListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydl_chat);
        // Removes two tabs, by index, from the chat SDK's main UI.
        ChatSDK.ui().removeTab(1);
        ChatSDK.ui().removeTab(2);
        this.findViewById(R.id.createAc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Only reads the current user; the result is discarded.
                ChatSDK.currentUser();
            }
        });
        this.findViewById(R.id.goToTrainerChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                ChatListActivity.signInTrainer(ChatListActivity.this);
            }
        });
    }

    public static void signInTrainer(final ChatListActivity activity) {
        try {
            // Logging out first means authenticate starts from no session.
            ChatSDK.auth().logout();
            ChatSDK.auth().authenticate(AccountDetails.username("demo.user@mail.example", "CHAT_PASSWORD_PLACEHOLDER")).subscribe(new ChatStartupAction(activity), new SignUpFailureConsumer(activity));
        } catch (Exception e) {
            // Only exceptions thrown while setting up the calls reach this point; authentication
            // failures go to SignUpFailureConsumer.
            AppLog.logError("Chat sdk error in homepage: " + e.getMessage());
        }
    }

}
