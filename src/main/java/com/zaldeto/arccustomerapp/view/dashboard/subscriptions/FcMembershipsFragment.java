/*
 * Fragment that lists a fitness center's membership plans, shows the details of the plan currently
 * in view and starts its purchase. onCreateView binds views and reads arguments, then
 * loadMemberships asks FitnessCenterRepository for plans. Results come back as EventBus events
 * (MembershipListDO, ErrorResponse, AddSubscriptionDO), and the fragment receives them only while
 * registered between onStart and onStop. Plans fill a snap-paged RecyclerView whose visible index,
 * selectedPosition, drives the detail text, the Buy Now target and the payment extras. A payment
 * result with code 7777 shows a dialog. Its exit path marks the membership active in prefs and
 * then either restarts home or finishes with the static shouldRefresh flag set, so a resumed
 * instance reloads.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.AddSubscriptionDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipPlanDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.payment.YDLPaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeMembershipPaymentActivity;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters.PlanListAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

import java.util.List;

public class FcMembershipsFragment extends Fragment implements View.OnClickListener {

    // The onAttach method is called when the Fragment instance is associated with an Activity.
    // This does not mean the Activity is fully initialized.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The interface declares no methods, so this check only forces the host activity to
        // implement it. A host that does not implement it fails at attach time.
        if (context instanceof FragmentInteractionListener) {
            FragmentInteractionListener listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public FcMembershipsFragment() {
    }

    /**
     * Read from the fragment arguments and passed to the repository fetch, so it must be set
     * before loadMemberships runs.
     */
    public String categoryId = "";

    /**
     * Chooses the exit path in exitAfterSubscription and is forwarded to the summary screen and
     * the plan adapter.
     */
    public boolean fromSignUp = false;
    public String trainerId = "";
    public String batchId = "";
    /**
     * Empty means a banner tap does nothing. It is set only in onMemberShipsRecieved.
     */
    public String bannerVideoUrl = "";

    public LinearLayout pageIndicatorContainer;
    public TextView descriptionText,secondaryDescriptionText,totalPriceText,totalTenureText,termsTitleText,headerText,gstText;
    /**
     * Index into membershipPlans of the snapped card. It starts at 0, is updated by the scroll
     * listener, and is read by Buy Now and by subscriptionAdded.
     */
    public int  selectedPosition = 0;
    public Button cancelButton,buyNowButton,doneButton;
    public TextView termsText;
    public LinearLayout paymentStatusButtons,subscriptionDetailLayout,noSubscriptionLayout;
    public NestedScrollView paymentStatusScroll,membershipLayout;
    public CardView buttonCardView;
    public PlanListAdapter membershipAdapter;
    public RecyclerView membershipCardsList;
    /**
     * Stays null until the first non-empty plan list arrives; onResume treats non-null as already
     * loaded.
     */
    public List<MembershipPlanDO> membershipPlans;
    /**
     * Static, so it is shared by every instance. exitAfterSubscription sets it and the next
     * onResume clears it.
     */
    public static boolean shouldRefresh;
    /**
     * String flags where only "1" means on. The server response overwrites these defaults and may
     * set them to null.
     */
    public String paymentEnabled = "1",hidePrice = "0";
    public RelativeLayout mainContainer,bannerLayout;
    public ImageView bannerImage,playImage;
    public View dummyView;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cancelBtn:

                // The button card is shown and then hidden again in the same step, so only the
                // membership layout ends up visible.
                AppUtils.hideViews(paymentStatusButtons,paymentStatusScroll);
                AppUtils.showViews(buttonCardView,membershipLayout);
                AppUtils.hideViews(buttonCardView);

                break;
            case R.id.doneBtn:
               exitAfterSubscription();
                break;

            case R.id.buyNowBtn:

                // Only an exact "1" enables purchase; null or any other value shows the alert
                // instead.
                if (paymentEnabled!=null && paymentEnabled.equals("1")){

                    Intent subScribeNow = new Intent(getContext(),SubscriptionSummaryActivity.class);
                    subScribeNow.putExtra("trainerId",trainerId);
                    subScribeNow.putExtra("isFromSignUp",fromSignUp);
                    // Needs a loaded plan list. For example, with three plans and the second card
                    // snapped, selectedPosition is 1 and the second plan's id is sent.
                    subScribeNow.putExtra("membershipPlanId",membershipPlans.get(selectedPosition).getMembershipPlanId());
                    subScribeNow.putExtra("batchId",batchId);
                    startActivity(subScribeNow);
                }else{

                    AppUtils.showAlert(getContext(),"Contact your Fitness Center for more info on online payments","Online Payments Disabled");
                }

                break;

            case R.id.bannerLyt:
                // Tapping the banner does nothing when it is image-only, because that path leaves
                // bannerVideoUrl empty.
                if(bannerVideoUrl!=null && !bannerVideoUrl.equalsIgnoreCase("")) {
                    Intent gymVideoIntent = new Intent().setClassName(getContext(), "com.zaldeto.arccustomerapp.view.dashboard.general.FcGymVideoActivity");
                    gymVideoIntent.putExtra("url", bannerVideoUrl);
                    startActivity(gymVideoIntent);
                }

                break;
            // Last case, so the missing break has no effect.
            case R.id.browseMemberShipsBtn:
                startActivity(new Intent(getContext(), FCMembershipsActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is returned even if later setup throws, because the surrounding catch only
        // logs.
        View v =  inflater.inflate(R.layout.fragment_fc_memberships, container, false);

        try {

            //init
            mainContainer = (RelativeLayout)v.findViewById(R.id.mainContainer);
                Button browseMembershipsBtn = v.findViewById(R.id.browseMemberShipsBtn);
                pageIndicatorContainer  = (LinearLayout)v.findViewById(R.id.pageIndicatorLayout);
                descriptionText = (TextView)v.findViewById(R.id.txtDescription);
                secondaryDescriptionText = (TextView)v.findViewById(R.id.txtDescriptionL);
                cancelButton = (Button)v.findViewById(R.id.cancelBtn);
                TextView statusDescriptionText = (TextView)v.findViewById(R.id.statusDescrptnTxt);
                paymentStatusButtons = (LinearLayout) v.findViewById(R.id.paymentStatusButtonLayout);
                doneButton = (Button) v.findViewById(R.id.doneBtn);

                paymentStatusScroll = v.findViewById(R.id.paymentStatusLayout);
                CardView cardView = (CardView)v.findViewById(R.id.card_view);

                //payment status views
                TextView txnId = (TextView) v.findViewById(R.id.transactionIDTxt);
                TextView txnTime = (TextView) v.findViewById(R.id.timeTxt);
                TextView txnDate = (TextView) v.findViewById(R.id.dateTxt);
                TextView txnStatus = (TextView) v.findViewById(R.id.statusTxt);
                ImageView txnStatusImg = (ImageView) v.findViewById(R.id.statusImg);
                TextView amountPaid = (TextView) v.findViewById(R.id.txtAmtPaid);

                buttonCardView = v.findViewById(R.id.buttonLayout);
                buyNowButton = v.findViewById(R.id.buyNowBtn);
                totalPriceText = v.findViewById(R.id.totalPriceTxt);
                totalTenureText = v.findViewById(R.id.totalTenureTxt);
                membershipLayout = v.findViewById(R.id.memberShipLayout);
                dummyView = v.findViewById(R.id.dummyView);

                membershipCardsList = v.findViewById(R.id.membershipCards);
                termsText = v.findViewById(R.id.txtTerms);
                termsTitleText = v.findViewById(R.id.txtTermsTitle);
                headerText = v.findViewById(R.id.txtHeader);
                gstText = v.findViewById(R.id.gstText);
                ImageView topIcon = v.findViewById(R.id.topIcon);
                subscriptionDetailLayout = v.findViewById(R.id.subscriptionDetailLayout);
                noSubscriptionLayout = v.findViewById(R.id.noSubscriptionLayout);
                bannerLayout = v.findViewById(R.id.bannerLyt);
                bannerImage = v.findViewById(R.id.bannerImg);
                playImage = v.findViewById(R.id.playImg);

                //set btn listener
                buyNowButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                doneButton.setOnClickListener(this);
                bannerLayout.setOnClickListener(this);
                browseMembershipsBtn.setOnClickListener(this);

                AppUtils.elevateViews(buyNowButton);

                // Detail, button card, empty state and banner stay hidden until the membership
                // event decides what to show.
                AppUtils.hideViews(subscriptionDetailLayout,buttonCardView,noSubscriptionLayout,bannerLayout);

                AppUtils.setBoldFont(getContext(),headerText,buyNowButton,secondaryDescriptionText,termsTitleText);
                AppUtils.setRegularFont(getContext(),totalPriceText,totalTenureText,descriptionText,termsText);



                // If the fragment has no arguments, this throws and the outer catch skips all
                // remaining setup, including loadMemberships.
                categoryId = getArguments().getString("categoryId");

                try {
                    // Bundle.getString returns null for a missing key, so trainerId can become
                    // null and is passed on that way.
                    trainerId = getArguments().getString("trainerId");

                }catch (Exception e){

                    AppLog.logError(e.getLocalizedMessage());
                }

            // batchId keeps its empty default unless a non-empty value was supplied.
            if (getArguments().getString("batchId")!=null && !getArguments().getString("batchId").equalsIgnoreCase("")){

                batchId = getArguments().getString("batchId");
            }

                try {

                    fromSignUp = getArguments().getBoolean("isFromSignUp",false);
                }catch (Exception e){
                    AppLog.logError(e.getLocalizedMessage());
                }

                // Called last because the repository call needs categoryId and trainerId read
                // above.
                loadMemberships();



        }catch (Exception e){

            AppLog.logError(e.getLocalizedMessage());
        }

        return v;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The requestCode is not checked. This branch runs only when the payment screen finishes
        // with result code 7777.
        if(resultCode==7777){
            final String title,desc,btnTxt;
            // Defaults to 0 when absent, so a result without a status takes the failure branch.
            final int status = data.getIntExtra("status",0);
            final String subscriptionId= data.getStringExtra("subscriptionId");
            final String membershipPlanId= data.getStringExtra("membershipId");
            // This local shadows the field, so the id from the payment result, not the fragment's,
            // is forwarded to the summary screen.
            final String trainerId= data.getStringExtra("trainerId");
            if(status==1){
                title ="THANK YOU!!!";
                desc = "Your transaction was successful.";
                btnTxt = "DONE";
                // The first three handlers passed here each call exitAfterSubscription, so both
                // buttons and a dismiss all leave the screen the same way.
                AppUtils.showPaymentDialogSimple(getContext(), R.drawable.payment_success,title,desc,btnTxt,new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        exitAfterSubscription();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        exitAfterSubscription();
                    }
                }, new android.content.DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        exitAfterSubscription();
                    }
                },status,new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // If either id is blank, the subscription list opens; otherwise the
                        // summary opens for that subscription with coupons disabled.
                        if((membershipPlanId.trim().equalsIgnoreCase("")) || subscriptionId.trim().equalsIgnoreCase("")){

                            Intent subSummaryIntent = new Intent(getContext(), UserSubscriptionsActivity.class);
                            // Clears the existing activities above the target so the list screen
                            // starts fresh.
                            subSummaryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(subSummaryIntent);
                        }else {

                            Intent subSummaryIntent = new Intent(getContext(), SubscriptionSummaryActivity.class);
                            subSummaryIntent.putExtra("membershipPlanId",membershipPlanId);
                            subSummaryIntent.putExtra("isFromSignUp", false);
                            subSummaryIntent.putExtra("enableCoupon", false);
                            subSummaryIntent.putExtra("subscriptionId", subscriptionId);
                            subSummaryIntent.putExtra("trainerId", trainerId);
                            subSummaryIntent.putExtra("navBarTitle", "Payment Details");
                            startActivity(subSummaryIntent);
                        }

                    }

                });

            }else{
                title ="OOPS!!!";
                desc = "Your transaction failed.";
                btnTxt = "RETRY";
                // On failure, the second handler dismisses AppUtils.dialog and ignores any
                // exception, for example when no dialog is showing.
                AppUtils.showPaymentDialogSimple(getContext(), R.drawable.payment_error,title,desc,btnTxt,new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        AppUtils.showWaitDialog(getContext());
                        new FitnessCenterRepository(getContext());

                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        try {

                            AppUtils.dialog.dismiss();
                        }catch (Exception e){}
                    }
                }, new android.content.DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                },status,new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                    }

                });
            }
        }

    }

    /**
     * Writes the active and not-expiring flags to prefs before leaving, so the next screen reads
     * the membership as active.
     */
    public final void exitAfterSubscription() {

        PrefsManager.getInstance().putString("IS_MEMBERSHIP_ACTV","1");
        PrefsManager.getInstance().putString("WILL_MEMBERSHIP_EXPIRE","0");

        if(fromSignUp){
            Intent intent = new Intent(getContext(), AppHomePageActitvity.class);
            // NEW_TASK with CLEAR_TASK makes the home page the only activity, so back cannot
            // return to the sign-up flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().finish();
            startActivity(intent);
        }else {
            // Because the flag is static, an instance shown again after this activity finishes,
            // such as the one below it, reloads its plans in onResume.
            shouldRefresh = true;
            getActivity().finish();

        }
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the three subscriber methods get no
        // events while the fragment is stopped.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Returns nothing: the wait dialog shown here is dismissed by whichever of
     * onMemberShipsRecieved or onError handles the reply.
     */
    public final void loadMemberships(){
        AppUtils.showWaitDialog(getContext());
        FitnessCenterRepository repo= new FitnessCenterRepository(getContext());
        String userId = "";
        try {
            // Falls back to an empty user id if reading prefs throws.
            userId = PrefsManager.getInstance().getString("USER_ID", "");

        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
        repo.getFCMemberShips(userId,categoryId,trainerId);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onMemberShipsRecieved(MembershipListDO mldo) {
        AppUtils.dismissProgress(getContext());

        try {
            if(mldo.getMembershipPlans()!=null && mldo.getMembershipPlans().size()>0) {
                AppUtils.showViews(headerText);
                AppUtils.hideViews(subscriptionDetailLayout,noSubscriptionLayout,buttonCardView);
                membershipPlans = mldo.getMembershipPlans();
                paymentEnabled = mldo.getIsPaymentEnabled();
                hidePrice = mldo.getIsHidePrice();

                setupMembershipCards();
            }else{

                AppUtils.hideViews(subscriptionDetailLayout,buttonCardView,headerText);
                AppUtils.showViews(noSubscriptionLayout);
            }

            // Reads the response directly, so the button styling is applied even when the plan
            // list is empty.
            if(mldo.getIsPaymentEnabled()!=null &&mldo.getIsPaymentEnabled().equals("1")){

                buyNowButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                buyNowButton.setText("Proceed");
            }else{
                buyNowButton.setBackgroundColor(getResources().getColor(R.color.lightBgGray));
                buyNowButton.setText("Payment Disabled");
            }
            //banner
            if(mldo.getBannerVideo()!=null && !mldo.getBannerVideo().equalsIgnoreCase("")){
                bannerVideoUrl = mldo.getBannerVideo();
                AppUtils.showViews(bannerLayout,playImage);
                if(mldo.getBannerImg()!=null && !mldo.getBannerImg().equalsIgnoreCase("")){

                    AppUtils.loadImage(getContext(),bannerImage,mldo.getBannerImg());
                }else{
                    bannerImage.setImageResource(R.drawable.image_placeholder);
                }

            } else if (mldo.getBannerImg()!=null && !mldo.getBannerImg().equalsIgnoreCase("")) {
                bannerVideoUrl = "";
                AppUtils.hideViews(playImage);
                AppUtils.showViews(bannerLayout);
                AppUtils.loadImage(getContext(),bannerImage,mldo.getBannerImg());
            }else{
                bannerVideoUrl = "";
                AppUtils.hideViews(bannerLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    @org.greenrobot.eventbus.Subscribe
    public void onError(ErrorResponse error) {
        // Every registered subscriber receives ErrorResponse events, so only errors tagged with
        // this class's name are handled here.
        if(error.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(getContext());
            AppUtils.showSnackbar(mainContainer, "Failed to connect to server", Snackbar.LENGTH_LONG);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {

            // Finishes the host only when the flag is set, this instance has already loaded plans,
            // and the host's simple name is FCMembershipsActivity. The flag is cleared even if the
            // host has a different name.
            if (AppApplication.finishMembershipsOnResume && membershipPlans!=null) {
                AppApplication.finishMembershipsOnResume = false;
                if (getActivity().getClass().getSimpleName().equals("FCMembershipsActivity")) {
                    getActivity().finish();
                }
            } else if (shouldRefresh) {
                // Cleared before reloading so that one exit triggers only one refresh.
                shouldRefresh = false;
                loadMemberships();

            }
        }catch (Error e){
            AppLog.logError("FC Act: "+e.getLocalizedMessage());
        }
    }


    public final void setupMembershipCards(){

        try {
            // Vertical list paired with a PagerSnapHelper below, so scrolling settles on one card
            // at a time.
            membershipCardsList.setLayoutManager(new LinearLayoutManager(getContext()));
            membershipCardsList.setNestedScrollingEnabled(false);
            membershipAdapter = new PlanListAdapter(membershipPlans,hidePrice !=null && hidePrice.equals("1"),paymentEnabled,trainerId,fromSignUp,batchId,getActivity());
            membershipCardsList.setAdapter(membershipAdapter);
            membershipCardsList.setItemAnimator(new DefaultItemAnimator());
            membershipCardsList.scrollToPosition(0);

            // SnapHelper.attachToRecyclerView throws if a fling listener is already set. Clearing
            // it and the old scroll listener lets a reload rebuild the cards without stacking
            // listeners.
            membershipCardsList.clearOnScrollListeners();
            membershipCardsList.setOnFlingListener(null);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(membershipCardsList);

            // Draws one dot per adapter item; with a single plan the indicator is hidden right
            // after.
            AppUtils.showPageIndicator(getContext(),pageIndicatorContainer,membershipAdapter.getItemCount(),selectedPosition);
            if(membershipPlans.size()==1){
                AppUtils.hideViews(pageIndicatorContainer);
            }
            // selectedPosition keeps its value across reloads, so a shorter new list can make the
            // lookup fail inside updatePlanDetails, where the error is caught and logged.
            updatePlanDetails(selectedPosition);
            membershipCardsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Details refresh only once scrolling stops, while onScrolled only tracks the
                    // index, so the text lags during a fling.
                    if (newState==RecyclerView.SCROLL_STATE_IDLE){

                        LinearLayoutManager mLayoutManager;
                        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        selectedPosition =mLayoutManager.findFirstVisibleItemPosition();
                        updatePlanDetails(selectedPosition);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager mLayoutManager;
                    mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Only tracks the index while scrolling; the details are redrawn in
                    // onScrollStateChanged.
                    selectedPosition =mLayoutManager.findFirstVisibleItemPosition();
                }
            });

            AppUtils.hideViews(subscriptionDetailLayout,buttonCardView);
        }catch (Exception e){

            AppLog.logError(e.getLocalizedMessage());
        }

    }
    /**
     * The parameter shadows the field. Every lookup uses the given index, and an out-of-range
     * index throws and is caught at the end.
     */
    public final void updatePlanDetails(int selectedPosition){
        try {

            descriptionText.setText(membershipPlans.get(selectedPosition).getPLanDescription());
            termsText.setText(membershipPlans.get(selectedPosition).getPlanTermsConditions());
            String currencySymbol = AppUtils.getCurrencySymbol(membershipPlans.get(selectedPosition).getCurrencyUnicode());
            String total =membershipPlans.get(selectedPosition).getTotalPrice();

            // Price text is set only for a real total. For "", "0" or "None", the previous text
            // stays, so a free plan can show the price of the last card.
            if(!total.equals("") && !total.equals("0") && ! total.equals("None")){
                totalPriceText.setText(currencySymbol+total);
            }
            // Joins units then length as written; for units "Month" and length "3" the text is
            // "/Month 3".
            totalTenureText.setText( "/"+membershipPlans.get(selectedPosition).getPlanPeriodUnits()+" "+membershipPlans.get(selectedPosition).getPlanPeriodLength());

            //page indicator
            Context context = getContext();
            try {
                // Resets every dot and then highlights the selected one. The inner catch keeps a
                // bad dot index from skipping the price and GST updates below.
                for (int i = 0; i < pageIndicatorContainer.getChildCount(); i++) {
                    ((ImageView) pageIndicatorContainer.getChildAt(i)).setImageDrawable(context.getResources().getDrawable(R.drawable.page_indictor_unhigligjted));
                }
                ((ImageView) pageIndicatorContainer.getChildAt(selectedPosition)).setImageDrawable(context.getResources().getDrawable(R.drawable.page_indicator_higlighted));
            }catch (Exception e){
                AppLog.logError(e.getLocalizedMessage());
            }

            // Hides price and tenure when the flag is "1"; nothing here shows them again when it
            // is not.
            if (hidePrice.equals("1")){
                AppUtils.hideViews(totalPriceText,totalTenureText);
            }
            gstText.setText(membershipPlans.get(selectedPosition).getGstText());

        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    @org.greenrobot.eventbus.Subscribe
    public void subscriptionAdded(AddSubscriptionDO asdo){
        AppUtils.dismissProgress(getContext());

        Intent payIntent;
        //use the Stripe payment flow when the gateway is STRIPE
        if(asdo.getGatewayName()!=null && !asdo.getGatewayName().equalsIgnoreCase("") && asdo.getGatewayName().equalsIgnoreCase("STRIPE")){

            payIntent = new Intent(getContext(),YdlStripeMembershipPaymentActivity.class);
            payIntent.putExtra("transactionId",asdo.getTransactionId());
            payIntent.putExtra("transactionNo",asdo.getTransactionNo());
        }else{  // default payment flow

            payIntent = new Intent(getContext(), YDLPaymentActivity.class);
            // The default flow receives the transaction number under the "transactionId" key.
            payIntent.putExtra("transactionId",asdo.getTransactionNo());
        }
        payIntent.putExtra("gatewayKey",asdo.getGatewayKey());

        String total =membershipPlans.get(selectedPosition).getTotalPrice();

        // The price falls back from total to discount to plan price. For example, total "0" with
        // discount "900" sends "900"; total "None" with discount "0" sends the plan price.
        if(!total.equals("") && !total.equals("0") && ! total.equals("None")){
            payIntent.putExtra("price",membershipPlans.get(selectedPosition).getTotalPrice());
        }else{

            String discountTotal =membershipPlans.get(selectedPosition).getDiscountPrice();
            if(discountTotal!=null && !discountTotal.equals("") && !discountTotal.equals("0") && !discountTotal.equals("None")){

                payIntent.putExtra("price",membershipPlans.get(selectedPosition).getDiscountPrice());
            }else{

                payIntent.putExtra("price",membershipPlans.get(selectedPosition).getPlanPrice());
            }
        }

        payIntent.putExtra("subscriptionId",asdo.getSubscriptionId());
        payIntent.putExtra("description",membershipPlans.get(selectedPosition).getPlanName());
        payIntent.putExtra("batchId",batchId);
        payIntent.putExtra("currencyName",asdo.getCurrencyName());
        payIntent.putExtra("currencyUnicode",asdo.getCurrencyUnicode());
        // The result is handled in onActivityResult, which checks the result code 7777, not this
        // request code.
        startActivityForResult(payIntent,777);
    }



    /**
     * Has no methods; onAttach requires the host activity to implement it.
     */
    public interface FragmentInteractionListener {}
}
