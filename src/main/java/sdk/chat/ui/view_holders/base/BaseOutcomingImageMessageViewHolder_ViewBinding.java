/*
 * Binds the read-status icon and the image views of an outgoing image message layout into the
 * holder, and sets the same fields back to null on unbind. All four lookups are required.
 */
package sdk.chat.ui.view_holders.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sdk.chat.ui.R;

public class BaseOutcomingImageMessageViewHolder_ViewBinding implements Unbinder {
  public BaseOutcomingImageMessageViewHolder target;

  public BaseOutcomingImageMessageViewHolder_ViewBinding(BaseOutcomingImageMessageViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at construction, so any layout used with
    // this holder must contain all four views with these types.
    target.readStatus = Utils.castView(Utils.findRequiredView(source, R.id.readStatus, "field 'readStatus'"), R.id.readStatus, "field 'readStatus'", ImageView.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.imageOverlay = Utils.castView(Utils.findRequiredView(source, R.id.imageOverlay, "field 'imageOverlay'"), R.id.imageOverlay, "field 'imageOverlay'", ImageView.class);
    target.imageOverlayContainer = Utils.castView(Utils.findRequiredView(source, R.id.imageOverlayContainer, "field 'imageOverlayContainer'"), R.id.imageOverlayContainer, "field 'imageOverlayContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseOutcomingImageMessageViewHolder target = this.target;
    // Only the first unbind succeeds; the next one finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readStatus = null;
    target.image = null;
    target.imageOverlay = null;
    target.imageOverlayContainer = null;
  }
}
