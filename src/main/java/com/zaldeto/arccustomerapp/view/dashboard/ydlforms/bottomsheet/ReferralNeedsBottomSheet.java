/*
 * Shows a full-screen dialog listing referral needs taken from the static referralNeeds object,
 * which must be set before the view is built. onAttach resolves the selection listener from the
 * parent fragment, or else the host context, and onDetach clears it. onCreateView shows either the
 * list, through ReferralNeedsAdapter whose rows hand taps to ReferralNeedClickListener, or a
 * no-data label. The close button pushes the static selected id and title back to the
 * GiveReferralActivity host and dismisses. The static fields are shared by every instance of the
 * sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ydlforms.GiveReferralNeedList;
import com.zaldeto.arccustomerapp.model.ydlforms.ReferralNeedsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.GiveReferralActivity;

import java.util.Objects;

public class ReferralNeedsBottomSheet extends DialogFragment {

    /**
     * Static, so one value serves all instances. It is read only when the view is built, and the
     * adapter keeps its own reference from then on.
     */
    public static ReferralNeedsDO referralNeeds;
    /**
     * Read by the close button handler together with the title below; an empty title makes the
     * activity's label fall back to the select-needs prompt string.
     */
    public static String selectedReferralNeedId="";
    public static String selectedReferralNeedTitle = "";
    /**
     * Set in onAttach and cleared in onDetach; both click handlers cast it to
     * GiveReferralActivity.
     */
    public ReferralNeedsSelectionListener listener;

    public TextView noDataLabel;
    public ImageView closeImage;
    public RecyclerView needsList;

    /**
     * Has no methods; the host only has to implement it so the casts in onAttach succeed.
     */
    public interface ReferralNeedsSelectionListener {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes precedence over the context. Either cast throws
        // ClassCastException when the host does not implement the interface.
        Fragment parent = getParentFragment();

        if (parent != null) {
            listener = (ReferralNeedsSelectionListener) parent;
        } else {
            listener = (ReferralNeedsSelectionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogSample);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_referral_list_bottom_sheet, container, false);

        // Any failure while building the list is logged and the inflated view is still returned.
        // If building the list throws, the close button gets no listener.
        try {

            TextView screenHeadingLabel = view.findViewById(R.id.txtScreenHeading);
            closeImage = view.findViewById(R.id.imgClose);
            needsList = view.findViewById(R.id.rvReferralNeed);
            noDataLabel = view.findViewById(R.id.lblNoFound);

            // The adapter is created only for a non-null, non-empty list, so its getItemCount
            // never sees a null list from this path.
            if (referralNeeds != null && referralNeeds.getGiveReferralNeedList() != null && referralNeeds.getGiveReferralNeedList().size() > 0) {

                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(needsList);

                needsList.setLayoutManager(new LinearLayoutManager(getContext()));
                needsList.setHasFixedSize(true);
                needsList.setNestedScrollingEnabled(false);
                ReferralNeedsAdapter adapter = new ReferralNeedsAdapter(getContext(), referralNeeds);
                needsList.setAdapter(adapter);
            } else {
                AppUtils.hideViews(needsList);
                AppUtils.showViews(noDataLabel);
            }

            // This handler is reached only if every step above succeeded; an earlier exception
            // skips it, and the close button then does nothing.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReferralNeedsSelectionListener selectionListener = listener;
                    String needId = selectedReferralNeedId;
                    String needTitle = selectedReferralNeedTitle;

                    // The host is expected to be the GiveReferralActivity; hand the current selection back to it
                    GiveReferralActivity activity = (GiveReferralActivity) selectionListener;
                    // Throws a NullPointerException if the sheet was detached, because onDetach
                    // nulls the listener.
                    Objects.requireNonNull(activity);
                    try {
                        activity.selectedNeedId = needId;
                        activity.selectedNeedTitle = needTitle;
                        // For example, an empty title sets the label to the
                        // lbl_referral_select_needs string instead of a blank.
                        if (needTitle != null && !needTitle.equalsIgnoreCase("")) {
                            activity.selectNeedsView.setText(activity.selectedNeedTitle);
                        } else {
                            activity.selectNeedsView.setText(activity.getResources().getString(R.string.lbl_referral_select_needs));
                        }
                    } catch (Exception ex) {
                        AppLog.logError(ex.getLocalizedMessage());
                    }
                    dismiss();
                }
            });

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

        return view;
    }

    @Override
    public void onDetach() {
        // Drops the reference to the host so the fragment does not hold it after detaching.
        listener = null;
        super.onDetach();
    }

    /**
     * Inner class, so sheet gives ReferralNeedClickListener access to the listener and to
     * dismiss().
     */
    public class ReferralNeedsAdapter extends RecyclerView.Adapter {
        public Context context;
        public ReferralNeedsDO referralNeeds;
        public final ReferralNeedsBottomSheet sheet = ReferralNeedsBottomSheet.this;

        public ReferralNeedsAdapter(Context context, ReferralNeedsDO referralNeeds) {
            this.context = context;
            this.referralNeeds = referralNeeds;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_community_category_list_raw, parent, false);
            return new ReferralNeedViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Throws if the need list is null.
            return referralNeeds.getGiveReferralNeedList().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ReferralNeedViewHolder viewHolder = (ReferralNeedViewHolder) holder;

            try {

                GiveReferralNeedList data = referralNeeds.getGiveReferralNeedList().get(position);

                viewHolder.nameLabel.setText(data.getReferralNeedTitle());

                // The position stored here is the index ReferralNeedClickListener reads back to
                // find the tapped entry.
                viewHolder.container.setTag(position);
                // A new listener is attached on every bind, replacing the one from the view's
                // previous position.
                viewHolder.container.setOnClickListener(new ReferralNeedClickListener(this));
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

        public class ReferralNeedViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView nameLabel;

            public ReferralNeedViewHolder(View itemView) {
                super(itemView);

                container = itemView.findViewById(R.id.container);
                nameLabel = itemView.findViewById(R.id.txtCategoryName);
            }
        }
    }
}
