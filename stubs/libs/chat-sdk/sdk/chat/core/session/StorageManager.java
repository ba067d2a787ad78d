// Stand-in for the Chat SDK's database access (the SDK is not served): looks threads and users up in the in-memory
// ChatStore.
package sdk.chat.core.session;

import io.reactivex.Single;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;

public class StorageManager {
    protected final ChatStore store;

    public StorageManager(ChatStore store) {
        this.store = store;
    }

    /** The stored thread with this ID, or null. */
    public Thread fetchThreadWithID(Long id) {
        return store.threadWithId(id);
    }

    /** The stored user with this entity ID; fails when there is none (getUserNowForEntityID stores one). */
    public Single<User> fetchUserWithEntityIDAsync(final String entityID) {
        return Single.defer(() -> {
            User user = store.userForEntityID(entityID);
            return user != null ? Single.just(user)
                    : Single.<User>error(new IllegalArgumentException("No chat user with entity ID " + entityID));
        });
    }
}
