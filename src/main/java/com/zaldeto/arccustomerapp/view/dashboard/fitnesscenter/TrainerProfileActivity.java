/*
 * Shows one trainer's profile and sends the user on to memberships, appointments, testimonials,
 * chat, calls, messaging and maps. onCreate binds the views, wires the click handlers and fills
 * the name and image from intent extras. onResume then calls loadTrainerProfile. The @Subscribe
 * handlers, registered between onStart and onStop, receive TrainerProfileDO, BaseResponseDO,
 * BatchListDO and ErrorResponse events from the default EventBus. bindTrainerProfile shows or
 * hides each section based on the profile fields and application-wide flags, and builds the
 * payment and address text as it goes. The offerRequested and ratingPending flags tell the shared
 * success and error handlers which request a response belongs to.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.TrainerCertDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.TrainerProfileDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.BookAppointmentsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.PersonalTrainingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.TrainerProfileCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;
import sdk.guru.common.RX;

/**
 * Acts as the listener for the batch slot sheet opened from the batch list, and for chat id
 * updates.
 */
public class TrainerProfileActivity extends AppCompatActivity implements BatchSlotSheet.BatchSelectListener, ChatBO.ChatUpdateListener{
    /**
     * Called when the user picks a slot in the sheet shown by onSuccessEvent(BatchListDO). It
     * opens the memberships screen filtered to that batch.
     */
    @Override
    public void onBatchSelected(String batchId) {
        openMemberships(batchId);
    }

    public RelativeLayout mainContainer;
    public ImageButton backBtn;
    public CardView buyMembershipCard;
    public TextView browseMembershipBtn,membershipLabel;
    public LinearLayout aboutLayout;
    public TextView phoneTxt;
    public TextView phoneLabel;
    public TextView emailTxt;
    public TextView emailLabel;
    public TextView aboutLabel;
    public View aboutDiv;
    public View testimonialsDiv;
    public TextView testimonialsBtn;
    public LinearLayout linearCard;
    public Button bookAppointmentBtn;
    public TextView timingsTxt,timingsLabel;
    public View topDiv;
    public TextView specsLabel;
    public TextView specsTxt;
    public TextView expLabel;
    public TextView expTxt;
    public LinearLayout expLayout;
    public ImageView userImage;
    public TextView goalTxt;
    public TextView ageGenderTxt;
    public TextView nameTxt,certLabel,awardLabel;
    public View awardsDiv,certsDiv,timingsDiv,ratingsDiv;
    public RecyclerView awardsRecycler,certsRecycler;
    public LinearLayout ratingsLayout;
    public RatingBar ratingBar;
    public View addRatingDiv;
    public TextView addRatingBtn,submitBtn,dismissRatingBtn;
    public RatingBar addRatingBar;
    public CardView addRatingCard;
    public TextView ratingInfoTxt;
    public CardView offerCard;
    public TextView offerBtn,offerDescTxt,offerTitleTxt;
    /**
     * Stays null until the first TrainerProfileDO event arrives. The call and WhatsApp buttons
     * read it on click, and they are hidden in onCreate and only shown by bindTrainerProfile after
     * this field has been set.
     */
    public TrainerProfileDO trainerProfile;
    public TextView communityProfileBtn;
    public View communityProfileDiv;
    public ImageButton callBtn,whatsAppBtn,chatBtn;
    public LinearLayout specialisationLayout;
    /**
     * Set from the profile's offer and sent with the claim request. It stays empty until a profile
     * with an offer has been bound.
     */
    public String offerId="";
    /**
     * Set true just before an offer claim is sent. The first success or error handler that sees it
     * clears it, so a later response is not taken for the claim.
     */
    public boolean offerRequested=false;
    /**
     * Filled from the loaded profile. The batch-list request and the community profile screen both
     * use it, so before the profile arrives they receive an empty id.
     */
    public String trainerUserId="";
    public String pendingText="";
    public RelativeLayout paymentDetailsLayout;
    public TextView paymentDetailsTxt;
    public ImageView copyImage,coverPic;
    public View basicDiv;
    public CardView addressCard;
    public ReadMoreTextView addressTxt;
    /**
     * Holds a "lat,lng" string written on the main thread once the background geocode finishes. It
     * stays empty until then, so a tap on the address card before that builds the map query
     * without a location.
     */
    public String mapLocation="";

    /**
     * Only logs the result; no screen state depends on it.
     */
    @Override
    public void onChatUpdated(boolean result) {
        AppLog.logDebug("Chat id update res"+result);
    }

    /**
     * Blocks while the Geocoder looks up at most five matches for the address text, so it must run
     * off the main thread, as bindTrainerProfile does. It returns "lat,lng" from the first match;
     * for example, a match at 12.5, 77.25 gives "12.5,77.25". A null result list returns null, and
     * an empty list uses the fixed fallback coordinate.
     */
    public String geocodeAddress(Context context, String addr){
        Geocoder geocoder = new Geocoder(context);
        // Starts at "0" so the IOException path still has a latitude to return.
        String latitude = "0";
        String longitude;
        LatLng coordinate;
        try {
            List<Address> address;
            address = geocoder.getFromLocationName(addr, 5);
            // A null list from the geocoder ends the lookup with a null result rather than a
            // coordinate string.
            if (address == null) {
                return null;
            }
            if(address.size()>0)
            {
                Address location = address.get(0);
                coordinate = new LatLng(location.getLatitude(), location.getLongitude());
            }
            else {
                // Fallback coordinate when the address can't be resolved
                coordinate = new LatLng(19.111258,72.908313);
            }
            // String.valueOf on the double keeps the full decimal form used in the map query.
            latitude = String.valueOf(coordinate.latitude);
            longitude = String.valueOf(coordinate.longitude);
        } catch (IOException e) {
            e.printStackTrace();
            // The longitude has to be assigned on every path before the return. After a failed
            // lookup the method therefore returns "0,".
            longitude = "";
        }
        return latitude + "," + longitude;
    }

    public static final int DEFAULT_POSITION = 0;
    /**
     * When true, a rating submission is waiting for its reply. The next BaseResponseDO, or an
     * ErrorResponse for this activity, is then treated as the rating result, and this check comes
     * before the offer flag.
     */
    public boolean ratingPending=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_profile);
        try{
            mainContainer = findViewById(R.id.mainContainer);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backBtn = findViewById(R.id.backBtn);
            buyMembershipCard = findViewById(R.id.buyMembershipCard);
            browseMembershipBtn = findViewById(R.id.browseMemberShipsBtn);
            membershipLabel = findViewById(R.id.membershipL);
            aboutLayout = findViewById(R.id.aboutLayout);
            phoneTxt = findViewById(R.id.phone);
            phoneLabel = findViewById(R.id.phoneLabel);
            emailTxt =findViewById(R.id.email);
            emailLabel = findViewById(R.id.emailLabel);
            aboutLabel = findViewById(R.id.aboutLabel);
            aboutDiv = findViewById(R.id.div2);
            LinearLayout levelGoalLayout = findViewById(R.id.levelGoalLayout);
            testimonialsDiv= findViewById(R.id.testimonialsDiv);
            testimonialsBtn= findViewById(R.id.btnTestimonials);
            linearCard = findViewById(R.id.linearCard);
            bookAppointmentBtn = findViewById(R.id.btnBookAppointment);
            timingsTxt = findViewById(R.id.timings);
            timingsLabel = findViewById(R.id.timingsL);
            topDiv = findViewById(R.id.div1);
            LinearLayout expView = findViewById(R.id.expView);
            specsLabel = findViewById(R.id.specsL);
            specsTxt = findViewById(R.id.specs);
            expLabel =findViewById(R.id.expL);
            expTxt =findViewById(R.id.exp);
            expLayout = findViewById(R.id.expLay);
            RelativeLayout nameImgCard = findViewById(R.id.nameImgCard);
            userImage = findViewById(R.id.userImage);
            goalTxt = findViewById(R.id.txtGoal);
            ageGenderTxt = findViewById(R.id.txtAgeGender);
            nameTxt = findViewById(R.id.txtUserName);

            awardsDiv = findViewById(R.id.awardsDiv);
            awardsRecycler = findViewById(R.id.awardsRV);
            awardLabel = findViewById(R.id.awardL);

            certsDiv = findViewById(R.id.certsDiv);
            certsRecycler = findViewById(R.id.certsRV);
            certLabel = findViewById(R.id.certL);

            timingsDiv = findViewById(R.id.timingsDiv);

            ratingsDiv = findViewById(R.id.divRatings);
            ratingsLayout = findViewById(R.id.ratingsLayout);
            ratingBar = findViewById(R.id.rating);
            addRatingDiv = findViewById(R.id.div3);

            addRatingBtn = findViewById(R.id.btnAddRating);
            submitBtn = findViewById(R.id.btnSubmit);
            dismissRatingBtn = findViewById(R.id.btnDismissRating);
            addRatingBar = findViewById(R.id.ratingBar);
            TextView addRatingTitle = findViewById(R.id.title);
            ImageView addRatingImage = findViewById(R.id.image);
            addRatingCard = findViewById(R.id.addRatingLayout);

            ratingInfoTxt = findViewById(R.id.ratingInfo);
            LinearLayout ratingBarContainer = findViewById(R.id.ratingBarContainer);

            offerCard = findViewById(R.id.offerCard);
            RelativeLayout lastWOCard = findViewById(R.id.lastWOCard);
            TextView lastWO = findViewById(R.id.lastWO);
            TextView lastWOTitle = findViewById(R.id.lastWOTitle);
            offerBtn = findViewById(R.id.btnOffer);

            offerDescTxt = findViewById(R.id.offerDescriptionTxt);
            offerTitleTxt = findViewById(R.id.offerTitleTxt);


            communityProfileBtn = findViewById(R.id.btnCommunityProfile);
            communityProfileDiv = findViewById(R.id.communityProfileDiv);

            callBtn = findViewById(R.id.callBtn);
            whatsAppBtn = findViewById(R.id.whatsAppBtn);
            chatBtn = findViewById(R.id.chatBtn);

            coverPic = findViewById(R.id.coverPic);

            specialisationLayout = findViewById(R.id.lytSpecialisation);

            basicDiv = findViewById(R.id.basicDiv);

            paymentDetailsLayout = findViewById(R.id.layPaymentDetails);
            paymentDetailsTxt = findViewById(R.id.txtPaymentDetailInfo);
            copyImage = findViewById(R.id.imgCopy);

            addressTxt = findViewById(R.id.lblAddress);
            addressCard = findViewById(R.id.addressCard);



            // The offer card, payment details and address card stay hidden until
            // bindTrainerProfile finds data for them.
            AppUtils.hideViews(offerCard, paymentDetailsLayout,addressCard);

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            testimonialsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent testimonialsIntent = new Intent(TrainerProfileActivity.this,ClientTestimonials.class);
                    // trainerId is read when the click happens, so the listener sees the value
                    // assigned further down from the intent extra.
                    testimonialsIntent.putExtra("trainerId",trainerId);
                    startActivity(testimonialsIntent);
                }
            });


            buyMembershipCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button label picks the branch. "Browse", compared case-insensitively so
                    // that the "BROWSE" set by bindTrainerProfile matches, requests the batch
                    // list. Any other label, such as "View PT Info", opens the personal training
                    // screen.
                    if(browseMembershipBtn.getText().toString().trim().equalsIgnoreCase("Browse")) {
                        AppUtils.showWaitDialog(TrainerProfileActivity.this);
                        // The result arrives as a BatchListDO event, and that handler dismisses
                        // the wait dialog shown just above.
                        new FitnessCenterRepository(TrainerProfileActivity.this).getBatchList(trainerUserId);
                    }
                    else {
                        Intent intent = new Intent(TrainerProfileActivity.this, PersonalTrainingActivity.class);
                        startActivity(intent);
                    }
                }
            });

            bookAppointmentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TrainerProfileActivity.this, BookAppointmentsActivity.class);
                    intent.putExtra("trainerId",trainerId);
                    startActivity(intent);
                }
            });


            addressCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mapLocation is the "lat,lng" string from the background geocode, placed
                    // after the loc: query prefix.
                    String uri = "http://maps.google.com/maps?q=loc:" + mapLocation;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                }
            });

            // Fonts are applied before the trainer id check, so they are set even when the screen
            // has no trainer to show.
            applyFonts();
            // Without a TrainerId extra, the listeners and visibility rules below are never
            // applied.
            if(getIntent().getStringExtra("TrainerId")==null){
                return;
            }

            trainerId = getIntent().getStringExtra("TrainerId");
            // An Image extra that is missing, or equal to the static prefix compared here, falls
            // back to the bundled user icon.
            if (getIntent().getStringExtra("Image") != null && !getIntent().getStringExtra("Image").equalsIgnoreCase("https://www.provider.example/static/")) {
                AppUtils.loadProfileImage(this, userImage , getIntent().getStringExtra("Image"));
            } else {
                AppUtils.loadResourceImage(this, userImage, R.drawable.ic_user_color);
            }

            if (getIntent().getStringExtra("Name") != null) {
                nameTxt.setText(getIntent().getStringExtra("Name"));
            }

            // Logged-out users do not see the about/contact block.
            if(!PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)){
                AppUtils.hideViews(aboutLayout);
            }

            // Disabling the bar makes the displayed rating read-only; the separate addRatingBar
            // collects the user's own rating.
            ratingBar.setEnabled(false);
            ratingBar.setIsIndicator(false);
            // Tapping the button toggles the add-rating card. Logged-out users get nothing, and
            // the button itself is hidden for them a few lines below.
            addRatingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)){
                        return;
                    }
                    if(addRatingCard.getVisibility() == View.VISIBLE){
                        AppUtils.hideViews(addRatingCard);
                    }
                    else{
                        AppUtils.showViews(addRatingCard);
                        // Asks the parent to give focus to the card so that a scrolling parent can
                        // bring it into view.
                        addRatingCard.getParent().requestChildFocus(addRatingCard,testimonialsBtn);
                        // Each time the card opens, it starts from zero stars rather than the last
                        // value chosen.
                        addRatingBar.setRating(0);
                        // The dismiss and submit listeners are attached again on every open, and
                        // both receive this activity.
                        dismissRatingBtn.setOnClickListener(new HideLayoutClickListener(TrainerProfileActivity.this));
                        submitBtn.setOnClickListener(new RatingSubmitClickListener(TrainerProfileActivity.this));
                    }
                }
            });

            AppUtils.hideViews(addRatingCard);

            if(!PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)){
                AppUtils.hideViews(addRatingBtn);
            }

            offerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the request so that the shared BaseResponseDO and
                    // ErrorResponse handlers treat the reply as the offer claim.
                    offerRequested=true;
                    new FitnessCenterRepository(TrainerProfileActivity.this).claimTrainerOffer(trainerId,offerId);
                }
            });

            copyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the trimmed text as plain characters under the label "Copied".
                    ClipData clip = ClipData.newPlainText("Copied", paymentDetailsTxt.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(TrainerProfileActivity.this, "Copied", Toast.LENGTH_SHORT).show();

                }
            });

            communityProfileBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TrainerProfileActivity.this, CommunityProfileActivity.class);
                    intent.putExtra("profileUserId",trainerUserId);
                    intent.putExtra("profileUserType","Trainer");
                    startActivity(intent);
                }
            });

            // These three buttons stay hidden until bindTrainerProfile checks the feature flags.
            // That way trainerProfile is already set whenever one of them can be tapped.
            AppUtils.hideViews(callBtn, whatsAppBtn, chatBtn);


            callBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty phone number turns the tap into a no-op.
                    if(trainerProfile.getTrainerPhoneNo() != null
                            && !trainerProfile.getTrainerPhoneNo().equalsIgnoreCase("")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + trainerProfile.getTrainerPhoneNo()));
                        startActivity(intent);
                    }
                }
            });

            whatsAppBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(trainerProfile.getTrainerPhoneNo() != null
                            && !trainerProfile.getTrainerPhoneNo().equalsIgnoreCase("")) {
                        String url;
                        // The ISD code goes directly in front of the number when it is present;
                        // otherwise the fixed country prefix in the URL is used. For example, ISD
                        // "+1" and number "5550100" give phone=+15550100.
                        if (trainerProfile.getIsdCode() != null && !trainerProfile.getIsdCode().equalsIgnoreCase(""))
                            url = "https://api.whatsapp.com/send?phone=" + trainerProfile.getIsdCode() + trainerProfile.getTrainerPhoneNo();
                        else
                            url = "https://api.whatsapp.com/send?phone=+91" + trainerProfile.getTrainerPhoneNo();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                }
            });

            chatBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a wait dialog before the chat login starts.
                    AppUtils.showWaitDialog(TrainerProfileActivity.this);

                    // The chat login is derived from the stored mobile number and user id, so the
                    // same user always maps to the same chat account.
                    String userName = PrefsManager.getInstance().getString("USER_MOBILE","")+"c@chat.example";
                    String password = "<CHAT_PASSWORD_PREFIX>"+PrefsManager.getInstance().getString("USER_ID","");

                    // The authentication result goes to ChatUserSetupAction, and any failure goes
                    // to ChatErrorConsumer. Both receive this activity and the flag true.
                    ChatSDK.auth().authenticate(AccountDetails.username(userName, password))
                            .subscribe(
                                    new ChatUserSetupAction(TrainerProfileActivity.this,true),
                                    new ChatErrorConsumer(TrainerProfileActivity.this,true)
                            );
                }
            });

            // One specific build, identified by its package name, hides the experience row.
            if (AppApplication.packageName.equalsIgnoreCase("com.example.clienta")) {
                AppUtils.hideViews(expLayout);
            }

        }
        catch(Exception e) {
            // Only the message is logged; the screen stays as far as setup got.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Comes from the TrainerId intent extra and is passed to every trainer request and to the
     * screens opened from here.
     */
    public String trainerId;

    /**
     * Shows a progress dialog and sends the trainer request with the stored user id, or "0" when
     * none is stored, plus trainerId. It runs from onResume, so the profile refreshes each time
     * the screen returns to the foreground. The error retry action, the offer-success dialog and a
     * finished rating also call it.
     */
    public final void loadTrainerProfile(){
        AppUtils.showProgress(this, "Please wait...", Boolean.TRUE);
        FitnessCenterRepository repository = new FitnessCenterRepository(this);
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        FCInterface fcInterface = FitnessCenterRepository.service;
        fcInterface.getTrainer(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, trainerId)
                .enqueue(new TrainerProfileCallback(repository, trainerId, userId));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog that is still showing, so it is not left attached to the
        // destroyed activity.
        AppUtils.dismissProgress(this);
    }

    /**
     * Acts only on errors whose class name matches this activity, so errors meant for other
     * screens are ignored. The flags are checked in order: a pending rating first, then an offer
     * claim, and otherwise a failed profile load with a RETRY action. If both flags are set, only
     * ratingPending is cleared.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        if (errorResponse.getClassName().equals(TrainerProfileActivity.this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            if(ratingPending) {
                ratingPending = false;
                AppUtils.showSnackbar(mainContainer, "Failed to submit rating", Snackbar.LENGTH_LONG);
            } else if(offerRequested){
                offerRequested=false;
                AppUtils.showSnackbar(mainContainer, "Something went wrong!", Snackbar.LENGTH_LONG);
            } else {
                // The 0 duration and the RETRY action that reloads the profile are handed to
                // AppUtils.showSnackbarWithAction.
                AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTrainerProfile();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means changes made on screens opened from this one, such as a new
        // subscription, show up on return.
        loadTrainerProfile();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart, before onResume sends its request, so the reply has a
        // subscriber. Events posted after onStop are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers by parameter type, so this overload receives only profile results. The
     * profile is stored for the call and WhatsApp handlers before binding.
     */
    @Subscribe
    public void onSuccessEvent(TrainerProfileDO trainerProfile){
        AppUtils.dismissProgress(this);
        this.trainerProfile=trainerProfile;
        bindTrainerProfile(trainerProfile);
    }

    /**
     * Both an offer claim and a rating submission reply with BaseResponseDO. The two flags are
     * checked independently, and the status must equal "success" exactly.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(this);
        if(offerRequested){
            offerRequested=false;
            if(baseResponseDO.getStatus().equals("success")){
                // A successful claim hides the offer card at once. Pressing OK in the dialog then
                // reloads the profile so the rest of the screen matches the server.
                AppUtils.hideViews(offerCard);
                AppUtils.showConfirmDialog(TrainerProfileActivity.this, baseResponseDO.getMessage(), "Alert", "OK", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadTrainerProfile();
                    }
                });
            } else {
                AppUtils.showSnackbar(mainContainer, "Something went wrong!", Snackbar.LENGTH_LONG);
            }
        }

        // A finished rating submission reloads the profile, so the new average and count replace
        // the old ones.
        if(ratingPending) {
            ratingPending = false;
            AppUtils.dismissProgress(this);
            loadTrainerProfile();
        }
    }

    @Subscribe
    public void onSuccessEvent(BatchListDO batchResponse) {
        AppUtils.dismissProgress(this);
        String gender = PrefsManager.getInstance().getString("USER_GENDER", "");
        if (gender.equalsIgnoreCase("male")) {

        } else if (gender.equalsIgnoreCase("female")) {

        }

        if (batchResponse.getBatchList() != null && batchResponse.getBatchList().size() > 0) {
            ArrayList<BatchList> batchListenrolled = new ArrayList<>();
            for (int i = 0; i < batchResponse.getBatchList().size(); i++) {
                if (batchResponse.getBatchList().get(i).getCapacity() != null && !batchResponse.getBatchList().get(i).getCapacity().equalsIgnoreCase("")  && batchResponse.getBatchList().get(i).getTotalEnrolled() != null && !batchResponse.getBatchList().get(i).getTotalEnrolled().equalsIgnoreCase("")) {
                    if (Integer.parseInt(batchResponse.getBatchList().get(i).getTotalEnrolled()) < Integer.parseInt(batchResponse.getBatchList().get(i).getCapacity()) ) {
                        // All three gender branches add the batch, so the gender type does not
                        // filter anything here.
                        if (batchResponse.getBatchList().get(i).getGenderType().equalsIgnoreCase("men")) {
                            batchListenrolled.add(batchResponse.getBatchList().get(i));
                        } else if (batchResponse.getBatchList().get(i).getGenderType().equalsIgnoreCase("women")) {
                            batchListenrolled.add(batchResponse.getBatchList().get(i));
                        } else {
                            batchListenrolled.add(batchResponse.getBatchList().get(i));
                        }
                    }
                }
            }

            // With at least one open batch, the slot sheet opens and the choice comes back through
            // onBatchSelected. With none, memberships open with an empty batch id.
            if (batchListenrolled.size() > 0) {
                BatchSlotSheet batchSlotSheet = BatchSlotSheet.newInstance(batchListenrolled, false, "");
                batchSlotSheet.show(getSupportFragmentManager(), "");
            } else {
                openMemberships("");
            }

        } else
            openMemberships("");
    }

    /**
     * Looks up the chat user asynchronously and switches to the main thread before the result
     * reaches OpenThreadConsumer, or ChatOpenErrorHandler on failure. Both are given the follow
     * flag.
     */
    public final void openChatUser(String userId, boolean follow){
        ChatSDK.core().getUserNowForEntityID(userId);

        ChatSDK.db().fetchUserWithEntityIDAsync(userId)
                .observeOn(RX.main())
                .subscribe(new OpenThreadConsumer(TrainerProfileActivity.this, follow),
                        new ChatOpenErrorHandler(TrainerProfileActivity.this, follow));
    }

    /**
     * An empty batchId means no batch was chosen, and FCMembershipsActivity receives it in the
     * same extra as a real one.
     */
    public final void openMemberships(String batchId) {
        Intent openMembership = new Intent(TrainerProfileActivity.this, FCMembershipsActivity.class);
        openMembership.putExtra("trainerId", trainerId);
        openMembership.putExtra("batchId", batchId);
        startActivity(openMembership);
    }

    /**
     * Two font styles are applied to fixed groups of labels; every view passed here must already
     * be bound.
     */
    public final void applyFonts(){
        AppUtils.setBoldFont(this, nameTxt,ageGenderTxt, certLabel, awardLabel, timingsLabel, aboutLabel, testimonialsBtn, addRatingBtn, offerTitleTxt,offerBtn, communityProfileBtn);
        AppUtils.setRegularFont(this, expLabel, specsLabel, timingsTxt, emailLabel, emailTxt, phoneTxt, phoneLabel, membershipLabel);
        AppUtils.setRegularFont(this,ratingInfoTxt, offerDescTxt, goalTxt, expTxt, specsTxt);
    }

    /**
     * The whole bind sits inside one try. A null field, or a number that does not parse, stops
     * binding at that point, leaves the remaining sections as they were, and is only logged. It
     * runs again on every reload, so each section is shown or hidden explicitly in both
     * directions.
     */
    public final void bindTrainerProfile(TrainerProfileDO trainerProfile) {
        try {
            // The profile picture field is trimmed without a null check, so here it must be
            // non-null.
            if (!trainerProfile.getTrainerProfilePic().trim().equalsIgnoreCase("")) {
                AppUtils.loadProfileImage(this, userImage, trainerProfile.getTrainerProfilePic());
            } else {
                userImage.setImageResource(R.drawable.ic_user_color);
            }

            // The cover falls back in order: the trainer's cover, then the fitness center cover,
            // then the overlay drawable. Each is skipped when it is null, empty or equal to the
            // static prefix.
            if(trainerProfile.getTrainerCoverPic() != null
                    && !trainerProfile.getTrainerCoverPic().trim().equalsIgnoreCase("")
                    && !trainerProfile.getTrainerCoverPic().equalsIgnoreCase("https://www.provider.example/static/")){
                AppUtils.loadImage(this, coverPic, trainerProfile.getTrainerCoverPic());
            } else {
                if(AppApplication.fcInfo.getFitnessCenterCover()!= null
                        && !AppApplication.fcInfo.getFitnessCenterCover().equalsIgnoreCase("")
                        && !AppApplication.fcInfo.getFitnessCenterCover().equalsIgnoreCase("https://www.provider.example/static/")){
                    AppUtils.loadImage(this,coverPic, AppApplication.fcInfo.getFitnessCenterCover());
                } else {
                    coverPic.setImageResource(R.drawable.foreground_overlay);
                }
            }

            nameTxt.setText(trainerProfile.getTrainerName());

            // The age-and-gender line is hidden only when both are empty. An age of "0" is left
            // out while the gender still shows. For example, age "28" and gender "Male" give "28
            // Yrs Male", while age "0" and gender "Female" give "Female".
            if (trainerProfile.getTrainerAge().equalsIgnoreCase("") && trainerProfile.getTrainerGender().equalsIgnoreCase("")) {
                AppUtils.hideViews(ageGenderTxt);
            } else {
                ageGenderTxt.setText("");
                if(!trainerProfile.getTrainerAge().equalsIgnoreCase("") && !trainerProfile.getTrainerAge().equalsIgnoreCase("0")) {
                    ageGenderTxt.append(trainerProfile.getTrainerAge().trim() + " Yrs ");
                }
                if(!trainerProfile.getTrainerGender().equalsIgnoreCase("") ){
                    ageGenderTxt.append(trainerProfile.getTrainerGender());
                }
                AppUtils.showViews(ageGenderTxt);
            }

            goalTxt.setText(trainerProfile.getTrainerMsg());

            AppLog.logError("Data " + trainerProfile.getTrainerExp());
            // An experience of "" or "0" shows "--". Otherwise the units are added, so "5" with
            // "Years" gives "5 Years".
            if (trainerProfile.getTrainerExp().equals("") || trainerProfile.getTrainerExp().equals("0"))
                expTxt.setText("--");
            else
                expTxt.setText(trainerProfile.getTrainerExp() + " " + trainerProfile.getTrainerExpUnits());

            if(trainerProfile.getTrainerSpecialisation()==null || trainerProfile.getTrainerSpecialisation().equalsIgnoreCase(""))
                specsTxt.setText("--");
            else
                specsTxt.setText(trainerProfile.getTrainerSpecialisation());

            // The text is set first and then read back trimmed. An empty or whitespace-only timing
            // hides the label, the text and the divider.
            timingsTxt.setText(trainerProfile.getTrainertiming());
            if(trainerProfile.getTrainertiming().trim()==null || timingsTxt.getText().toString().trim().equals(""))
                AppUtils.hideViews(timingsTxt, timingsLabel, timingsDiv);

            // The screen width in pixels is passed to the adapter, which sizes each card from it
            // when there is more than one.
            if(trainerProfile.getTrainerCerts()!=null && trainerProfile.getTrainerCerts().size()>0){
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int display_width = displayMetrics.widthPixels;

                AppUtils.showViews(certLabel,certsRecycler,certsDiv);
                certsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                CertAdapter adapter = new CertAdapter(trainerProfile.getTrainerCerts(),this, display_width);
                certsRecycler.setAdapter(adapter);
            } else {
                AppUtils.hideViews(certLabel,certsRecycler,certsDiv);
            }

            // Awards reuse CertAdapter with the same width rule, in their own horizontal list.
            if(trainerProfile.getTrainerAwards()!=null && trainerProfile.getTrainerAwards().size()>0){

                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int display_width = displayMetrics.widthPixels;

                AppUtils.showViews(awardLabel,awardsRecycler,awardsDiv);
                awardsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                CertAdapter adapter = new CertAdapter(trainerProfile.getTrainerAwards(),this, display_width);
                awardsRecycler.setAdapter(adapter);
            } else {
                AppUtils.hideViews(awardLabel,awardsRecycler,awardsDiv);
            }
            // An application-wide flag decides whether appointment booking, and its divider, are
            // offered.
            if (AppApplication.canBookAppointment) {
                AppUtils.showViews(bookAppointmentBtn, basicDiv);
            } else {
                AppUtils.hideViews(bookAppointmentBtn, basicDiv);
            }

            // Runs before the membership rules below update buyMembershipCard, so it sees that
            // card's visibility from before this bind.
            if(buyMembershipCard.getVisibility()==View.VISIBLE||linearCard.getVisibility()==View.VISIBLE){
                AppUtils.showViews(linearCard);
            } else {
                AppUtils.hideViews(linearCard);
            }

            if (AppApplication.packageName.equalsIgnoreCase("com.example.clienta")) {
                AppUtils.hideViews(linearCard);
            }

            // A null email or phone becomes "-", which the tap handlers below treat as no value.
            emailTxt.setText(trainerProfile.getTrainerEmail() !=null? trainerProfile.getTrainerEmail().trim() : "-");
            phoneTxt.setText(trainerProfile.getTrainerPhoneNo() !=null? trainerProfile.getTrainerPhoneNo().trim() : "-");

            phoneTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!phoneTxt.getText().toString().equals("") && !phoneTxt.getText().toString().equals("-")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneTxt.getText().toString().trim()));
                        startActivity(intent);
                    }
                }
            });

            emailTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!emailTxt.getText().toString().equals("") && !emailTxt.getText().toString().equals("-") ) {
                        Intent intentEmail = new Intent(Intent.ACTION_SENDTO);
                        intentEmail.setData(Uri.parse("mailto:"));
                        intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTxt.getText().toString().trim()});
                        startActivity(Intent.createChooser(intentEmail, "Send mail"));
                    }
                }
            });

            // With personal training available ("1"), a subscribed user gets the "View PT Info"
            // label. An unsubscribed user gets "BROWSE", which the card's click handler matches
            // case-insensitively to request the batch list. A non-empty server message replaces
            // the default label text in both cases.
            if(trainerProfile.getIsPersonalTrainingAvailable().equals("1")) {
                if(trainerProfile.getIsSubscribed()!= null && trainerProfile.getIsSubscribed().equals("1")){
                    if(trainerProfile.getPersonalTrainingMsg() != null && !trainerProfile.getPersonalTrainingMsg().equalsIgnoreCase("")) {
                        membershipLabel.setText(trainerProfile.getPersonalTrainingMsg());
                    } else {
                        membershipLabel.setText("You have already subscribed to this trainer\u2019s personal training plan");
                    }
                    browseMembershipBtn.setText("View PT Info");
                } else {
                    if(trainerProfile.getPersonalTrainingMsg() != null && !trainerProfile.getPersonalTrainingMsg().equalsIgnoreCase("")) {
                        membershipLabel.setText(trainerProfile.getPersonalTrainingMsg());
                    } else {
                        membershipLabel.setText(getResources().getString(R.string.lbl_browse_personal_training_membership));
                    }
                    browseMembershipBtn.setText("BROWSE");
                }
            }
            else{
                AppUtils.hideViews(buyMembershipCard);
            }
            // Logged-out users never see the membership card, whatever the personal training
            // state.
            if(!PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)){
                AppUtils.hideViews(buyMembershipCard);
            }

            // The rating string is parsed as a float, so it must be numeric. A failure here jumps
            // to the outer catch and skips every section below.
            ratingBar.setRating(Float.parseFloat(trainerProfile.getTrainerRatings()));
            // A count of "0" hides the summary line. Otherwise the wording follows the count: "1"
            // gives "1 Customer has rated this trainer", and "3" gives "3 Customers have rated
            // this trainer".
            if(trainerProfile.getTrainerRatingsCount().equals("0")){
                AppUtils.hideViews(ratingInfoTxt);
            } else {
                AppUtils.showViews(ratingInfoTxt);
                String ratingInfo = "Customer";
                if(!trainerProfile.getTrainerRatingsCount().equals("1")){
                    ratingInfo += "s have";
                } else{
                    ratingInfo += " has";
                }
                ratingInfoTxt.setText(trainerProfile.getTrainerRatingsCount()+" "+ratingInfo+" rated this trainer");
            }

            if(trainerProfile.getOffer()==null){
                AppUtils.hideViews(offerCard);
            } else{
                // The offer id is stored even when the card ends up hidden, so it always matches
                // the latest profile.
                offerId=trainerProfile.getOffer().getId();
                // The card needs both a title and a description. A missing button text hides only
                // the claim button, leaving the offer readable.
                if(TextUtils.isEmpty(trainerProfile.getOffer().getTitle())
                        || TextUtils.isEmpty(trainerProfile.getOffer().getDescription())){
                    AppUtils.hideViews(offerCard);
                } else {
                    AppUtils.showViews(offerCard);
                    offerTitleTxt.setText(trainerProfile.getOffer().getTitle());
                    offerDescTxt.setText(trainerProfile.getOffer().getDescription());
                    if(TextUtils.isEmpty(trainerProfile.getOffer().getButtonTxt())){
                        AppUtils.hideViews(offerBtn);
                    } else{
                        AppUtils.showViews(offerBtn);
                        offerBtn.setText(trainerProfile.getOffer().getButtonTxt());
                    }
                }
            }

            // Testimonials show only when transformations are flagged "1". The about divider is
            // hidden in both branches.
            if(trainerProfile.getShowTransformations()!= null
                    && trainerProfile.getShowTransformations().equals("1")){
                AppUtils.showViews(testimonialsBtn, testimonialsDiv);
                AppUtils.hideViews(aboutDiv);
            } else {
                AppUtils.hideViews(testimonialsBtn, testimonialsDiv, aboutDiv);
            }

            StringBuilder paymentDetails = new StringBuilder();

            // Each payment field is skipped when it is null, empty or "None". The first field
            // written starts with a space, and each later one starts on a new paragraph.
            if(trainerProfile.getBeneficiaryName() != null
                    && !trainerProfile.getBeneficiaryName().equalsIgnoreCase("")
                    && !trainerProfile.getBeneficiaryName().equalsIgnoreCase("None") ){
                paymentDetails.append(" Beneficiary Name : "+trainerProfile.getBeneficiaryName() );
            }
            if(trainerProfile.getBankName() != null
                    && !trainerProfile.getBankName().equalsIgnoreCase("")
                    && !trainerProfile.getBankName().equalsIgnoreCase("None") ){
                paymentDetails.append("\n\n Bank Name : "+trainerProfile.getBankName());
            }
            if(trainerProfile.getBranchName() != null
                    && !trainerProfile.getBranchName().equalsIgnoreCase("")
                    && !trainerProfile.getBranchName().equalsIgnoreCase("None") ){
                paymentDetails.append("\n\n Branch Name : "+trainerProfile.getBranchName());
            }
            if(trainerProfile.getAccountNumber() != null
                    && !trainerProfile.getAccountNumber().equalsIgnoreCase("")
                    && !trainerProfile.getAccountNumber().equalsIgnoreCase("None") ){
                paymentDetails.append("\n\n Account Number : "+trainerProfile.getAccountNumber());
            }
            if(trainerProfile.getIsfc() != null
                    && !trainerProfile.getIsfc().equalsIgnoreCase("")
                    && !trainerProfile.getIsfc().equalsIgnoreCase("None") ){
                paymentDetails.append("\n\n IFSC : "+trainerProfile.getIsfc());
            }

            if(trainerProfile.getPaymentLink() != null
                    && !trainerProfile.getPaymentLink().equalsIgnoreCase("")
                    && !trainerProfile.getPaymentLink().equalsIgnoreCase("None") ){
                final String paymentLink = trainerProfile.getPaymentLink();
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("\n\n Payment Link : ");
                ssb.append(paymentLink);
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(trainerProfile.getPaymentLink()));
                        startActivity(intent);
                    }
                };
                ssb.setSpan(clickableSpan,ssb.length()-paymentLink.length(),ssb.length(),0);
                paymentDetails.append(ssb);
            }

            if(trainerProfile.getuPIId() != null
                    && !trainerProfile.getuPIId().equalsIgnoreCase("")
                    && !trainerProfile.getuPIId().equalsIgnoreCase("None") ){
                paymentDetails.append("\n\n UPI ID : "+trainerProfile.getuPIId());
            }

            // The block is shown only when at least one field was found and the profile flag
            // equals "1". Otherwise it keeps the hidden state set in onCreate.
            if(paymentDetails.length()>0
                    && trainerProfile.getShowTrainerPaymentDetails()!= null
                    && trainerProfile.getShowTrainerPaymentDetails().equalsIgnoreCase("1") ) {
                AppUtils.showViews(paymentDetailsLayout);
                paymentDetailsTxt.setText(paymentDetails);
            }

            // Address parts that are null, empty or "None" are skipped, the rest are joined with
            // ", ", and the pin code is added after " - ". For example, "1 High St", "Springfield"
            // and "12345" give "1 High St, Springfield - 12345".
            if(AppApplication.showTrainerAddress){

                SpannableStringBuilder address = new SpannableStringBuilder();

                if(trainerProfile.getTrainerStreetAddress1() != null
                        && !trainerProfile.getTrainerStreetAddress1().equalsIgnoreCase("")
                        && !trainerProfile.getTrainerStreetAddress1().equalsIgnoreCase("None") ){
                    address.append(trainerProfile.getTrainerStreetAddress1());
                }

                if(trainerProfile.getTrainerStreetAddress2() != null
                        && !trainerProfile.getTrainerStreetAddress2().equalsIgnoreCase("")
                        && !trainerProfile.getTrainerStreetAddress2().equalsIgnoreCase("None") ){
                    if(address.length()>0)
                        address.append(", ").append(trainerProfile.getTrainerStreetAddress2());
                    else
                        address.append(trainerProfile.getTrainerStreetAddress2());
                }

                if(trainerProfile.getTrainerLandmark() != null
                        && !trainerProfile.getTrainerLandmark().equalsIgnoreCase("")
                        && !trainerProfile.getTrainerLandmark().equalsIgnoreCase("None") ){
                    if(address.length()>0)
                        address.append(", ").append(trainerProfile.getTrainerLandmark());
                    else
                        address.append(trainerProfile.getTrainerLandmark());
                }

                if(trainerProfile.getTrainerCity() != null
                        && !trainerProfile.getTrainerCity().equalsIgnoreCase("")
                        && !trainerProfile.getTrainerCity().equalsIgnoreCase("None") ){
                    if(address.length()>0)
                        address.append(", ").append(trainerProfile.getTrainerCity());
                    else
                        address.append(trainerProfile.getTrainerCity());
                }

                if(trainerProfile.getTrainerState() != null
                        && !trainerProfile.getTrainerState().equalsIgnoreCase("")
                        && !trainerProfile.getTrainerState().equalsIgnoreCase("None") ){
                    if(address.length()>0)
                        address.append(", ").append(trainerProfile.getTrainerState());
                    else
                        address.append(trainerProfile.getTrainerState());
                }

                if(trainerProfile.getTrainerCountry() != null
                        && !trainerProfile.getTrainerCountry().equalsIgnoreCase("")
                        && !trainerProfile.getTrainerCountry().equalsIgnoreCase("None") ){
                    if(address.length()>0)
                        address.append(", ").append(trainerProfile.getTrainerCountry());
                    else
                        address.append(trainerProfile.getTrainerCountry());
                }

                if(trainerProfile.getTrainerPinCode() != null
                        && !trainerProfile.getTrainerPinCode().equalsIgnoreCase("")
                        && !trainerProfile.getTrainerPinCode().equalsIgnoreCase("None") ){
                    if(address.length()>0)
                        address.append(" - ").append(trainerProfile.getTrainerPinCode());
                    else
                        address.append(" - ").append(trainerProfile.getTrainerPinCode());
                }

                try {
                    if (address.length() > 0) {
                        // The card is shown before the coordinates exist. mapLocation is filled in
                        // later, when the background lookup returns.
                        AppUtils.showViews(addressCard);
                        final String addressText = address.toString();
                        // The lookup blocks on the network, so it runs on its own thread and the
                        // location is handed back on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // geocodeAddress blocks on the lookup, and the context passed is
                                // this activity.
                                final String location = geocodeAddress(TrainerProfileActivity.this, addressText);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The field is written on the main thread, the same thread
                                        // the card's click handler reads it on.
                                        mapLocation = location;
                                    }
                                });
                            }
                        }).start();
                        addressTxt.setText(address);
                    }
                    else
                        AppUtils.hideViews(addressCard);
                }
                catch (Exception e){
                    // Only the stack trace is printed, and binding carries on with the community
                    // and contact rules below.
                    e.printStackTrace();
                }

            }

            // An application-wide flag controls whether the community profile link is offered.
            if(AppApplication.isCommunityAllowed){
                AppUtils.showViews(communityProfileBtn,communityProfileDiv);
            } else {
                AppUtils.hideViews(communityProfileBtn,communityProfileDiv);
            }

            // Set here so the membership browse and community profile actions use this trainer's
            // user id.
            trainerUserId = trainerProfile.getTrainerUserId();
            // A string resource set to "1" hides the rating display for this build, even after it
            // has been filled in above.
            if(getResources().getString(R.string.HIDE_TRAINER_RATING).equalsIgnoreCase("1")){
                AppUtils.hideViews(ratingsDiv, ratingsLayout);
            }

            // Each contact button follows its own application-wide flag. All three are shown only
            // after trainerProfile has been stored.
            if(AppApplication.isCallEnabled){
                AppUtils.showViews(callBtn);
            } else {
                AppUtils.hideViews(callBtn);
            }

            if(AppApplication.isWhatsAppEnabled){
                AppUtils.showViews(whatsAppBtn);
            } else {
                AppUtils.hideViews(whatsAppBtn);
            }

            if(AppApplication.canChat){
                AppUtils.showViews(chatBtn);
            } else {
                AppUtils.hideViews(chatBtn);
            }

            // One specific build, identified by its package name, hides the specialisation row;
            // all others show it.
            if (AppApplication.packageName.equalsIgnoreCase("com.example.clientb")) {
                AppUtils.hideViews(specialisationLayout);
            } else {
                AppUtils.showViews(specialisationLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Serves both the certificate list and the award list as horizontal rows, one card per
     * TrainerCertDO.
     */
    public class CertAdapter extends RecyclerView.Adapter {

        public List<TrainerCertDO> certs;
        public Context context;
        /**
         * The screen width in pixels, used to size each card when there is more than one.
         */
        public int screenWidth;

        public CertAdapter(List<TrainerCertDO> certs, Context context, int screenWidth){
            this.certs = certs;
            this.context = context;
            this.screenWidth=screenWidth;
        }

        @Override
        public int getItemCount() {
            return certs.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CertViewHolder certViewHolder = (CertViewHolder) holder;
            try {
                // The card width is the screen width minus 13 percent, using integer division. A
                // 1080-pixel screen gives 1080 / 100 = 10, times 13 = 130, so the card is 950
                // pixels wide.
                int item_width = (screenWidth - ((screenWidth / 100) * 13));

                // Only lists with more than one item get the fixed width and 16-pixel margins; a
                // single card keeps the layout's own parameters.
                if (certs.size() > 1) {
                    LinearLayout.LayoutParams gridLayoutParam =
                            new LinearLayout.LayoutParams(item_width,LinearLayout.LayoutParams.WRAP_CONTENT);
                    gridLayoutParam.setMargins(16,16,16,16);
                    certViewHolder.container.setLayoutParams(gridLayoutParam);
                }

                AppUtils.loadImage(context, certViewHolder.image, certs.get(position).getImage());

                // An empty title leaves the title view with whatever text it already held.
                if (!certs.get(position).getTitle().equals("")) {
                    certViewHolder.titleTxt.setText(certs.get(position).getTitle());
                }

                // The adapter position is stored in the tag, which TrainerImageClickListener
                // receives along with this adapter.
                certViewHolder.container.setTag(position);
                certViewHolder.container.setOnClickListener(new TrainerImageClickListener(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }

        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to its parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainer_award_cert_list_raw, parent, false);
            return new CertViewHolder(view);
        }

        /**
         * Looks up the title, image and container of one row. The regular font is applied once per
         * holder, using the adapter's context.
         */
        public class CertViewHolder extends RecyclerView.ViewHolder {
            public TextView titleTxt;
            public ImageView image;
            public LinearLayout container;

            public CertViewHolder(View itemView) {
                super(itemView);
                titleTxt = itemView.findViewById(R.id.title);
                image = itemView.findViewById(R.id.image);
                container = itemView.findViewById(R.id.container);
                AppUtils.setRegularFont(context, titleTxt);
            }
        }
    }

}
