// Stand-in for the Jitsi Meet SDK (not served by any registry). A video call is a service that is
// not rebuilt here: launch() starts no call and no screen; it keeps the options it was given,
// which a test reads with getLastLaunchedOptions().
package org.jitsi.meet.sdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class JitsiMeetActivity extends FragmentActivity {

    private static JitsiMeetConferenceOptions lastLaunchedOptions;

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        lastLaunchedOptions = options;
    }

    /** For tests only: the options of the last launch() (null when none). */
    public static JitsiMeetConferenceOptions getLastLaunchedOptions() {
        return lastLaunchedOptions;
    }
}
