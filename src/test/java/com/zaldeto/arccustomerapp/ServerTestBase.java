package com.zaldeto.arccustomerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the app (AppApplication, as the manifest names it) runs
 * against the stub server (stubs/server), with the seed reloaded and the process-wide state the
 * app keeps in statics (preferences wrapper, AppConstants, event bus) started afresh, since
 * Robolectric keeps statics from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    static {
        // Retrofit tells Android from the JVM by this property; on Android its callbacks run on
        // the main looper, as the app's screens expect (they update views from them).
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static Map<Field, Object> startConstants;
    private static Map<Field, Object> startAppState;

    protected StubServer server;

    @Before
    public void startAppAgainstStubServer() throws Exception {
        server = StubServer.start();
        Store.reset();
        server.received.clear();
        Context app = ApplicationProvider.getApplicationContext();
        // Fresh preferences of this test's application, through the app's own wrapper.
        PrefsManager.sharedPrefs = app.getSharedPreferences("arc_prefs_", Context.MODE_PRIVATE);
        PrefsManager.prefsEditor = PrefsManager.sharedPrefs.edit();
        // AppConstants' text values as the first test's start left them (the app's own start values)
        if (startConstants == null) {
            startConstants = new HashMap<>();
            for (Field field : AppConstants.class.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == String.class) {
                    startConstants.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> constant : startConstants.entrySet()) {
            constant.getKey().set(null, constant.getValue());
        }
        // AppApplication's flags and ids (checked in, last post, …) as the app's start left them
        if (startAppState == null) {
            startAppState = new HashMap<>();
            for (Field field : AppApplication.class.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && Modifier.isPublic(modifiers)
                        && (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class)) {
                    startAppState.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> state : startAppState.entrySet()) {
            state.getKey().set(null, state.getValue());
        }
        AppApplication.fcInfo = null;
        AppApplication.offer = null;
        AppApplication.introSliders = null;
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        AppApplication.baseUrl = server.baseUrl();
    }

    /** The next test's application starts on empty preferences, like a new install. */
    @After
    public void clearPreferences() {
        PrefsManager.sharedPrefs.edit().clear().commit();
    }

    /** Lays a whole screen or sheet out 1080 wide and 8000 high, so that every row of its lists is bound. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }

    /** Lays a list or scrolling screen out 1080 wide and 300 high, shorter than its rows, and scrolls it down by the given pixels (to its end where they are more). */
    protected static <T extends View> T scrolledDown(T view, int pixels) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 300);
        view.scrollBy(0, pixels);
        return view;
    }

    /** Lays a list out on a 1080x1920 screen, so that its rows are bound (nothing lays views out by itself here). */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Runs the main looper until the condition holds (replies come from the server's thread). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server has answered this many requests to the path, then idles the looper. */
    protected void waitForRequests(final String path, final int count) {
        waitFor(count + " request(s) to " + path, () -> requests(path) >= count);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected int requests(String path) {
        int n = 0;
        for (StubServer.Request request : server.received) {
            if (request.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    protected StubServer.Request lastRequest(String path) {
        StubServer.Request last = null;
        for (StubServer.Request request : server.received) {
            if (request.path.equals(path)) {
                last = request;
            }
        }
        return last;
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String className(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    protected static String pref(String key) {
        return PrefsManager.getInstance().getString(key, "");
    }

    /** All the text the latest dialog shows. */
    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || dialog.getWindow() == null ? "" : text(dialog.getWindow().getDecorView());
    }

    /** All the text shown under a view (visible views only), one line each. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
