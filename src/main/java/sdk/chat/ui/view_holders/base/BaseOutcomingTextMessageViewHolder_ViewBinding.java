/*
 * Binds the views of an outgoing text message layout into the holder and clears them on unbind.
 * Only readStatus is required; the icon and reply views are optional.
 */
package sdk.chat.ui.view_holders.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sdk.chat.ui.R;

public class BaseOutcomingTextMessageViewHolder_ViewBinding implements Unbinder {
  public BaseOutcomingTextMessageViewHolder target;

  public BaseOutcomingTextMessageViewHolder_ViewBinding(BaseOutcomingTextMessageViewHolder target,
      View source) {
    this.target = target;

    // If the layout lacks messageIcon or a reply view, findViewById yields null and the field
    // stays null rather than throwing, unlike readStatus below.
    target.messageIcon = Utils.castView(source.findViewById(R.id.messageIcon), R.id.messageIcon, "field 'messageIcon'", ImageView.class);
    target.readStatus = Utils.castView(Utils.findRequiredView(source, R.id.readStatus, "field 'readStatus'"), R.id.readStatus, "field 'readStatus'", ImageView.class);
    target.replyView = source.findViewById(R.id.replyView);
    target.replyImageView = Utils.castView(source.findViewById(R.id.replyImageView), R.id.replyImageView, "field 'replyImageView'", ImageView.class);
    target.replyTextView = Utils.castView(source.findViewById(R.id.replyTextView), R.id.replyTextView, "field 'replyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseOutcomingTextMessageViewHolder target = this.target;
    // Throws on a second unbind, since the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageIcon = null;
    target.readStatus = null;
    target.replyView = null;
    target.replyImageView = null;
    target.replyTextView = null;
  }
}
