// Stand-in for the Chat SDK's outgoing image message view holder (the SDK is not served): the views its ButterKnife
// binding fills in.
package sdk.chat.ui.view_holders.base;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseOutcomingImageMessageViewHolder {
    public ImageView readStatus;
    public ImageView image;
    public ImageView imageOverlay;
    public LinearLayout imageOverlayContainer;
}
