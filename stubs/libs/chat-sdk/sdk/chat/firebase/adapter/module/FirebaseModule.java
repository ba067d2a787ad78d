// Stand-in for the Chat SDK's Firebase backend module (the SDK is not served): holds its settings only; the
// stand-in keeps chat data in memory, not in Firebase.
package sdk.chat.firebase.adapter.module;

import sdk.chat.core.module.Module;

public class FirebaseModule implements Module {
    public String firebaseRootPath;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        protected final FirebaseModule module = new FirebaseModule();

        public Builder setFirebaseRootPath(String path) {
            module.firebaseRootPath = path;
            return this;
        }

        public FirebaseModule build() {
            return module;
        }
    }
}
