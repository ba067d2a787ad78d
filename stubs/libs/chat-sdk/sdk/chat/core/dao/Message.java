// Stand-in for the Chat SDK's message entity (the SDK is not served): one message of a thread, with its sender and
// whether it has been read.
package sdk.chat.core.dao;

import java.util.Date;

public class Message {
    private final Long id;
    private final User sender;
    private final String text;
    private final Date date;
    private boolean read;

    public Message(Long id, User sender, String text, Date date) {
        this.id = id;
        this.sender = sender;
        this.text = text;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public User getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
