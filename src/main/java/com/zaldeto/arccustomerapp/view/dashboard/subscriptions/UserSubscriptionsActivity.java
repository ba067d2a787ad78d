/*
 * Shows the signed-in customer's fitness subscriptions and lets them refresh the list, freeze or
 * unfreeze a plan, browse for new plans and retry a failed payment. Requests go out through
 * FitnessCenterRepository.service with callback objects, and the results come back to the
 * @Subscribe handlers on EventBus. Those handlers fill the list, show alerts or open a payment
 * screen. The handlers receive events only between onStart and onStop, and onResume reloads the
 * list each time the screen returns. The subscriptions and selectedIndex fields tie a
 * failed-payment retry to the payment screen that subscriptionAdded opens for the chosen plan.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.AddSubscriptionDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.payment.YDLPaymentActivity;
import com.zaldeto.arccustomerapp.payment.cyber.CyberPaymentActivity;
import com.zaldeto.arccustomerapp.payment.forte.FortePaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeMembershipPaymentActivity;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainersListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.CustomScreenActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters.SubscriptionAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.SubscriptionListCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.UnfreezeSubscriptionCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Takes row actions from SubscriptionAdapter, pull-to-refresh from SwipeRefreshLayout and host
 * calls from SubscriptionsBottomSheet, so this one activity receives all three kinds of callback.
 */
public class UserSubscriptionsActivity extends AppCompatActivity implements SubscriptionAdapter.SubscriptionActionListener,
        SwipeRefreshLayout.OnRefreshListener, SubscriptionsBottomSheet.SubscriptionsSheetHost {

    public ImageButton backButton;
    public TextView navBarTitleView;
    public TextView viewAllPlansLabel;
    public View ptView;
    public RecyclerView subscriptionsRecyclerView;
    public CardView browseCardView;
    public RelativeLayout mainContainer;
    public LinearLayout noSubscriptionLayout;
    /**
     * Stays null until the first non-empty list arrives in onSuccessEvent and is then replaced
     * whole on each later non-empty result. An empty result leaves the previous list in place.
     */
    public List<FCCustomerSubscriptionDO> subscriptions;
    /**
     * Holds the parsed maximum freeze days from the last showFreezeDialog call. It is overwritten
     * only when that argument is a usable number, so otherwise it keeps its earlier value,
     * starting at 0.
     */
    public int freezeDays;
    public SubscriptionAdapter subscriptionsAdapter;
    public int freezeNum;
    /**
     * Index into subscriptions that the payment retry and subscriptionAdded read for the plan id,
     * price and name. It must be within the bounds of the current list when either runs.
     */
    public int selectedIndex;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Display width in pixels, taken once in onCreate and passed to each new SubscriptionAdapter.
     */
    public int screenWidth;
    public TextView browseMembershipsButton;
    public TextView membershipLayoutTitle;
    public TextView ptMembershipsButton;

    public String filterDate = "", searchString = "";


    @Override
    public void onRefresh() {
        // Shows the spinner before the request goes out. onSuccessEvent hides it again.
        refreshLayout.setRefreshing(true);
        loadSubscriptions();
    }


    public final void unfreezeSubscription(String customerSubscriptionId) {

        FitnessCenterRepository repository = new FitnessCenterRepository(this);
        // Falls back to "0" when no user id has been stored, so the request is still sent with
        // that id.
        String customerId = PrefsManager.getInstance().getString("USER_ID", "0");
        FCInterface fcInterface = FitnessCenterRepository.service;
        fcInterface.unfreezeSubscription(AppConstants.apiKey, "application/x-www-form-urlencoded", customerId, customerSubscriptionId)
                .enqueue(new UnfreezeSubscriptionCallback(repository));
        AppUtils.showWaitDialog(UserSubscriptionsActivity.this);

    }

    /**
     * Fetches the customer's subscriptions. onCreate, onResume, onRefresh, both payment dialogs
     * and the BaseResponseDO handler all call it. On first launch both onCreate and onResume run,
     * so two requests go out. The result arrives as a List event in onSuccessEvent or as an
     * ErrorResponse in onErrorEvent.
     */
    public final void loadSubscriptions() {

        FitnessCenterRepository repository = new FitnessCenterRepository(this);
        String customerId = PrefsManager.getInstance().getString("USER_ID", "0");
        FCInterface fcInterface = FitnessCenterRepository.service;
        fcInterface.getCustomerSubscriptions(AppConstants.apiKey, "application/x-www-form-urlencoded", customerId)
                .enqueue(new SubscriptionListCallback(repository));
        AppUtils.showWaitDialog(UserSubscriptionsActivity.this);

    }


    /**
     * Builds the freeze dialog from R.layout.select_freeze_days and hands its views to
     * click-listener objects, which do the real work on tap. If maxFreezeDays is text other than
     * empty or "None" that is not a number, such as "ten", parseInt throws. The catch block logs
     * it and the dialog is never shown.
     */
    public final void showFreezeDialog(final String customerSubscriptionId, final String freezeRequest, String maxFreezeDays) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View freezeView = layoutInflater.inflate(R.layout.select_freeze_days, null);
            alertDialogBuilder.setView(freezeView);
            // Not cancelable, so back and outside taps do nothing. Only the cancel and submit
            // listeners can close the dialog they are given.
            alertDialogBuilder.setCancelable(false);

            final AlertDialog dialog = alertDialogBuilder.create();
            final EditText freezeDays = (EditText) freezeView.findViewById(R.id.freezeNum);
            final EditText date = (EditText) freezeView.findViewById(R.id.etDate);
            final TextView txtNoThanks = (TextView) freezeView.findViewById(R.id.txtCancel);
            final TextView txtFreeze = (TextView) freezeView.findViewById(R.id.txtSubmit);


            // Example: "30" sets freezeDays to 30. Null, "" or "None" leave the field unchanged.
            if (maxFreezeDays != null && !maxFreezeDays.equals("") && !maxFreezeDays.equals("None")) {
                this.freezeDays = Integer.parseInt(maxFreezeDays);
            }
            // Empty text counts as 0; FreezeClickListener checks the days typed on submit.
            String s = freezeDays.getText().toString().equals("") ? "0" : freezeDays.getText().toString();
            this.freezeNum = Integer.parseInt(s);


            // The date field opens its own listener on tap, and that listener receives the
            // activity and the EditText to write into.
            date.setOnClickListener(new FreezeDateClickListener(this, date));

            // Passes the EditText views rather than their text, so the listener reads the days and
            // date the user typed at tap time. It also gets the raw maxFreezeDays string and the
            // dialog so it can close it.
            txtFreeze.setOnClickListener(new FreezeClickListener(this, freezeDays, date, maxFreezeDays,
                    customerSubscriptionId, freezeRequest, dialog));

            // Cancel closes the dialog through a listener that holds both this activity and the
            // dialog.
            txtNoThanks.setOnClickListener(new DismissClickListener(this, dialog));
            dialog.show();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Precondition: subscriptions is non-null, because size() is called at once. The "view all"
     * label appears only for more than two plans. For example, 3 plans show it and 2 hide it,
     * which matches the check in the label's click handler.
     */
    public final void populateSubscriptionList() {

        if(subscriptions.size() > 2){

            AppUtils.showViews(viewAllPlansLabel);
        }

        else{

            AppUtils.hideViews(viewAllPlansLabel);
        }

        // A new layout manager and adapter are attached on every call, so each load rebuilds the
        // list from the current subscriptions.
        subscriptionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        subscriptionsRecyclerView.setNestedScrollingEnabled(false);
        subscriptionsAdapter = new SubscriptionAdapter(subscriptions,
                this, screenWidth, this);
        subscriptionsRecyclerView.setAdapter(subscriptionsAdapter);

    }


    /**
     * Acts only on result code 7777 and ignores the request code, so any screen started from here
     * that returns 7777 ends up here. With 7777, data is read without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 7777) {


            // Status 1 means success. Any other value, including 0 when the extra is missing,
            // takes the failure branch.
            final int status = data.getIntExtra("status", 0);
            final String subscriptionId = data.getStringExtra("subscriptionId");
            final String membershipId = data.getStringExtra("membershipId");
            final String trainerId = data.getStringExtra("trainerId");

            // Done, close and dismiss on the success dialog each reload the list, so it reflects
            // the new plan.
            if (status == 1) {
                // Success
                AppUtils.showPaymentDialogSimple(UserSubscriptionsActivity.this, R.drawable.payment_success, "THANK YOU!!!", "Your transaction was successful.",
                        "DONE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.dialog.dismiss();
                                loadSubscriptions();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.dialog.dismiss();
                                loadSubscriptions();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                loadSubscriptions();
                            }
                        }, status, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // A blank membership or subscription id leaves nothing to
                                // summarise, so this screen is started again instead of the
                                // summary.
                                if(membershipId.trim().equalsIgnoreCase("") || subscriptionId.trim().equalsIgnoreCase(""))
                                {
                                    Intent intent = new Intent(UserSubscriptionsActivity.this, UserSubscriptionsActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }else {
                                    // Opens the payment summary for the same plan and
                                    // subscription, with the sign-up and coupon flags off.
                                    Intent intent = new Intent(UserSubscriptionsActivity.this, SubscriptionSummaryActivity.class);
                                    intent.putExtra("membershipPlanId", membershipId);
                                    intent.putExtra("isFromSignUp", false);
                                    intent.putExtra("enableCoupon", false);
                                    intent.putExtra("subscriptionId", subscriptionId);
                                    intent.putExtra("trainerId", trainerId);
                                    intent.putExtra("navBarTitle", "Payment Details");
                                    startActivity(intent);
                                }


                            }
                        });

            } else {
                // Failure
                AppUtils.showPaymentDialogSimple(UserSubscriptionsActivity.this, R.drawable.payment_error, "OOPS!!!", "Your transaction failed.", "RETRY", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AppUtils.dialog.dismiss();
                        // The index is copied into tag and written back unchanged, so the retry
                        // works with whatever selectedIndex held when Retry was tapped.
                        Integer tag = selectedIndex;
                        AppUtils.showWaitDialog(UserSubscriptionsActivity.this);
                        FitnessCenterRepository repository = new FitnessCenterRepository(UserSubscriptionsActivity.this);

                        selectedIndex = tag;

                        // Despite its name, subscriptionName holds the membership plan id. It
                        // throws if subscriptions is null or the index is out of range.
                        String subscriptionName = subscriptions.get(tag).getMembershipPlanId();
                        repository.addSubscription(subscriptionName, "", "", "", "", "",
                                AppUtils.getCurrentTimestamp(), "", "", "", "", "", "", "");

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close and dismiss on the failure dialog reload the list instead of
                        // retrying.
                        AppUtils.dialog.dismiss();
                        loadSubscriptions();
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadSubscriptions();
                    }
                }, status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }

        }

    }


    /**
     * Everything after setContentView runs inside one try. An exception from any step is logged,
     * and the setup steps after it are skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_subscriptions);
        try {


            ptMembershipsButton = (TextView)findViewById(R.id.ptMembershipsBtn);
            membershipLayoutTitle = (TextView)findViewById(R.id.memberShipLayoutTitle);
            ImageView selectMembershipImg = (ImageView)findViewById(R.id.titleImg);
            mainContainer = (RelativeLayout)findViewById(R.id.mainContainer);
            subscriptionsRecyclerView = (RecyclerView) findViewById(R.id.subscriptionsRecyclerView);
            navBarTitleView = (TextView)findViewById(R.id.navBarTitle);
            backButton = (ImageButton)findViewById(R.id.backBtn);
            browseMembershipsButton = (TextView)findViewById(R.id.browseMemberShipsBtn);
            ptView = findViewById(R.id.ptView);
            browseCardView = (CardView) findViewById(R.id.browseCV);

            noSubscriptionLayout = (LinearLayout) findViewById(R.id.noSubscriptionLayout);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
            viewAllPlansLabel = (TextView)findViewById(R.id.lblViewAllPlans);

            refreshLayout.setOnRefreshListener(this);
            // Pull-to-refresh stays off until the first load reports back. onSuccessEvent and
            // onErrorEvent turn it on.
            refreshLayout.setEnabled(false);

            navBarTitleView.setText(getResources().getString(R.string.subscription_screen_title));
            // Takes the width from the default display's metrics and hands it to
            // SubscriptionAdapter in populateSubscriptionList.
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            viewAllPlansLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(subscriptions != null && subscriptions.size() > 2){

                        // The list reaches the bottom sheet through a static field, so it must be
                        // set before show().
                        SubscriptionsBottomSheet.subscriptions = subscriptions;
                        new SubscriptionsBottomSheet().show(getSupportFragmentManager(), "");

                    }
                }
            });

            // The empty-state layout stays hidden until a result decides between it and the list.
            AppUtils.hideViews(noSubscriptionLayout);
            loadSubscriptions();

            // The checks run in order, and the first match wins. For example, a non-branded
            // clientbeta app matches the third branch and opens the category screen with no
            // extras. A branded clientbeta app reaches the fourth branch and passes otTrainerId.
            browseMembershipsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getString(R.string.GoToCustomScreenForBrowsePlan).equals("1")){
                        Intent cSintent = new Intent(UserSubscriptionsActivity.this, CustomScreenActivity.class);
                        cSintent.putExtra("screenType", "Custom Screen");
                        startActivity(cSintent);
                    }else if (AppApplication.packageName.equalsIgnoreCase("com.example.clientalpha")) {

                        Intent categoriesIntent = new Intent(UserSubscriptionsActivity.this, FCMembershipsActivity.class);
                        categoriesIntent.putExtra("trainerId", "");
                        categoriesIntent.putExtra("categoryId", "");
                        categoriesIntent.putExtra("from", "Settings");
                        startActivity(categoriesIntent);
                    }
                    else if (!AppApplication.isBrandedApp && !AppApplication.isOnlineTrainingApp) {
                        Intent categoriesIntent = new Intent(UserSubscriptionsActivity.this, SubscriptionCategoryActivity.class);
                        startActivity(categoriesIntent);
                    } else if (AppApplication.packageName.equalsIgnoreCase("com.example.clientbeta")) {
                        Intent intent = new Intent(UserSubscriptionsActivity.this, SubscriptionCategoryActivity.class);
                        intent.putExtra("categoryId", "");
                        intent.putExtra("trainerId", AppApplication.otTrainerId);
                        startActivity(intent);
                    }  else if (AppApplication.isPlansAvailable) {
                        // trainerId is put into the intent before trainer_id is reset, so the
                        // extra carries otTrainerId. categoryId ends up "" on both inner paths.
                        String trainer_id = AppApplication.otTrainerId;
                        Intent intent = new Intent(UserSubscriptionsActivity.this, FCMembershipsActivity.class);
                        intent.putExtra("trainerId", trainer_id);
                        if (AppApplication.packageName.equalsIgnoreCase("com.example.clientalpha")) {
                            trainer_id = "";
                            intent.putExtra("categoryId", trainer_id);
                        }
                        else
                            trainer_id = "";
                        intent.putExtra("categoryId", trainer_id);
                        intent.putExtra("from", "Settings");
                        startActivity(intent);

                    }
                    else AppUtils.showAlert(UserSubscriptionsActivity.this, "No plans available yet. Please contact your admin/management/trainer for more details.", "Alert");


                }
            });

            ptMembershipsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the trainer list with goToMembership "1". The button is hidden for
                    // branded, online-training or custom-screen builds.
                    Intent intent = new Intent(UserSubscriptionsActivity.this, TrainersListActivity.class);
                    intent.putExtra("goToMembership", "1");
                    startActivity(intent);
                }
            });

            AppUtils.setBoldFont(this, navBarTitleView, membershipLayoutTitle);
            AppUtils.setRegularFont(this, browseMembershipsButton, ptMembershipsButton);

            // PT memberships are not offered in branded, online-training or custom-screen builds,
            // so the button and its view are hidden.
            if (AppApplication.isBrandedApp || AppApplication.isOnlineTrainingApp || getString(R.string.GoToCustomScreenForBrowsePlan).equals("1")){

                AppUtils.hideViews(ptView, ptMembershipsButton);
            }

            if(AppApplication.isOnlineTrainingApp || getString(R.string.GoToCustomScreenForBrowsePlan).equals("1")) {
                browseMembershipsButton.setText(getString(R.string.browsePlansTxt));
            }

            // When this resource flag is "1", the browse card and its title disappear, leaving
            // only the current plans.
            if(getResources().getString(R.string.DISABLE_BROWSE_BUY_SUBSCRIPTION).equalsIgnoreCase("1")){

                AppUtils.hideViews(membershipLayoutTitle, browseCardView);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open when the screen is destroyed.
        AppUtils.dismissProgress(this);
    }

    /**
     * Errors are told apart by className. Freeze and unfreeze errors only close the wait dialog. A
     * load error, tagged with this class's name, also shows a snackbar. Any other error just
     * closes the dialog and turns refresh back on.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {

        AppUtils.dismissProgress(UserSubscriptionsActivity.this);
        refreshLayout.setEnabled(true);


        if (errorResponse.getClassName().equals("freeze-subscription/") ||
                errorResponse.getClassName().equals("unfreeze-subscription/")){
            // freeze/unfreeze errors are not reported on this screen
        }else if (errorResponse.getClassName().equals(getClass().getName())) {

            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // With no braces, only the flag reset depends on the condition. loadSubscriptions runs on
        // every resume, including the return from a payment or summary screen.
        if(subscriptions!=null&& AppApplication.subscriptionsUpdated)
            AppApplication.subscriptionsUpdated = false;
        loadSubscriptions();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means results posted while another screen
        // is in front are not delivered here. The reload in onResume makes up for them.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus picks this handler by the posted object's type, so a posted List lands here. A null
     * or empty list shows the empty-state layout and keeps the old subscriptions. Three items
     * replace the field, and populateSubscriptionList then shows the "view all" label.
     */
    @Subscribe
    public void onSuccessEvent(List<FCCustomerSubscriptionDO> list) {

        AppUtils.dismissProgress(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);

        try {
            if (list != null && list.size() > 0) {

                subscriptions = list;
                AppUtils.hideViews(noSubscriptionLayout);
                AppUtils.showViews(subscriptionsRecyclerView);
                populateSubscriptionList();
            } else {
                AppUtils.hideViews(subscriptionsRecyclerView);
                AppUtils.showViews(noSubscriptionLayout);
            }


        } catch (Exception e) {
            try {
                AppLog.logError(e.getLocalizedMessage());
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

    }


    /**
     * Handles replies that carry only a status and message. A message is shown only when the
     * status is exactly "success". The list reloads either way so frozen or unfrozen state is
     * refreshed.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO list) {

        AppUtils.dismissProgress(this);
        if (list.getStatus().equals("success")) {
            AppUtils.showAlert(UserSubscriptionsActivity.this, list.getMessage(), "");
        }
        loadSubscriptions();

    }

    /**
     * Picks the payment screen for a newly created subscription. Gateway names are compared
     * without case, so "stripe" also picks Stripe. The Forte check comes first and also matches
     * the clientgamma and clientdelta packages whatever the gateway. So a Stripe gateway on
     * clientgamma still opens the Forte screen.
     */
    @Subscribe
    public void subscriptionAdded(AddSubscriptionDO asdo) {

        AppUtils.dismissProgress(this);
        Intent intent;

        if ((asdo.getGatewayName() != null && !asdo.getGatewayName().equalsIgnoreCase("") && asdo.getGatewayName().equalsIgnoreCase("FORTE")) || (AppApplication.packageName.equalsIgnoreCase("com.example.clientgamma") || (AppApplication.packageName.equalsIgnoreCase("com.example.clientdelta")))) {

            intent = new Intent(UserSubscriptionsActivity.this, FortePaymentActivity.class);
            intent.putExtra("transactionId", asdo.getTransactionId());
            intent.putExtra("transactionNo", asdo.getTransactionNo());

        } else if ((asdo.getGatewayName() != null && !asdo.getGatewayName().equalsIgnoreCase("") && asdo.getGatewayName().equalsIgnoreCase("CYBER"))) {
            intent = new Intent(UserSubscriptionsActivity.this, CyberPaymentActivity.class);
            intent.putExtra("transactionId", asdo.getTransactionId());
            intent.putExtra("transactionNo", asdo.getTransactionNo());
        } else if ((asdo.getGatewayName() != null && !asdo.getGatewayName().equalsIgnoreCase("") && asdo.getGatewayName().equalsIgnoreCase("STRIPE"))) {
            intent = new Intent(UserSubscriptionsActivity.this, YdlStripeMembershipPaymentActivity.class);
            intent.putExtra("transactionId", asdo.getTransactionId());
            intent.putExtra("transactionNo", asdo.getTransactionNo());
        } else {
            // The fallback screen gets the transaction number under the "transactionId" key, and
            // no transactionNo extra.
            intent = new Intent(UserSubscriptionsActivity.this, YDLPaymentActivity.class);
            intent.putExtra("transactionId", asdo.getTransactionNo());
        }

        intent.putExtra("gatewayKey", asdo.getGatewayKey());
        // Price and description come from the plan at selectedIndex, so the index must still match
        // the list that was loaded when the subscription was created.
        intent.putExtra("price", subscriptions.get(selectedIndex).getTotalPrice());
        intent.putExtra("subscriptionId", asdo.getSubscriptionId());
        intent.putExtra("description", subscriptions.get(selectedIndex).getMembershipPlanName());
        intent.putExtra("currencyName", asdo.getCurrencyStd());
        intent.putExtra("currencyUnicode", asdo.getCurrencyUnicode());
        // Started with request code 777. The result comes back to onActivityResult, which acts
        // only when the result code is 7777.
        startActivityForResult(intent, 777);

    }
}
