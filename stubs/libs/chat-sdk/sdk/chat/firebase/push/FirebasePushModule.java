// Stand-in for the Chat SDK's push notification module (the SDK is not served): a module with no settings; the
// stand-in sends no pushes.
package sdk.chat.firebase.push;

import sdk.chat.core.module.Module;

public class FirebasePushModule implements Module {
    private static final FirebasePushModule instance = new FirebasePushModule();

    public static FirebasePushModule shared() {
        return instance;
    }
}
