/*
 * Looks up the views of an incoming image message layout by id and stores them in the holder's
 * fields, then sets those fields back to null on unbind. The constructor does every lookup once,
 * and unbind can succeed only once after that.
 */
package sdk.chat.ui.view_holders.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sdk.chat.ui.R;

public class BaseIncomingImageMessageViewHolder_ViewBinding implements Unbinder {
  public BaseIncomingImageMessageViewHolder target;

  public BaseIncomingImageMessageViewHolder_ViewBinding(BaseIncomingImageMessageViewHolder target,
      View source) {
    this.target = target;

    // Every field here is required: the lookup throws if the id is absent from the source view,
    // and the cast throws if the view found is not the declared ImageView or LinearLayout.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.imageOverlay = Utils.castView(Utils.findRequiredView(source, R.id.imageOverlay, "field 'imageOverlay'"), R.id.imageOverlay, "field 'imageOverlay'", ImageView.class);
    target.imageOverlayContainer = Utils.castView(Utils.findRequiredView(source, R.id.imageOverlayContainer, "field 'imageOverlayContainer'"), R.id.imageOverlayContainer, "field 'imageOverlayContainer'", LinearLayout.class);
    // The online indicator is kept as a plain View, so no cast step is needed.
    target.onlineIndicator = Utils.findRequiredView(source, R.id.onlineIndicator, "field 'onlineIndicator'");
    target.userName = Utils.castView(Utils.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseIncomingImageMessageViewHolder target = this.target;
    // The target is cleared below, so a second unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageOverlay = null;
    target.imageOverlayContainer = null;
    target.onlineIndicator = null;
    target.userName = null;
  }
}
