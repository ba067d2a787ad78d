/*
 * Shows the fitness centre's phone number, email address and social links, and lets the user dial
 * or write an email by tapping them. onCreate binds the views and wires the clicks. It then either
 * fills the screen at once from the application-wide FCInfoDO or, when that is null, shows a wait
 * dialog and asks FitnessCenterRepository to fetch it. The fetch result comes back as an FCInfoDO
 * or ErrorResponse event over EventBus, and the activity only receives it between onStart and
 * onStop. populateContacts fills the lists that onClick later hands to showContactChooser.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter.SocialLinkAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView mailText, callText, titleText, headerText, socialLabel;
    public LinearLayout buttonLayout, callLayout, mailLayout;
    public ImageView mailImage, callImage, titleImage;
    public ImageButton backButton;
    public RelativeLayout mainContainer;
    public FCInfoDO fitnessCenterInfo;
    /**
     * Filled by populateContacts, which appends the centre's one email and one mobile on each
     * call, and read by onClick when a chooser is shown.
     */
    public List<String> phoneNumbers = new ArrayList<>(), emailAddresses = new ArrayList<>();
    public RecyclerView socialLinkRecycler;

    /**
     * Needs fitnessCenterInfo to be set. It joins each list into one underlined string for
     * display, shows or hides the call and mail rows, and sets up the horizontal social-link list.
     */
    public final void populateContacts() {

            emailAddresses.add(fitnessCenterInfo.getFitnessCenterEmail());
            phoneNumbers.add(fitnessCenterInfo.getFitnessCenterMobile());

            if (phoneNumbers != null && phoneNumbers.size() > 0) {
                AppUtils.showViews(callLayout);
                // List.toString gives "[a, b]", and stripping the brackets leaves "a, b". So a
                // single number such as 12345 shows as 12345, and two numbers show
                // comma-separated.
                SpannableString contentCall = new SpannableString((phoneNumbers.toString().replace("[", "").replace("]", "")));
                // The underline spans the whole text, from 0 to its length.
                contentCall.setSpan(new UnderlineSpan(), 0, contentCall.length(), 0);
                callText.setText(contentCall);
            } else AppUtils.hideViews(callLayout);

            if (emailAddresses != null && emailAddresses.size() > 0) {
                AppUtils.showViews(mailLayout);
                SpannableString contentMail = new SpannableString((emailAddresses.toString().replace("[", "").replace("]", "")));
                contentMail.setSpan(new UnderlineSpan(), 0, contentMail.length(), 0);
                mailText.setText(contentMail);
            } else {
                AppUtils.hideViews(mailLayout);
                // For three specific application package names, the social links are also set up
                // here, inside the branch where no email row is shown.
                if (getPackageName().equalsIgnoreCase("com.example.clientapp.one") ||
                        getPackageName().equalsIgnoreCase("com.example.clientapp.two") ||
                        getPackageName().equalsIgnoreCase("com.example.clientapp.three")) {
                    if (fitnessCenterInfo != null && fitnessCenterInfo.getFitnessCenterSocialLinks().size() > 0) {
                        socialLinkRecycler.setLayoutManager(new LinearLayoutManager(this,
                                RecyclerView.HORIZONTAL, false));
                        SocialLinkAdapter socialAdapter = new SocialLinkAdapter(fitnessCenterInfo.getFitnessCenterSocialLinks(), this, true);
                        socialLinkRecycler.setAdapter(socialAdapter);
                        AppUtils.showViews(socialLabel, socialLinkRecycler);
                    }else{
                        AppUtils.hideViews(socialLabel,socialLinkRecycler);
                    }
                }
            }


        // Runs whichever email branch was taken, so this block has the final say on the social
        // section's adapter and visibility.
        if (fitnessCenterInfo != null && fitnessCenterInfo.getFitnessCenterSocialLinks().size() > 0) {
            socialLinkRecycler.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.HORIZONTAL, false));
            SocialLinkAdapter socialAdapter = new SocialLinkAdapter(fitnessCenterInfo.getFitnessCenterSocialLinks(), this, true);
            socialLinkRecycler.setAdapter(socialAdapter);
            // For one specific package name the adapter is still attached, but the social label
            // and list stay hidden.
            if(AppApplication.packageName.equalsIgnoreCase("com.example.clientapp.four")){
                AppUtils.hideViews(socialLabel,socialLinkRecycler);
            }else{
                AppUtils.showViews(socialLabel, socialLinkRecycler);
            }
        }else{
            AppUtils.hideViews(socialLabel,socialLinkRecycler);
        }
    }


    /**
     * Builds a dialog listing the given strings, and the id of the view that opened it decides
     * both the title and the tap action. The call image or row gives "Contact No" and the dialer;
     * any other id gives "Email" and a mail chooser.
     */
    public final void showContactChooser(final int viewId, List<String> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (viewId == R.id.callImg || viewId == R.id.callLayout)
            builder.setTitle("Contact No");
        else builder.setTitle("Email");
        // Copies the list into an array so the click callback can look up the tapped entry by its
        // position, which.
        final String[] items = list.toArray(new String[list.size()]);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (viewId) {
                    case R.id.callImg:
                    case R.id.callLayout:
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items[which]));
                        startActivity(intent);
                        break;
                    default:
                        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that
                        // handle email. The recipient goes in EXTRA_EMAIL, and the subject is
                        // "From: " followed by the app name.
                        mailIntent.setData(Uri.parse("mailto:"));
                        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{items[which]});
                        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "From: " + getResources().getString(R.string.app_name));
                        startActivity(Intent.createChooser(mailIntent, "Send mail"));
                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // Call views open the phone chooser, mail views open the email chooser and the back button
        // closes the screen; any other id is ignored.
        switch (view.getId()) {
            case R.id.callLayout:
            case R.id.callImg:
                showContactChooser(view.getId(), phoneNumbers);
                break;
            case R.id.mailImg:
            case R.id.mailLayout:
                showContactChooser(view.getId(), emailAddresses);
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app-wide flag is set, FLAG_SECURE keeps this window out of screenshots and
        // screen recordings.
        if(AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_contact_us);
        buttonLayout = (LinearLayout) findViewById(R.id.btnLayout);
        mailText = (TextView) findViewById(R.id.btnMail);
        callText = (TextView) findViewById(R.id.btnCall);
        titleText = (TextView) findViewById(R.id.title);
        titleImage = (ImageView) findViewById(R.id.titleImg);
        mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
        mailImage = (ImageView) findViewById(R.id.mailImg);
        callImage = (ImageView) findViewById(R.id.callImg);
        headerText = (TextView) findViewById(R.id.txtHeader);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        TextView navBarTitle = (TextView) findViewById(R.id.navBarTitle);
        socialLabel = findViewById(R.id.lblSocial);
        socialLinkRecycler = findViewById(R.id.socialLinkRv);
        callLayout = findViewById(R.id.callLayout);
        mailLayout = findViewById(R.id.mailLayout);

        // The social section starts hidden, and only populateContacts can make it visible.
        AppUtils.hideViews(socialLabel,socialLinkRecycler);

        backButton.setOnClickListener(this);
        mailLayout.setOnClickListener(this);
        mailImage.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        callImage.setOnClickListener(this);
        // Reuses info cached on the application. If there is none, the result arrives later
        // through onSuccessEvent or onErrorEvent, which close the wait dialog.
        fitnessCenterInfo = AppApplication.fcInfo;
        if(fitnessCenterInfo == null) {
            AppUtils.showWaitDialog(this);
            new FitnessCenterRepository(this).getFitnessCenterInfo(true);
        } else {
            populateContacts();
        }
        // For one package name the title image and contact buttons are hidden, and a fixed prompt
        // replaces the header text.
        if(AppApplication.packageName.equalsIgnoreCase("com.example.clientapp.four")){
            AppUtils.hideViews(titleImage,buttonLayout);
            headerText.setText("Please contact your personal wellness coach");
        }
        AppUtils.setBoldFont(this, titleText);
        AppUtils.setRegularFont(this, headerText, callText, mailText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started means events posted while the activity is stopped are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open so it does not outlive the activity.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onSuccessEvent(FCInfoDO info) {
        AppUtils.dismissProgress(this);
        fitnessCenterInfo = info;
        populateContacts();
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(this);
        AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
    }

}
