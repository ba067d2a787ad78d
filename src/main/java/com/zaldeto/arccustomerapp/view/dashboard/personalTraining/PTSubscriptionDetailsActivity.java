/*
 * Shows one personal-training subscription with its trainer, validity date, plan and payment
 * status, session counts, and the list of session requests, each of which can be accepted or
 * rejected in place. The subscription comes either serialized in the launching intent or, when
 * only its id is given, from a full personal-training load whose PersonalTrainingDO reply is
 * searched for that id. Every HomeRepository call is tagged with this class name, and replies
 * reach the @Subscribe handlers only while the activity is registered between onStart and onStop.
 * The subscriptionAction and selectedSessionId fields tell the PersonalTrainingDO handler whether
 * a reply is the first load or follows an accept or reject. onResume and pull-to-refresh reload
 * only the request list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.personalTraining.PTCustomerSubscriptions;
import com.zaldeto.arccustomerapp.model.personalTraining.PersonalTrainingDO;
import com.zaldeto.arccustomerapp.model.personalTraining.RequestSessionListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPdfActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;
import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter.RequestSessionAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Registers itself as the click handler for every tappable view and as the pull-to-refresh
 * listener, so a single onClick switch routes all taps by view id.
 */
public class PTSubscriptionDetailsActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
   public LinearLayout mainContainer;
   public ImageButton backButton;
   public SwipeRefreshLayout refreshLayout;
   public TextView trainerHeaderText;
   public ImageView trainerProfileImage;
   public ImageView liveStatusImage;
   public TextView trainerNameText;
   public TextView subscriptionValidityText;
   public LinearLayout planDetailLayout;
   public TextView planDetailsLabel;
   public TextView viewPlanLabel;
   public TextView planNameText;
   public TextView paymentStatusText;
   public View planDetailDivider;
   public LinearLayout sessionRecordedLayout;
   public TextView sessionRecordedText;
   public TextView sessionRecordedLabel;
   public TextView totalSessionText;
   public TextView totalSessionLabel;
   public View divider1;
   public View divider2;
   public TextView pendingSessionText;
   public TextView pendingSessionLabel;
   public View divider5;
   public LinearLayout noShowLayout;
   public TextView noShowText;
   public TextView noShowLabel;
   public CardView qrCodeCard;
   public TextView ptQrCodeText;
   public TextView qrMessageText;
   public LinearLayout quickActionLayout;
   public LinearLayout myWorkoutLayout;
   public TextView myWorkoutLabel;
   public View divider3;
   public LinearLayout myDietPlanLayout;
   public TextView myDietPlanLabel;
   public View divider4;
   public LinearLayout bodyMeasurementLayout;
   public TextView bodyMeasurementLabel;
   public TextView sessionSummaryLabel;
   public TextView sessionLogLabel;
   public TextView noSessionLogLabel;
   public View divider;
   public Intent intent;
   public RecyclerView sessionLogList;
   /**
    * Null until loaded when the activity was started with only an id, which is why the trainer and
    * plan cases in onClick check it first.
    */
   public PTCustomerSubscriptions subscription;
   /**
    * Backing list handed to the adapter. It is cleared and refilled, and a row is removed after an
    * accept or reject, always in place, so notifyDataSetChanged on the same adapter reflects the
    * change.
    */
   public ArrayList<RequestSessionListDO.PTRequest> sessionRequests = new ArrayList<>();
   public RequestSessionAdapter sessionRequestAdapter;
   /**
    * Used both to fetch the session requests and to pick the matching subscription out of a
    * PersonalTrainingDO reply; it comes from the serialized subscription or from the
    * "subscriptionId" string extra.
    */
   public String subscriptionId;
   /**
    * Id of the request last accepted or rejected, kept so the PersonalTrainingDO handler can drop
    * that row from sessionRequests.
    */
   public String selectedSessionId = "";
   /**
    * Holds "getSubDetails" while the activity waits for its subscription by id. A request action
    * resets it to empty, which makes the next PersonalTrainingDO reply update the counts instead
    * of replacing the subscription.
    */
   public String subscriptionAction = "";

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // FLAG_SECURE: keeps this screen out of screenshots and screen recordings
      if (AppApplication.restrictScreenshot) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      }

      this.setContentView(R.layout.activity_ptsubscription_details);
      this.mainContainer = (LinearLayout)this.findViewById(R.id.mainContainer);
      this.backButton = (ImageButton)this.findViewById(R.id.backBtn);
      NestedScrollView scrollView = (NestedScrollView)this.findViewById(R.id.scrolling);
      this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.refreshLayout);
      LinearLayout ptSubscriptionLayout = (LinearLayout)this.findViewById(R.id.linearPTSubscription);
      this.trainerHeaderText = (TextView)this.findViewById(R.id.txtTrainerHeader);
      this.trainerProfileImage = (ImageView)this.findViewById(R.id.imgTrainerProfilePic);
      this.liveStatusImage = (ImageView)this.findViewById(R.id.liveStatus);
      this.trainerNameText = (TextView)this.findViewById(R.id.txtTrainerName);
      this.subscriptionValidityText = (TextView)this.findViewById(R.id.txtSubscription);
      this.planDetailLayout = (LinearLayout)this.findViewById(R.id.planDetailLinear);
      this.planDetailsLabel = (TextView)this.findViewById(R.id.lblPlanDetails);
      this.viewPlanLabel = (TextView)this.findViewById(R.id.lblViewPlan);
      this.planNameText = (TextView)this.findViewById(R.id.txtPlanName);
      this.paymentStatusText = (TextView)this.findViewById(R.id.txtPaymentStatus);
      this.planDetailDivider = this.findViewById(R.id.planDetailDiv);
      this.sessionSummaryLabel = (TextView)this.findViewById(R.id.lblSessionSummary);
      LinearLayout sessionsLayout = (LinearLayout)this.findViewById(R.id.linearSessions);
      LinearLayout totalSessionLayout = (LinearLayout)this.findViewById(R.id.linearTotalSession);
      this.totalSessionText = (TextView)this.findViewById(R.id.txtTotalSession);
      this.totalSessionLabel = (TextView)this.findViewById(R.id.lblTotalSession);
      this.divider1 = this.findViewById(R.id.div1);
      this.sessionRecordedLayout = (LinearLayout)this.findViewById(R.id.linearSessionRecorded);
      this.sessionRecordedText = (TextView)this.findViewById(R.id.txtSessionRecorded);
      this.sessionRecordedLabel = (TextView)this.findViewById(R.id.lblSessionRecorded);
      this.divider2 = this.findViewById(R.id.div2);
      LinearLayout pendingSessionLayout = (LinearLayout)this.findViewById(R.id.linearPendingSession);
      this.pendingSessionText = (TextView)this.findViewById(R.id.txtPendingSession);
      this.pendingSessionLabel = (TextView)this.findViewById(R.id.lblPendingSession);
      this.divider5 = this.findViewById(R.id.div5);
      this.noShowLayout = (LinearLayout)this.findViewById(R.id.linearNoShow);
      this.noShowText = (TextView)this.findViewById(R.id.txtNoShow);
      this.noShowLabel = (TextView)this.findViewById(R.id.lblNoShow);
      this.qrCodeCard = (CardView)this.findViewById(R.id.qrCodeCV);
      LinearLayout ptQrCodeLayout = (LinearLayout)this.findViewById(R.id.linearPTQRCode);
      this.ptQrCodeText = (TextView)this.findViewById(R.id.txtPTQRCode);
      this.qrMessageText = (TextView)this.findViewById(R.id.txtQRMsg);
      this.quickActionLayout = (LinearLayout)this.findViewById(R.id.linearQuickAction);
      this.myWorkoutLayout = (LinearLayout)this.findViewById(R.id.linearMyWorkout);
      this.myWorkoutLabel = (TextView)this.findViewById(R.id.lblMyWorkout);
      this.divider3 = this.findViewById(R.id.div3);
      this.myDietPlanLayout = (LinearLayout)this.findViewById(R.id.linearMyDietPlan);
      this.myDietPlanLabel = (TextView)this.findViewById(R.id.lblMyDietPlan);
      this.divider4 = this.findViewById(R.id.div4);
      this.bodyMeasurementLayout = (LinearLayout)this.findViewById(R.id.linearBodyMeasurement);
      this.bodyMeasurementLabel = (TextView)this.findViewById(R.id.lblBodyMeasurement);
      this.sessionLogLabel = (TextView)this.findViewById(R.id.lblSessionLog);
      this.sessionLogList = (RecyclerView)this.findViewById(R.id.sessionLogRV);
      this.noSessionLogLabel = (TextView)this.findViewById(R.id.lblNoSessionLog);
      this.divider = this.findViewById(R.id.div);
      // The spinner starts off and pulling is allowed at once; the success handlers turn the
      // spinner off again after each reply.
      this.refreshLayout.setRefreshing(false);
      this.refreshLayout.setEnabled(true);
      this.refreshLayout.setOnRefreshListener(this);
      // Every tappable view shares this activity as listener, so any new one also needs a case in
      // onClick.
      this.backButton.setOnClickListener(this);
      this.trainerNameText.setOnClickListener(this);
      this.trainerProfileImage.setOnClickListener(this);
      this.subscriptionValidityText.setOnClickListener(this);
      this.planDetailLayout.setOnClickListener(this);
      this.paymentStatusText.setOnClickListener(this);
      this.bodyMeasurementLayout.setOnClickListener(this);
      this.myWorkoutLayout.setOnClickListener(this);
      this.myDietPlanLayout.setOnClickListener(this);
      this.qrCodeCard.setOnClickListener(this);
      this.sessionRecordedLayout.setOnClickListener(this);
      this.noShowLayout.setOnClickListener(this);
      AppUtils.setBoldFont(this, new TextView[]{this.sessionSummaryLabel, this.sessionLogLabel, this.planDetailsLabel});
      AppUtils.setBoldFont(
         this,
         new TextView[]{this.trainerHeaderText, this.totalSessionText, this.sessionRecordedText, this.pendingSessionText, this.noShowText, this.ptQrCodeText}
      );
      AppUtils.setSemiBoldFont(this, new TextView[]{this.trainerNameText, this.paymentStatusText, this.planNameText});
      AppUtils.setRegularFont(
         this,
         new TextView[]{
            this.myWorkoutLabel,
            this.myDietPlanLabel,
            this.bodyMeasurementLabel,
            this.totalSessionLabel,
            this.sessionRecordedLabel,
            this.pendingSessionLabel,
            this.noShowLabel,
            this.qrMessageText,
            this.noSessionLogLabel,
            this.viewPlanLabel
         }
      );
      AppUtils.setSemiBoldFont(this, new TextView[]{this.subscriptionValidityText});
      // The session log header, list and divider stay hidden until the first request-list reply
      // arrives and shows them.
      AppUtils.hideViews(new View[]{this.sessionLogLabel, this.sessionLogList, this.divider});
      // With a serialized subscription the screen fills at once. Otherwise only the id is known,
      // and setting subscriptionAction to "getSubDetails" makes the PersonalTrainingDO reply
      // search for it.
      if (this.getIntent().getSerializableExtra("subscriptionData") != null) {
         this.subscription = (PTCustomerSubscriptions)this.getIntent().getSerializableExtra("subscriptionData");
         this.subscriptionId = this.subscription.getSubscriptionId();
         this.showSubscriptionDetails();
      } else {
         this.subscriptionAction = "getSubDetails";
         this.subscriptionId = this.getIntent().getStringExtra("subscriptionId");
         // Both arguments are passed empty. onResume runs after onCreate and requests the session
         // list for subscriptionId without waiting for this reply.
         new HomeRepository(this, this.getClass().getName()).loadPersonalTraining("", "");
      }
   }

   /**
    * Fills every header and count view from subscription, and runs again after each first-load
    * reply. Everything sits in one try block, so an exception is only logged and the views set
    * before it keep their new values.
    */
   public final void showSubscriptionDetails() {
      try {
         // Status groups: 0-2 paid, 3-5 failed, 6-8 cancelled, 9-11 pending
         int statusGroup = 3;
         // Live status, the QR card and quick actions are hidden on every call.
         AppUtils.hideViews(new View[]{this.liveStatusImage, this.qrCodeCard, this.quickActionLayout});
         // A missing or empty picture address falls back to the bundled user icon.
         if (this.subscription.getTrainerProfilePic() != null && !this.subscription.getTrainerProfilePic().equalsIgnoreCase("")) {
            AppUtils.loadProfileImage(this, this.trainerProfileImage, this.subscription.getTrainerProfilePic());
         } else {
            this.trainerProfileImage.setImageResource(R.drawable.ic_user_color);
         }

         // A missing or empty name leaves whatever text the view already shows.
         if (this.subscription.getTrainerName() != null && !this.subscription.getTrainerName().equalsIgnoreCase("")) {
            this.trainerNameText.setText(this.subscription.getTrainerName());
         }

         // The label is drawn black and the date, after a leading space, in the valid-date color.
         // Each span covers its whole string.
         if (this.subscription.getEndDate() != null && !this.subscription.getEndDate().equalsIgnoreCase("")) {
            SpannableString spannable = new SpannableString("PT Subscription vaild till");
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.subscriptionValidityText.setText(spannable);
            spannable = new SpannableString(" " + this.subscription.getEndDate());
            spannable.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.valid_date)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.subscriptionValidityText.append(spannable);
         }

         // The plan name is cleared rather than left unchanged, so the check further down can hide
         // the plan row.
         if (this.subscription.getMembershipPlanName() != null && !this.subscription.getMembershipPlanName().equalsIgnoreCase("")) {
            this.planNameText.setText(this.subscription.getMembershipPlanName());
         } else {
            this.planNameText.setText("");
         }

         if (this.subscription.getDisplayPaymentStatus() != null
            && !this.subscription.getDisplayPaymentStatus().equalsIgnoreCase("")) {
            String displayPaymentStatus = this.subscription.getDisplayPaymentStatus();
            // Maps each known spelling of a status (short code, capitalized or upper case) to a
            // group number. "FL" matches but assigns nothing, so it keeps the starting value 3 and
            // shows as failed, and an unknown value becomes -1. For example, "PAID" gives 2 and
            // "CN" gives 6.
            switch (displayPaymentStatus) {
               case "Cancelled":
                  statusGroup = 7;
                  break;
               case "CANCELLED":
                  statusGroup = 8;
                  break;
               case "CN":
                  statusGroup = 6;
                  break;
               case "FL":
                  break;
               case "PD":
                  statusGroup = 9;
                  break;
               case "PI":
                  statusGroup = 0;
                  break;
               case "PAID":
                  statusGroup = 2;
                  break;
               case "Paid":
                  statusGroup = 1;
                  break;
               case "PENDING":
                  statusGroup = 11;
                  break;
               case "Pending":
                  statusGroup = 10;
                  break;
               case "FAILED":
                  statusGroup = 5;
                  break;
               case "Failed":
                  statusGroup = 4;
                  break;
               default:
                  statusGroup = -1;
                  break;
            }

            // Each run of three groups picks one label and background colour. For -1 the default
            // case changes nothing, so the text and colour from the layout or an earlier call
            // stay, and the plan row check below sees that text.
            switch (statusGroup) {
               case 0:
               case 1:
               case 2:
                  this.paymentStatusText.setText("Paid");
                  this.paymentStatusText.setBackgroundColor(this.getResources().getColor(R.color.paymentPaid));
                  break;
               case 3:
               case 4:
               case 5:
                  this.paymentStatusText.setText("Failed");
                  this.paymentStatusText.setBackgroundColor(this.getResources().getColor(R.color.paymentFailed));
                  break;
               case 6:
               case 7:
               case 8:
                  this.paymentStatusText.setText("Cancelled");
                  this.paymentStatusText.setBackgroundColor(this.getResources().getColor(R.color.paymentFailed));
                  break;
               case 9:
               case 10:
               case 11:
                  this.paymentStatusText.setText("Pending");
                  this.paymentStatusText.setBackgroundColor(this.getResources().getColor(R.color.graphHighColor));
                  break;
               default:
                  break;
            }
         } else {
            // A missing status clears the text, which hides the plan row below.
            this.paymentStatusText.setText("");
         }

         // The plan row and its divider appear only when both texts are non-empty; for example,
         // plan "Gold" with no status hides the row.
         if (!this.planNameText.getText().toString().equalsIgnoreCase("") && !this.paymentStatusText.getText().toString().equalsIgnoreCase("")) {
            AppUtils.showViews(new View[]{this.planDetailLayout, this.planDetailDivider});
         } else {
            AppUtils.hideViews(new View[]{this.planDetailLayout, this.planDetailDivider});
         }

         // The view-plan hint follows the same flag that onClick checks before opening the plan
         // summary.
         if (AppApplication.showPlanSummary) {
            AppUtils.showViews(new View[]{this.viewPlanLabel});
         } else {
            AppUtils.hideViews(new View[]{this.viewPlanLabel});
         }

         // Each of the four counts falls back to "0" when missing. onClick treats "0" in the
         // recorded and no-show counts as nothing to list, so those rows then do not open.
         if (this.subscription.getTotalPTSessions() != null && !this.subscription.getTotalPTSessions().equalsIgnoreCase("")) {
            this.totalSessionText.setText(this.subscription.getTotalPTSessions());
         } else {
            this.totalSessionText.setText("0");
         }

         if (this.subscription.getClientShow() != null && !this.subscription.getClientShow().equalsIgnoreCase("")) {
            this.sessionRecordedText.setText(this.subscription.getClientShow());
         } else {
            this.sessionRecordedText.setText("0");
         }

         if (this.subscription.getPendingSessions() != null && !this.subscription.getPendingSessions().equalsIgnoreCase("")) {
            this.pendingSessionText.setText(this.subscription.getPendingSessions());
         } else {
            this.pendingSessionText.setText("0");
         }

         if (this.subscription.getClientNoShow() != null && !this.subscription.getClientNoShow().equalsIgnoreCase("")) {
            this.noShowText.setText(this.subscription.getClientNoShow());
         } else {
            this.noShowText.setText("0");
         }
      } catch (Exception exception) {
         AppLog.logError(exception.getLocalizedMessage());
      }
   }

   /**
    * Routes by view id. Every branch except back starts another activity, keeping its intent in
    * the shared intent field.
    */
   @Override
   public void onClick(View view) {
      switch(view.getId()) {
         case R.id.backBtn:
            this.finish();
            break;
         case R.id.imgTrainerProfilePic:
         case R.id.txtTrainerName:
            // When the screen was opened by id, the subscription may not have arrived yet, so the
            // tap is ignored until it has.
            if (this.subscription == null) {
               break;
            }
            this.intent = new Intent(this, TrainerProfileActivity.class);
            this.intent.putExtra("TrainerId", this.subscription.getTrainerId());
            this.intent.putExtra("Image", this.subscription.getTrainerProfilePic());
            this.intent.putExtra("Name", this.subscription.getTrainerName());
            this.startActivity(this.intent);
            break;
         case R.id.linearBodyMeasurement:
            this.intent = new Intent(this, MeasurementsListActivity.class);
            this.intent.putExtra("screen", "personalTrainingFragment");
            this.startActivity(this.intent);
            break;
         case R.id.linearMyDietPlan:
            // The global flag chooses between the PDF diet screen and the plan screen, and both
            // receive the same screen extra.
            if (AppApplication.dietPdfEnabled) {
               this.intent = new Intent(this, DietPdfActivity.class);
            } else {
               this.intent = new Intent(this, DietPlanActivity.class);
            }

            this.intent.putExtra("screen", "personalTraining");
            this.startActivity(this.intent);
            break;
         case R.id.linearMyWorkout:
            this.intent = new Intent(this, WorkoutDaysActivity.class);
            // Passes the globally stored check-in id, not anything taken from this subscription.
            this.intent.putExtra("checkInID", AppApplication.checkInId);
            this.intent.putExtra("makeSilentCall", true);
            this.intent.putExtra("screenType", "personalTraining");
            this.startActivity(this.intent);
            break;
         case R.id.linearNoShow:
            // Opens the list only when the trimmed no-show count is not "0"; for example, "3"
            // opens the NO_SHOW list and "0" does nothing.
            if (!this.noShowText.getText().toString().trim().equalsIgnoreCase("0")) {
               this.intent = new Intent(this, PtSubscriptionSessionListActivity.class);
               this.intent.putExtra("sessionType", "NO_SHOW");
               this.intent.putExtra("subscriptionId", this.subscriptionId);
               this.startActivity(this.intent);
            }
            break;
         case R.id.linearSessionRecorded:
            // Same rule as no-show, for the RECORDED list.
            if (!this.sessionRecordedText.getText().toString().trim().equalsIgnoreCase("0")) {
               this.intent = new Intent(this, PtSubscriptionSessionListActivity.class);
               this.intent.putExtra("sessionType", "RECORDED");
               this.intent.putExtra("subscriptionId", this.subscriptionId);
               this.startActivity(this.intent);
            }
            break;
         case R.id.planDetailLinear:
         case R.id.txtPaymentStatus:
            // Needs both the plan-summary flag and a loaded subscription, because the id here is
            // read from the subscription object.
            if (AppApplication.showPlanSummary && this.subscription != null) {
               this.intent = new Intent(this, SubscriptionSummaryActivity.class);
               this.intent.putExtra("subscriptionId", this.subscription.getSubscriptionId());
               this.startActivity(this.intent);
            }
            break;
         case R.id.qrCodeCV:
            // The zoom viewer gets a fixed image address, the same whichever subscription is
            // shown.
            this.intent = new Intent(this, ZoomImageActivity.class);
            this.intent.putExtra("url", "https://dev.gymapp.example/static/fitness_center/qr_code/CheckIn_32.png");
            this.startActivity(this.intent);
            break;
         case R.id.txtSubscription:
            // Opens the user's subscription list with the origin extra "Settings".
            this.intent = new Intent(this, UserSubscriptionsActivity.class);
            this.intent.putExtra("from", "Settings");
            this.startActivity(this.intent);
            break;
         default:
            break;
      }

   }

   /**
    * Turns the spinner on and reloads only the session requests; the subscription and its counts
    * are not fetched again here. Both success handlers turn the spinner off.
    */
   @Override
   public void onRefresh() {
      this.refreshLayout.setRefreshing(true);
      this.loadSubscriptionDetails();
   }

   /**
    * Closes any progress dialog still showing when the activity is destroyed.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      AppUtils.dismissProgress(this);
   }

   /**
    * Only errors tagged with this activity's class name are handled, and every HomeRepository call
    * in this activity passes that name. It re-enables pull to refresh and closes the progress
    * dialog before offering a retry.
    */
   @Subscribe
   public void onErrorEvent(ErrorResponse response) {
      if (response.getClassName().equals(this.getClass().getName())) {
         this.refreshLayout.setEnabled(true);
         AppUtils.dismissProgress(this);
         // Retry reloads the subscription while it has not loaded yet, otherwise the session
         // request list.
         AppUtils.showSnackbarWithAction(this.mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String currentSubscriptionId = subscriptionId;
               if (subscription == null && subscriptionAction.equalsIgnoreCase("getSubDetails")) {
                  new HomeRepository(PTSubscriptionDetailsActivity.this, PTSubscriptionDetailsActivity.this.getClass().getName()).loadPersonalTraining("", "");
               } else {
                  loadSubscriptionDetails();
               }
            }
         });
      }

   }

   /**
    * Runs after onCreate and on every return from the screens opened by onClick, so the request
    * list is reloaded each time the activity comes to the front.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.loadSubscriptionDetails();
   }

   /**
    * Events are received only between onStart and onStop; a reply posted while the activity is
    * stopped is not delivered to it.
    */
   @Override
   public void onStart() {
      super.onStart();
      EventBus.getDefault().register(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }

   /**
    * Takes any RequestSessionListDO posted while registered, with no class-name check. It shows
    * the log header and divider, copies the requests into sessionRequests, builds a new adapter on
    * each reply, or shows the empty message when there are none.
    */
   @Subscribe
   public void onSuccessEvent(RequestSessionListDO requestSessionList) {
      this.refreshLayout.setRefreshing(false);
      this.refreshLayout.setEnabled(true);
      AppUtils.dismissProgress(this);

      try {
         AppUtils.showViews(new View[]{this.sessionLogLabel, this.divider});
         this.sessionRequests.clear();
         if (requestSessionList.getPTRequests().size() > 0) {
            AppUtils.hideViews(new View[]{this.noSessionLogLabel});
            AppUtils.showViews(new View[]{this.sessionLogList});
            this.sessionRequests.clear();

            for(int i = 0; i < requestSessionList.getPTRequests().size(); ++i) {
               this.sessionRequests.add(requestSessionList.getPTRequests().get(i));
            }

            // The callback records the session acted on and clears subscriptionAction before
            // sending the request, so the PersonalTrainingDO handler takes its update branch and
            // removes that row. The wait dialog shown here is closed by the success or error
            // handler.
            this.sessionRequestAdapter = new RequestSessionAdapter(this, this.sessionRequests, new ItemActionCallback() {
               @Override
               public void onAction(View view, String sessionId, String status) {
                  selectedSessionId = sessionId;
                  subscriptionAction = "";
                  AppUtils.showWaitDialog(PTSubscriptionDetailsActivity.this);
                  // The request is tagged with the activity's class name
                  (new HomeRepository(PTSubscriptionDetailsActivity.this, PTSubscriptionDetailsActivity.this.getClass().getName())).acceptOrRejectPtSession(sessionId, status);
               }

               @Override
               public void onActionWithPosition(View view, int position, String value, int extra) {
               }
            });
            // Not reversed.
            this.sessionLogList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Fixed size tells the RecyclerView that adapter changes do not alter its own
            // dimensions.
            this.sessionLogList.setHasFixedSize(true);
            this.sessionLogList.setAdapter(this.sessionRequestAdapter);
         } else {
            AppUtils.hideViews(new View[]{this.sessionLogList});
            AppUtils.showViews(new View[]{this.noSessionLogLabel});
            this.noSessionLogLabel.setText("No session requests found.");
         }
      } catch (Exception exception) {
         AppLog.logError(exception.getLocalizedMessage());
      }

   }

   @Subscribe
   public void onSuccessEvent(PersonalTrainingDO personalTraining) {
      this.refreshLayout.setRefreshing(false);
      this.refreshLayout.setEnabled(true);
      AppUtils.dismissProgress(this);

      try {
         if (!this.subscriptionAction.equalsIgnoreCase("getSubDetails")) {
            // Counts are taken from the subscription in the response whose id matches.
            PTCustomerSubscriptions updated = null;
            for (PTCustomerSubscriptions item : personalTraining.getPTCustomerSubscriptions()) {
               if (item.getSubscriptionId().equalsIgnoreCase(this.subscriptionId)) {
                  updated = item;
                  break;
               }
            }
            // The four counts go both to the views and to the stored subscription, so later
            // showSubscriptionDetails calls and the "0" checks in onClick see the new values.
            if (updated != null) {
               this.totalSessionText.setText(updated.getTotalPTSessions());
               this.sessionRecordedText.setText(updated.getClientShow());
               this.pendingSessionText.setText(updated.getPendingSessions());
               this.noShowText.setText(updated.getClientNoShow());
               this.subscription.setTotalPTSessions(updated.getTotalPTSessions());
               this.subscription.setClientShow(updated.getClientShow());
               this.subscription.setPendingSessions(updated.getPendingSessions());
               this.subscription.setClientNoShow(updated.getClientNoShow());
            }

            // Removes only the first request whose id matches selectedSessionId, ignoring case.
            for(int i = 0; i < this.sessionRequests.size(); ++i) {
               if (this.sessionRequests.get(i).getSessionId().equalsIgnoreCase(this.selectedSessionId)) {
                  this.sessionRequests.remove(i);
                  break;
               }
            }

            // Relies on sessionRequestAdapter from an earlier list reply. An emptied list switches
            // to the no-requests message.
            this.sessionRequestAdapter.notifyDataSetChanged();
            if (this.sessionRequests.size() > 0) {
               AppUtils.hideViews(new View[]{this.noSessionLogLabel});
               AppUtils.showViews(new View[]{this.sessionLogList});
               return;
            }

            AppUtils.hideViews(new View[]{this.sessionLogList});
            AppUtils.showViews(new View[]{this.noSessionLogLabel});
            this.noSessionLogLabel.setText("No session requests found.");
            return;
         }

         // Picks the subscription whose id matches, ignoring case; if none matches, subscription
         // keeps its previous value.
         if (personalTraining.getPTCustomerSubscriptions().size() > 0) {
            for(int i = 0; i < personalTraining.getPTCustomerSubscriptions().size(); ++i) {
               if (personalTraining.getPTCustomerSubscriptions().get(i).getSubscriptionId().equalsIgnoreCase(this.subscriptionId)) {
                  this.subscription = personalTraining.getPTCustomerSubscriptions().get(i);
                  break;
               }
            }
         }

         // Fills the header from the found subscription, then requests its session list.
         this.showSubscriptionDetails();
         this.loadSubscriptionDetails();
      } catch (Exception exception) {
         AppLog.logError(exception.getLocalizedMessage());
      }

   }

   /**
    * Requests the session request list for subscriptionId; the RequestSessionListDO handler fills
    * the list from the reply.
    */
   public final void loadSubscriptionDetails() {
      (new HomeRepository(this, this.getClass().getName())).loadRequestPtSessionList(this.subscriptionId);
   }
}
