// Stand-in for the Chat SDK's file upload module (the SDK is not served): a module with no settings; the stand-in
// uploads nothing.
package sdk.chat.firebase.upload;

import sdk.chat.core.module.Module;

public class FirebaseUploadModule implements Module {
    private static final FirebaseUploadModule instance = new FirebaseUploadModule();

    public static FirebaseUploadModule shared() {
        return instance;
    }
}
