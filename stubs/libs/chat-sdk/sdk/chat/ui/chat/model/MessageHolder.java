// Stand-in for the Chat SDK's message list item (the SDK is not served): wraps the message a row shows.
package sdk.chat.ui.chat.model;

import sdk.chat.core.dao.Message;

public class MessageHolder {
    protected final Message message;

    public MessageHolder(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
