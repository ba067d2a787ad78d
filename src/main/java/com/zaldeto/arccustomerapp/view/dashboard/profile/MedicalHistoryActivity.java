/*
 * Shows a checklist of medical-history entries and a free-text notes field for the stored user,
 * and sends the chosen ids and the notes back to the server. onCreate binds the views and calls
 * loadMedicalHistory, which shows a wait dialog and enqueues the fetch. EventBus subscribers are
 * registered only between onStart and onStop. They dismiss that dialog and then either fill the
 * list and notes through showMedicalHistory or, after a submit, show a dialog whose button closes
 * the screen. selectedPointerIds holds the comma-joined ids of the selected entries, and
 * submitMedicalHistroy sends it together with the notes text.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.MedicalHistoryDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.profile.adapters.MedicalHistoryAdapter;
import com.zaldeto.arccustomerapp.viewModel.profile.api.BaseResponseCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.MedicalHistoryCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MedicalHistoryActivity extends AppCompatActivity {

    public RelativeLayout mainContainer;
    public TextView submitButton;
    public EditText inputField;
    public ImageButton backButton;
    public RecyclerView recyclerView;
    /**
     * Comma-joined ids of the selected entries. It starts empty, so the submit check sees no
     * selection until data has loaded.
     */
    public String selectedPointerIds = "";
    private List<MedicalHistoryDO> medicalHistoryBoList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app-wide restrictScreenshot switch is on, FLAG_SECURE is set before
        // setContentView, which keeps this screen out of screenshots and recent-app previews.
        if(AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_medical_history);

        // Any exception while binding views or starting the load is only logged, so the screen is
        // left without listeners or data rather than crashing.
        try {
            mainContainer = findViewById(R.id.mainContainer);
            submitButton = findViewById(R.id.btnSubmit);
            recyclerView = findViewById(R.id.recyclerView);
            TextView title = findViewById(R.id.navBarTitle);
            ImageView titleImage = findViewById(R.id.titleImg);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            inputField = findViewById(R.id.inputField);
            TextView hintLabel = findViewById(R.id.hintLabel);

            backButton.setOnClickListener(v -> {
                finish();
            });

            submitButton.setOnClickListener(view -> {
                // A submit needs at least one selected id or some note text. With both empty, a
                // snackbar asks the user to choose and no request is sent. Notes made only of
                // spaces still count as text.
                if(selectedPointerIds.equals("") && inputField.getText().toString().equals("")) {
                    AppUtils.showSnackbar(mainContainer, getResources().getString(R.string.lbl_select_points_medical_history), Snackbar.LENGTH_LONG);
                } else {
                    submitMedicalHistroy();
                }

            });

          loadMedicalHistory();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    //Register eventbus here
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    //UnRegister eventbus here
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any wait dialog still showing, so it does not outlive the activity.
        AppUtils.dismissProgress(this);
    }

    //Listen for the error response from the api here
    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        // Errors reach every registered subscriber, so only those tagged with this activity's
        // class name close the dialog and all others are ignored.
        if(errorResponse.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
        }
    }

    //Listen For Successful response from the api here
    @Subscribe
    public void onSuccsess(BaseResponseDO brdo) {
        // Any BaseResponseDO delivered while this screen is registered dismisses the dialog and
        // shows the server message. Pressing Ok finishes the activity.
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showCancelableOptionDialog(this, brdo.getMessage(), getResources().getString(R.string.lbl_update_medical_history), "Ok", "", (dialogInterface, i) -> {
                finish();
            },false, false);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    //Load medical history pointers from the api here
    public final void loadMedicalHistory() {
        AppUtils.showWaitDialog(this);
        ProfileRepository repo = new ProfileRepository(this);
        // The user id comes from preferences and falls back to "0" when none is stored.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        ProfileInterface profileInterface = ProfileRepository.profileInterface;
        profileInterface.getMedicalHistoryPointers(AppConstants.apiKey, "application/x-www-form-urlencoded", userId)
                .enqueue(new MedicalHistoryCallback(repo));
    }


    //Submit medical history to the api here
    public void submitMedicalHistroy() {
        AppUtils.showWaitDialog(this);
        ProfileRepository repo = new ProfileRepository(this);
        // Notes are sent as typed, even when empty, because a selection alone is enough to pass
        // the submit check.
        String notes = inputField.getText().toString();
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        ProfileInterface profileInterface = ProfileRepository.profileInterface;
        profileInterface.submitMedicalHistroy(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, selectedPointerIds, notes)
                .enqueue(new BaseResponseCallback(repo));
    }

    @Subscribe
    public void onSuccsessEvent(MedicalHistoryDO mhdo) {
       AppUtils.dismissProgress(this);
       try {
           showMedicalHistory(mhdo);
       } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
       }
    }

    //Update UI With loaded Medial History Data Here
    public final void showMedicalHistory(MedicalHistoryDO mhdo) {
        try {
            // Only non-null, non-empty notes replace the field's text, so an empty server value
            // leaves whatever is already typed.
            if(mhdo.getNotes() != null && !mhdo.getNotes().matches("")) {
                inputField.setText(mhdo.getNotes());
            }

            ArrayList<String> selectedPointer = new ArrayList<>();
            // Only entries whose isSelected is exactly "1" count as chosen. For example, entries
            // with ids 3 and 7 flagged "1" give selectedPointerIds "3,7". A null flag throws, and
            // the catch below logs it before any adapter is attached.
            for (int i = 0; i < mhdo.getMedicalHistoryPointers().size(); i++) {
                if (mhdo.getMedicalHistoryPointers().get(i).getIsSelected().equals("1")) {
                    selectedPointer.add(mhdo.getMedicalHistoryPointers().get(i).getId());
                }
            }
            selectedPointerIds = TextUtils.join(",", selectedPointer);

            // The adapter receives the same selectedPointer list object that was just joined into
            // selectedPointerIds, plus a listener holding this activity.
            MedicalHistoryAdapter selectBodyPartAdapter = new MedicalHistoryAdapter(this, mhdo.getMedicalHistoryPointers(), selectedPointer, new HistorySelectionListener(this));
            recyclerView.setAdapter(selectBodyPartAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /** Lets the adapter's click listener write the selected ids back to this screen. */
    public static class HistorySelectionListener implements MedicalHistoryAdapter.SelectionListener {
        /**
         * The activity this listener refers to, held as a strong reference for as long as the
         * listener lives.
         */
        public final MedicalHistoryActivity outer;

        public HistorySelectionListener(MedicalHistoryActivity outer) {
            this.outer = outer;
        }
    }
}
