/*
 * Starts a Jitsi Meet video call from the values passed in the launching intent: a token, a server
 * domain, an optional paid API key, the room name, a subject and a video quality. The server,
 * token and the user's name and avatar from preferences are set as the SDK's default conference
 * options first. Then launchJitsiMeet builds per-call options for the room, opens the SDK's own
 * call activity and closes this one. A missing room shows an alert instead, and launch errors are
 * logged and sent to Firebase Analytics.
 */
package com.zaldeto.arccustomerapp.view.dashboard.videocall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.MalformedURLException;
import java.net.URL;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

public class VideoCallActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by both catch blocks to report launch errors; it is null until
     * onCreate has run.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app-wide restrictScreenshot flag is on, FLAG_SECURE blocks screenshots and
        // screen recording of this window.
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_video_call);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Each of the four extras read here falls back to an empty string when it is missing or
        // empty, so later checks compare against "" without null tests.
        String jwt = "";
        if (getIntent().getStringExtra("jwtToken") != null && !getIntent().getStringExtra("jwtToken").equalsIgnoreCase("")) {
            jwt = getIntent().getStringExtra("jwtToken");
        }

        String apiKeyJitsi = "";
        if (getIntent().getStringExtra("apiKeyJitsi") != null && !getIntent().getStringExtra("apiKeyJitsi").equalsIgnoreCase("")) {
            apiKeyJitsi = getIntent().getStringExtra("apiKeyJitsi");
        }

        String isPaidJitsi = "";
        if (getIntent().getStringExtra("isPaidJitsi") != null && !getIntent().getStringExtra("isPaidJitsi").equalsIgnoreCase("")) {
            isPaidJitsi = getIntent().getStringExtra("isPaidJitsi");
        }

        String jitsiDomain = "";
        if (getIntent().getStringExtra("jitsiDomain") != null && !getIntent().getStringExtra("jitsiDomain").equalsIgnoreCase("")) {
            jitsiDomain = getIntent().getStringExtra("jitsiDomain");
        }

        // the domain may come without a scheme; with no domain the public Jitsi server is used
        URL serverURL;
        try {
            if (!jitsiDomain.equalsIgnoreCase("")) {
                if (!jitsiDomain.contains("https://") && !jitsiDomain.contains("http://")) {
                    serverURL = new URL("https://" + jitsiDomain);
                } else {
                    serverURL = new URL(jitsiDomain);
                }
            } else
                serverURL = new URL("https://meet.jit.si");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A domain that still cannot be parsed is not replaced by the default server; the
            // unchecked exception ends onCreate.
            throw new RuntimeException("Invalid server URL!");
        }


        Bundle config = new Bundle();
        // Name and avatar come from preferences under USER_NAME and USER_DP_URL, with an empty
        // string when nothing is stored.
        config.putString("displayName", PrefsManager.getInstance().getString("USER_NAME", ""));
        config.putString("avatarURL", PrefsManager.getInstance().getString("USER_DP_URL", ""));
        JitsiMeetUserInfo meetUserInfo = new JitsiMeetUserInfo(config);

        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setToken(jwt)
                .setUserInfo(meetUserInfo)
                .build();
        // These defaults must be set before launchJitsiMeet, whose own options carry only the
        // room, subject, quality and feature flags; an empty token is passed on as it is.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);

        String roomName = getIntent().getStringExtra("roomName");

        // For a paid setup the room is prefixed with the API key and a slash, for example key
        // "abc" and room "team" give "abc/team"; this needs isPaidJitsi to be "1" and a non-empty
        // key.
        if(isPaidJitsi.equalsIgnoreCase("1") && !apiKeyJitsi.equalsIgnoreCase("")) {
            roomName = apiKeyJitsi+"/"+getIntent().getStringExtra("roomName");
        }

        String subject = getIntent().getStringExtra("subject");
        String videoQuality = getIntent().getStringExtra("videoQuality");
        // Without a quality extra, 480 is used, and a missing subject becomes a single space.
        if (videoQuality == null) videoQuality = "480";

        // An empty or missing room shows an alert whose Ok button finishes the activity, so no
        // call starts.
        if (roomName != null && !roomName.equalsIgnoreCase(""))
            launchJitsiMeet(roomName, subject == null ? " " : subject, videoQuality);
        else
            AppUtils.showOptionDialog(VideoCallActivity.this, "Video meeting/call link is broken", "Alert", "Ok", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, true);
    }

    /**
     * Turns off invite, meeting password, recording and call integration, and passes quality to
     * the SDK as the resolution flag.
     */
    public final void launchJitsiMeet(String roomNm, String title, String quality) {
        try {
            // setting all the required parameters for video call and starting activity
            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                    .setRoom(roomNm)
                    .setFeatureFlag("invite.enabled", false)
                    .setFeatureFlag("meeting-password.enabled", false)
                    .setFeatureFlag("recording.enabled", false)
                    .setFeatureFlag("call-integration.enabled", false)
                    .setFeatureFlag("resolution", quality)
                    .setSubject(title)
                    .build();
            JitsiMeetActivity.launch(VideoCallActivity.this, options);
            // Finishing right after the launch takes this activity off the back stack, so leaving
            // the call does not come back here.
            finish();
        } catch (Exception e) {
            // If the launch fails, this activity stays open; the error goes to the local log and
            // to an analytics event named VideoCallActivity with a timestamp.
            AppLog.logError(e.getLocalizedMessage());

            Bundle bundle = new Bundle();
            bundle.putString("open_time", AppUtils.getCurrentTimestamp());
            bundle.putString("error", e.getLocalizedMessage());
            mFirebaseAnalytics.logEvent("VideoCallActivity", bundle);
        }
    }

    // click handler that starts a call in the room typed by the user
    public void onButtonClick(View view) {
        // launchJitsiMeet catches its own exceptions, so this catch only sees errors from reading
        // the text box.
        try {
            // room name is entered by user in a edit text box
            EditText editText = findViewById(R.id.conferenceName);
            String text = editText.getText().toString();

            // if room name is not empty then the video call will get started
            if (text.length() > 0) {
                // A typed room always uses 480 quality and a blank subject, and an empty box is
                // ignored without any message.
                launchJitsiMeet(text, " ", "480");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

            Bundle bundle = new Bundle();
            bundle.putString("open_time", AppUtils.getCurrentTimestamp());
            bundle.putString("error", e.getLocalizedMessage());
            mFirebaseAnalytics.logEvent("VideoCallActivityButtonClick", bundle);
        }
    }

}
