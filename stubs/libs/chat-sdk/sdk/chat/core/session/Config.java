// Stand-in for the Chat SDK's core configuration (the SDK is not served): the settings ChatSDK.builder() sets, held as they are given.
package sdk.chat.core.session;

public class Config<T> {
    public int pushNotificationColor;
    public int pushNotificationImageDefaultResourceId;
    public int logoDrawableResourceID;
    public long publicChatRoomLifetimeMinutes;
    public boolean replyFromNotificationEnabled = true;
    public boolean inboundPushHandlingEnabled = true;
    public boolean clientPushEnabled;

    protected final T onBuild;

    public Config(T onBuild) {
        this.onBuild = onBuild;
    }

    public Config<T> setPushNotificationColor(int color) {
        pushNotificationColor = color;
        return this;
    }

    public Config<T> setPushNotificationImageDefaultResourceId(int resourceId) {
        pushNotificationImageDefaultResourceId = resourceId;
        return this;
    }

    public Config<T> setLogoDrawableResourceID(int resourceId) {
        logoDrawableResourceID = resourceId;
        return this;
    }

    public Config<T> setPublicChatRoomLifetimeMinutes(long minutes) {
        publicChatRoomLifetimeMinutes = minutes;
        return this;
    }

    public Config<T> setReplyFromNotificationEnabled(boolean enabled) {
        replyFromNotificationEnabled = enabled;
        return this;
    }

    public Config<T> setInboundPushHandlingEnabled(boolean enabled) {
        inboundPushHandlingEnabled = enabled;
        return this;
    }

    public Config<T> setClientPushEnabled(boolean enabled) {
        clientPushEnabled = enabled;
        return this;
    }

    /** Ends the settings and returns the builder they belong to. */
    public T build() {
        return onBuild;
    }
}
