/*
 * Binds a list of customer subscriptions into cards in a RecyclerView, showing at most the first
 * two. onCreateViewHolder inflates one card layout and wraps it in SubscriptionViewHolder.
 * onBindViewHolder fills a card from the item at that position and decides, field by field,
 * whether to set text or hide a view. Each clickable view gets its position as a tag and a new
 * listener holding this adapter, and those listeners read subscriptions, listener and context
 * straight from its public fields. Which optional sections appear also depends on flags and the
 * package name read from AppApplication.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter {
    /**
     * The constructor keeps the caller's list reference. The click listeners index this list with
     * the position stored in each view's tag.
     */
    public List<FCCustomerSubscriptionDO> subscriptions;
    /**
     * FreezeClickListener and UnfreezeClickListener cast this to UserSubscriptionsActivity.
     */
    public SubscriptionActionListener listener;
    /**
     * Used for fonts, colors and image loading while binding, and by RenewClickListener to start
     * the summary activity.
     */
    public Context context;
    public Intent intent;

    public SubscriptionAdapter(List<FCCustomerSubscriptionDO> subscriptions, Context context, int rowResourceId, SubscriptionActionListener subscriptionActionListener) {
        this.subscriptions = subscriptions;
        this.context = context;
        this.listener = subscriptionActionListener;
    }

    /**
     * Returns false for null, for "", and for "None" in any case. When checkZero is true it also
     * returns false for "0". For example, (true, "0") gives false, (false, "0") gives true and
     * (false, "NONE") gives false.
     */
    public boolean isMeaningfulValue(boolean checkZero, String value) {
        if (value == null) {
            return false;
        }
        if (!value.equalsIgnoreCase("") && !value.equalsIgnoreCase("None")) {
            return !checkZero || !value.equalsIgnoreCase("0");
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at two whatever the list size. Five subscriptions give 2 rows, one
        // gives 1 row, and an empty list gives 0.
        int itemCount;
        if (subscriptions.size() >= 2) {
            itemCount = 2;
        } else {
            itemCount = subscriptions.size();
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SubscriptionViewHolder.
        SubscriptionViewHolder viewHolder = (SubscriptionViewHolder) holder;
        // Any exception is logged, and binding of this card stops at the step that threw. Views
        // after that step keep whatever state the reused holder already had.
        try {
            FCCustomerSubscriptionDO subscriptionDO = subscriptions.get(position);
            viewHolder.planName.setText(subscriptionDO.getMembershipPlanName());
            // Only the category view is passed to hideViews here when the package name matches;
            // the setText below still runs.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.happybodymindsoul")) {
                AppUtils.hideViews(viewHolder.categoryView);
            }
            viewHolder.categoryView.setText(subscriptionDO.getCategory());
            // Shows the period unit, then a space, then the period value, in that order.
            viewHolder.tenureView.setText(subscriptionDO.getPlanPeriodUnit() + " " + subscriptionDO.getPlanPeriod());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The bold span runs from the builder length minus the limiter length up to the end,
            // so it covers exactly the limiter characters just appended. A limiter of "4" bolds
            // only the last character.
            if (!(subscriptionDO.getClassLimiter() == null || subscriptionDO.getClassLimiter().equalsIgnoreCase(""))) {
                spannableStringBuilder.append("Max slot bookings in a" + subscriptionDO.getPlanPeriodUnit() + " " + subscriptionDO.getPlanPeriod() + ": ");
                spannableStringBuilder.append(subscriptionDO.getClassLimiter());
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStringBuilder.length() - subscriptionDO.getClassLimiter().length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A null status, or "Pending" after trimming in any case, hides the plan status.
            // Otherwise the text comes from getDisplayStatus, which is a different field from the
            // one tested.
            if (subscriptionDO.getDisplayPaymentStatus() == null || subscriptionDO.getDisplayPaymentStatus().trim().equalsIgnoreCase("Pending")) {
                AppUtils.hideViews(viewHolder.planStatusView);
            } else {
                viewHolder.planStatusView.setText(subscriptionDO.getDisplayStatus());
            }
            String currencySymbol = AppUtils.getCurrencySymbol(subscriptionDO.getCurrencyUnicode());
            // The currency symbol is joined directly to the total price, with no separator.
            viewHolder.priceView.setText(currencySymbol + subscriptionDO.getTotalPrice());
            // Blank means null or empty after trimming. With both dates the text is "start to
            // end". With only a start date it is "Start Date - start", with only an end date it is
            // "End Date - end", and with neither it is empty.
            if (!(subscriptionDO.getStartDate() == null || subscriptionDO.getStartDate().trim().equalsIgnoreCase("") || subscriptionDO.getEndDate() == null || subscriptionDO.getEndDate().trim().equalsIgnoreCase(""))) {
                viewHolder.expiryDateView.setText(subscriptionDO.getStartDate() + " to " + subscriptionDO.getEndDate());
            } else if (!(subscriptionDO.getStartDate() == null || subscriptionDO.getStartDate().trim().equalsIgnoreCase(""))) {
                viewHolder.expiryDateView.setText("Start Date - " + subscriptionDO.getStartDate());
            } else if (subscriptionDO.getEndDate() == null || subscriptionDO.getEndDate().trim().equalsIgnoreCase("")) {
                viewHolder.expiryDateView.setText("");
            } else {
                viewHolder.expiryDateView.setText("End Date - " + subscriptionDO.getEndDate());
            }
            // The trainer block is shown only when the trainer id and trainer name are both
            // non-blank; the name is trimmed before display.
            if (!(subscriptionDO.getTrainerId() == null || subscriptionDO.getTrainerId().trim().equalsIgnoreCase("") || subscriptionDO.getTrainerName() == null || subscriptionDO.getTrainerName().trim().equalsIgnoreCase(""))) {
                AppUtils.showViews(viewHolder.trainerInfoLayout);
                viewHolder.trainerNameView.setText(subscriptionDO.getTrainerName().trim());
                // A null picture, or one equal to the fixed string compared here, hides the image
                // instead of loading it.
                if (subscriptionDO.getTrainerProfilePic() == null || subscriptionDO.getTrainerProfilePic().trim().equalsIgnoreCase("https://www.static-assets.example/static/")) {
                    AppUtils.hideViews(viewHolder.trainerPicView);
                } else {
                    AppUtils.loadProfileImage(context, viewHolder.trainerPicView, subscriptionDO.getTrainerProfilePic());
                }
            } else {
                AppUtils.hideViews(viewHolder.trainerInfoLayout);
            }
            // Null, blank or "0" session counts hide the view. Otherwise it shows the count
            // followed by " Session".
            if (subscriptionDO.getNoOfSession() == null || subscriptionDO.getNoOfSession().trim().equalsIgnoreCase("") || subscriptionDO.getNoOfSession().trim().equalsIgnoreCase("0")) {
                AppUtils.hideViews(viewHolder.sessionView);
            } else {
                viewHolder.sessionView.setText(subscriptionDO.getNoOfSession() + " Session");
            }
            String paymentStatus = subscriptionDO.getPaymentStatus();
            // A null code is mapped to "" because switching on a null String throws. Codes not
            // listed here leave the status text and color views unchanged.
            switch (paymentStatus == null ? "" : paymentStatus) {
                case "PI":
                    viewHolder.paymentStatusView.setText("View Payment Details");
                    viewHolder.paymentStatusView.setTextColor(context.getResources().getColor(R.color.blue));
                    viewHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    break;
                case "FL":
                    viewHolder.paymentStatusView.setText("Payment Failed >");
                    viewHolder.paymentStatusView.setTextColor(context.getResources().getColor(R.color.paymentFailed));
                    viewHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.paymentFailed));
                    break;
                case "CN":
                    viewHolder.paymentStatusView.setText("Payment Cancelled >");
                    viewHolder.paymentStatusView.setTextColor(context.getResources().getColor(R.color.paymentFailed));
                    viewHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.paymentFailed));
                    break;
                case "PD":
                    viewHolder.paymentStatusView.setText("Payment Pending >");
                    viewHolder.paymentStatusView.setTextColor(context.getResources().getColor(R.color.paymentPending));
                    viewHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.paymentPending));
                    break;
                case "WF":
                    viewHolder.paymentStatusView.setText("Payment Write Off");
                    viewHolder.paymentStatusView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    viewHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    break;
            }
            // This must run after the trainer block, because a false flag hides trainerInfoLayout
            // along with priceDetailsLayout, whatever the trainer data is.
            if (AppApplication.showSubscriptionBuyPrice) {
                if (viewHolder.trainerInfoLayout.getVisibility() == View.VISIBLE) {
                    AppUtils.showViews(viewHolder.trainerInfoLayout);
                } else {
                    AppUtils.hideViews(viewHolder.trainerInfoLayout);
                }
                AppUtils.showViews(viewHolder.priceDetailsLayout);
            } else {
                AppUtils.hideViews(viewHolder.trainerInfoLayout, viewHolder.priceDetailsLayout);
            }
            if (AppApplication.canFreezeSubscription) {
                // Calling equalsIgnoreCase on the literals accepts null fields. The freeze area is
                // hidden only when the ongoing flag is "False" and the freeze units are "0"; any
                // other pair shows it.
                if ("False".equalsIgnoreCase(subscriptionDO.getIsOnGoingFreeze()) && "0".equalsIgnoreCase(subscriptionDO.getFreezeDaysUnits())) {
                    AppUtils.hideViews(viewHolder.freezeLayout);
                } else {
                    AppUtils.showViews(viewHolder.freezeLayout);
                }
                // The isMeaningfulValue check stops a null flag reaching equalsIgnoreCase. An
                // ongoing freeze shows only the unfreeze button. Otherwise non-zero, meaningful
                // freeze units show only the freeze button, and in any other case neither button
                // is touched.
                if (isMeaningfulValue(false, subscriptionDO.getIsOnGoingFreeze()) && subscriptionDO.getIsOnGoingFreeze().equalsIgnoreCase("True")) {
                    AppUtils.hideViews(viewHolder.freezeButton);
                    AppUtils.showViews(viewHolder.unfreezeButton);
                } else if (isMeaningfulValue(true, subscriptionDO.getFreezeDaysUnits())) {
                    AppUtils.hideViews(viewHolder.unfreezeButton);
                    AppUtils.showViews(viewHolder.freezeButton);
                }
            } else {
                AppUtils.hideViews(viewHolder.freezeLayout);
            }
            // Renew is hidden unless the package name is one of the two compared here. It is also
            // hidden when the display payment status is null or "Pending", which is the same test
            // used for the plan status.
            if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.livefitlife") && !AppApplication.packageName.equalsIgnoreCase("com.ydl.customeruniversal")) {
                AppUtils.hideViews(viewHolder.renewButton);
            } else if (subscriptionDO.getDisplayPaymentStatus() == null || subscriptionDO.getDisplayPaymentStatus().trim().equalsIgnoreCase("Pending")) {
                AppUtils.hideViews(viewHolder.renewButton);
            } else {
                AppUtils.showViews(viewHolder.renewButton);
            }
            // Each listener reads its row through this tag. New listener objects are attached on
            // every bind, each holding this adapter.
            viewHolder.cellCard.setTag(position);
            viewHolder.cellCard.setOnClickListener(new SubscriptionPaymentClickListener(this));
            viewHolder.paymentStatusView.setTag(position);
            viewHolder.paymentStatusView.setOnClickListener(new SubscriptionSummaryClickListener(this));
            viewHolder.trainerInfoLayout.setTag(position);
            viewHolder.trainerInfoLayout.setOnClickListener(new TrainerProfileClickListener(this));
            viewHolder.freezeButton.setTag(position);
            viewHolder.freezeButton.setOnClickListener(new FreezeClickListener(this));
            viewHolder.unfreezeButton.setTag(position);
            viewHolder.unfreezeButton.setOnClickListener(new UnfreezeClickListener(this));
            viewHolder.renewButton.setTag(position);
            viewHolder.renewButton.setOnClickListener(new RenewClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false for attaching lets the layout params resolve against the
        // RecyclerView while leaving attachment to the RecyclerView.
        return new SubscriptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_subscription_cell_new, parent, false));
    }

    /**
     * Declares no methods. The freeze and unfreeze listeners cast the object passed in as this
     * listener to UserSubscriptionsActivity, so any other implementation makes those clicks throw.
     */
    public interface SubscriptionActionListener {
    }

    /**
     * An inner, non-static class, so it can reach the enclosing adapter's context for fonts. For
     * that reason it can only be created through an adapter instance. Each cast assumes the
     * matching view type in user_subscription_cell_new.
     */
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public CardView cellCard;
        public TextView categoryView;
        public TextView expiryDateView;
        public LinearLayout freezeLayout;
        public TextView freezeButton;
        public TextView unfreezeButton;
        public TextView paymentStatusView;
        public TextView planName;
        public TextView planStatusView;
        public TextView priceView;
        public LinearLayout priceDetailsLayout;
        public TextView renewButton;
        public TextView sessionView;
        public View statusColorView;
        public TextView tenureView;
        public RelativeLayout trainerInfoLayout;
        public TextView trainerNameView;
        public ImageView trainerPicView;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            this.planName = (TextView) itemView.findViewById(R.id.txtPlanName);
            this.paymentStatusView = (TextView) itemView.findViewById(R.id.txtPaymentStatus);
            this.priceView = (TextView) itemView.findViewById(R.id.txtPrice);
            this.planStatusView = (TextView) itemView.findViewById(R.id.txtPlanStatus);
            this.tenureView = (TextView) itemView.findViewById(R.id.txtTenure);
            TextView tenureLabel = (TextView) itemView.findViewById(R.id.tenureLabel);
            this.categoryView = (TextView) itemView.findViewById(R.id.txtCategory);
            TextView categoryLabel = (TextView) itemView.findViewById(R.id.categoryLabel);
            this.cellCard = (CardView) itemView.findViewById(R.id.subscriptionCell);
            this.statusColorView = itemView.findViewById(R.id.statusColorView);
            this.expiryDateView = (TextView) itemView.findViewById(R.id.txtExpiryDate);
            TextView maxSlotsLabel = (TextView) itemView.findViewById(R.id.tvMaxSlots);
            this.freezeLayout = (LinearLayout) itemView.findViewById(R.id.freezeUnFreezeLay);
            this.freezeButton = (TextView) itemView.findViewById(R.id.btnFreeze);
            this.unfreezeButton = (TextView) itemView.findViewById(R.id.btnUnfreeze);
            this.priceDetailsLayout = (LinearLayout) itemView.findViewById(R.id.layPriceDetails);
            this.trainerInfoLayout = (RelativeLayout) itemView.findViewById(R.id.trainerInfoLayout);
            this.trainerPicView = (ImageView) itemView.findViewById(R.id.imgTrainerPic);
            this.trainerNameView = (TextView) itemView.findViewById(R.id.txtTrainerName);
            this.sessionView = (TextView) itemView.findViewById(R.id.txtNoSession);
            this.renewButton = (TextView) itemView.findViewById(R.id.btnRenew);
            // Fonts are applied once per holder here rather than on every bind, so reused cards
            // keep them.
            AppUtils.setBoldFont(SubscriptionAdapter.this.context, this.planName, this.paymentStatusView, this.planStatusView, this.renewButton);
            AppUtils.setSemiBoldFont(SubscriptionAdapter.this.context, this.expiryDateView, this.trainerNameView, this.priceView);
            AppUtils.setRegularFont(SubscriptionAdapter.this.context, this.categoryView, this.tenureView);
        }
    }
}
