// Stand-in for the Chat SDK's storage (the SDK is not served): an in-memory store of accounts, users, threads and contacts
// for this process, in place of the SDK's local database and its Firebase backend.
package sdk.chat.core.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;

public class ChatStore {
    /** Sign-in name to password, and sign-in name to the entity ID of that account's user. */
    public final Map<String, String> passwords = new HashMap<>();
    public final Map<String, String> accountUsers = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Thread> threads = new ArrayList<>();
    /** Entity ID of a user to the users they added as contacts. */
    public final Map<String, List<User>> contacts = new HashMap<>();
    public User currentUser;
    private long nextId = 1;

    public synchronized long nextId() {
        return nextId++;
    }

    public String newEntityID() {
        return UUID.randomUUID().toString();
    }

    public synchronized User userForEntityID(String entityID) {
        return users.get(entityID);
    }

    /** The stored user with this entity ID, made and stored first when there is none. */
    public synchronized User fetchOrCreateUser(String entityID) {
        User user = users.get(entityID);
        if (user == null) {
            user = new User(nextId(), entityID);
            users.put(entityID, user);
        }
        return user;
    }

    public synchronized Thread threadWithId(Long id) {
        for (Thread thread : threads) {
            if (thread.getId().equals(id)) {
                return thread;
            }
        }
        return null;
    }

    public synchronized Thread threadWithEntityID(String entityID) {
        for (Thread thread : threads) {
            if (thread.getEntityID().equals(entityID)) {
                return thread;
            }
        }
        return null;
    }

    public synchronized List<User> contactsOf(User user) {
        List<User> list = contacts.get(user.getEntityID());
        if (list == null) {
            list = new ArrayList<>();
            contacts.put(user.getEntityID(), list);
        }
        return list;
    }
}
