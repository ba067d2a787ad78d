// Stand-in for the Chat SDK's outgoing text message view holder (the SDK is not served): the views its ButterKnife
// binding fills in.
package sdk.chat.ui.view_holders.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseOutcomingTextMessageViewHolder {
    public ImageView messageIcon;
    public ImageView readStatus;
    public View replyView;
    public ImageView replyImageView;
    public TextView replyTextView;
}
