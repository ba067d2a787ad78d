// Stand-in for the Jitsi Meet SDK (not served by any registry): the name, email and avatar shown
// for the local user in a call, read from a Bundle ("displayName", "email", "avatarURL").
package org.jitsi.meet.sdk;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

public class JitsiMeetUserInfo {

    private final String displayName;
    private final String email;
    private final URL avatar;

    public JitsiMeetUserInfo(Bundle bundle) {
        displayName = bundle.getString("displayName");
        email = bundle.getString("email");
        URL avatarUrl = null;
        String avatarString = bundle.getString("avatarURL");
        if (avatarString != null && !avatarString.isEmpty()) {
            try {
                avatarUrl = new URL(avatarString);
            } catch (MalformedURLException e) {
                avatarUrl = null;
            }
        }
        avatar = avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public URL getAvatar() {
        return avatar;
    }
}
