// Stand-in for the Chat SDK's UI settings (the SDK is not served): the values UIModule.builder() sets and the chat
// screens read.
package sdk.chat.ui.module;

public class UIConfig<T> {
    public int theme;
    public boolean publicRoomCreationEnabled = true;
    public boolean publicRoomsEnabled = true;
    public boolean saveImagesToDirectoryEnabled;
    public boolean allowBackPressFromMainActivity;
    public boolean showAvatarInChatView = true;
    public boolean imageCroppingEnabled = true;
    public boolean messageForwardingEnabled = true;
    public boolean startProfileActivityOnChatViewIconClick = true;

    protected final T onBuild;

    public UIConfig(T onBuild) {
        this.onBuild = onBuild;
    }

    public UIConfig<T> setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public UIConfig<T> setPublicRoomCreationEnabled(boolean enabled) {
        publicRoomCreationEnabled = enabled;
        return this;
    }

    public UIConfig<T> setPublicRoomsEnabled(boolean enabled) {
        publicRoomsEnabled = enabled;
        return this;
    }

    public UIConfig<T> setSaveImagesToDirectoryEnabled(boolean enabled) {
        saveImagesToDirectoryEnabled = enabled;
        return this;
    }

    public UIConfig<T> setAllowBackPressFromMainActivity(boolean allow) {
        allowBackPressFromMainActivity = allow;
        return this;
    }

    public UIConfig<T> setShowAvatarInChatView(boolean show) {
        showAvatarInChatView = show;
        return this;
    }

    public UIConfig<T> setImageCroppingEnabled(boolean enabled) {
        imageCroppingEnabled = enabled;
        return this;
    }

    public UIConfig<T> setMessageForwardingEnabled(boolean enabled) {
        messageForwardingEnabled = enabled;
        return this;
    }

    public T build() {
        return onBuild;
    }
}
