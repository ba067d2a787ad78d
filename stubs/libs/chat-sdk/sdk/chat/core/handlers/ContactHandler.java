// Stand-in for the Chat SDK's contact handler (the SDK is not served): the signed-in user's contacts in the
// in-memory ChatStore.
package sdk.chat.core.handlers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatStore;
import sdk.chat.core.types.ConnectionType;

public class ContactHandler {
    protected final ChatStore store;

    public ContactHandler(ChatStore store) {
        this.store = store;
    }

    public Completable addContact(final User user, final ConnectionType type) {
        return Completable.fromAction(() -> {
            synchronized (store) {
                if (store.currentUser == null) {
                    throw new IllegalStateException("No chat user is signed in");
                }
                List<User> contacts = store.contactsOf(store.currentUser);
                if (!contacts.contains(user)) {
                    contacts.add(user);
                }
            }
        });
    }

    public List<User> contacts() {
        synchronized (store) {
            return store.currentUser == null ? new ArrayList<>() : new ArrayList<>(store.contactsOf(store.currentUser));
        }
    }
}
