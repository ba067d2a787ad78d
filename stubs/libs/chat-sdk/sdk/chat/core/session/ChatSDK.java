// Stand-in for the Chat SDK's entry point (the SDK is not served): holds the configuration, the modules and the
// handlers, all working on one in-memory ChatStore.
package sdk.chat.core.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sdk.chat.core.dao.User;
import sdk.chat.core.handlers.AuthenticationHandler;
import sdk.chat.core.handlers.ContactHandler;
import sdk.chat.core.handlers.CoreHandler;
import sdk.chat.core.handlers.SearchHandler;
import sdk.chat.core.handlers.ThreadHandler;
import sdk.chat.core.handlers.UIHandler;
import sdk.chat.core.module.Module;

public class ChatSDK {
    private static final ChatSDK instance = new ChatSDK();

    public final ChatStore store = new ChatStore();
    public Config<Builder> config = new Config<>(null);
    public final List<Module> modules = new ArrayList<>();
    public Context context;
    public String identifier;

    protected final AuthenticationHandler auth = new AuthenticationHandler(store);
    protected final CoreHandler core = new CoreHandler(store);
    protected final StorageManager db = new StorageManager(store);
    protected final ThreadHandler thread = new ThreadHandler(store);
    protected final SearchHandler search = new SearchHandler(store);
    protected final ContactHandler contact = new ContactHandler(store);
    protected final UIHandler ui = new UIHandler();

    public static ChatSDK shared() {
        return instance;
    }

    /** Starts the set-up: the core settings, then build() gives the builder that takes the modules. */
    public static Config<Builder> builder() {
        return new Builder().config;
    }

    public static UIHandler ui() {
        return instance.ui;
    }

    public static AuthenticationHandler auth() {
        return instance.auth;
    }

    public static CoreHandler core() {
        return instance.core;
    }

    public static StorageManager db() {
        return instance.db;
    }

    public static ThreadHandler thread() {
        return instance.thread;
    }

    public static SearchHandler search() {
        return instance.search;
    }

    public static ContactHandler contact() {
        return instance.contact;
    }

    public static User currentUser() {
        return instance.core.currentUser();
    }

    public Context context() {
        return context;
    }

    public static class Builder {
        public final Config<Builder> config = new Config<>(this);
        public final List<Module> modules = new ArrayList<>();

        public Builder addModule(Module module) {
            modules.add(module);
            return this;
        }

        public Builder build() {
            return this;
        }

        /** Makes this configuration and these modules the SDK's own. */
        public void activate(Context context, String identifier) {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance.identifier = identifier;
            instance.config = config;
            instance.modules.clear();
            // Only the context, the settings and the module list are kept here; this stub starts
            // no module. The Chat SDK's own activate, by contrast, also sets up each added module.
            instance.modules.addAll(modules);
        }
    }
}
