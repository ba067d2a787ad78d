/*
 * Exercises the web chat screen under Robolectric. The tests cover opening it from the home page's
 * chat button, reacting to console messages the page writes, showing a failure when the page never
 * reports ready, and saving the messaging token once it does. Every page-to-app signal is
 * simulated by handing a log-level ConsoleMessage straight to the WebChromeClient the screen
 * installed on its WebView. Firebase Auth, Firestore and Messaging are read through their default
 * instances, and task results are taken at once with getResult.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialWebViewActivityTest extends ServerTestBase {

    /**
     * getResult does not wait. The get task must already be complete when it returns, or the call
     * throws instead of yielding the document.
     */
    private static DocumentSnapshot document(String collection, String id) {
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult();
    }

    /**
     * Member id 201 is stored before setup so it is already in preferences when the screen's
     * create, start and resume steps run.
     */
    private SpecialWebViewActivity openWebChat() {
        PrefsManager.getInstance().putString("USER_ID", "201");
        return Robolectric.buildActivity(SpecialWebViewActivity.class).setup().get();
    }

    private static void console(SpecialWebViewActivity screen, String message) {
        // The client comes from the WebView's shadow, so it is whichever client the screen set
        // during setup. The source is empty and the line is 1 because the tests vary only the
        // message text.
        WebChromeClient client = shadowOf((WebView) screen.findViewById(R.id.webView)).getWebChromeClient();
        client.onConsoleMessage(new ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.LOG));
    }

    /** With the web chat on, the home's chat button signs the member in, keeps their chat profile and opens the web chat. */
    @Test
    public void homeChatButtonOpensTheWebChat() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        PrefsManager.getInstance().putString("USER_NAME", "Nia");
        // Both chat flags are raised so the chat button leads to the web chat. Signing out first
        // means any user signed in afterwards was signed in by the click.
        AppApplication.canChat = true;
        AppApplication.isFlutterChatFeature = true;
        FirebaseAuth.getInstance().signOut();
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        // The button is pressed only after the dashboard's first home-page/ request.
        waitForRequests("home-page/", 1);

        host.findViewById(R.id.chatFAB).performClick();
        // Idling the main looper runs the work posted by the click, including the start of the
        // next activity.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SpecialWebViewActivity.class.getName(), className(nextStarted(host)));
        // The uid of whoever the click signed in is the key of the users document checked below.
        String uid = FirebaseAuth.getInstance().getUid();
        assertEquals("customer201.client@chat.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("Nia", document("users", uid).get("firstName"));
        // nextStarted yields only an intent, so a fresh screen is built for member 201 to inspect
        // the URL its WebView loaded.
        SpecialWebViewActivity screen = openWebChat();
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl().contains("email=CUSTOMER201.USER@"));
    }

    /** The chat page's console messages: a text is copied, a link opens outside, an exit closes the screen. */
    @Test
    public void consoleMessagesCopyTextOpenLinksAndExit() {
        SpecialWebViewActivity screen = openWebChat();

        // The marker is followed by a space here. The clipboard holds "42 kg squat" without it, so
        // the text after "TEXT MESSAGE:::" is trimmed.
        console(screen, "TEXT MESSAGE::: 42 kg squat");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("42 kg squat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With no space after the marker, the rest of the message becomes the data of an
        // ACTION_VIEW intent.
        console(screen, "URL MESSAGE:::https://example.org/plan.pdf");
        Intent opened = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/plan.pdf", opened.getDataString());

        console(screen, "EXIT CHAT APP");
        assertTrue(screen.isFinishing());
    }

    /** A page that never reports ready shows the load failure after four seconds; a ready one does not. */
    @Test
    public void chatThatNeverLoadsShowsTheFailure() {
        // No ready message is sent, so five idle seconds pass the four-second limit.
        openWebChat();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The failure dialog is kept so the second screen can be checked for not adding a newer
        // one.
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText().contains("CHAT LOAD FAILED"));

        SpecialWebViewActivity ready = openWebChat();
        // The ready message arrives before any time passes, so this screen's limit must not raise
        // a dialog. The latest dialog stays the same instance as before.
        console(ready, "Flutter Web Bootstrap: Auto");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertSame(failure, ShadowDialog.getLatestDialog());
    }

    /** Ten seconds after the page is ready, the device's messaging token is stored in the signed-in user's token document. */
    @Test
    public void messagingTokenIsSavedForTheSignedInUser() {
        // A successful account creation also signs the user in, so getUid below returns the new
        // user's id.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("token.user@chat.example", "secret-1");
        String uid = FirebaseAuth.getInstance().getUid();
        SpecialWebViewActivity screen = openWebChat();

        console(screen, "Flutter Web Bootstrap: Auto");
        // Eleven seconds cover the ten-second delay after readiness, with one second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        // The token document is keyed by the signed-in uid, and its token field must equal the
        // device's current messaging token.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), document("token", uid).get("token"));
        assertFalse(screen.isFinishing());
    }
}
