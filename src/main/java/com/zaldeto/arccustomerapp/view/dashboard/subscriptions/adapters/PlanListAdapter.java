/*
 * RecyclerView adapter that renders membership plans as cards showing name, category, duration and
 * price. It sets the state of each row's buy button from string resources, the online-payment flag
 * and the app's package name. Each bind stores the row position in the tags of the card, info view
 * and buy button and attaches a fresh listener to each. Those listeners read the adapter's public
 * fields at click time, so changing a field affects the next tap without a rebind.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipPlanDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter {
    public boolean isFromSignUp;
    public String batchId;
    public Context context;
    public List<MembershipPlanDO> plans;
    /**
     * When true, both price views are hidden after being filled, so the price text is still
     * computed but not shown.
     */
    public boolean hidePrices = false;
    /**
     * Compared to the exact string "1" both here and in the buy listener; any other value,
     * including null, means online payment is off.
     */
    public String onlinePaymentFlag;
    public String trainerId;

    public PlanListAdapter(List<MembershipPlanDO> plans, boolean hidePrices, String
            onlinePaymentFlag, String trainerId, boolean isFromSignUp, String batchId, Context context) {
        this.plans = plans;
        this.hidePrices = hidePrices;
        this.onlinePaymentFlag = onlinePaymentFlag;
        this.trainerId = trainerId;
        this.isFromSignUp = isFromSignUp;
        this.batchId = batchId;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gym_membership_item, parent, false);
        PlanHolder holder = new PlanHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanHolder planHolder = (PlanHolder) holder;
        // The whole bind runs in one try, so a failure at any step, such as the background cast
        // further down, is logged and skips the remaining steps, including the listener setup.
        try {
            final MembershipPlanDO membershipPlanDO = plans.get(position);
            planHolder.titleView.setText(membershipPlanDO.getPlanName());

            // For two specific package names the category label is hidden, though its text is
            // still set below.
            if (AppApplication.packageName.equalsIgnoreCase("com.example.tenanttwo") ||
                    AppApplication.packageName.equalsIgnoreCase("com.example.tenantthree")){
                AppUtils.hideViews(planHolder.typeView);
            } else {
                AppUtils.showViews(planHolder.typeView);
            }
            planHolder.typeView.setText(membershipPlanDO.getCategory());

            planHolder.tenureView.setText("Duration : " + membershipPlanDO.getPlanPeriodUnits() + " " + membershipPlanDO.getPlanPeriodLength());

            String discountPrice = plans.get(position).getDiscountPrice();
            String currencySymbol = AppUtils.getCurrencySymbol(membershipPlanDO.getCurrencyUnicode());
            // null, "", "0" or "None" mean no discount: the plan price shows alone.
            if (discountPrice == null || discountPrice.equals("") || discountPrice.equals("0") || discountPrice.equals("None")) {
                planHolder.newPriceView.setText(currencySymbol + plans.get(position).getPlanPrice());
                planHolder.oldPriceView.setVisibility(View.GONE);
            } else {
                // With a discount, the discount shows as the current price and the plan price
                // shows struck through: a discount "499", a price "799" and the symbol $ give
                // "$499" and a crossed-out "$799".
                planHolder.newPriceView.setText(currencySymbol + discountPrice);
                planHolder.oldPriceView.setVisibility(View.VISIBLE);
                planHolder.oldPriceView.setText(currencySymbol + plans.get(position).getPlanPrice());
                // OR-ing in the strike-through flag keeps any paint flags already set on the view.
                planHolder.oldPriceView.setPaintFlags(planHolder.oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (hidePrices) {
                AppUtils.hideViews(planHolder.oldPriceView, planHolder.newPriceView);
            }

            // The buy button has three states chosen from resources: it is hidden with a contact
            // label when HIDE_PAYMENT_DISABLED_BUTTON is "1", shown when HIDE_PAYMENT is "0", and
            // hidden otherwise. The first check wins, so HIDE_PAYMENT is read only when the first
            // flag is not "1".
            if (context.getResources().getString(R.string.HIDE_PAYMENT_DISABLED_BUTTON).equalsIgnoreCase("1")){
                AppUtils.hideViews(planHolder.buyButton);
                // The contact label is shown only when this second flag resource equals "0"
                // exactly; this comparison is case-sensitive, unlike the one above.
                if (context.getResources().getString(R.string.IS_HERBALIFE).equals("0")) {
                    AppUtils.showViews(planHolder.contactLabel);
                }
            } else if (context.getResources().getString(R.string.HIDE_PAYMENT).equalsIgnoreCase("0")){
                if (onlinePaymentFlag != null && onlinePaymentFlag.equals("1")) {
                    AppUtils.showViews(planHolder.buyButton);
                    planHolder.buyButton.setText(context.getResources().getString(R.string.lbl_buy));
                } else {
                    AppUtils.showViews(planHolder.buyButton);
                    if (AppApplication.packageName.equalsIgnoreCase("com.example.tenantone")){
                        planHolder.buyButton.setText("Contact Us");
                    } else {
                        planHolder.buyButton.setText("Payment Disabled");
                    }
                    planHolder.buyButton.setTextColor(Color.parseColor("#000000"));
                    planHolder.buyButton.setBackgroundResource(R.drawable.rounded_corners);
                    planHolder.buyButton.setPadding(20, 20, 20, 20);
                    // getBackground is cast to GradientDrawable, so rounded_corners must be a
                    // shape drawable for the grey fill to apply.
                    GradientDrawable gradientDrawable = (GradientDrawable) planHolder.buyButton.getBackground();
                    gradientDrawable.setColor(ContextCompat.getColor(context, R.color.lightBgGray));
                }
            } else {
                AppUtils.hideViews(planHolder.buyButton);
            }

            // All three tags hold the position at bind time, which each listener casts back to int
            // to index plans.
            planHolder.cardView.setTag(position);
            planHolder.cardView.setOnClickListener(new PlanDetailClickListener(this));

            planHolder.infoView.setTag(position);
            planHolder.infoView.setOnClickListener(new PlanDetailButtonListener(this));

            planHolder.buyButton.setTag(position);
            planHolder.buyButton.setOnClickListener(new PlanBuyClickListener(this));

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // plans must be non-null when the RecyclerView asks for the count.
        return plans.size();
    }

    public class PlanHolder extends RecyclerView.ViewHolder {

        public TextView tenureView;
        public TextView typeView;
        public TextView titleView;
        public TextView oldPriceView;
        public TextView newPriceView;
        public TextView buyButton;
        public TextView infoView;
        public TextView contactLabel;
        public CardView cardView;

        public PlanHolder(@NonNull View view) {
            super(view);
            tenureView = (TextView) view.findViewById(R.id.txtTenure);
            titleView = (TextView) view.findViewById(R.id.txtMembershipTitle);
            typeView = (TextView) view.findViewById(R.id.txtMembershipType);
            newPriceView = (TextView) view.findViewById(R.id.txtNewPrice);
            oldPriceView = (TextView) view.findViewById(R.id.txtOldPrice);
            contactLabel = (TextView) view.findViewById(R.id.lblContactForPayment);
            buyButton = (TextView) view.findViewById(R.id.btnBuy);
            infoView = (TextView) view.findViewById(R.id.txtMembershipInfo);
            cardView = (CardView) view.findViewById(R.id.container);
        }
    }
}
