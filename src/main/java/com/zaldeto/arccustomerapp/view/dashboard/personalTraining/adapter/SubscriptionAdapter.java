/*
 * Lists a customer's personal-training subscriptions, each row showing a trainer photo, trainer
 * name, plan name, validity dates and a payment status badge. onBindViewHolder hides each part
 * whose data is blank and colors the badge from the payment status code. The row position is
 * stored as the container's tag. On click, SubscriptionClickListener reads that tag and opens
 * PTSubscriptionDetailsActivity with the matching subscription.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.personalTraining.PTCustomerSubscriptions;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter {
    //region DECLARATION
    public Context context;
    /**
     * Indexed by the position stored in each row's tag. SubscriptionClickListener reads from it at
     * click time, so it must still hold that row's subscription then.
     */
    public List<PTCustomerSubscriptions> subscriptions;
    //endregion DECLARATION

    //region CONSTRUCTOR
    public SubscriptionAdapter(Context context, List<PTCustomerSubscriptions> subscriptions) {
        this.context = context;
        this.subscriptions = subscriptions;
    }
    //endregion CONSTRUCTOR

    //region DEFAULT METHODS
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View workoutView = LayoutInflater.from(context).inflate(R.layout.ptsubscription_list_raw, viewGroup, false);
        return new SubscriptionViewHolder(workoutView);
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
        try {
            PTCustomerSubscriptions subscription = subscriptions.get(position);
            // The photo is loaded only when the trimmed path is non-empty and is not the fixed URL
            // string, compared ignoring case. An empty value, or exactly that string, hides the
            // image view.
            if (subscription.getTrainerProfilePic().trim() != null && !subscription.getTrainerProfilePic().trim().equalsIgnoreCase("") && !subscription.getTrainerProfilePic().trim().equalsIgnoreCase("https://www.app-server.example/static/")) {
                subscriptionViewHolder.trainerImage.setVisibility(View.VISIBLE);
                AppUtils.loadProfileImage(context, subscriptionViewHolder.trainerImage, subscription.getTrainerProfilePic().trim());
            } else {
                AppUtils.hideViews(subscriptionViewHolder.trainerImage);
            }
            if (subscription.getTrainerName() != null && !subscription.getTrainerName().trim().equalsIgnoreCase("")) {
                subscriptionViewHolder.trainerNameText.setVisibility(View.VISIBLE);
                // The text is the trainer label string, a spaced dash, then the name; with label L
                // and name N it reads "L - N".
                subscriptionViewHolder.trainerNameText.setText(context.getResources().getString(R.string.lbl_trainer) + " - " + subscription.getTrainerName());
            } else {
                AppUtils.hideViews(subscriptionViewHolder.trainerNameText);
            }
            if (subscription.getMembershipPlanName() != null && !subscription.getMembershipPlanName().trim().equalsIgnoreCase("")) {
                subscriptionViewHolder.planNameText.setVisibility(View.VISIBLE);
                subscriptionViewHolder.planNameText.setText(subscription.getMembershipPlanName());
            } else {
                AppUtils.hideViews(subscriptionViewHolder.planNameText);
            }
            // Validity appears only when both dates are non-blank; the dates are shown as
            // received, without parsing or formatting.
            if (subscription.getEndDate() != null && !subscription.getEndDate().trim().equalsIgnoreCase("") && subscription.getStartDate() != null && !subscription.getStartDate().trim().equalsIgnoreCase("")) {
                subscriptionViewHolder.validityText.setVisibility(View.VISIBLE);
                subscriptionViewHolder.validityText.setText("PT Subscription vaild from " + subscription.getStartDate() + " to " + subscription.getEndDate());
            } else {
                AppUtils.hideViews(subscriptionViewHolder.validityText);
            }

            // Codes are matched exactly, case-sensitively, each in three spellings: the two-letter
            // code, title case and upper case. Paid uses the paid color, Failed and Cancelled
            // share the failed color, and Pending uses the graph high color. Any other value
            // leaves the badge text and color as they were, possibly from an earlier row bound to
            // this recycled holder.
            switch (subscription.getPaymentStatus()) {
                case "PI":
                case "Paid":
                case "PAID":
                    subscriptionViewHolder.paymentStatusText.setText("Paid");
                    subscriptionViewHolder.paymentStatusText.setBackgroundColor(context.getResources().getColor(R.color.paymentPaid));
                    break;
                // For example, FL, Failed and FAILED all give the text Failed on the failed color,
                // while lower-case failed matches no case and falls to default.
                case "FL":
                case "Failed":
                case "FAILED":
                    subscriptionViewHolder.paymentStatusText.setText("Failed");
                    subscriptionViewHolder.paymentStatusText.setBackgroundColor(context.getResources().getColor(R.color.paymentFailed));
                    break;
                case "CN":
                case "Cancelled":
                case "CANCELLED":
                    subscriptionViewHolder.paymentStatusText.setText("Cancelled");
                    subscriptionViewHolder.paymentStatusText.setBackgroundColor(context.getResources().getColor(R.color.paymentFailed));
                    break;
                case "PD":
                case "Pending":
                case "PENDING":
                    subscriptionViewHolder.paymentStatusText.setText("Pending");
                    subscriptionViewHolder.paymentStatusText.setBackgroundColor(context.getResources().getColor(R.color.graphHighColor));
                    break;
                default:
                    break;
            }
            // When getDisplayPaymentStatus is non-empty, the text from the switch is replaced by
            // getDisplayPaymentStatus and only the background color stays. When it is empty, the
            // whole badge is hidden.
            if (subscription.getDisplayPaymentStatus() != null && !subscription.getDisplayPaymentStatus().trim().equalsIgnoreCase("")) {
                subscriptionViewHolder.paymentStatusText.setVisibility(View.VISIBLE);
                subscriptionViewHolder.paymentStatusText.setText(subscription.getDisplayPaymentStatus());
            } else {
                AppUtils.hideViews(subscriptionViewHolder.paymentStatusText);
            }

            // The position travels in the tag, so SubscriptionClickListener needs only the
            // adapter. The tag is rewritten on each bind, so a recycled container points at its
            // current row.
            subscriptionViewHolder.container.setTag(position);
            subscriptionViewHolder.container.setOnClickListener(new SubscriptionClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    //endregion DEFAULT METHODS

    //region VIEW HOLDER
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        //region DECLARATION
        public LinearLayout container;
        public TextView trainerNameText, planNameText, validityText, paymentStatusText;
        public ImageView trainerImage;
        //endregion DECLARATION

        //region VIEW HOLDER
        public SubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);

            // The layout with id mainContainer is the click target for the whole row.
            container = itemView.findViewById(R.id.mainContainer);
            trainerNameText = itemView.findViewById(R.id.txtTrainerName);
            trainerImage = itemView.findViewById(R.id.trainerProfileImg);
            planNameText = itemView.findViewById(R.id.txtPlanName);
            validityText = itemView.findViewById(R.id.txtValidityDate);
            paymentStatusText = itemView.findViewById(R.id.txtPaymentStatus);
            ImageView viewImg = itemView.findViewById(R.id.viewImg);

            // Fonts are applied once per holder, not on every bind.
            AppUtils.setSemiBoldFont(context, planNameText, paymentStatusText);
            AppUtils.setRegularFont(context, trainerNameText);
            AppUtils.setLightFont(context, validityText);
        }
        //endregion VIEW HOLDER
    }
    //endregion VIEW HOLDER
}
