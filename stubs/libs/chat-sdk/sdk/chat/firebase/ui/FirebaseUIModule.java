// Stand-in for the Chat SDK's Firebase sign-in screen module (the SDK is not served): holds the sign-in providers it
// is given.
package sdk.chat.firebase.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.chat.core.module.Module;

public class FirebaseUIModule implements Module {
    public final List<String> providers = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        protected final FirebaseUIModule module = new FirebaseUIModule();

        public Builder setProviders(String... providers) {
            module.providers.clear();
            module.providers.addAll(Arrays.asList(providers));
            return this;
        }

        public FirebaseUIModule build() {
            return module;
        }
    }
}
