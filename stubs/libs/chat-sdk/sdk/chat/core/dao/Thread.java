// Stand-in for the Chat SDK's thread entity (the SDK is not served): a conversation between users, holding its
// messages; unread messages are those of other senders not yet read.
package sdk.chat.core.dao;

import java.util.ArrayList;
import java.util.List;

import sdk.chat.core.session.ChatSDK;

public class Thread {
    private final Long id;
    private final String entityID;
    private final int type;
    private final String name;
    private final List<User> users = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private boolean deleted;

    public Thread(Long id, String entityID, int type, String name, List<User> users) {
        this.id = id;
        this.entityID = entityID;
        this.type = type;
        this.name = name;
        this.users.addAll(users);
    }

    public Long getId() {
        return id;
    }

    public String getEntityID() {
        return entityID;
    }

    /** One of the sdk.chat.core.interfaces.ThreadType values. */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public synchronized List<User> getUsers() {
        return new ArrayList<>(users);
    }

    public synchronized boolean containsUser(User user) {
        return user != null && users.contains(user);
    }

    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void addMessage(Message message) {
        messages.add(message);
    }

    /** Marks the messages of other senders read, as opening the thread does. */
    public synchronized void markRead() {
        User me = ChatSDK.currentUser();
        for (Message message : messages) {
            if (me == null || !me.equals(message.getSender())) {
                message.setRead(true);
            }
        }
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public synchronized int getUnreadMessagesCount() {
        User me = ChatSDK.currentUser();
        int count = 0;
        for (Message message : messages) {
            if (!message.isRead() && (me == null || !me.equals(message.getSender()))) {
                count++;
            }
        }
        return count;
    }
}
