// Stand-in for the Chat SDK's simple API (the SDK is not served): one-call changes to the signed-in user.
package sdk.chat.core.api;

import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;

public class SimpleAPI {

    /** Sets the signed-in user's name and avatar; does nothing when no one is signed in. */
    public static void updateUser(String name, String avatarURL) {
        User user = ChatSDK.currentUser();
        if (user != null) {
            user.setName(name);
            user.setAvatarURL(avatarURL);
        }
    }
}
