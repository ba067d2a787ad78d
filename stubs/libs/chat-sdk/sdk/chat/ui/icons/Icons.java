// Stand-in for the Chat SDK's icon helper (the SDK is not served): an icon drawable tinted with a colour resource.
package sdk.chat.ui.icons;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import sdk.chat.core.session.ChatSDK;

public class Icons {

    public static Drawable get(Drawable icon, int colorRes) {
        Drawable tinted = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(ChatSDK.shared().context(), colorRes));
        return tinted;
    }
}
