/*
 * Forwards a tap on an incoming text message's avatar to the payload's avatar listener, passing
 * the sender of the held message.
 */
package sdk.chat.ui.view_holders.base;

import android.view.View;

import sdk.chat.ui.chat.model.MessageHolder;
import sdk.chat.ui.module.UIModule;

public final class IncomingTextAvatarClickListener implements View.OnClickListener {
  public final BaseIncomingTextMessageViewHolder.Payload payload;
  public final MessageHolder messageHolder;

  public IncomingTextAvatarClickListener(BaseIncomingTextMessageViewHolder.Payload payload, MessageHolder messageHolder) {
    this.payload = payload;
    this.messageHolder = messageHolder;
  }

  @Override
  public final void onClick(View view) {
    BaseIncomingTextMessageViewHolder.Payload payload = this.payload;
    MessageHolder messageHolder = this.messageHolder;
    // All three conditions must hold: a payload, a listener on it, and the UI config flag. Because
    // && short-circuits, the listener is read only after the payload is known to be non-null.
    if (payload != null && payload.avatarClickListener != null && UIModule.config().startProfileActivityOnChatViewIconClick) {
      payload.avatarClickListener.onAvatarClick(messageHolder.getMessage().getSender());
    }

  }

}
