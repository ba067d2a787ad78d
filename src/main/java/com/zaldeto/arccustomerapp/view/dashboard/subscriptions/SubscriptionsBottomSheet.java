/*
 * Shows a customer's subscriptions in a dialog styled by CustomDialogBottomDialog, where
 * onCreateView builds a vertical RecyclerView whose adapter reads the static subscriptions list
 * and binds one card per plan. Binding fills text from each FCCustomerSubscriptionDO and shows or
 * hides the trainer, price, freeze and renew sections according to global AppApplication flags and
 * the package name. It also tags each clickable view with its position. The separate listener
 * classes receive the adapter, look the subscription up again by that tag, and then either start
 * activities through the adapter's context or call into the host found in onAttach.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class SubscriptionsBottomSheet extends DialogFragment {
    public TextView headingText;
    /**
     * Shared by all instances and read once in onCreateView, so it must be assigned before the
     * sheet is shown; a null list shows no items.
     */
    public static List<FCCustomerSubscriptionDO> subscriptions;
    public RecyclerView slotRecyclerView;
    public int screenWidth;
    /**
     * Callback target set in onAttach and cleared in onDetach; click listeners reach it through
     * the adapter's sheet field.
     */
    public SubscriptionsSheetHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the activity; whichever one is chosen must
        // implement SubscriptionsSheetHost, or the cast throws ClassCastException during attach.
        Fragment parent = getParentFragment();
        if (parent != null) {
            this.host = (SubscriptionsSheetHost) parent;
        } else {
            this.host = (SubscriptionsSheetHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it runs in onCreate;
        // the custom theme supplies the appearance.
        int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogBottomDialog;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_slot_sheet, container, false);

        // Hooking
        headingText = view.findViewById(R.id.txtScreenHeading);
        slotRecyclerView = view.findViewById(R.id.slotRV);

        // Display Screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Requires an attached activity, because getActivity() is dereferenced directly; the
        // measured width is passed on to the adapter.
        WindowManager windowManager = (WindowManager) (getActivity()).getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        slotRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size lets the RecyclerView skip remeasuring itself when items change, and with
        // nested scrolling disabled, an enclosing scroll container handles the scroll gestures.
        slotRecyclerView.setHasFixedSize(true);
        slotRecyclerView.setNestedScrollingEnabled(false);

        // Load subscription data in RecyclerView
        SubscriptionsAdapter adapter = new SubscriptionsAdapter(subscriptions, getContext(), screenWidth);
        // The adapter holds the list object it was given, so reassigning the static field after
        // this point does not change what this sheet shows.
        slotRecyclerView.setAdapter(adapter);
        AppUtils.setBoldFont(getContext(), headingText);

        headingText.setText("All Plans");
        return view;
    }

    /**
     * Clears the host reference.
     */
    @Override
    public void onDetach() {
        // The host is cleared before super.onDetach, so listeners that fire later see null instead
        // of a detached activity or fragment.
        this.host = null;
        super.onDetach();
    }

    /**
     * Adapter rendering the subscription cells.
     */
    public class SubscriptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Positions stored in view tags index this list, and listeners read it directly, so it
         * must not shrink between a bind and a tap.
         */
        public List<FCCustomerSubscriptionDO> subscriptions;
        public Context context;
        /**
         * Written by the payment and trainer listeners; each tap overwrites it with a new intent.
         */
        public Intent summaryIntent;
        // Enclosing sheet, used by the click listeners to reach the host
        final SubscriptionsBottomSheet sheet = SubscriptionsBottomSheet.this;

        /**
         * The context supplies the inflater, resources and image loading here, and listeners use
         * it to call startActivity.
         */
        public SubscriptionsAdapter(List<FCCustomerSubscriptionDO> subscriptions, Context context, int screenwidth) {
            this.subscriptions = subscriptions;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the cell the RecyclerView's layout
            // params and leaves attaching the cell to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.user_subscription_cell_new, parent, false);
            RecyclerView.ViewHolder viewHolder = new SubscriptionViewHolder(view);
            return viewHolder;
        }

        /**
         * Returns false for null, for an empty string and for "None" in any case, and also for "0"
         * when isNumber is set; anything else counts as usable. For example, (true, "0") gives
         * false, while (false, "0") and (true, "00") give true.
         */
        public boolean isUsableValue(boolean isNumber, String value) {
            if (value == null)
                return false;
            else if (value.equalsIgnoreCase(""))
                return false;
            else if (value.equalsIgnoreCase("None"))
                return false;
            else if (isNumber) {
                if (value.equalsIgnoreCase("0"))
                    return false;
                else
                    return true;
            } else
                return true;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns SubscriptionViewHolder.
            SubscriptionViewHolder subscriptionHolder = (SubscriptionViewHolder) holder;

            // Any exception while binding is logged and swallowed, so every view after the failing
            // step keeps whatever an earlier binding of this recycled cell left, listeners
            // included.
            try {
                FCCustomerSubscriptionDO subscription = subscriptions.get(position);
                subscriptionHolder.planNameText.setText(subscription.getMembershipPlanName());


                // For one specific package name the category view is hidden, though its text is
                // still set on the next line.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.happybodymindsoul"))
                    AppUtils.hideViews(subscriptionHolder.categoryText);

                subscriptionHolder.categoryText.setText(subscription.getCategory());
                subscriptionHolder.tenureText.setText(subscription.getPlanPeriodUnit() + " " + subscription.getPlanPeriod());
                SpannableStringBuilder classesText = new SpannableStringBuilder();

                if (subscription.getClassLimiter() != null) {
                    if (!subscription.getClassLimiter().equalsIgnoreCase("")) {
                        classesText.append("Max slot bookings in a" + subscription.getPlanPeriodUnit() + " " + subscription.getPlanPeriod() + ": ");
                        classesText.append(subscription.getClassLimiter());
                        // The bold span covers exactly the trailing limiter text: with a
                        // 5-character limiter and a builder length of 40, it spans 35 to 40.
                        classesText.setSpan(new StyleSpan(Typeface.BOLD), classesText.length() - subscription.getClassLimiter().length(), classesText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The status label is hidden when the display payment status is null, or equals
                // Pending in any case after trimming; otherwise it shows getDisplayStatus, a
                // different field from the one tested.
                if (subscription.getDisplayPaymentStatus() == null) {
                    AppUtils.hideViews(subscriptionHolder.planStatusText);
                } else {
                    if (subscription.getDisplayPaymentStatus().trim().equalsIgnoreCase("Pending")) {
                        AppUtils.hideViews(subscriptionHolder.planStatusText);
                    } else
                        subscriptionHolder.planStatusText.setText(subscription.getDisplayStatus());
                }

                // The currency symbol is prefixed directly to the total price, with no space and
                // no number formatting.
                String currency = AppUtils.getCurrencySymbol(subscription.getCurrencyUnicode());

                subscriptionHolder.priceText.setText(currency + subscription.getTotalPrice());

                // The date text depends on which of the start and end dates are non-blank after
                // trimming. With both, it shows "start to end"; with only one, that date is shown
                // with its label. With neither, the text is cleared, so a recycled cell shows no
                // stale date.
                if ((subscription.getStartDate() != null && !subscription.getStartDate().trim().equalsIgnoreCase(""))
                        && (subscription.getEndDate() != null && !subscription.getEndDate().trim().equalsIgnoreCase(""))) {
                    subscriptionHolder.expiryDateText.setText(subscription.getStartDate() + " to " + subscription.getEndDate());
                } else if (subscription.getStartDate() != null && !subscription.getStartDate().trim().equalsIgnoreCase("")) {
                    subscriptionHolder.expiryDateText.setText("Start Date - " + subscription.getStartDate());
                } else if (subscription.getEndDate() != null && !subscription.getEndDate().trim().equalsIgnoreCase("")) {
                    subscriptionHolder.expiryDateText.setText("End Date - " + subscription.getEndDate());
                } else {
                    subscriptionHolder.expiryDateText.setText("");
                }

                // The trainer block is shown only when both the id and the name are non-blank. Its
                // picture is loaded unless it is null or, after trimming, equals the fixed base
                // address; in either of those cases the image view is hidden.
                if ((subscription.getTrainerId() != null && !subscription.getTrainerId().trim().equalsIgnoreCase(""))
                        && (subscription.getTrainerName() != null && !subscription.getTrainerName().trim().equalsIgnoreCase(""))) {

                    AppUtils.showViews(subscriptionHolder.trainerInfoLayout);
                    subscriptionHolder.trainerNameText.setText(subscription.getTrainerName().trim());

                    if (subscription.getTrainerProfilePic() != null && !subscription.getTrainerProfilePic().trim().equalsIgnoreCase("https://www.fitness-portal.example/static/"))
                        AppUtils.loadProfileImage(context, subscriptionHolder.trainerImage, subscription.getTrainerProfilePic());
                    else
                        AppUtils.hideViews(subscriptionHolder.trainerImage);

                } else
                    AppUtils.hideViews(subscriptionHolder.trainerInfoLayout);

                // The session count is shown only when it is non-null, non-blank and not literally
                // "0" after trimming; for example, "3" becomes "3 Session".
                if (subscription.getNoOfSession() != null && !subscription.getNoOfSession().trim().equalsIgnoreCase("") && !subscription.getNoOfSession().trim().equalsIgnoreCase("0"))
                    subscriptionHolder.noSessionText.setText(subscription.getNoOfSession() + " Session");
                else
                    AppUtils.hideViews(subscriptionHolder.noSessionText);

                String paymentStatus = subscription.getPaymentStatus();

                // A null payment status matches no code. Codes other than these five leave text and
                // colours as the layout or an earlier binding set them.
                switch (paymentStatus == null ? "" : paymentStatus) {
                    case "FL":
                        subscriptionHolder.paymentStatusText.setText("Payment Failed >");
                        subscriptionHolder.paymentStatusText.setTextColor(context.getResources().getColor(R.color.paymentFailed));
                        subscriptionHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.paymentFailed));
                        break;
                    case "CN":
                        subscriptionHolder.paymentStatusText.setText("Payment Cancelled >");
                        subscriptionHolder.paymentStatusText.setTextColor(context.getResources().getColor(R.color.paymentFailed));
                        subscriptionHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.paymentFailed));
                        break;
                    case "PI":
                        subscriptionHolder.paymentStatusText.setText("View Payment Details");
                        subscriptionHolder.paymentStatusText.setTextColor(context.getResources().getColor(R.color.blue));
                        subscriptionHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.blue));
                        break;
                    case "PD":
                        subscriptionHolder.paymentStatusText.setText("Payment Pending >");
                        subscriptionHolder.paymentStatusText.setTextColor(context.getResources().getColor(R.color.paymentPending));
                        subscriptionHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.paymentPending));
                        break;
                    case "WF":
                        subscriptionHolder.paymentStatusText.setText("Payment Write Off");
                        subscriptionHolder.paymentStatusText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        subscriptionHolder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        break;
                }

                // When buy prices are shown, the trainer block keeps the visibility chosen above.
                // Otherwise the trainer and price sections are both hidden, whatever the
                // subscription holds.
                if (AppApplication.showSubscriptionBuyPrice) {
                    if (subscriptionHolder.trainerInfoLayout.getVisibility() == View.VISIBLE)
                        AppUtils.showViews(subscriptionHolder.trainerInfoLayout);
                    else
                        AppUtils.hideViews(subscriptionHolder.trainerInfoLayout);

                    AppUtils.showViews(subscriptionHolder.priceDetailsLayout);
                } else
                    AppUtils.hideViews(subscriptionHolder.trainerInfoLayout, subscriptionHolder.priceDetailsLayout);

                // The freeze layout is hidden only when IsOnGoingFreeze is "False" and
                // FreezeDaysUnits is "0". With an ongoing freeze ("True"), only unfreeze is shown.
                // Otherwise a usable non-zero unit count shows only freeze; for example, ("False",
                // "5") shows the layout with freeze. If neither case holds, both buttons keep
                // their earlier visibility.
                if (AppApplication.canFreezeSubscription) {
                    if ("False".equalsIgnoreCase(subscription.getIsOnGoingFreeze()) && "0".equalsIgnoreCase(subscription.getFreezeDaysUnits()))
                        AppUtils.hideViews(subscriptionHolder.freezeUnfreezeLayout);
                    else
                        AppUtils.showViews(subscriptionHolder.freezeUnfreezeLayout);

                    // isUsableValue runs first, so equalsIgnoreCase is never called on null.
                    if (isUsableValue(false, subscription.getIsOnGoingFreeze()) && (subscription.getIsOnGoingFreeze().equalsIgnoreCase("True"))) {
                        AppUtils.hideViews(subscriptionHolder.freezeButton);
                        AppUtils.showViews(subscriptionHolder.unfreezeButton);
                    } else if (isUsableValue(true, subscription.getFreezeDaysUnits())) {
                        AppUtils.hideViews(subscriptionHolder.unfreezeButton);
                        AppUtils.showViews(subscriptionHolder.freezeButton);
                    }
                } else {
                    AppUtils.hideViews(subscriptionHolder.freezeUnfreezeLayout);
                }

                // Renew is offered only for two specific package names, and even there only when
                // the display payment status is present and, after trimming, not Pending.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.livefitlife") || AppApplication.packageName.equalsIgnoreCase("com.ydl.customeruniversal")) {
                    if (subscription.getDisplayPaymentStatus() != null && !subscription.getDisplayPaymentStatus().trim().equalsIgnoreCase("Pending"))
                        AppUtils.showViews(subscriptionHolder.renewButton);
                    else
                        AppUtils.hideViews(subscriptionHolder.renewButton);
                } else
                    AppUtils.hideViews(subscriptionHolder.renewButton);

                // Register Click listeners
                subscriptionHolder.cellCard.setTag(position);
                // Each bind attaches fresh listeners and resets the tags to the current position,
                // so a rebound recycled view resolves to the subscription it now shows.
                subscriptionHolder.cellCard.setOnClickListener(new PaymentDetailsClickListener(this));

                subscriptionHolder.paymentStatusText.setTag(position);
                subscriptionHolder.paymentStatusText.setOnClickListener(new PaymentSummaryClickListener(this));

                subscriptionHolder.trainerInfoLayout.setTag(position);
                subscriptionHolder.trainerInfoLayout.setOnClickListener(new TrainerProfileClickListener(this));

                subscriptionHolder.freezeButton.setTag(position);
                subscriptionHolder.freezeButton.setOnClickListener(new ShowFreezeDialogClickListener(this));

                subscriptionHolder.unfreezeButton.setTag(position);
                subscriptionHolder.unfreezeButton.setOnClickListener(new UnfreezeClickListener(this));

                subscriptionHolder.renewButton.setTag(position);
                subscriptionHolder.renewButton.setOnClickListener(new RenewClickListener(this));

            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }

        }

        @Override
        public int getItemCount() {
            // A null list yields zero items, so the sheet shows an empty list instead of failing.
            return subscriptions == null ? 0 : subscriptions.size();
        }

        /**
         * Looks up each cell view once, when the holder is created, and applies the fonts then, so
         * binding only sets content, visibility and listeners.
         */
        public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

            public TextView planNameText, paymentStatusText, priceText, planStatusText, tenureText, categoryText;
            public CardView cellCard;
            public View statusColorView;
            public TextView expiryDateText;
            public RelativeLayout trainerInfoLayout;
            public LinearLayout priceDetailsLayout, freezeUnfreezeLayout;
            public ImageView trainerImage;
            public TextView trainerNameText, noSessionText;
            public TextView freezeButton, unfreezeButton, renewButton;

            public SubscriptionViewHolder(@NonNull View itemView) {
                super(itemView);

                // Hooking
                planNameText = itemView.findViewById(R.id.txtPlanName);
                paymentStatusText = itemView.findViewById(R.id.txtPaymentStatus);
                priceText = itemView.findViewById(R.id.txtPrice);
                planStatusText = itemView.findViewById(R.id.txtPlanStatus);
                tenureText = itemView.findViewById(R.id.txtTenure);
                TextView tenureLabel = itemView.findViewById(R.id.tenureLabel);
                categoryText = itemView.findViewById(R.id.txtCategory);
                TextView categoryLabel = itemView.findViewById(R.id.categoryLabel);
                cellCard = itemView.findViewById(R.id.subscriptionCell);
                statusColorView = itemView.findViewById(R.id.statusColorView);
                expiryDateText = itemView.findViewById(R.id.txtExpiryDate);
                freezeUnfreezeLayout = itemView.findViewById(R.id.freezeUnFreezeLay);
                freezeButton = itemView.findViewById(R.id.btnFreeze);
                unfreezeButton = itemView.findViewById(R.id.btnUnfreeze);
                renewButton = itemView.findViewById(R.id.btnRenew);

                priceDetailsLayout = itemView.findViewById(R.id.layPriceDetails);
                trainerInfoLayout = itemView.findViewById(R.id.trainerInfoLayout);
                trainerImage = itemView.findViewById(R.id.imgTrainerPic);
                trainerNameText = itemView.findViewById(R.id.txtTrainerName);
                noSessionText = itemView.findViewById(R.id.txtNoSession);

                AppUtils.setBoldFont(context, planNameText, paymentStatusText, planStatusText, renewButton);
                AppUtils.setSemiBoldFont(context, expiryDateText, trainerNameText, priceText);
                AppUtils.setRegularFont(context, categoryText, tenureText);
            }
        }
    }

    /**
     * Empty marker interface that the attaching context or parent fragment must implement; the
     * freeze and unfreeze listeners further cast the host to UserSubscriptionsActivity to call
     * into it.
     */
    public interface SubscriptionsSheetHost {
    }
}
