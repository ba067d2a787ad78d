// Stand-in for the Chat SDK's core handler (the SDK is not served): the signed-in user and users by entity ID, from
// the in-memory ChatStore.
package sdk.chat.core.handlers;

import io.reactivex.Completable;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatStore;

public class CoreHandler {
    protected final ChatStore store;

    public CoreHandler(ChatStore store) {
        this.store = store;
    }

    public User currentUser() {
        synchronized (store) {
            return store.currentUser;
        }
    }

    /** The user with this entity ID, stored now if it was not known yet. */
    public User getUserNowForEntityID(String entityID) {
        return store.fetchOrCreateUser(entityID);
    }

    /** Publishes the signed-in user's profile; the store already holds it, so this only needs someone signed in. */
    public Completable pushUser() {
        return Completable.fromAction(() -> {
            if (currentUser() == null) {
                throw new IllegalStateException("No chat user is signed in");
            }
        });
    }
}
