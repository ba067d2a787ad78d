package com.zaldeto.arccustomerapp.view.dashboard.chat;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.handlers.UIHandler;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat with the trainer through the chat SDK stand-in (users, threads and messages in memory for the
 * process, so each test signs in its own chat users).
 */
public class ChatTest extends ServerTestBase {

    private static User signIn(String username, String name) {
        ChatSDK.auth().authenticate(AccountDetails.username(username, "secret-" + username)).blockingAwait();
        User user = ChatSDK.currentUser();
        user.setName(name);
        return user;
    }

    /** A one-to-one thread of member Nia and Coach Ravi holding the coach's messages; Nia is signed in after. */
    private static Thread threadFromCoach(String tag, String... messages) {
        User coach = signIn("coach." + tag + "@chat.example", "Coach Ravi");
        signIn("member." + tag + "@chat.example", "Nia");
        Thread thread = ChatSDK.thread().createThread("", coach).blockingGet();
        signIn("coach." + tag + "@chat.example", "Coach Ravi");
        for (String message : messages) {
            ChatSDK.thread().sendMessageWithText(message, thread).blockingAwait();
        }
        signIn("member." + tag + "@chat.example", "Nia");
        return thread;
    }

    private AppHomePageActitvity openHomeOfNorthMember(String mobile) {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        PrefsManager.getInstance().putString("USER_NAME", "Nia");
        PrefsManager.getInstance().putString("USER_MOBILE", mobile);
        AppApplication.canChat = true;
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        waitForRequests("home-page/", 1);
        return host;
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /** The home's chat button signs the member in to chat, registers the chat id with the server and opens the chat list. */
    @Test
    public void homeChatButtonRegistersTheChatIdAndOpensTheChatList() {
        AppHomePageActitvity host = openHomeOfNorthMember("9000000201");

        host.findViewById(R.id.chatFAB).performClick();
        waitForRequests("update-chat-id/", 1);

        String entityId = ChatSDK.currentUser().getEntityID();
        assertEquals("Nia", ChatSDK.currentUser().getName());
        assertEquals(entityId, Store.first("members", "CustomerUserId", "201").get("ChatUserId"));
        assertEquals(YDLChatListActivity.class.getName(), className(nextStarted(host)));
    }

    /** With the trainer's chat id in the member's checklist, the chat button opens a one-to-one thread with the trainer. */
    @Test
    public void homeChatButtonOpensTheThreadWithTheTrainer() {
        User trainer = signIn("coach.home@chat.example", "Coach Ravi");
        AppApplication.chatId = trainer.getEntityID();
        AppHomePageActitvity host = openHomeOfNorthMember("9000000202");

        host.findViewById(R.id.chatFAB).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = nextStarted(host);
        assertEquals(YDLChatActivity.class.getName(), className(opened));
        Thread thread = ChatSDK.shared().store.threadWithEntityID(opened.getStringExtra(UIHandler.IntentKeyThreadEntityID));
        assertEquals(2, thread.getUsers().size());
        assertTrue(thread.containsUser(trainer) && thread.containsUser(ChatSDK.currentUser()));
    }

    /** The chat list shows the member's threads with their unread counts, without tabs or the add item. */
    @Test
    public void chatListShowsThreadsWithUnreadCounts() {
        threadFromCoach("list", "Morning!", "Leg day today");

        YDLChatListActivity list = Robolectric.buildActivity(YDLChatListActivity.class).setup().get();

        assertEquals("[Coach Ravi (2)]", rows(list.listView).toString());
        assertEquals("Chat", list.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, list.tabLayout.getVisibility());
    }

    /** In a thread the member sends a message and sees it; opening it marks the trainer's messages read; search opens. */
    @Test
    public void memberSendsAMessageInTheThread() {
        Thread thread = threadFromCoach("thread", "How was the run?");
        ChatSDK.ui().startChatActivityForID(ApplicationProvider.getApplicationContext(), thread.getEntityID());
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(YDLChatActivity.class.getName(), className(started));

        YDLChatActivity chat = Robolectric.buildActivity(YDLChatActivity.class, started).setup().get();
        chat.messageInput.setText("Great, 5 km");
        chat.sendButton.performClick();
        waitFor("the sent message", () -> thread.getMessages().size() == 2);

        assertEquals("[Coach Ravi: How was the run?, Nia: Great, 5 km]", rows(chat.listView).toString());
        assertEquals(0, thread.getUnreadMessagesCount());
        assertEquals("", chat.messageInput.getText().toString());
        chat.searchButton.performClick();
        assertEquals(View.VISIBLE, chat.searchView.getVisibility());
    }

    /** The trainer-chat screen signs in the demo account, finds the trainer and opens a one-to-one thread with them. */
    @Test
    public void trainerChatOpensAThreadWithTheTrainer() {
        User trainer = signIn("trainer.user@mail.example", "Trainer");
        ChatSDK.auth().logout().blockingAwait();
        ChatListActivity screen = Robolectric.buildActivity(ChatListActivity.class).setup().get();

        screen.findViewById(R.id.goToTrainerChat).performClick();
        waitFor("the thread screen", () -> {
            Intent next;
            while ((next = nextStarted(screen)) != null) {
                if (YDLChatActivity.class.getName().equals(className(next))) {
                    Thread thread = ChatSDK.shared().store.threadWithEntityID(next.getStringExtra(UIHandler.IntentKeyThreadEntityID));
                    return thread.containsUser(trainer) && thread.containsUser(ChatSDK.currentUser());
                }
            }
            return false;
        });
        assertEquals("demo.user@mail.example", ChatSDK.currentUser().getMetaValue(User.EmailKey));
        assertTrue(ChatSDK.contact().contacts().contains(trainer));
    }

    /** A refused chat id update (unknown member) reaches the listener as false, and no member row changes. */
    @Test
    public void refusedChatIdUpdateIsReportedAsFalse() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "999");
        final Boolean[] result = new Boolean[1];
        ChatBO chatBO = new ChatBO(ApplicationProvider.getApplicationContext());
        chatBO.listener = updated -> result[0] = updated;

        chatBO.updateChat("entity-1");
        waitForRequests("update-chat-id/", 1);

        assertFalse(result[0]);
        assertNull(Store.first("members", "ChatUserId", "entity-1"));
    }
}
