/*
 * Looks up the profile screen's views by resource id inside an inflated view tree and stores each
 * one in a matching field of a ProfileFragment, then later clears those fields. The constructor
 * does all lookups at once, and unbind reverses them and detaches the fragment. The constructor
 * must run after the layout exists, and unbind may be called only once per binding.
 */
package sdk.chat.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import sdk.chat.ui.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public ProfileFragment target;

  /**
   * The source must be the root of a tree containing every id below, because each lookup is
   * required: a missing id throws an exception whose message uses the quoted field description,
   * rather than leaving the field null.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each line finds the view under source and then checks it against the field's class. If the
    // layout put, say, a TextView at headerImageView, the cast check fails here, and any fields
    // assigned on earlier lines stay set.
    target.headerImageView = Utils.castView(Utils.findRequiredView(source, R.id.headerImageView, "field 'headerImageView'"), R.id.headerImageView, "field 'headerImageView'", ImageView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'"), R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.collapsingToolbar = Utils.castView(Utils.findRequiredView(source, R.id.collapsingToolbar, "field 'collapsingToolbar'"), R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.castView(Utils.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.topSpace = Utils.castView(Utils.findRequiredView(source, R.id.topSpace, "field 'topSpace'"), R.id.topSpace, "field 'topSpace'", Space.class);
    target.statusTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.statusTitleTextView, "field 'statusTitleTextView'"), R.id.statusTitleTextView, "field 'statusTitleTextView'", TextView.class);
    target.statusTextView2 = Utils.castView(Utils.findRequiredView(source, R.id.statusTextView2, "field 'statusTextView2'"), R.id.statusTextView2, "field 'statusTextView2'", TextView.class);
    target.statusLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.statusLinearLayout, "field 'statusLinearLayout'"), R.id.statusLinearLayout, "field 'statusLinearLayout'", LinearLayout.class);
    target.statusCardView = Utils.castView(Utils.findRequiredView(source, R.id.statusCardView, "field 'statusCardView'"), R.id.statusCardView, "field 'statusCardView'", CardView.class);
    target.availabilityLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.availabilityLinearLayout, "field 'availabilityLinearLayout'"), R.id.availabilityLinearLayout, "field 'availabilityLinearLayout'", LinearLayout.class);
    target.availabilityCardView = Utils.castView(Utils.findRequiredView(source, R.id.availabilityCardView, "field 'availabilityCardView'"), R.id.availabilityCardView, "field 'availabilityCardView'", CardView.class);
    target.iconLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.iconLinearLayout, "field 'iconLinearLayout'"), R.id.iconLinearLayout, "field 'iconLinearLayout'", LinearLayout.class);
    target.buttonsLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.buttonsLinearLayout, "field 'buttonsLinearLayout'"), R.id.buttonsLinearLayout, "field 'buttonsLinearLayout'", LinearLayout.class);
    target.editFab = Utils.castView(Utils.findRequiredView(source, R.id.editFab, "field 'editFab'"), R.id.editFab, "field 'editFab'", FloatingActionButton.class);
    target.optionsFab = Utils.castView(Utils.findRequiredView(source, R.id.optionsFab, "field 'optionsFab'"), R.id.optionsFab, "field 'optionsFab'", FloatingActionButton.class);
    // The layout must declare a CircleImageView at this id, not just an ImageView, or the cast
    // check rejects it.
    target.avatarImageView = Utils.castView(Utils.findRequiredView(source, R.id.avatarImageView, "field 'avatarImageView'"), R.id.avatarImageView, "field 'avatarImageView'", CircleImageView.class);
    // This lookup has no cast, so the field takes whatever view type the layout places at
    // onlineIndicator.
    target.onlineIndicator = Utils.findRequiredView(source, R.id.onlineIndicator, "field 'onlineIndicator'");
    target.avatarContainerLayout = Utils.castView(Utils.findRequiredView(source, R.id.avatarContainerLayout, "field 'avatarContainerLayout'"), R.id.avatarContainerLayout, "field 'avatarContainerLayout'", RelativeLayout.class);
    // The outermost layout is bound last and must be a CoordinatorLayout.
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local so its fields can still be cleared after the binding's own
    // reference is dropped.
    ProfileFragment target = this.target;
    // A second unbind finds the field already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the view tree be released while the fragment object lives on;
    // any fragment code that reads these fields after unbind gets null.
    target.headerImageView = null;
    target.toolbar = null;
    target.titleTextView = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.topSpace = null;
    target.statusTitleTextView = null;
    target.statusTextView2 = null;
    target.statusLinearLayout = null;
    target.statusCardView = null;
    target.availabilityLinearLayout = null;
    target.availabilityCardView = null;
    target.iconLinearLayout = null;
    target.buttonsLinearLayout = null;
    target.editFab = null;
    target.optionsFab = null;
    target.avatarImageView = null;
    target.onlineIndicator = null;
    target.avatarContainerLayout = null;
    // The root layout reference is cleared last, ending the release of every field the constructor
    // assigned.
    target.root = null;
  }
}
