/*
 * Opens StepCountActivity after recording steps through HistoryClient and saving a default Google
 * sign-in in Storage. It then checks today's total, the seven-day series and that the chart holds
 * one data set. Both the recorded steps and the saved account are cleared after each case, so
 * neither carries over into other cases.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.fitness.HistoryClient;
import com.zaldeto.arccustomerapp.ServerTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StepCountActivityTest extends ServerTestBase {

    @After
    public void forgetSteps() {
        HistoryClient.clearSteps();
        Storage.getInstance(ApplicationProvider.getApplicationContext()).clear();
    }

    /** Opened from the home's step card: today's total, and the last seven days' steps on the chart. */
    @Test
    public void showsTodaysStepsAndTheWeek() {
        // Local midnight of today; the samples below are placed relative to it, so each falls
        // inside the day it is meant for.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        // 1200 steps fall in the first minute of today and 3000 in the first minute of yesterday,
        // which is 86,400,000 ms earlier. Each window starts 1 ms after midnight so it lies inside
        // its own day.
        HistoryClient.addSteps(today + 1, today + 60_000, 1200);
        HistoryClient.addSteps(today - 86_400_000L + 1, today - 86_400_000L + 60_000, 3000);
        // the member has signed in to Google Fit (the home asks for it before the step card opens this)
        Storage.getInstance(ApplicationProvider.getApplicationContext())
                .saveDefaultGoogleSignInAccount(GoogleSignInAccount.createDefault(), GoogleSignInOptions.DEFAULT_SIGN_IN);

        StepCountActivity steps = Robolectric.buildActivity(StepCountActivity.class, new Intent().setClassName(
                ApplicationProvider.getApplicationContext(), "com.zaldeto.arccustomerapp.view.dashboard.home.steps.StepCountActivity")).setup().get();
        // Lets the step reads started during setup finish on the main looper before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1200", steps.stepCountText.getText().toString());
        // Seven values, oldest first: five days with no steps, then yesterday's 3000 and today's
        // 1200.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 3000f, 1200f), steps.stepValues);
        assertEquals(1, steps.chart.getData().size());
    }
}
