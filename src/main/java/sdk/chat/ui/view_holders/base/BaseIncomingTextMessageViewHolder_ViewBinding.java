/*
 * Binds the views of an incoming text message layout into the holder and releases them on unbind.
 * Only the online indicator and user name are required; the message icon and the three reply views
 * are optional.
 */
package sdk.chat.ui.view_holders.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sdk.chat.ui.R;

public class BaseIncomingTextMessageViewHolder_ViewBinding implements Unbinder {
  public BaseIncomingTextMessageViewHolder target;

  public BaseIncomingTextMessageViewHolder_ViewBinding(BaseIncomingTextMessageViewHolder target,
      View source) {
    this.target = target;

    // findViewById returns null when the layout has no such id, and casting null passes it
    // through, so messageIcon and the reply fields stay null for layouts without them; code
    // reading them must allow for that.
    target.messageIcon = Utils.castView(source.findViewById(R.id.messageIcon), R.id.messageIcon, "field 'messageIcon'", ImageView.class);
    target.onlineIndicator = Utils.findRequiredView(source, R.id.onlineIndicator, "field 'onlineIndicator'");
    target.userName = Utils.castView(Utils.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'", TextView.class);
    target.replyView = source.findViewById(R.id.replyView);
    target.replyImageView = Utils.castView(source.findViewById(R.id.replyImageView), R.id.replyImageView, "field 'replyImageView'", ImageView.class);
    target.replyTextView = Utils.castView(source.findViewById(R.id.replyTextView), R.id.replyTextView, "field 'replyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseIncomingTextMessageViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageIcon = null;
    target.onlineIndicator = null;
    target.userName = null;
    target.replyView = null;
    target.replyImageView = null;
    target.replyTextView = null;
  }
}
