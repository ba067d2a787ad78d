// Stand-in for the Chat SDK's thread handler (the SDK is not served): creates and lists the signed-in user's threads
// in the in-memory ChatStore, and adds their messages.
package sdk.chat.core.handlers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import sdk.chat.core.dao.Message;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.interfaces.ThreadType;
import sdk.chat.core.session.ChatStore;

public class ThreadHandler {
    protected final ChatStore store;

    public ThreadHandler(ChatStore store) {
        this.store = store;
    }

    /**
     * A private thread of these users and the signed-in one. Two users who already share a one-to-one thread get
     * that thread back.
     */
    public Single<Thread> createThread(final String name, final User... users) {
        return Single.fromCallable(() -> {
            synchronized (store) {
                User me = store.currentUser;
                if (me == null) {
                    throw new IllegalStateException("No chat user is signed in");
                }
                List<User> members = new ArrayList<>();
                members.add(me);
                for (User user : users) {
                    if (user != null && !members.contains(user)) {
                        members.add(user);
                    }
                }
                int type = members.size() == 2 ? ThreadType.Private1to1 : ThreadType.PrivateGroup;
                if (type == ThreadType.Private1to1) {
                    for (Thread thread : store.threads) {
                        if (thread.getType() == type && !thread.isDeleted() && thread.getUsers().containsAll(members)) {
                            return thread;
                        }
                    }
                }
                Thread thread = new Thread(store.nextId(), store.newEntityID(), type, name, members);
                store.threads.add(thread);
                return thread;
            }
        });
    }

    /** Adds a text message from the signed-in user to the thread; an empty text or a thread the user is not in fails. */
    public Completable sendMessageWithText(final String text, final Thread thread) {
        return Completable.fromAction(() -> {
            synchronized (store) {
                User me = store.currentUser;
                if (me == null || thread == null || !thread.containsUser(me)) {
                    throw new IllegalStateException("No chat user is signed in to this thread");
                }
                if (text == null || text.trim().isEmpty()) {
                    throw new IllegalArgumentException("The message is empty");
                }
                thread.addMessage(new Message(store.nextId(), me, text.trim(), new Date()));
            }
        });
    }

    /** The signed-in user's threads of the given type(s), deleted ones only when asked for. */
    public List<Thread> getThreads(int type, boolean includeDeleted) {
        List<Thread> result = new ArrayList<>();
        synchronized (store) {
            for (Thread thread : store.threads) {
                if ((thread.getType() & type) != 0 && thread.containsUser(store.currentUser)
                        && (includeDeleted || !thread.isDeleted())) {
                    result.add(thread);
                }
            }
        }
        return result;
    }
}
