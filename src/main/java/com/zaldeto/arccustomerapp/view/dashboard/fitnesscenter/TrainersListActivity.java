/*
 * Lists trainers in a three-column grid, filtered by service category, location type and, for
 * offline listings, city. onCreate takes the category and type from intent extras and calls
 * loadTrainers, which shows progress and asks FitnessCenterRepository for data using the current
 * filter fields; answers arrive as EventBus events, received only between onStart and onStop.
 * Category and city pickers are context menus told apart by group id, and each pick reloads the
 * list. Tapping a trainer requests its batches; open batches are offered in a BatchSlotSheet, and
 * the chosen batch, or none, leads to FCMembershipsActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.TrainersListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveTrainerAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainersListActivity extends AppCompatActivity implements BatchSlotSheet.BatchSelectListener {

    public RelativeLayout mainContainer;
    public TextView emptyText, navBarTitle, filterInfoText, filterSortInfo,selectedLocation;
    public RecyclerView trainersRecycler;
    public ImageButton backButton;
    public ImageView filterButton;
    /**
     * An empty selectedCategoryId means no category filter; locationType stays "Both" unless a
     * non-empty "type" extra replaces it, and only "OFFLINE" in any case enables the city picker.
     */
    public String selectedCategoryId = "", locationType = "Both";
    public RelativeLayout filterLayout,locationLayout;
    /**
     * Set once the city menu has opened automatically on the first trainer result, so later
     * reloads do not pop it again.
     */
    public boolean cityMenuShown = false;
    /**
     * Holds the picked city's title rather than an id; empty means all cities.
     */
    public String cityId ="";
    /**
     * Latest trainer response; the city menu reads its city list from here, so it must be set
     * before that menu opens.
     */
    public TrainersListDO trainersList;
    public String selectedTrainerId = "";
    public List<String> categoryTitles = new ArrayList<>();
    public List<SubscriptionCategoryDO> categories;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays when the
        // app-wide switch is on.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_trainers_list);
        // Any exception while wiring the views is logged and swallowed, and the steps after it,
        // including the first load, are skipped.
        try {
            mainContainer = findViewById(R.id.mainContainer);
            emptyText = findViewById(R.id.emptyText);
            trainersRecycler = findViewById(R.id.recyclerView);
            navBarTitle = findViewById(R.id.navBarTitle);
            ImageView navBarImage = findViewById(R.id.titleImg);
            LinearLayout topNavBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            filterInfoText = findViewById(R.id.filterInfoTxt);
            filterLayout = findViewById(R.id.filterLayout);
            filterButton = findViewById(R.id.filterBtn);
            filterSortInfo = findViewById(R.id.filterSortInfoL);
            locationLayout = findViewById(R.id.locLayout);
            selectedLocation = findViewById(R.id.selectedLocL);
            ImageView locImage = findViewById(R.id.locImg);
            // The location bar starts hidden and is shown only for an offline listing.
            AppUtils.hideViews(locationLayout);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            AppUtils.hideViews(filterInfoText);
            // A missing or empty extra keeps the empty default, so the first load is unfiltered.
            if (getIntent().getStringExtra("filterValue") != null && !getIntent().getStringExtra("filterValue").equalsIgnoreCase("")) {
                selectedCategoryId = getIntent().getStringExtra("filterValue");
            }
            if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equalsIgnoreCase("")) {
                locationType = getIntent().getStringExtra("type");
                if (locationType.equalsIgnoreCase("OFFLINE")) {
                    AppUtils.showViews(locationLayout);
                }
            }
            // Only offline listings get the city context menu; tapping the location bar opens it.
            if (locationType.equalsIgnoreCase("OFFLINE")){
                registerForContextMenu(locationLayout);
                locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openContextMenu(locationLayout);
                    }
                });
            }
            AppUtils.setBoldFont(this, navBarTitle);
            AppUtils.setRegularFont(this, emptyText, filterInfoText, filterSortInfo, selectedLocation);
            // The first load uses the category and type taken from the extras and an empty cityId.
            loadTrainers();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Each call reads the current selectedCategoryId, locationType and cityId, so filter fields
     * must be updated before it; the progress dialog is dismissed by the EventBus handlers below.
     */
    public final void loadTrainers() {
        AppUtils.showProgress(this, "Please wait...", true);
        new FitnessCenterRepository(this).getAllTrainers(selectedCategoryId, locationType, cityId);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v == filterButton) {
            menu.setHeaderTitle("Select Service");
            for (int i = 0; i < categoryTitles.size(); i++) {
                menu.add(0, i, 0, categoryTitles.get(i));
            }
        } else {
            menu.setHeaderTitle("Select City");
            for (int i = 0; i < trainersList.getCities().size(); i++) {
                menu.add(1, i, 1, trainersList.getCities().get(i).getTitle());
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group 1 is the city menu. A choice sets cityId to the picked city's name ("ALL" to none)
        // and updates the label, so the reload below sends the new city.
        if (item.getGroupId() == 1){
            String cityName = (String) item.getTitle();
            cityId = cityName.equalsIgnoreCase("ALL") ? "" : cityName;
            if(cityName.equalsIgnoreCase("ALL")){
                selectedLocation.setText("Select your city");
            } else {
                selectedLocation.setText(cityName);
            }

        }else {
            // Category branch: the picked title is looked up by exact match in categoryTitles and
            // the category at that index supplies the id, so with duplicate titles the first wins.
            // For titles ["All", "Yoga"], picking "Yoga" gives index 1 and
            // categories.get(1).getId().
            String name = (String) item.getTitle();
            int pos = Arrays.asList(categoryTitles.toArray()).indexOf(name);
            // An unknown title returns false so the framework keeps handling the event; picking
            // the category already active returns true without a reload.
            if (pos == -1) return false;
            String id = categories.get(pos).getId();
            if (selectedCategoryId.equals(id)) return true;
            selectedCategoryId = id;
            // A category with an empty id stands for no filter, so the info text is hidden;
            // otherwise the text names the category.
            if (id.equals(""))
                AppUtils.hideViews(filterInfoText);
            else {
                AppUtils.showViews(filterInfoText);
                filterInfoText.setText(new StringBuilder().append("Showing only ").append(name).append(" ").append(getResources().getString(R.string.lbl_filter_prefix)).toString());
            }
            // The filter icon shows whether any category filter is now active.
            if (selectedCategoryId != null && !selectedCategoryId.equalsIgnoreCase("")) {
                filterButton.setImageResource(R.drawable.filter_applied);
            } else {
                filterButton.setImageResource(R.drawable.filter_not_applied);
            }
        }
        // Reached by both branches, so every city pick reloads, even when the same city is picked
        // again.
        loadTrainers();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events posted while the activity is stopped are
        // not received by it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSuccessEvent(TrainersListDO response) {
        AppUtils.dismissProgress(this);
        try {
            // Stored before the city menu opens, because onCreateContextMenu reads the cities from
            // this field.
            trainersList = response;
            // The city picker is opened once, on the first result
            if(!cityMenuShown) {
                openContextMenu(locationLayout);
                cityMenuShown = true;
            }
            showTrainersList(response);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void showTrainersList(TrainersListDO trainersList) {
        try {
            // With a filter active, categories are scanned for a case-insensitive id match: a
            // match shows "Showing only <title>" plus the filter suffix and stops the scan, each
            // non-matching non-empty id hides the text, and null or empty ids are skipped. For ids
            // ["", "3", "7"] and selection "7", "3" hides the text and "7" shows it.
            if (selectedCategoryId != null && !selectedCategoryId.equalsIgnoreCase("")) {
                filterButton.setImageResource(R.drawable.filter_applied);
                if (trainersList.getCategories()!= null && trainersList.getCategories().size() > 0){
                    for (int i = 0; i < trainersList.getCategories().size(); i++) {
                        if (trainersList.getCategories().get(i).getId() != null && !trainersList.getCategories().get(i).getId().equalsIgnoreCase("")) {
                            if (selectedCategoryId.equalsIgnoreCase(trainersList.getCategories().get(i).getId())) {
                                AppUtils.showViews(filterInfoText);
                                filterInfoText.setText("Showing only " + trainersList.getCategories().get(i).getTitle() + " " + getResources().getString(R.string.lbl_filter_prefix));
                                break;

                            } else {
                                AppUtils.hideViews(filterInfoText);
                            }
                        }
                    }
                }else{
                    AppUtils.hideViews(filterInfoText);
                }
            } else {
                filterButton.setImageResource(R.drawable.filter_not_applied);
                AppUtils.hideViews(filterInfoText);
            }
            // A null trainer list throws here and ends the redraw in the catch below, leaving the
            // category picker unchanged.
            if (trainersList.getTrainers().size() > 0) {
                trainersRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                trainersRecycler.setNestedScrollingEnabled(false);
                trainersRecycler.setAdapter(new LiveTrainerAdapter(this, trainersList.getTrainers(), "trainerList", new ItemActionCallback() {
                    @Override
                    public void onAction(View v, String item, String itemNumber) {
                        // The first string is kept for the memberships screen; the second is sent
                        // to getBatchList, whose answer arrives as a BatchListDO event.
                        selectedTrainerId = item;
                        AppUtils.showWaitDialog(TrainersListActivity.this);
                        FitnessCenterRepository repository = new FitnessCenterRepository(TrainersListActivity.this);
                        repository.getBatchList(itemNumber);
                    }

                    @Override
                    public void onActionWithPosition(View v, int position, String item, int id) {

                    }
                }, true));
                AppUtils.showViews(trainersRecycler);
                AppUtils.hideViews(emptyText);
            } else {
                AppUtils.hideViews(trainersRecycler);
                AppUtils.showViews(emptyText);
            }
            // Categories and titles are replaced together so a title's index also indexes its
            // category; the filter button gets its context menu only once categories exist, and
            // the filter layout is hidden when a response has none.
            if (trainersList.getCategories()!= null && trainersList.getCategories().size() > 0) {
                categories = trainersList.getCategories();
                AppUtils.showViews(filterLayout);
                categoryTitles = new ArrayList<>();
                for (int i = 0; i < trainersList.getCategories().size(); i++) {
                    categoryTitles.add(trainersList.getCategories().get(i).getTitle());
                }
                registerForContextMenu(filterButton);
                filterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openContextMenu(filterButton);
                    }
                });
            } else {
                AppUtils.hideViews(filterLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(BatchListDO response) {
        AppUtils.dismissProgress(this);
        PrefsManager prefsManager = PrefsManager.getInstance();
        String gender = prefsManager.getString("USER_GENDER", "");
        if (gender.equalsIgnoreCase("male")) {
        } else if (gender.equalsIgnoreCase("female")) {
        }
        if(response.getBatchList() != null && response.getBatchList().size() > 0) {
            ArrayList<BatchList> batches = new ArrayList<>();
            for (int i = 0; i < response.getBatchList().size(); i++) {
                if ((response.getBatchList().get(i).getCapacity() != null && !response.getBatchList().get(i).getCapacity().equalsIgnoreCase("")) && (response.getBatchList().get(i).getTotalEnrolled() != null && !response.getBatchList().get(i).getTotalEnrolled().equalsIgnoreCase(""))) {
                    // A non-numeric count makes Integer.parseInt throw NumberFormatException,
                    // which this method does not catch.
                    if (Integer.parseInt(response.getBatchList().get(i).getTotalEnrolled()) < Integer.parseInt(response.getBatchList().get(i).getCapacity())) {
                        if (response.getBatchList().get(i).getGenderType().equalsIgnoreCase("men")) {
                            batches.add(response.getBatchList().get(i));
                        } else {
                            if (response.getBatchList().get(i).getGenderType().equalsIgnoreCase("women")) {
                                batches.add(response.getBatchList().get(i));
                            } else {
                                batches.add(response.getBatchList().get(i));
                            }
                        }
                    }
                }
            }
            // With no open batch, or no batches at all, the memberships screen opens directly with
            // an empty batch id.
            if(batches.size() > 0) {
                BatchSlotSheet fragment = BatchSlotSheet.newInstance(batches, false, "");
                fragment.show(getSupportFragmentManager(), "");
            }else{
                openMembershipsActivity("");
            }
        } else {
            openMembershipsActivity("");
        }
    }

    @Override
    public void onBatchSelected(String batchId) {
        openMembershipsActivity(batchId);
    }

    /**
     * Sends the tapped trainer's id and the batch id, empty when none was chosen, to the
     * memberships screen.
     */
    public final void openMembershipsActivity(String batchId) {
        Intent intent = new Intent(TrainersListActivity.this, FCMembershipsActivity.class);
        intent.putExtra("trainerId", selectedTrainerId);
        intent.putExtra("batchId", batchId);
        startActivity(intent);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        if (response.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadTrainers();
                }
            });
        }
    }
}
