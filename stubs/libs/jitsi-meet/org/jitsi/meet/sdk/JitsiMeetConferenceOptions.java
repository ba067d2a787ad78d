// Stand-in for the Jitsi Meet SDK (not served by any registry): the settings of a call (server,
// token, user, room, subject and feature flags), built with a Builder.
package org.jitsi.meet.sdk;

import android.os.Bundle;

import java.net.URL;

/**
 * Gathers call settings on a Builder and copies them into final fields at build(). Only the
 * feature-flag Bundle is copied, both at build() and on each getFeatureFlags call; the URL and
 * user info objects are shared.
 */
public class JitsiMeetConferenceOptions {

    private final URL serverURL;
    private final String token;
    private final JitsiMeetUserInfo userInfo;
    private final String room;
    private final String subject;
    private final Bundle featureFlags;

    private JitsiMeetConferenceOptions(Builder builder) {
        serverURL = builder.serverURL;
        token = builder.token;
        userInfo = builder.userInfo;
        room = builder.room;
        subject = builder.subject;
        featureFlags = new Bundle(builder.featureFlags);
    }

    public URL getServerURL() {
        return serverURL;
    }

    public String getToken() {
        return token;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return userInfo;
    }

    public String getRoom() {
        return room;
    }

    public String getSubject() {
        return subject;
    }

    public Bundle getFeatureFlags() {
        return new Bundle(featureFlags);
    }

    public static class Builder {

        private URL serverURL;
        private String token;
        private JitsiMeetUserInfo userInfo;
        private String room;
        private String subject;
        private final Bundle featureFlags = new Bundle();

        public Builder setServerURL(URL serverURL) {
            this.serverURL = serverURL;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            featureFlags.putBoolean(flag, value);
            return this;
        }

        public Builder setFeatureFlag(String flag, String value) {
            featureFlags.putString(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
