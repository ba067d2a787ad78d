/*
 * Shows the list of fitness tools that the running app package offers, with the customer's profile
 * values passed along to each. onCreate registers with EventBus and requests the profile, and
 * onSuccessEvent copies gender, age, weight, height and waist into string fields, stripping "kg"
 * and "ft" unit text. onErrorEvent clears them for this screen's own failure. Both handlers then
 * call loadOptions, which builds the tool names and hands them with those values to a new
 * ToolListAdapter, so the list only appears once a profile event arrives.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.CustomerProfileDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.adapter.ToolListAdapter;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FitnessToolsListActivity extends AppCompatActivity {

    public ImageButton backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ToolListAdapter adapter;
    public List<String> options = new ArrayList<>();
    public CustomerProfileDO profile;
    /**
     * Profile values given to the adapter; each stays an empty string when the profile lacks it or
     * fails to load.
     */
    public String weight = "", height = "",age = "",gender = "",waist = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_tools);
        try{

            LinearLayout mainContainer = findViewById(R.id.mainContainer);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            titleView = findViewById(R.id.navBarTitle);
            ImageView imgTitle = findViewById(R.id.titleImg);
            recyclerView = findViewById(R.id.recyclerView);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            AppUtils.setBoldFont(this,titleView);
            // The result does not come back from this call. It arrives through EventBus as either
            // CustomerProfileDO or ErrorResponse, and both handlers dismiss this wait dialog.
            // Profile events are received from here until onDestroy, also while stopped.
            EventBus.getDefault().register(this);
            new ProfileRepository(this).loadProfile();
            AppUtils.showWaitDialog(this);
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; dismissing here also covers closing the screen before
        // any profile event arrived.
        EventBus.getDefault().unregister(this);
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A missing or empty profile field keeps the current value, which starts as an empty string.
     */
    @Subscribe
    public void onSuccessEvent(CustomerProfileDO response) {
        AppUtils.dismissProgress(this);
        profile = response;
        try{
            if(profile.getCustomerGender() != null && ! profile.getCustomerGender().equalsIgnoreCase(""))
            {
                gender = profile.getCustomerGender();
            }
            if(profile.getCustomerAge() != null && ! profile.getCustomerAge().equalsIgnoreCase(""))
            {
                age = profile.getCustomerAge();
            }
            if(profile.getCustomerWeightKg() != null && ! profile.getCustomerWeightKg().trim().equalsIgnoreCase(""))
            {
                // The unit is stripped for the adapter: "72 kg" becomes "72", while a value
                // without "kg" is passed on exactly as stored, untrimmed.
                if(profile.getCustomerWeightKg().trim().contains("kg"))
                {
                    weight = profile.getCustomerWeightKg().replace("kg", "").trim();
                }
                else
                {
                    weight = profile.getCustomerWeightKg();
                }
            }
            if(profile.getCustomerHeight() != null && ! profile.getCustomerHeight().trim().equalsIgnoreCase(""))
            {
                // Height is treated like weight: "5.8 ft" becomes "5.8", and a value in any other
                // unit is kept as stored.
                if(profile.getCustomerHeight().trim().contains("ft"))
                {
                    height = profile.getCustomerHeight().replace("ft", "").trim();
                }
                else
                {
                    height = profile.getCustomerHeight();
                }
            }
            if(profile.getCustomerWaist() != null && ! profile.getCustomerWaist().equalsIgnoreCase(""))
            {
                waist = profile.getCustomerWaist();
            }
        }
        catch (Exception e)
        {
            AppLog.logDebug(e.getLocalizedMessage());
        }
        // Runs even when reading the profile threw, so the list still appears with whatever values
        // were set before the failure.
        loadOptions();

    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Errors of other screens, such as a tool opened from this list, leave the values as they are.
        if (!response.getClassName().equals(getClass().getName())) return;
        // This screen's own failure clears every value, so the tools get empty inputs rather than
        // stale ones.
        AppUtils.dismissProgress(this);
        gender = "";
        height = "";
        weight = "";
        age = "";
        waist = "";
        loadOptions();

    }

    /**
     * Rebuilds the names from scratch on each call, applying the package rules in order, where
     * later rules can clear earlier ones. A package named in none of the rules gets nine entries:
     * BMI, BMR, Calorie Intake, Ideal Weight, Body Fat, Lean Body Mass, Macros Calculator, RMR and
     * TDEE.
     */
    public final void loadOptions()
    {
        options = new ArrayList<>();
        options.add("Body Mass Index (BMI)");

        // The offered tools depend on the white-label app package
        if(getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk"))
        {
            // For this package BMR and Calorie Intake require an online subscription, while every
            // other package gets both unconditionally.
            if (AppApplication.isOnlineSubscribed) {
                options.add("Basal Metabolic Rate (BMR)");
                options.add("Calorie Intake");
            }
        }
        else {
            options.add("Basal Metabolic Rate (BMR)");
            options.add("Calorie Intake");
        }

        if(! AppApplication.packageName.equalsIgnoreCase("com.ydl.icurediet") && ! AppApplication.packageName.equalsIgnoreCase("com.ydl.habfit")) {
            options.add("Ideal Weight");
        }

        // This block needs com.ydl.fitv and the next needs any other package, so at most one of
        // them adds Body Fat and Lean Body Mass.
        if(AppApplication.packageName.equalsIgnoreCase("com.ydl.fitv") && AppApplication.isBodyFatAllowed)
        {
            options.add("Body Fat");
            options.add("Lean Body Mass");
        }

        if(! AppApplication.packageName.equalsIgnoreCase("com.ydl.fitv"))
        {
            options.add("Body Fat");
            options.add("Lean Body Mass");
            options.add("Macros Calculator");
        }

        // For com.ydl.bodytonehealthclub the list is cut to three entries here, then RMR and TDEE
        // are appended below, giving five.
        if(AppApplication.packageName.equalsIgnoreCase("com.ydl.bodytonehealthclub"))
        {
            options.clear();
            options.add("Body Fat");
            options.add("Lean Body Mass");
            options.add("Macros Calculator");
        }

        // RMR is left out only for these three packages.
        if(! (AppApplication.packageName.equalsIgnoreCase("com.ydl.urjanurtifit") || AppApplication.packageName.equalsIgnoreCase("com.ydl.habfit") || (AppApplication.packageName.equalsIgnoreCase("com.ydl.nutritionsample"))))
        {
            options.add("Resting Metabolic Rate (RMR)");
        }
        options.add("TDEE");

        // com.ydl.activehealth ends with just BMI and Ideal Weight, whatever the earlier rules
        // added, including TDEE.
        if(AppApplication.packageName.equalsIgnoreCase("com.ydl.activehealth"))
        {
            options.clear();
            options.add("Body Mass Index (BMI)");
            options.add("Ideal Weight");
        }

        // The adapter receives the profile values as they stand at this call, and a new adapter
        // replaces the old one on each call.
        adapter = new ToolListAdapter(options, this, age, gender, weight, height, waist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AppApplication.appContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

    }
}
