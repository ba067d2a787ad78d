// Stand-in for the Chat SDK's user entity (the SDK is not served): a chat user with an entity ID and its profile
// values (name, avatar, e-mail and others) kept as meta values.
package sdk.chat.core.dao;

import java.util.HashMap;
import java.util.Map;

import sdk.chat.core.session.ChatSDK;

public class User {
    public static final String NameKey = "name";
    public static final String EmailKey = "email";
    public static final String AvatarURLKey = "avatarURL";

    private final Long id;
    private final String entityID;
    private final Map<String, String> meta = new HashMap<>();

    public User(Long id, String entityID) {
        this.id = id;
        this.entityID = entityID;
    }

    public Long getId() {
        return id;
    }

    public String getEntityID() {
        return entityID;
    }

    public synchronized void setMetaValue(String key, String value) {
        meta.put(key, value);
    }

    public synchronized String getMetaValue(String key) {
        return meta.get(key);
    }

    public void setName(String name) {
        setMetaValue(NameKey, name);
    }

    public String getName() {
        return getMetaValue(NameKey);
    }

    public void setAvatarURL(String url) {
        setMetaValue(AvatarURLKey, url);
    }

    public String getAvatarURL() {
        return getMetaValue(AvatarURLKey);
    }

    /** Whether this is the signed-in user. */
    public boolean isMe() {
        return equals(ChatSDK.currentUser());
    }
}
