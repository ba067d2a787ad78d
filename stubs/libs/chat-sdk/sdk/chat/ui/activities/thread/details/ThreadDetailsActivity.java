// Stand-in for the Chat SDK's thread details screen (the SDK is not served): shows the members of the thread named
// by the intent's thread entity ID, from the in-memory store, and refreshes on user changes.
package sdk.chat.ui.activities.thread.details;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.handlers.UIHandler;
import sdk.chat.core.session.ChatSDK;

public class ThreadDetailsActivity extends AppCompatActivity {
    protected Thread thread;
    protected TextView membersTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thread = ChatSDK.shared().store.threadWithEntityID(getIntent().getStringExtra(UIHandler.IntentKeyThreadEntityID));
        membersTextView = new TextView(this);
        setContentView(membersTextView);
        reloadData();
    }

    /** Lists the thread's members by name. */
    public void reloadData() {
        StringBuilder text = new StringBuilder();
        if (thread != null) {
            for (User user : thread.getUsers()) {
                text.append(user.getName() != null ? user.getName() : "").append('\n');
            }
        }
        membersTextView.setText(text.toString());
    }

    /** Prepares the menu buttons again. */
    public void reloadButtons() {
        invalidateOptionsMenu();
    }

    public void update(User user) {
        if (thread != null && thread.containsUser(user)) {
            reloadData();
        }
    }
}
