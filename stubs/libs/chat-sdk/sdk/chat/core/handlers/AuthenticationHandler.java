// Stand-in for the Chat SDK's authentication handler (the SDK is not served): signs users in and out of the in-memory
// ChatStore. A name signs up on its first sign-in (in place of the SDK's Firebase account); later sign-ins must give
// the same password.
package sdk.chat.core.handlers;

import io.reactivex.Completable;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatStore;
import sdk.chat.core.types.AccountDetails;

public class AuthenticationHandler {
    protected final ChatStore store;

    public AuthenticationHandler(ChatStore store) {
        this.store = store;
    }

    public Completable authenticate(final AccountDetails details) {
        return Completable.fromAction(() -> {
            if (details.username == null || details.username.isEmpty() || details.password == null || details.password.isEmpty()) {
                throw new IllegalArgumentException("A user name and a password are needed to sign in to chat");
            }
            synchronized (store) {
                String password = store.passwords.get(details.username);
                if (password != null && !password.equals(details.password)) {
                    throw new IllegalArgumentException("The password is invalid for " + details.username);
                }
                User user;
                if (password == null) {
                    user = store.fetchOrCreateUser(store.newEntityID());
                    user.setMetaValue(User.EmailKey, details.username);
                    store.passwords.put(details.username, details.password);
                    store.accountUsers.put(details.username, user.getEntityID());
                } else {
                    user = store.userForEntityID(store.accountUsers.get(details.username));
                }
                store.currentUser = user;
            }
        });
    }

    public Completable logout() {
        return Completable.fromAction(() -> {
            synchronized (store) {
                store.currentUser = null;
            }
        });
    }
}
