// Stand-in for the Chat SDK's UI module (the SDK is not served): holds the one UIConfig that builder() sets and
// config() reads.
package sdk.chat.ui.module;

import sdk.chat.core.module.Module;

public class UIModule implements Module {
    private static final UIModule instance = new UIModule();

    public final UIConfig<UIModule> config = new UIConfig<>(this);

    public static UIModule shared() {
        return instance;
    }

    public static UIConfig<UIModule> builder() {
        return instance.config;
    }

    public static UIConfig<UIModule> config() {
        return instance.config;
    }
}
