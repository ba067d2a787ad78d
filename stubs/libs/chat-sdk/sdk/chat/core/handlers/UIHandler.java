// Stand-in for the Chat SDK's UI handler (the SDK is not served): which activities show the chat list and a chat,
// the chat list's tabs, and starting those activities.
package sdk.chat.core.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.chat.core.interfaces.ThreadType;
import sdk.chat.ui.activities.MainAppBarActivity;

public class UIHandler {
    /** Intent extra naming the thread a chat activity shows. */
    public static final String IntentKeyThreadEntityID = "thread-entity-id";

    /** A tab of the chat list: the threads of the given ThreadType flags, or the contacts when threadType is 0. */
    public static class Tab {
        public final String title;
        public final int threadType;

        public Tab(String title, int threadType) {
            this.title = title;
            this.threadType = threadType;
        }
    }

    protected final List<Tab> tabs = new ArrayList<>(Arrays.asList(
            new Tab("Chats", ThreadType.Private), new Tab("Public", ThreadType.Public), new Tab("Contacts", 0)));
    protected Class<? extends Activity> mainActivity = MainAppBarActivity.class;
    protected Class<? extends Activity> chatActivity;

    public List<Tab> tabs() {
        return new ArrayList<>(tabs);
    }

    /** Removes the tab now at this index; an index past the last tab is ignored. */
    public void removeTab(int index) {
        if (index >= 0 && index < tabs.size()) {
            tabs.remove(index);
        }
    }

    public void setMainActivity(Class<? extends Activity> activity) {
        mainActivity = activity;
    }

    public void setChatActivity(Class<? extends Activity> activity) {
        chatActivity = activity;
    }

    public void startMainActivity(Context context) {
        start(context, new Intent(context, mainActivity));
    }

    public void startChatActivityForID(Context context, String threadEntityID) {
        if (chatActivity == null) {
            throw new IllegalStateException("No chat activity is set");
        }
        start(context, new Intent(context, chatActivity).putExtra(IntentKeyThreadEntityID, threadEntityID));
    }

    protected void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
