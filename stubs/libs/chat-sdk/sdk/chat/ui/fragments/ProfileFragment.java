// Stand-in for the Chat SDK's profile screen fragment (the SDK is not served): the views its ButterKnife binding
// (ProfileFragment_ViewBinding) fills in.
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
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends Fragment {
    public ImageView headerImageView;
    public Toolbar toolbar;
    public TextView titleTextView;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appbar;
    public Space topSpace;
    public TextView statusTitleTextView;
    public TextView statusTextView2;
    public LinearLayout statusLinearLayout;
    public CardView statusCardView;
    public LinearLayout availabilityLinearLayout;
    public CardView availabilityCardView;
    public LinearLayout iconLinearLayout;
    public LinearLayout buttonsLinearLayout;
    public FloatingActionButton editFab;
    public FloatingActionButton optionsFab;
    public CircleImageView avatarImageView;
    public View onlineIndicator;
    public RelativeLayout avatarContainerLayout;
    public CoordinatorLayout root;
}
