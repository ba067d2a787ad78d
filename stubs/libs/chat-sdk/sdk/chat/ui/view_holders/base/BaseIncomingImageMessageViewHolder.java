// Stand-in for the Chat SDK's incoming image message view holder (the SDK is not served): the views its ButterKnife
// binding fills in.
package sdk.chat.ui.view_holders.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseIncomingImageMessageViewHolder {
    public ImageView image;
    public ImageView imageOverlay;
    public LinearLayout imageOverlayContainer;
    public View onlineIndicator;
    public TextView userName;
}
