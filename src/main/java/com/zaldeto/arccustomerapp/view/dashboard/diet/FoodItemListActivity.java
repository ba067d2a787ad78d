/*
 * Shows a searchable, category-filterable, paged list of food items and recipes for one meal and
 * day, and lets the user add, edit, log or delete entries. onCreate wires the views, reads the
 * meal id and date from the intent, and starts three requests: meal units, categories and page one
 * of the list. Each request builds a new DietService with this activity as its listener, and the
 * results are handled in the on... callbacks, which update shared fields such as dietItems,
 * pageNumber, totalItemCount and selectedPosition. Search, category filter, reset and a successful
 * add all clear the list and restart at page 1, while scrolling to the bottom requests the next
 * page.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.DietNavigator;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.FoodItemListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.AddFoodBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.CategoryPickerSheet;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.FoodFilterSheet;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.AddFoodItemCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for DietService results and for the add-food, food-filter and
 * category-picker sheets, so every async result and sheet action returns to methods of this one
 * activity.
 */
public class FoodItemListActivity extends AppCompatActivity implements View.OnClickListener, DietService.DietListener, AddFoodBottomSheet.AddFoodListener, FoodFilterSheet.MealItemSheetListener, CategoryPickerSheet.CategoryPickListener {
    public static final int INITIAL_INDEX = 0;
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public ImageView filterIcon;
    public TextView headingLabel;
    public TextView categoryLabel;
    public TextView resetLabel;
    public TextInputLayout searchInputLayout;
    public EditText searchEditText;
    public ImageView addFoodIcon;
    public RelativeLayout filterLayout;
    public RecyclerView foodRecyclerView;
    public SpinKitView loadMoreSpinner;
    public TextView noDataLabel;
    public NestedScrollView scrollView;
    public CategoryPickerSheet filterSheet;
    /**
     * Meal the list is shown for; empty string when the intent has none, and passed unchanged to
     * every list load.
     */
    public String mealId = "";
    /**
     * Day in yyyy-MM-dd form; sent with list loads and reformatted when a meal item is logged.
     */
    public String recordDate = "";
    public FoodItemListAdapter foodAdapter;
    public DietItemListDO dietItemList;
    /**
     * Adapter position of the last row acted on, shared by the log and delete flows; onMealLogged
     * and onFoodItemDeleted use it, so a second action started before the first result arrives
     * would overwrite it.
     */
    public int selectedPosition;
    public boolean isRecipeFlow = false;
    public boolean isRecipeUpdate = false;
    /**
     * Sent with every list load; onRecipeSubmitted sets it to "1" and nothing in this activity
     * sets it back to "0".
     */
    public String recipeFlag = "0";
    public DietCategoryDO dietCategories;
    public MealItemUnitsDO mealUnitsData;
    public String categoryId = "";
    /**
     * Sent with every list load and reset to "0" after a successful add.
     */
    public String lastInsertId = "0";
    /**
     * Either "foodItem" or "recipe", set on submit so onFoodItemAdded can choose its success
     * message.
     */
    public String itemType = "";
    public boolean isFilterApplied = false;
    /**
     * True while a filter tap is waiting for categories to arrive, so onCategoriesLoaded knows to
     * open the picker.
     */
    public boolean awaitingCategories = false;
    public String searchText = "";
    /**
     * 1-based page of the list; reset to 1 whenever the list is rebuilt and raised by one per
     * scroll-triggered load.
     */
    public int pageNumber = 1;
    public LinearLayoutManager layoutManager;
    /**
     * Total item count reported by the server, not the number of rows held; pagination stops once
     * the adapter holds this many.
     */
    public int totalItemCount = 0;
    /**
     * Backing list shared with the adapter; it is mutated in place and followed by a notify call
     * so the adapter sees the change.
     */
    public ArrayList<DietList> dietItems = new ArrayList<>();
    public DietList selectedDietItem;
    public String pendingDeleteId = "";
    public boolean isFoodUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window when the app-wide
        // flag is on; it is set before setContentView.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_food_item_list);
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            filterIcon = findViewById(R.id.filterImg);
            scrollView = findViewById(R.id.scrollView);
            headingLabel = findViewById(R.id.lblScreenHeading);
            searchInputLayout = findViewById(R.id.foodSearchInputLayout);
            searchEditText = findViewById(R.id.etFoodSearch);
            foodRecyclerView = findViewById(R.id.rvFoodItem);
            loadMoreSpinner = findViewById(R.id.loadMore);
            noDataLabel = findViewById(R.id.noDataLbl);
            addFoodIcon = findViewById(R.id.addFoodImg);
            filterLayout = findViewById(R.id.filterLayout);
            categoryLabel = findViewById(R.id.categoryLbl);
            resetLabel = findViewById(R.id.resetLbl);

            backButton.setOnClickListener(this);
            filterIcon.setOnClickListener(this);
            addFoodIcon.setOnClickListener(this);
            resetLabel.setOnClickListener(this);
            AppUtils.setBoldFont(this, headingLabel, resetLabel);
            AppUtils.setRegularFont(this, categoryLabel);

            // Everything but the heading stays hidden until the first list response arrives;
            // onDietItemsLoaded shows the search field, add and filter icons.
            AppUtils.hideViews(searchInputLayout, foodRecyclerView, loadMoreSpinner, noDataLabel, addFoodIcon, filterIcon, filterLayout);

            loadMealUnits();
            loadCategories();
            // Null or empty extra both fall back to the empty string, so mealId is never null.
            mealId = getIntent().getStringExtra("mealId") != null && !getIntent().getStringExtra("mealId").equalsIgnoreCase("") ? getIntent().getStringExtra("mealId") : "";
            // Without a date extra the list is for today, formatted as yyyy-MM-dd to match the
            // format parsed later in onMealItemUpdated.
            recordDate = getIntent().getStringExtra("recordDate") != null && !getIntent().getStringExtra("recordDate").equalsIgnoreCase("") ? getIntent().getStringExtra("recordDate") : AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            loadDietItems(pageNumber, searchText, mealId, categoryId, recordDate);

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // A search starts only at two or more characters, or when the field is
                    // emptied; typing "a" does nothing, "ap" loads page 1 for "ap", and deleting
                    // back to "" reloads the unfiltered list. Each accepted change clears the rows
                    // first so old results are not mixed in.
                    if (charSequence.length() >= 2) {
                        dietItems.clear();
                        foodAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        searchText = String.valueOf(charSequence);
                        loadDietItems(pageNumber, searchText, mealId, categoryId, recordDate);
                    } else if (charSequence.length() == 0) {
                        dietItems.clear();
                        foodAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        searchText = String.valueOf(charSequence);
                        loadDietItems(pageNumber, searchText, mealId, categoryId, recordDate);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            foodAdapter = new FoodItemListAdapter(FoodItemListActivity.this, mealId, dietItems, new DietNavigator() {
                @Override
                public void onOptionSelected(Context context, String mealId, String itemName, String mealType, String servingSize, String quantity, String energy, int position, int mealIndex) {
                }

                @Override
                public void openLogFood(Context context, String mealRecordId, String itemId, String mealType, String servingSize, String quantity, String energy, String protein, String carbs, String fats, String fiber, String sodium, boolean isMealLogged, int position, int mealIndex) {
                    // Only when the adapter reports the row as logged does a tap open the filter
                    // sheet; otherwise the tap is ignored here.
                    if (isMealLogged) {
                        selectedPosition = position;
                        DietList dietList = dietItems.get(position);
                        // The sheet reads its input from static fields on FoodFilterSheet, so they
                        // must be set before show() is called; the result returns through
                        // onMealItemUpdated.
                        FoodFilterSheet.selectedItem = dietList;
                        FoodFilterSheet.sourceMealId = mealRecordId;
                        FoodFilterSheet.selectedPlanIndex = position;
                        FoodFilterSheet.selectedItemIndex = mealIndex;
                        FoodFilterSheet.sourceScreen = "food";
                        new FoodFilterSheet().show(getSupportFragmentManager(), "FILTER_SHEET");
                    }
                }

                @Override
                public void deleteFoodLog(Context context, String mealRecordId, int position, int mealIndex) {
                    // The position is remembered so onFoodItemDeleted can remove the right row,
                    // and the id so a retry from onApiError can repeat the delete.
                    selectedPosition = position;
                    pendingDeleteId = mealRecordId;
                    deleteMealItem(mealRecordId);
                }

                @Override
                public void openDietDetails(Context context, String isRecipe, DietList item) {
                    selectedDietItem = item;
                    // An item whose isRecipe is "1" is treated as a recipe; anything else,
                    // including null, is shown as a plain food item.
                    String screenFlag = item.getIsRecipe() != null && item.getIsRecipe().equalsIgnoreCase("1") ? "showRecipe" : "foodList";
                    // Both the food sheet and the recipe flow need the meal units; if they are not
                    // loaded yet, they are requested and the tap is dropped, so the user must tap
                    // again once they arrive.
                    if (mealUnitsData == null && (screenFlag.equalsIgnoreCase("foodList") || isRecipeFlow)) {
                        loadMealUnits();
                        return;
                    }
                    if (screenFlag.equalsIgnoreCase("foodList")) {
                        DialogFragment addFoodSheet = AddFoodBottomSheet.newInstance(mealUnitsData.getMealUnits(), mealUnitsData.getPrimarySource(), "edit", item, dietCategories, screenFlag);
                        addFoodSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
                    } else if (isRecipeFlow) {
                        DialogFragment addFoodSheet = AddFoodBottomSheet.createInstance(mealUnitsData.getMealUnits(), mealUnitsData.getPrimarySource(), screenFlag, "showRecipe", dietCategories, item);
                        addFoodSheet.setCancelable(false);
                        addFoodSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
                    } else {
                        // Ask for image and camera permissions before opening the recipe flow
                        FoodFilterPermissionListener permissionListener = new FoodFilterPermissionListener(FoodItemListActivity.this);
                        // From API 33 (TIRAMISU) image access is asked through READ_MEDIA_IMAGES;
                        // older versions use READ_EXTERNAL_STORAGE, each together with CAMERA.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            com.gun0912.tedpermission.TedPermission.with(FoodItemListActivity.this)
                                    .setPermissionListener(permissionListener)
                                    .setDeniedTitle("Permission denied")
                                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                                    .setGotoSettingButtonText("Go To Settings")
                                    .setPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
                                    .check();
                        } else {
                            com.gun0912.tedpermission.TedPermission.with(FoodItemListActivity.this)
                                    .setPermissionListener(permissionListener)
                                    .setDeniedTitle("Permission denied")
                                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                                    .setGotoSettingButtonText("Go To Settings")
                                    .setPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                                    .check();
                        }
                    }
                }
            });

            foodRecyclerView.setAdapter(foodAdapter);
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            foodRecyclerView.setLayoutManager(layoutManager);
            foodRecyclerView.setHasFixedSize(true);
            // With nested scrolling off, the outer NestedScrollView does the scrolling, which is
            // why paging is driven by its scroll listener, not by the RecyclerView.
            foodRecyclerView.setNestedScrollingEnabled(false);

            // Loads the next page once the list is scrolled to its end
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The last child of the scroll view is its content; the view is at the bottom
                    // when scrollY reaches content height minus viewport height, and scrollY >
                    // oldScrollY limits this to downward scrolls.
                    View child = view.getChildAt(view.getChildCount() - 1);
                    if (child != null) {
                        if ((scrollY >= (child.getMeasuredHeight() - view.getMeasuredHeight()))
                                && scrollY > oldScrollY) {
                            // These locals shadow the field of the same name: the local
                            // totalItemCount is how many rows the adapter holds, the field is the
                            // server total.
                            int firstVisibleItem, visibleItemCount, totalItemCount;
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            // Example: server total 45, adapter holds 20, and the last visible row
                            // is index 19, so 10 visible plus first visible 10 gives 20 >= 20;
                            // with no call pending, page 2 is requested. Once 45 rows are held, no
                            // more pages are asked for.
                            if (totalItemCount < FoodItemListActivity.this.totalItemCount) {
                                if (visibleItemCount + firstVisibleItem >=
                                        totalItemCount && DietService.pendingCall == null) {
                                    pageNumber = pageNumber + 1;
                                    loadDietItems(pageNumber, searchText, mealId, categoryId, recordDate);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Results arrive in onMealItemUnitsLoaded, or in onApiError for the "meal-units/" endpoint.
     */
    public final void loadMealUnits() {
        DietService dietService = new DietService(this);
        dietService.listener = this;
        dietService.fetchMealItemUnits();
    }

    /**
     * Shows the load-more spinner and hides the empty message; onDietItemsLoaded hides the spinner
     * again.
     */
    public final void loadDietItems(int currentPage, String searchText, String mealId, String categoryId, String day) {
        AppUtils.hideViews(noDataLabel);
        AppUtils.showViews(loadMoreSpinner);
        DietService dietService = new DietService(this);
        dietService.listener = this;
        // Any list request still pending is cancelled first, so only the newest search, filter or
        // page request stays outstanding.
        if (DietService.pendingCall != null) {
            DietService.pendingCall.cancel();
            DietService.pendingCall = null;
        }
        // Sends the current time plus the activity's lastInsertId and recipeFlag alongside the
        // given page, search, meal, day and category.
        dietService.loadDietItemList("", currentPage, searchText, mealId, day, AppUtils.getCurrentTimestamp(), categoryId, lastInsertId, recipeFlag);
    }

    /**
     * Results arrive in onCategoriesLoaded, which opens the picker if a filter tap is waiting.
     */
    public final void loadCategories() {
        DietService dietService = new DietService(this);
        dietService.listener = this;
        dietService.fetchCategories();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filterImg:
                // With categories already loaded the picker opens at once; otherwise the tap is
                // remembered in awaitingCategories and the categories are fetched, and the picker
                // opens when they arrive.
                if (dietCategories != null && dietCategories.getDietCategory().size() > 0) {
                    awaitingCategories = false;
                    filterSheet = CategoryPickerSheet.newInstance("filterFoodCategory", dietCategories);
                    filterSheet.show(getSupportFragmentManager(), "");
                } else {
                    awaitingCategories = true;
                    loadCategories();
                }
                break;
            case R.id.resetLbl:
                // Reset keeps the current search text but drops the category, and starts again at
                // page 1 with an empty list.
                isFilterApplied = false;
                dietItems.clear();
                foodAdapter.notifyDataSetChanged();
                categoryId = "";
                pageNumber = 1;
                loadDietItems(pageNumber, searchText, mealId, "", recordDate);
                break;
            case R.id.addFoodImg:
                // Adding needs a non-empty unit list; when it is missing, the units are fetched
                // and the user has to tap again.
                if (mealUnitsData != null && mealUnitsData.getMealUnits() != null && mealUnitsData.getMealUnits().size() > 0) {
                    if (AppApplication.showAddRecipe) {
                        AppUtils.showCancelableOptionDialog(FoodItemListActivity.this, "", "Select an Option", "Add Food", "Add Recipe", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button opens the food sheet; any other answer,
                                // including the second button, opens the recipe sheet.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    DialogFragment addFoodSheet = AddFoodBottomSheet.newInstance(mealUnitsData.getMealUnits(), mealUnitsData.getPrimarySource(), "foodList", new DietList(), dietCategories, "add");
                                    addFoodSheet.setCancelable(false);
                                    addFoodSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
                                } else {
                                    DialogFragment addFoodSheet = AddFoodBottomSheet.createInstance(mealUnitsData.getMealUnits(), mealUnitsData.getPrimarySource(), "add", "showRecipe", dietCategories, new DietList());
                                    addFoodSheet.setCancelable(false);
                                    addFoodSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
                                }
                            }
                        }, true, true);
                    } else {
                        DialogFragment addFoodSheet = AddFoodBottomSheet.newInstance(mealUnitsData.getMealUnits(), mealUnitsData.getPrimarySource(), "foodList", new DietList(), dietCategories, "add");
                        addFoodSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
                    }
                } else {
                    loadMealUnits();
                }
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    public void onMealLogged(RecordMealItemDO recordMealItemDO) {
        AppUtils.dismissProgress(this);
        try {
            // Marks the row chosen in onMealItemUpdated as logged; a position that no longer
            // exists throws and is only logged.
            dietItems.get(selectedPosition).setIsLogged("1");
            foodAdapter.notifyItemChanged(selectedPosition);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * No action is taken on this screen for this result.
     */
    @Override
    public void onRecordDeleted(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onFoodItemDeleted(BaseResponseDO baseResponseDO) {
        // Removes the row saved by deleteFoodLog and lowers the server total by one, for example
        // from 45 to 44, so pagination and the stored DietItemListDO stay in step with the shorter
        // list.
        AppUtils.dismissProgress(this);
        try {
            dietItems.remove(selectedPosition);
            foodAdapter.notifyDataSetChanged();
            totalItemCount = totalItemCount - 1;
            dietItemList.setTotalCount(String.valueOf(totalItemCount));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDietItemsLoaded(DietItemListDO dietItemListDO) {
        // Clears the shared pending-call handle so the scroll listener may request another page.
        DietService.pendingCall = null;
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreSpinner);
        try {
            AppUtils.showViews(headingLabel, searchInputLayout, addFoodIcon, filterIcon);
            dietItemList = dietItemListDO;

            // The filter icon and the selected-category bar reflect isFilterApplied at the moment
            // the response arrives.
            if (isFilterApplied) {
                filterIcon.setImageResource(R.drawable.filter_applied);
                AppUtils.showViews(filterLayout);
            } else {
                filterIcon.setImageResource(R.drawable.filter_not_applied);
                AppUtils.hideViews(filterLayout);
            }
            // The server total is read as a string and parsed; a non-numeric value throws and
            // leaves the list unchanged.
            totalItemCount = Integer.parseInt(dietItemListDO.getTotalCount());
            // An empty first page shows the "No food item found." message; an empty later page
            // just adds nothing. Page 1 replaces the rows, later pages append, so page 2 of 20
            // items takes the list from 20 to 40 rows.
            if (dietItemListDO.getDietList().size() == 0 && pageNumber == 1) {
                AppUtils.hideViews(foodRecyclerView);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No food item found.");
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(foodRecyclerView);
                if (pageNumber == 1) {
                    dietItems.clear();
                }
                dietItems.addAll(dietItemListDO.getDietList());
                foodAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onApiError(String endPoint) {
        // Clears the pending-call handle so later loads and paging are not blocked by a failed
        // request.
        DietService.pendingCall = null;
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY repeats the failed request, chosen by its endpoint name: meal units,
                    // the current list page with the current search and category, or the last
                    // delete; other endpoints show the snackbar but the retry does nothing.
                    if (endPoint.equalsIgnoreCase("meal-units/")) {
                        loadMealUnits();
                    } else if (endPoint.equalsIgnoreCase("diet-item-listing/")) {
                        loadDietItems(pageNumber, searchText, mealId, categoryId, recordDate);
                    } else if (endPoint.equalsIgnoreCase("delete-master-meal-items/")) {
                        deleteMealItem(pendingDeleteId);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onCategorySelected(String catName, String catId, String catCode, String catParentId, int subCategoriesSize) {
        try {
            // The chosen category replaces any earlier one; the current search text is kept and
            // the list restarts at page 1.
            categoryId = catId;
            categoryLabel.setText("Selected category is " + catName);
            dietItems.clear();
            foodAdapter.notifyDataSetChanged();
            pageNumber = 1;
            loadDietItems(pageNumber, searchText, mealId, categoryId, recordDate);
            // Set after the request is sent, so the filter bar shows once the list response
            // arrives.
            isFilterApplied = true;
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onCategoriesLoaded(DietCategoryDO dietCategoryDO) {
        AppUtils.dismissProgress(this);
        try {
            // The loaded categories are stored even when no picker is waiting, so a later filter
            // tap can open the picker directly.
            dietCategories = dietCategoryDO;
            // This only opens the picker if the user tapped the filter icon while categories were
            // missing. An empty result stops waiting, and the next tap requests them again.
            if (awaitingCategories) {
                if (dietCategories != null && dietCategories.getDietCategory().size() > 0) {
                    awaitingCategories = false;
                    filterSheet = CategoryPickerSheet.newInstance("filterFoodCategory", dietCategories);
                    filterSheet.show(getSupportFragmentManager(), "");
                } else {
                    awaitingCategories = false;
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onMealItemUnitsLoaded(MealItemUnitsDO mealItemUnitsDO) {
        AppUtils.dismissProgress(this);
        try {
            // Stored for the add and edit sheets, which read the unit list and primary source from
            // it.
            mealUnitsData = mealItemUnitsDO;
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFoodSubmitted(String fooditemId, String foodName, String foodSource, String mealType, String foodSubType, String servingSize, String quantity, String energy, String protien, String carbs, String fats, String fiber, String sodium, String sugar, String notes) {
        itemType = "foodItem";
        AppUtils.showWaitDialog(this);
        DietService dietService = new DietService(this);
        dietService.listener = this;
        // An empty item id means a new food item; any other id marks an update, which picks the
        // success message later.
        isFoodUpdate = fooditemId.equals("") ? false : true;
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // The user id comes from preferences, defaulting to "0". The request is sent through the
        // static dietApi, with an AddFoodItemCallback wrapping the new DietService whose listener
        // is this activity.
        DietService.dietApi.addFoodItemAPI(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, "", fooditemId, foodName, foodSource, mealType, foodSubType, servingSize, quantity, energy, protien, carbs, fats, fiber, sodium, sugar, notes, "0", "", "", "", "", "", "")
                .enqueue(new AddFoodItemCallback(dietService));
    }

    @Override
    public void onFoodItemAdded(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(this);
        try {
            // Food items and recipes each get an added or updated message, chosen from itemType
            // and the matching update flag set on submit.
            String message = itemType.equalsIgnoreCase("foodItem") ? isFoodUpdate ? "Food item has been updated successfully" : "Food item added successfully." : isRecipeUpdate ? "Recipe has been updated successfully" : "Recipe added successfully.";
            lastInsertId = "0";
            AppUtils.showConfirmDialog(FoodItemListActivity.this, message, "Successful", "Ok", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dietItems.clear();
                    foodAdapter.notifyDataSetChanged();
                    pageNumber = 1;
                    loadDietItems(pageNumber, searchText, mealId, categoryId, recordDate);
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onRecipeSubmitted(String recipeId, String recipeName, String mealType, String recipeSource, String servingSize, String quantity, String energy, String protein, String carbs, String fats, String fiber, String sodium, String sugar, String notes, String imageName, String imageUrl, String vitaminA, String calcium, String iron, String vitaminC, String recipeDescription) {
        itemType = "recipe";
        AppUtils.showWaitDialog(this);
        DietService dietService = new DietService(this);
        dietService.listener = this;
        // An empty recipe id means a new recipe; any other id marks an update.
        isRecipeUpdate = recipeId.equals("") ? false : true;
        // From here on every list load on this screen sends "1" as the recipe flag.
        recipeFlag = "1";
        dietService.addFoodItem("", recipeId, recipeName, mealType, servingSize, quantity, energy, protein, carbs, fats, fiber, sodium, sugar, notes, imageName, recipeSource, imageUrl, vitaminA, calcium, iron, "1", vitaminC, recipeDescription);
    }

    /**
     * Shared by the adapter delete action and the retry in onApiError; the result arrives in
     * onFoodItemDeleted.
     */
    public void deleteMealItem(String recordId) {
        AppUtils.showWaitDialog(FoodItemListActivity.this);
        // This constructor also passes the activity's class name, unlike the list and unit loads.
        DietService dietService = new DietService(FoodItemListActivity.this, FoodItemListActivity.this.getClass().getName());
        dietService.listener = FoodItemListActivity.this;
        dietService.deleteFoodItem(recordId, "");
    }

    /**
     * No action is taken on this screen for diet plan analysis, diet days or diet goal results.
     */
    @Override
    public void onDietPlanAnalysed(DietPlanAnalysisDO dietPlanAnalysisDO) {

    }

    @Override
    public void onDietDaysLoaded(List<String> list) {

    }

    @Override
    public void onDietGoalAdded(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onMealItemUpdated(String fooditemId, String foodSource, String foodName, String servingSize, String quantity, String energy, String protien, String carbs, String fats, String mealType, String dayType, int position, int mealIndex, String fiber, String sodium, String sugar, String notes, String vitaminA, String vitaminC) {
        // The position is saved so onMealLogged can mark the matching row as logged.
        selectedPosition = position;
        AppUtils.showWaitDialog(this);
        DietService dietService = new DietService(this, this.getClass().getName());
        dietService.listener = this;
        // The stored date is parsed as yyyy-MM-dd and sent as dd/MM/yyyy, together with the
        // current timestamp and the nutrient values from the sheet.
        dietService.logMealItem(fooditemId, "", mealType, servingSize, quantity, AppUtils.formatDate(AppUtils.parseDate(recordDate, "yyyy-MM-dd"), "dd/MM/yyyy"), AppUtils.getCurrentTimestamp(), energy, carbs, protien, fats, foodName, dayType, fiber, sodium, sugar, notes, vitaminA, vitaminC, "0", "", "");
    }
}
