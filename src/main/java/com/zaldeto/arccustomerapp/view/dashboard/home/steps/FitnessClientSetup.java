/*
 * When the awaited task succeeds, assembles a Google Play services client for two Api values from
 * the fitness package plus the fitness activity write scope. It works in one pass. It collects the
 * APIs and the scopes they imply, builds client settings, builds one client per API with its own
 * u1 object, checks the sign-in rules, then passes everything to the d0 constructor on the main
 * looper. The result is added to the shared set i.a under that set's monitor and f is called on
 * it. Nothing is stored on this listener, and the activity serves only as the Context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import android.content.Context;
import android.os.Looper;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.facebook.react.uimanager.q0;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.internal.d0;
import com.google.android.gms.common.api.internal.u1;
import com.google.android.gms.common.internal.j;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Builds a Google API client for the fitness APIs and connects it once the task succeeds.
 */
public class FitnessClientSetup implements OnSuccessListener<Void> {

    public final StepCountActivity activity;

    public FitnessClientSetup(StepCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void aVoid) {
        AppLog.logWtf("Task addOnSuccessListener");
        // The activity supplies the main looper, the package and class names placed in the
        // settings, and the Context for building each client.
        Context context = this.activity;
        // requestedScopes gathers every scope the client asks for, while impliedScopes holds only
        // those the APIs imply. The two are compared later when an API provides sign-in.
        Set<Scope> requestedScopes = new HashSet<>();
        Set<Scope> impliedScopes = new HashSet<>();
        androidx.collection.b optionalApis = new androidx.collection.b<>();
        androidx.collection.b apis = new androidx.collection.b<>();
        Object availabilityLock = com.google.android.gms.common.f.c;
        com.google.android.gms.common.f apiAvailability = com.google.android.gms.common.f.d;
        Api.AbstractClientBuilder<com.google.android.gms.signin.internal.a, com.google.android.gms.signin.a> signInClientBuilder =
                com.google.android.gms.signin.c.c;
        ArrayList<i.a> connectionCallbacks = new ArrayList<>();
        ArrayList<i.b> connectionFailedListeners = new ArrayList<>();
        Looper mainLooper = context.getMainLooper();
        String packageName = context.getPackageName();
        String className = context.getClass().getName();

        // Each fitness Api is put with null options, and the scopes its base builder implies for
        // null options go into both sets, so the two sets are equal up to here.
        Api firstApi = com.google.android.gms.fitness.b.a;
        q0.v(firstApi, "Api must not be null");
        apis.put(firstApi, null);
        com.google.android.gms.common.api.f firstClientBuilder = firstApi.a;
        q0.v(firstClientBuilder, "Base client builder must not be null");
        List firstImpliedScopes = firstClientBuilder.getImpliedScopes(null);
        impliedScopes.addAll(firstImpliedScopes);
        requestedScopes.addAll(firstImpliedScopes);

        Api secondApi = com.google.android.gms.fitness.b.b;
        q0.v(secondApi, "Api must not be null");
        apis.put(secondApi, null);
        com.google.android.gms.common.api.f secondClientBuilder = secondApi.a;
        q0.v(secondClientBuilder, "Base client builder must not be null");
        List secondImpliedScopes = secondClientBuilder.getImpliedScopes(null);
        impliedScopes.addAll(secondImpliedScopes);
        requestedScopes.addAll(secondImpliedScopes);

        // The write scope goes only into requestedScopes. For example, implied {A, B} gives
        // requested {A, B, write}, so the equality tested below is false unless an API already
        // implies this scope.
        Scope scope = new Scope("https://www.googleapis.com/auth/fitness.activity.write");
        q0.v(scope, "Scope must not be null");
        requestedScopes.add(scope);
        q0.m(!apis.isEmpty(), "must call addApi() to add at least one API");

        com.google.android.gms.signin.a defaultSignInOptions = com.google.android.gms.signin.a.a;
        Api<com.google.android.gms.signin.a> signInOptionsApi = com.google.android.gms.signin.c.e;
        // Only the two fitness Api values are in apis, so unless one of them is signInOptionsApi
        // the default options are used. Even on a hit, the stored value is null.
        com.google.android.gms.signin.a signInOptions = apis.containsKey(signInOptionsApi)
                ? (com.google.android.gms.signin.a) apis.get(signInOptionsApi) : defaultSignInOptions;
        // The settings carry requestedScopes, the empty optionalApis and the package and class
        // names, and optionalApiSettings is read back from their field d.
        j clientSettings = new j(null, requestedScopes, optionalApis, 0, null, packageName, className, signInOptions);
        Map optionalApiSettings = clientSettings.d;

        androidx.collection.b apiOptionalFlags = new androidx.collection.b<>();
        androidx.collection.b clients = new androidx.collection.b<>();
        ArrayList<u1> clientCallbacks = new ArrayList<>();
        Iterator iterator = apis.keySet().iterator();
        Api signInProvidingApi = null;
        boolean hasPriorityOptions = false;
        while (iterator.hasNext()) {
            Api api = (Api) iterator.next();
            Object options = apis.get(api);
            // An API counts as optional only when optionalApiSettings has an entry for it. The
            // flag is stored in apiOptionalFlags and also passed to that API's u1 object.
            boolean isOptional = optionalApiSettings.get(api) != null;
            apiOptionalFlags.put(api, isOptional);
            u1 callbacks = new u1(api, isOptional);
            clientCallbacks.add(callbacks);
            Api.AbstractClientBuilder clientBuilder = api.a;
            Objects.requireNonNull(clientBuilder, "null reference");
            // The same u1 object fills both the connection-callbacks and the connection-failed
            // positions of buildClient, and the client is keyed by api.b rather than by the Api.
            Api.Client client = clientBuilder.buildClient(context, mainLooper, clientSettings, options, callbacks, callbacks);
            clients.put(api.b, client);
            // hasPriorityOptions is overwritten, not combined, so the last priority-1 builder
            // decides it. With null options everywhere here, it stays false.
            if (clientBuilder.getPriority() == 1) {
                hasPriorityOptions = options != null;
            }
            // Only one API may provide sign-in
            if (client.providesSignIn()) {
                // A second sign-in provider throws at once, naming both APIs by their c field.
                if (signInProvidingApi != null) {
                    throw new IllegalStateException(api.c + " cannot be used with " + signInProvidingApi.c);
                }
                signInProvidingApi = api;
            }
        }
        // These checks run only when an API provides sign-in. The account check is always passed
        // true as its condition.
        if (signInProvidingApi != null) {
            if (hasPriorityOptions) {
                throw new IllegalStateException("With using " + signInProvidingApi.c
                        + ", GamesOptions can only be specified within GoogleSignInOptions.Builder");
            }
            q0.A(true,
                    "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                    signInProvidingApi.c);
            q0.A(requestedScopes.equals(impliedScopes),
                    "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                    signInProvidingApi.c);
        }

        // The mode is derived from every built client, with true as the second argument.
        int signInMode = d0.g(clients.values(), true);
        // Each success creates a fresh lock, so every call builds a separate client with its own
        // lock.
        ReentrantLock lock = new ReentrantLock();
        d0 apiClient = new d0(context, lock, mainLooper, clientSettings, apiAvailability, signInClientBuilder,
                apiOptionalFlags, connectionCallbacks, connectionFailedListeners, clients, -1, signInMode, clientCallbacks);
        // i.a is reached through the type, so every caller shares it, and the add is made while
        // holding the set's own monitor.
        Set<i> allClients = i.a;
        synchronized (allClients) {
            allClients.add(apiClient);
        }
        // Connect the client
        apiClient.f();
    }
}
