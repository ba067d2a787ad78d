// Stand-in for the Chat SDK's incoming text message view holder (the SDK is not served): the views its ButterKnife
// binding fills in, and the payload that carries the avatar click listener.
package sdk.chat.ui.view_holders.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sdk.chat.core.dao.User;

public class BaseIncomingTextMessageViewHolder {
    public ImageView messageIcon;
    public View onlineIndicator;
    public TextView userName;
    public View replyView;
    public ImageView replyImageView;
    public TextView replyTextView;

    /** Told which user's avatar was tapped. */
    public interface AvatarClickListener {
        void onAvatarClick(User user);
    }

    /** What the message list hands to its incoming holders. */
    public static class Payload {
        public AvatarClickListener avatarClickListener;
    }
}
