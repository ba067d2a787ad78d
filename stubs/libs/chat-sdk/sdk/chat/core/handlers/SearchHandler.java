// Stand-in for the Chat SDK's user search (the SDK is not served): finds users of the in-memory ChatStore whose
// indexed values (meta values such as "name" or "email") start with the searched text.
package sdk.chat.core.handlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatStore;

public class SearchHandler {
    protected final ChatStore store;

    public SearchHandler(ChatStore store) {
        this.store = store;
    }

    /** Emits at most limit matching users other than the signed-in one, then completes. */
    public Observable<User> usersForIndexes(final String value, final int limit, final String... indexes) {
        return Observable.defer(() -> {
            String wanted = value == null ? "" : value.toLowerCase(Locale.ROOT);
            List<User> found = new ArrayList<>();
            synchronized (store) {
                for (User user : store.users.values()) {
                    if (found.size() >= limit) {
                        break;
                    }
                    if (user.equals(store.currentUser)) {
                        continue;
                    }
                    for (String index : indexes) {
                        String indexed = user.getMetaValue(index);
                        if (indexed != null && !wanted.isEmpty() && indexed.toLowerCase(Locale.ROOT).startsWith(wanted)) {
                            found.add(user);
                            break;
                        }
                    }
                }
            }
            return Observable.fromIterable(found);
        });
    }
}
