// Stand-in for the Chat SDK's chat (thread) screen (the SDK is not served): the messages of the thread named by the
// intent's thread entity ID, from the in-memory store, a text box that sends a message, and a search view (shown
// when asked) that narrows the messages to those holding its text. Opening the thread marks its messages read.
package sdk.chat.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.Locale;

import sdk.chat.core.dao.Message;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.handlers.UIHandler;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.ui.module.UIModule;
import sdk.guru.common.RX;

public class ChatActivity extends AppCompatActivity {
    protected Thread thread;
    public TextView titleTextView;
    public ImageButton searchButton;
    public SearchView searchView;
    public ListView listView;
    public EditText messageInput;
    public Button sendButton;
    protected ArrayAdapter<String> adapter;
    protected String filter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (UIModule.config().theme != 0) {
            setTheme(UIModule.config().theme);
        }
        super.onCreate(savedInstanceState);
        thread = ChatSDK.shared().store.threadWithEntityID(getIntent().getStringExtra(UIHandler.IntentKeyThreadEntityID));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(this);
        titleTextView = new TextView(this);
        titleTextView.setText(title());
        titleTextView.setTextSize(18);
        header.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        searchButton = new ImageButton(this);
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        header.addView(searchButton);
        root.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchView = new SearchView(this);
        searchView.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String text) {
                filter = text == null ? "" : text;
                reloadData();
                return true;
            }
        });
        root.addView(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(this);
        messageInput = new EditText(this);
        messageInput.setHint("Write a message");
        inputRow.addView(messageInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(this);
        sendButton.setText("Send");
        sendButton.setOnClickListener(v -> sendMessage());
        inputRow.addView(sendButton);
        root.addView(inputRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (thread != null) {
            thread.markRead();
        }
        reloadData();
    }

    /** The thread's name, or the other members' names. */
    protected String title() {
        if (thread == null) {
            return "";
        }
        if (thread.getName() != null && !thread.getName().isEmpty()) {
            return thread.getName();
        }
        StringBuilder names = new StringBuilder();
        for (User user : thread.getUsers()) {
            if (!user.isMe()) {
                names.append(names.length() == 0 ? "" : ", ").append(user.getName() != null ? user.getName() : "");
            }
        }
        return names.toString();
    }

    /** Shows the thread's messages ("sender: text"), only those holding the search text when there is one. */
    public void reloadData() {
        // Each message becomes one plain text row, "sender: text", in a simple list. The SDK's
        // chat screen shows messages as bubbles instead.
        adapter.clear();
        if (thread != null) {
            String wanted = filter.toLowerCase(Locale.ROOT);
            for (Message message : thread.getMessages()) {
                if (wanted.isEmpty() || message.getText().toLowerCase(Locale.ROOT).contains(wanted)) {
                    String sender = message.getSender().getName() != null ? message.getSender().getName() : "";
                    adapter.add(sender + ": " + message.getText());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected void sendMessage() {
        ChatSDK.thread().sendMessageWithText(messageInput.getText().toString(), thread).observeOn(RX.main()).subscribe(
                () -> {
                    messageInput.setText("");
                    reloadData();
                },
                error -> Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show());
    }
}
