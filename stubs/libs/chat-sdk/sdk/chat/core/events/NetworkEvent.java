// Stand-in for the Chat SDK's event type (the SDK is not served): a change to a user, as the thread details screen
// receives it.
package sdk.chat.core.events;

import sdk.chat.core.dao.User;

public class NetworkEvent {
    protected final User user;

    public NetworkEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
