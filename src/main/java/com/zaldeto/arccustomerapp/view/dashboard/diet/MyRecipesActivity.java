/*
 * Shows a paged, searchable list of recipes and lets the user add, edit and delete them through a
 * bottom sheet. onCreate wires the views, requests the first page, and separately fetches meal
 * units and categories, which the sheet needs before it can open. DietService results come back
 * through the DietListener callbacks. onDietItemsLoaded fills recipeItems, the list the adapter
 * shares. Scrolling to the end raises pageNumber and loads more, while a new search, a filter
 * change or a save resets to page 1. The static DietService.pendingCall marks a list request in
 * flight; loadRecipes cancels it and the callbacks clear it. Camera and media permissions are
 * checked through TedPermission before the sheet is first shown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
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
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.RecipeListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.AddFoodBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click handler, its own DietService listener and its own
 * AddFoodBottomSheet listener, so every service request here sets listener to this instance.
 */
public class MyRecipesActivity extends AppCompatActivity implements View.OnClickListener, DietService.DietListener, AddFoodBottomSheet.AddFoodListener {

    public ImageButton backButton;
    public TextView titleText,noDataText;
    public ImageView myRecipeImage;
    public SpinKitView loadMoreView;
    public FloatingActionButton addButton;
    public EditText searchEdit;
    public AddFoodBottomSheet bottomSheet;
    public NestedScrollView scrollView;
    public RecyclerView recipeList;
    public RecipeListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Sent unchanged with every list request from loadRecipes; nothing in this class changes it.
     */
    public String recipeType = "1";
    /**
     * Holds "0" or "1". "1" switches the title to the my-recipe text and is sent as the list
     * filter. It is set from the intent extra, by tapping the image, and in onRecipeSubmitted, and
     * it goes back to "0" in onFoodItemAdded.
     */
    public String selfAddedFlag   = "0";
    /**
     * Holds "add" or "edit". The permission callback uses it to choose between a fresh DietList
     * and currentDiet.
     */
    public String action   = "";
    public DietList currentDiet;
    /**
     * Only onPermissionGranted sets this to true and nothing resets it, so after one grant later
     * taps skip the permission request.
     */
    public boolean permissionGranted   = false;
    /**
     * Set in onRecipeSubmitted when the recipe id is non-empty. onFoodItemAdded uses it to pick
     * the toast text and then clears it.
     */
    public boolean isUpdate  = false;
    public String searchText  = "";
    public String categoryName  = "";
    /**
     * categoryId and categoryName go with every load, but nothing in this class changes them from
     * these defaults.
     */
    public String categoryId  = "0";
    public DietItemListDO dietItemList;
    public MealItemUnitsDO mealItemUnits;
    public DietCategoryDO dietCategory;
    public String currentDate   = "";
    /**
     * The adapter position of the row being deleted, kept here so that onFoodItemDeleted knows
     * which row to drop. Only one pending delete is tracked at a time.
     */
    public int deletePosition  = 0;
    /**
     * The page number starts at 1. The scroll listener raises it, and a new search, a filter
     * change or a save puts it back to 1.
     */
    public int pageNumber  = 1;
    /**
     * The server-reported total from the latest list response, lowered by one for each delete.
     * Paging stops once this many rows are loaded.
     */
    public int totalCount  = 0;
    /**
     * The adapter gets this same list, so clear or addAll followed by notifyDataSetChanged updates
     * the screen directly.
     */
    public ArrayList<DietList> recipeItems=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is applied before setContentView while screenshot restriction is on. It
        // blocks screenshots and hides the content in the recent-apps view.
        if(AppApplication.restrictScreenshot){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_my_recipe);

        // All setup runs in one try block, so an exception at any step skips every later step and
        // is only logged.
        try {
            RelativeLayout mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            titleText = findViewById(R.id.navBarTitle);
            myRecipeImage = findViewById(R.id.imgMyRecipe);
            addButton = findViewById(R.id.btnAddRecipe);
            searchEdit  = findViewById(R.id.etSearchRecipe);
            scrollView = findViewById(R.id.scrollView);
            recipeList  = findViewById(R.id.rvRecipe);
            noDataText  = findViewById(R.id.lblNoData);
            loadMoreView    = findViewById(R.id.loadMore);

            backButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            myRecipeImage.setOnClickListener(this);

            titleText.setText(getString(R.string.lbl_recipe_screen_title));
            titleText.setGravity(Gravity.CENTER);
            // The extra replaces the default "0" only when it is present and non-empty. Any value
            // other than "1" keeps the general title.
            if(getIntent().getStringExtra("isSelfAdded")!=null && !getIntent().getStringExtra("isSelfAdded").equalsIgnoreCase("")){
                selfAddedFlag = getIntent().getStringExtra("isSelfAdded");
            }
            if(selfAddedFlag.equalsIgnoreCase("1")){
                titleText.setText(getResources().getString(R.string.lbl_myrecipe_screen_title));
            } else {
                titleText.setText(getResources().getString(R.string.lbl_recipe_screen_title));
            }

            AppUtils.setBoldFont(this,titleText,addButton);
            AppUtils.setRegularFont(this,noDataText);
            // This must run before the first loadRecipes call, because every list request sends
            // currentDate.
            currentDate = AppUtils.formatDate(new Date(),"yyyy-MM-dd");

            // Requests page 1 with an empty search and the default category. The rows arrive in
            // onDietItemsLoaded.
            loadRecipes(pageNumber,searchText,categoryId,categoryName);
            // Meal units and categories are fetched by two separate DietService instances. Both
            // must arrive before the add/edit sheet can open, and they land in
            // onMealItemUnitsLoaded and onCategoriesLoaded.
            DietService diet = new DietService(this);
            diet.listener = this;
            diet.fetchMealItemUnits();

            DietService categoriesService = new DietService(this);
            categoriesService.listener = this;
            categoriesService.fetchCategories();

            // The screen width in pixels is handed to the adapter as a constructor argument.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            // The adapter reports row events through DietNavigator. openDietList fires when a
            // recipe is opened for editing, and openDietDay starts a delete.
            adapter = new RecipeListAdapter(this, recipeItems, new DietNavigator() {
                @Override
                public void openDietList(Context context, DietList dietList) {
                    // action and currentDiet are stored before the permission check so that
                    // onPermissionGranted opens the sheet on this same recipe.
                    action  = "edit";
                    currentDiet = dietList;
                    if(permissionGranted) {
                        // With both lookups loaded, the sheet opens on the tapped recipe. If units
                        // are missing, only units are fetched again, and otherwise only categories
                        // are. In both of those cases the sheet does not open when the data
                        // arrives, so the user must tap again.
                        if (mealItemUnits != null && dietCategory != null) {
                            bottomSheet = AddFoodBottomSheet.createInstance(mealItemUnits.getMealUnits(), mealItemUnits.getPrimarySource(),action,"showRecipe",dietCategory,dietList);
                            // The sheet cannot be dismissed by the back key or by touching outside
                            // it.
                            bottomSheet.setCancelable(false);
                            bottomSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
                        }else if (mealItemUnits == null){
                            DietService diet = new DietService(MyRecipesActivity.this);
                            diet.listener = MyRecipesActivity.this;
                            diet.fetchMealItemUnits();
                        } else {
                            DietService diet = new DietService(MyRecipesActivity.this);
                            diet.listener = MyRecipesActivity.this;
                            diet.fetchCategories();
                        }
                    } else {
                        checkPermissionAndOpenSheet();
                    }
                }

                @Override
                public void openDietDay(Context context, String dietID,int removedItem) {
                    // removedItem is the adapter position, kept here because the delete response
                    // is handled separately in onFoodItemDeleted.
                    deletePosition  = removedItem;
                    AppUtils.showWaitDialog(MyRecipesActivity.this);
                    DietService diet = new DietService(MyRecipesActivity.this,MyRecipesActivity.this.getClass().getName());
                    diet.listener = MyRecipesActivity.this;
                    diet.deleteFoodItem(dietID,"");
                }
            },width,false);

            layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            recipeList.setLayoutManager(layoutManager);
            // The list sits inside the NestedScrollView, which does the scrolling. That is why
            // paging is driven by the scroll view's listener and not by the RecyclerView.
            recipeList.setNestedScrollingEnabled(false);
            recipeList.setHasFixedSize(true);
            recipeList.setAdapter(adapter);

            // Load the next page once the list is scrolled down to its end
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The maximum scroll offset is the content child's height minus the viewport
                // height. For example, with 3000 px of content in a 1200 px view the end is
                // reached at scrollY 1800. A load triggers only at that point and only while
                // moving downward (scrollY > oldScrollY).
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {

                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                        // More pages are requested only while the loaded count is below
                        // totalCount. For example, with totalCount 25 and 20 rows loaded, reaching
                        // the end requests the next page; at 25 rows nothing more is loaded.
                        if (totalItemCount < totalCount) {
                            // A null pendingCall means no list request is in flight, so one scroll
                            // gesture that fires many events still asks for the next page only
                            // once.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && DietService.pendingCall == null) {
                                // The field is raised before the request so that onDietItemsLoaded
                                // sees a page above 1 and appends rows instead of replacing them.
                                pageNumber++;
                                loadRecipes(pageNumber,searchText,categoryId,categoryName);
                            }
                        }
                    }
                }
            });

            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Two or more characters restart the search at page 1, one character is
                    // ignored, and empty text clears the search. Typing "p" does nothing and "pa"
                    // loads page 1 for "pa". Deleting back to "p" leaves the "pa" rows and
                    // searchText unchanged.
                    if(s.length() >= 2){
                        // Old rows are cleared at once, and each keystroke's loadRecipes cancels
                        // the previous request, so only the latest text's results arrive.
                        recipeItems.clear();
                        adapter.notifyDataSetChanged();
                        pageNumber  = 1;
                        searchText  = String.valueOf(s);
                        loadRecipes(pageNumber,searchText,categoryId,categoryName);
                    } else if(s.length() == 0){
                        recipeItems.clear();
                        adapter.notifyDataSetChanged();
                        pageNumber  = 1;
                        searchText  = "";
                        loadRecipes(1,"",categoryId,categoryName);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Left empty: this screen takes saved recipes through onRecipeSubmitted and not through this
     * food callback.
     */
    @Override
    public void onFoodSubmitted(String dietItemId,String recipeId, String foodType, String subType, String energyKcal, String energyKj, String proteinGm, String carbGm, String sugarGm, String fatGm, String fibreGm, String servingSize,String servingUnit,String measurementUnit, String notes) {

    }
    @Override
    public void onFoodItemAdded(BaseResponseDO result) {

        // Closes the wait dialog that onRecipeSubmitted opened, then reports the save and reloads
        // from page 1.
        AppUtils.dismissProgress(this);
        try {
            if(isUpdate){
                AppUtils.showInfoToast(this,getResources().getString(R.string.lbl_recipe_screen_title) +" has been updated successfully");
            }else{
                AppUtils.showInfoToast(this,getResources().getString(R.string.lbl_recipe_screen_title) +" added successfully");
            }
            recipeItems.clear();
            adapter.notifyDataSetChanged();
            pageNumber  = 1;
            searchText  = "";
            // The "1" set in onRecipeSubmitted lasts only until this point, so the reload after a
            // save lists with the flag at "0".
            selfAddedFlag   = "0";
            loadRecipes(pageNumber,searchText,categoryId,categoryName);
            isUpdate  = false;
        } catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onDietGoalAdded(BaseResponseDO result) {

    }

    @Override
    public void onRequestCompleted(BaseResponseDO result) {

    }

    @Override
    public void onRecordDeleted(BaseResponseDO result) {

    }

    @Override
    public void onDietDaysLoaded(List<String> dietDays) {

    }

    @Override
    public void onDietItemsLoaded(DietItemListDO itemsList) {

        // Clearing the in-flight marker lets the scroll listener request the next page.
        DietService.pendingCall = null;
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreView);
        try {
            dietItemList    = itemsList;
            // When adding recipes is enabled, the add button shows and the image tint reflects the
            // filter: white for "1", black for "0". Otherwise the button hides and the tint is
            // white.
            if(AppApplication.showAddRecipe) {
                AppUtils.showViews(addButton);
                if (selfAddedFlag.equalsIgnoreCase("1")) {
                    myRecipeImage.setColorFilter(ContextCompat.getColor(this,R.color.white));
                } else {
                    myRecipeImage.setColorFilter(ContextCompat.getColor(this,R.color.black));
                }
            } else {
                myRecipeImage.setColorFilter(ContextCompat.getColor(this,R.color.white));
                AppUtils.hideViews(addButton);
            }

            if(selfAddedFlag.equalsIgnoreCase("1")){
                titleText.setText(getResources().getString(R.string.lbl_myrecipe_screen_title));
            } else {
                titleText.setText(getResources().getString(R.string.lbl_recipe_screen_title));
            }

            // parseInt throws on a null or non-numeric total. The catch below then logs it, and
            // the rows are left unchanged.
            totalCount  = Integer.parseInt(dietItemList.getTotalCount());
            // The empty message is shown only when the first page is empty. An empty later page
            // leaves the loaded rows in place.
            if(dietItemList.getDietList().size() == 0 && pageNumber == 1){
                AppUtils.hideViews(recipeList);
                AppUtils.showViews(noDataText);
                noDataText.setText("No "+getResources().getString(R.string.lbl_recipe_screen_title)+" found");
            } else {
                AppUtils.hideViews(noDataText);
                AppUtils.showViews(recipeList);
                // Page 1 replaces the rows and later pages append. For example, 20 rows from page
                // 1 plus 5 from page 2 gives 25, which matches a totalCount of 25 and stops
                // further paging.
                if(pageNumber == 1){
                    recipeItems.clear();
                }
                recipeItems.addAll(dietItemList.getDietList());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onApiError(String errorMessage) {
        // Only the in-flight marker is cleared, so a later scroll can request the page again.
        DietService.pendingCall = null;
    }

    @Override
    public void onRecipeSubmitted(String recipeId, String recipeName, String serviceSize, String servingUnit, String calories, String protein, String carbHydrates, String fat, String fibre, String sodium, String sugar, String dietCategoryId, String dietCategory, String imageURL, String servingSize, String date, String time, String notes, String publicFlag, String extras1, String extras2) {

        AppUtils.showWaitDialog(this);
        DietService diet = new DietService(this);
        diet.listener = MyRecipesActivity.this;
        // An empty recipe id means a new recipe and any other id an update. The result decides the
        // toast text in onFoodItemAdded.
        isUpdate  = !recipeId.equals("");
        selfAddedFlag   = "1";
        // Arguments follow DietService's own order rather than this callback's: servingUnit moves
        // after servingSize, and fixed values fill the first slot and the one after publicFlag.
        diet.addFoodItem("",recipeId,recipeName,serviceSize,calories,protein,carbHydrates,fat,fibre,sodium,sugar,dietCategoryId,dietCategory,imageURL,servingSize,servingUnit,date,time,notes,publicFlag,"1",extras1,extras2);
    }

    @Override
    public void onMealItemUnitsLoaded(MealItemUnitsDO mealUnits) {

        AppUtils.dismissProgress(this);
        try {
            // Only stores the units for later sheet openings; no sheet is opened here.
            mealItemUnits   = mealUnits;
        } catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onCategoriesLoaded(DietCategoryDO categories) {

        AppUtils.dismissProgress(this);
        try {
            // Only stores the categories for later sheet openings; no sheet is opened here.
            dietCategory    = categories;
        } catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onFoodItemDeleted(BaseResponseDO result) {

        AppUtils.dismissProgress(this);
        try {
            // Removes the row saved by openDietDay. An out-of-range index throws, and the catch
            // below logs it with the list left unchanged.
            recipeItems.remove(deletePosition);
            adapter.notifyDataSetChanged();

            // Keeps the paging limit in step with the list. With 25 in total and 25 loaded,
            // deleting one gives 24 in total and 24 loaded, so no extra page is requested.
            totalCount  = totalCount-1;
            // This relies on an earlier list response having set dietItemList.
            dietItemList.setTotalCount(String.valueOf(totalCount));

            if(recipeItems.size() > 0){
                AppUtils.showViews(recipeList);
                AppUtils.hideViews(noDataText);
            } else {
                AppUtils.hideViews(recipeList);
                AppUtils.showViews(noDataText);
                noDataText.setText("No "+getResources().getString(R.string.lbl_recipe_screen_title)+" found");
            }
        } catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onMealLogged(RecordMealItemDO result) {

    }

    @Override
    public void onDietPlanAnalysed(DietPlanAnalysisDO result) {

    }

    /**
     * Asks for camera access plus image and video read access on API 33 and above, or plain
     * external-storage read access below that. The listener then opens the sheet.
     */
    public final void checkPermissionAndOpenSheet(){

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                permissionGranted   = true;
                // If either lookup is still missing, only the fetch starts and no sheet is shown,
                // so the user must tap again once the data arrives.
                if (mealItemUnits == null || dietCategory == null) {
                    fetchMissingSheetData();
                    return;
                }
                // Adding opens the sheet on an empty DietList, and editing opens it on the recipe
                // stored in openDietList.
                if(action.equalsIgnoreCase("add")) {
                    bottomSheet = AddFoodBottomSheet.createInstance(mealItemUnits.getMealUnits(), mealItemUnits.getPrimarySource(),action,"showRecipe",dietCategory,new DietList());
                } else {
                    bottomSheet = AddFoodBottomSheet.createInstance(mealItemUnits.getMealUnits(), mealItemUnits.getPrimarySource(),action,"showRecipe",dietCategory,currentDiet);
                }
                bottomSheet.setCancelable(false);
                bottomSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Denial only shows a toast. permissionGranted stays false, so the next tap asks
                // again.
                Toast.makeText(MyRecipesActivity.this, "Permission Denied!!!", Toast.LENGTH_SHORT).show();
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            String[] androidVersion     = new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.CAMERA};
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(androidVersion)
                    .check();

        } else {

            String[] androidVersion     = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(androidVersion)
                    .check();

        }
    }

    /**
     * Requests only the lookups still missing, each through its own service instance. The
     * callbacks store them but do not open the sheet.
     */
    private void fetchMissingSheetData() {
        if (mealItemUnits == null) {
            DietService diet = new DietService(this);
            diet.listener = this;
            diet.fetchMealItemUnits();
        }
        if (dietCategory == null) {
            DietService diet = new DietService(this);
            diet.listener = this;
            diet.fetchCategories();
        }
    }

    /**
     * The pageNumber parameter shadows the field, and this method leaves the field alone.
     * selfAddedFlag and recipeType are read from the fields, so a caller must set the filter
     * before calling.
     */
    public final void loadRecipes(int pageNumber,String searchKey,String category,String categoryName){

        // The loading indicator stays visible until onDietItemsLoaded hides it.
        AppUtils.showViews(loadMoreView);

        DietService diet = new DietService(this);
        diet.listener = this;

        // Cancel a list request that is still running before starting a new one
        if (DietService.pendingCall != null) {
            DietService.pendingCall.cancel();
            DietService.pendingCall = null;
        }
        // Sends an empty first argument, the current date and a current timestamp together with
        // the page, search, category and filter values.
        diet.loadDietItemList("", pageNumber, searchKey,category,currentDate, AppUtils.getCurrentTimestamp(), categoryName,recipeType,selfAddedFlag);
    }
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.backBtn) {
            finish();
        } else if (id == R.id.btnAddRecipe) {
            action  = "add";
            // Once permission is held, the sheet opens only if both lookups are loaded; otherwise
            // the missing ones are fetched. Without permission, the check runs first.
            if(permissionGranted && (mealItemUnits == null || dietCategory == null)) {
                fetchMissingSheetData();
            } else if(permissionGranted) {
                bottomSheet = AddFoodBottomSheet.createInstance(mealItemUnits.getMealUnits(), mealItemUnits.getPrimarySource(),action,"showRecipe",dietCategory,new DietList());
                bottomSheet.setCancelable(false);
                bottomSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
            } else {
                checkPermissionAndOpenSheet();
            }
        } else if (id == R.id.imgMyRecipe) {
            if(AppApplication.showAddRecipe){
                // This only switches from all recipes to the user's own. No tap here switches
                // back, and only a save resets the flag.
                if(selfAddedFlag.equalsIgnoreCase("0")){
                    recipeItems.clear();
                    adapter.notifyDataSetChanged();
                    selfAddedFlag = "1";
                    pageNumber  = 1;
                    loadRecipes(pageNumber,searchText,categoryId,categoryName);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so events reach this screen
        // only while it is visible.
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
        // Closes any progress dialog still open so that it does not outlive the activity.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onSuccessEvent(MealItemUnitsDO result) {
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onError(ErrorResponse result) {
        AppUtils.dismissProgress(this);

    }
}
