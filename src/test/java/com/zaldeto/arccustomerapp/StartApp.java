/*
 * Drives the app from its launcher screen through the screens it opens by itself, at most twelve,
 * and records each one. For each screen, the loop first lets the main looper settle against the
 * stub server and saves the screen's picture and text. It then prints each request path not yet
 * printed and advances the looper's clock in half-second steps until the screen starts another
 * activity. The started intent's class is loaded and built, with that same intent, as the next
 * screen. settle and the loop both read the server's request list; save relies on belongsTo to
 * pick the screen's dialogs and on writePng to draw them.
 */
package com.zaldeto.arccustomerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zaldeto.arccustomerapp.view.starter.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start"): runs the app under Robolectric from its launcher screen,
 * SplashScreen, against the stub server, and lets the app's own flow run. Each screen it reaches is
 * saved to <build dir>/start/: NN-Screen.png (native graphics) and NN-Screen.txt (the text it shows,
 * open dialogs included). It stops at the first screen that waits for the member. Not a test: it
 * is run on its own with `mvn -B test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        // <build dir>/test-classes/robolectric.properties -> <build dir>/start
        File testClasses = new File(StartApp.class.getClassLoader().getResource("robolectric.properties").toURI()).getParentFile();
        File out = new File(testClasses.getParentFile(), "start");
        out.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Counts the server requests already printed, so each request is printed once, under the
        // screen that was showing when it was first seen.
        int asked = 0;
        // Twelve screens bound the run, so a flow that keeps opening screens still ends.
        for (int n = 1; screen != null && n <= 12; n++) {
            settle();
            save(screen, out, n);
            for (; asked < server.received.size(); asked++) {
                System.out.println("start: " + screen.getClass().getSimpleName() + " asked the server for " + server.received.get(asked).path);
            }
            Intent next = null;
            // let the screen's own timers run (e.g. the splash delay) until it opens the next one
            for (int step = 0; step < 20 && next == null; step++) {
                // Twenty steps of 500 ms give each screen ten seconds of looper time; settle after
                // each step lets replies from the server's thread arrive before the check.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                settle();
                // Takes the started intent off the shadow's queue, so each start is handled once.
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("start: " + screen.getClass().getSimpleName() + " waits for the member");
                break;
            }
            // An intent with no component has no class name; its string form is used as the target
            // only so the message below can show it when it does not load.
            String target = next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName();
            Class<? extends Activity> nextClass;
            try {
                nextClass = Class.forName(target).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("start: " + screen.getClass().getSimpleName() + " opens " + target + ", which this build does not have");
                break;
            }
            System.out.println("start: " + screen.getClass().getSimpleName() + " -> " + nextClass.getSimpleName());
            // Built with the started intent, so the next screen gets the extras the previous one
            // put in it.
            screen = Robolectric.buildActivity(nextClass, next).setup().get();
        }
        System.out.println("start: screens saved in " + out);
    }

    /** Runs the main looper until the stub server has been quiet for a moment. */
    private void settle() throws InterruptedException {
        // seen starts at -1 so the loop runs at least once even with no requests. Each pass idles
        // ten times with 30 ms pauses, and the loop stops after a pass that saw no new request, or
        // after ten seconds. Example: the size goes from 0 to 2 during the first pass, stays 2 in
        // the second, and the loop ends after two passes.
        int seen = -1;
        long end = System.currentTimeMillis() + 10_000;
        while (seen != server.received.size() && System.currentTimeMillis() < end) {
            seen = server.received.size();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }
        }
        // Runs whatever was posted during the last pause.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity screen, File out, int n) throws IOException {
        // %02d pads the number, so 3 and SplashScreen give 03-SplashScreen and the files sort in
        // screen order.
        String name = String.format("%02d-%s", n, screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(text(root));
        writePng(root, new File(out, name + ".png"));
        int d = 0;
        // Shown dialogs can include ones from earlier screens or ones already closed; only dialogs
        // still showing and tied to this screen are saved, numbered -dialog1, -dialog2 and so on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && belongsTo(dialog, screen) && dialog.getWindow() != null) {
                View dialogRoot = dialog.getWindow().getDecorView();
                text.append("--- dialog ---\n").append(text(dialogRoot));
                writePng(dialogRoot, new File(out, name + "-dialog" + (++d) + ".png"));
            }
        }
        Files.write(new File(out, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("start: saved " + name);
    }

    private static boolean belongsTo(Dialog dialog, Activity screen) {
        Context context = dialog.getContext();
        // A dialog's context may wrap the activity in one or more layers, so base contexts are
        // unwrapped until the screen is reached or a context that is not a wrapper ends the chain.
        while (context instanceof ContextWrapper && context != screen) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == screen;
    }

    private static void writePng(View root, File file) throws IOException {
        // A root that has not been laid out has width 0 and is drawn 540 wide instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 540;
        int height = root.getHeight() > 0 ? root.getHeight() : 960;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            height = Math.max(1, root.getMeasuredHeight());
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
