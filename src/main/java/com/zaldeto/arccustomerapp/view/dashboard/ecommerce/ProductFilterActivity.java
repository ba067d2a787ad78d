/*
 * Lets the user choose store, category, size, colour and price-range filters, then hands the
 * choices back to the calling screen as a result intent. onCreate binds the views, restores any
 * earlier selection from the launch extras, hides the form and calls loadProducts. That request is
 * answered through ProductFilterCallback and the repository listener, which is this activity.
 * onProductFilters then shows the form, sets up the price seek bar and selects the first store.
 * Tapping a filter row copies the current selection into FilterBottomSheet before showing it, and
 * Apply or Reset packs the result and finishes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CartListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderHistoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductDetailsDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductFilterDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductPincodeVerification;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreInfoDO;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.FilterBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.ProductFilterCallback;
import com.google.android.material.snackbar.Snackbar;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the repository listener, the seek bar's range listener and the filter sheet's listener.
 * Of the repository callbacks, only onProductFilters and onError do any work; the rest are empty.
 */
public class ProductFilterActivity extends AppCompatActivity implements View.OnClickListener,EcommerceRepository.EcommerceListener , OnRangeChangedListener,
        FilterBottomSheet.FilterSheetListener {
    /**
     * Position of the store chosen by default; onProductFilters always selects the store at this
     * index of the filter list.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts as an empty object, so the null check in onClick passes before any response arrives.
     * It is replaced wholesale by the server response in onProductFilters.
     */
    public ProductFilterDO filterData = new ProductFilterDO();
    /**
     * Holds this activity as its listener, and the callback built in loadProducts is given this
     * instance to route the response.
     */
    public EcommerceRepository viewModel;
    public Intent resultIntent;
    /**
     * Passed to the sheet as its selected filter index; set back to the first store each time
     * filters load.
     */
    public int selectedStoreIndex = DEFAULT_INDEX;
    /**
     * Passed to the sheet as its selected store-category index.
     */
    public int selectedSortIndex = DEFAULT_INDEX;
    /**
     * Set to 1 by both Apply and Reset and sent as the "status" extra.
     */
    public int resultStatus = 0;
    /**
     * Store sent with the filter request. It comes from the launch extras at first and is replaced
     * by the first store's id once filters load.
     */
    public String storeId = "";
    /**
     * One of "store", "category", "size" or "color". onClick sets it just before the sheet opens,
     * and the sheet receives it as its filter type.
     */
    public String selectedFilterType = "";
    /**
     * Whole-number price bounds kept as strings, where empty means no price chosen. A non-empty
     * pair from the launch extras positions the seek bar thumbs.
     */
    public String minPrice = "", maxPrice = "";
    public String categoryId = "";
    /**
     * Selected size and colour ids and names. They are joined into comma-separated strings for the
     * result and split back on commas when read from the launch extras.
     */
    public List<String> sizeIds = new ArrayList<>();
    public List<String> sizeNames = new ArrayList<>();
    public List<String> colorIds = new ArrayList<>();
    public List<String> colorNames = new ArrayList<>();
    public TextView storeLabel;
    public TextView categoryLabel;
    public TextView sizeLabel;
    public TextView colorLabel;
    public TextView resetButton;
    public TextView applyButton;
    public TextView priceLabel;
    public TextView priceRangeText;
    public ImageButton closeButton;
    public NestedScrollView scrollView;
    public RelativeLayout mainContainer;
    public RelativeLayout buttonsLayout;
    public RangeSeekBar priceSeekBar;


    @Override
    public void onOrderPaid(OrderPaymentDO orderPaymentDO) {

    }
    @Override
    public void onAddAddressDone(BaseResponseDO baseResponseDO) {

    }
    @Override
    public void onDeleteAddressDone(BaseResponseDO baseResponseDO) {

    }
    @Override
    public void onProductList(ProductListDO productListDO) {

    }
    @Override
    public void onStoreList(StoreListDO storeListDO) {

    }
    @Override
    public void onStoreInfo(StoreInfoDO storeInfoDO) {

    }
    @Override
    public void onProductCartAdded(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO categoryListDO) {

    }
    @Override
    public void onCartList(CartListDO cartListDO) {

    }
    @Override
    public void onCartCleared(BaseResponseDO baseResponseDO) {

    }
    @Override
    public void onAddressList(AddressListDO addressListDO) {

    }
    @Override
    public void onProductListByCategory(ProductListDO productListDO) {

    }
    @Override
    public void onProductListRefreshed(ProductListDO productListDO) {

    }
    @Override
    public void onPincodeVerified(ProductPincodeVerification productPincodeVerification) {

    }
    @Override
    public void onProductDetails(ProductDetailsDO productDetailsDO) {

    }
    @Override
    public void onPaymentStatus(PaymentStatusDO paymentStatusDO) {

    }
    @Override
    public void onOrderHistory(OrderHistoryListDO orderHistoryListDO) {

    }
    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO subscriptionSlotDO) {

    }
    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO subscriptionMakePaymentDO) {

    }
    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }
    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }
    @Override
    public void onSubscriptionCancelled(BaseResponseDO baseResponseDO) {

    }
    @Override
    public void onSkipOrderDone(BaseResponseDO baseResponseDO) {

    }
    @Override
    public void onProductFilters(ProductFilterDO productFilterDO) {
        // Dismisses the dialog from loadProducts before any parsing, so it closes even if the code
        // below throws.
        AppUtils.dismissProgress(ProductFilterActivity.this);
        try {
            // Reveals the form that onCreate hid.
            AppUtils.showViews(scrollView,buttonsLayout);
            filterData = productFilterDO;
            // The seek bar appears only when the response carries both a minimum and a maximum
            // price; otherwise the price section stays hidden.
            if (filterData.getMaxPrice() != null && !filterData.getMaxPrice().equalsIgnoreCase("") && filterData.getMinPrice() != null && !filterData.getMinPrice().equalsIgnoreCase("")){
                AppUtils.showViews(priceLabel,priceRangeText,priceSeekBar);
                // The range ends are parsed from the server strings. A non-numeric value throws
                // here, and the catch below logs it, which also skips the store setup.
                priceSeekBar.setRange(Float.parseFloat(filterData.getMinPrice()),Float.parseFloat(filterData.getMaxPrice()), priceSeekBar.getMinInterval());
                priceSeekBar.setIndicatorTextDecimalFormat("0");
                // Two tick labels, one at each end, showing the raw minimum and maximum strings.
                List<String> tickMarkTexts = Arrays.asList(filterData.getMinPrice(), filterData.getMaxPrice());
                CharSequence[] textArray = tickMarkTexts.toArray(new CharSequence[tickMarkTexts.size()]);
                priceSeekBar.setTickMarkTextArray(textArray);
                // A previous selection restored from the launch extras wins; otherwise both thumbs
                // start at the ends of the full range.
                if (minPrice != null && !minPrice.equalsIgnoreCase("") && maxPrice != null && !maxPrice.equalsIgnoreCase("")){
                    priceSeekBar.setProgress(Float.valueOf(minPrice),Float.valueOf(maxPrice));
                } else {
                    priceSeekBar.setProgress(Float.valueOf(filterData.getMinPrice()),Float.valueOf(filterData.getMaxPrice()));
                }
                // The listener is attached after setProgress, so the label is filled by the
                // explicit call below instead.
                priceSeekBar.setOnRangeChangedListener(this);
                // Reads the thumbs back rather than reusing minPrice and maxPrice, so both strings
                // become the truncated whole numbers taken from the seek bar.
                updatePriceLabel(priceSeekBar.getLeftSeekBar().getProgress(),priceSeekBar.getRightSeekBar().getProgress());
            } else {
                AppUtils.hideViews(priceLabel,priceRangeText,priceSeekBar);
            }
            // Always falls back to the first store. This overwrites any storeId restored from the
            // launch extras, which had already been sent with this request.
            if (filterData.getFilterList() != null && filterData.getFilterList().size() > 0){
                AppUtils.showViews(storeLabel);
                selectedStoreIndex = DEFAULT_INDEX;
                storeId = filterData.getFilterList().get(DEFAULT_INDEX).getStoreId();
                storeLabel.setText(filterData.getFilterList().get(DEFAULT_INDEX).getStoreName());
            } else {
                AppUtils.hideViews(storeLabel);
            }
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    @Override
    public void onError(String errorType) {
        AppUtils.dismissProgress(ProductFilterActivity.this);
        AppUtils.hideViews();
        try {
            // Shows a retry snackbar anchored on the root layout.
            AppUtils.showSnackbarWithAction(
                    mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry reloads only for the filter request's error type, compared
                            // ignoring case; for any other type the action does nothing else.
                            if (errorType.equalsIgnoreCase("Products Filter")){
                                loadProducts();
                            }
                        }
                    });
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    /**
     * Dispatches by view id. Close finishes without setting a result, the four filter rows open
     * the sheet, and Apply or Reset return a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.spStore:
                selectedFilterType = "store";
                // The sheet opens only once filters have loaded with a non-empty list; until then
                // a tap only records selectedFilterType.
                if (filterData != null && filterData.getFilterList() != null && filterData.getFilterList().size() > 0) {
                    openFilterSheet();
                }
                break;
            case R.id.spCategory:
                selectedFilterType = "category";
                if (filterData != null && filterData.getFilterList() != null && filterData.getFilterList().size() > 0) {
                    openFilterSheet();
                }
                break;
            case R.id.spSize:
                selectedFilterType = "size";
                if (filterData != null && filterData.getFilterList() != null && filterData.getFilterList().size() > 0) {
                    openFilterSheet();
                }
                break;
            case R.id.spColor:
                selectedFilterType = "color";
                if (filterData != null && filterData.getFilterList() != null && filterData.getFilterList().size() > 0) {
                    openFilterSheet();
                }
                break;
            // Sizes and colours travel as comma-separated strings. For example, sizeIds ["3","7"]
            // prints as "[3, 7]" and becomes "3, 7" once the brackets are removed.
            case R.id.lblApply:
                resultStatus = 1;
                resultIntent = new Intent();
                resultIntent.putExtra("status", resultStatus);
                resultIntent.putExtra("storeId", storeId);
                // Store and category names are read from the row labels, so each sends that
                // label's current text.
                resultIntent.putExtra("storeName", storeLabel.getText().toString());
                resultIntent.putExtra("categoryId", categoryId);
                resultIntent.putExtra("categoryName", categoryLabel.getText().toString());
                resultIntent.putExtra("sizeId", sizeIds.toString().replace("[", "").replace("]", ""));
                resultIntent.putExtra("sizeName", sizeNames.toString().replace("[", "").replace("]", ""));
                resultIntent.putExtra("colorId", colorIds.toString().replace("[", "").replace("]", ""));
                resultIntent.putExtra("colorName", colorNames.toString().replace("[", "").replace("]", ""));
                // minPrice and maxPrice hold the last seek bar values, or the launch extras if the
                // price section stayed hidden.
                resultIntent.putExtra("minPrice", minPrice);
                resultIntent.putExtra("maxPrice", maxPrice);
                // Apply and Reset both use result code 125 with status 1; the caller tells them
                // apart only by the values sent.
                setResult(125, resultIntent);
                finish();
                break;
            // Reset returns every filter as an empty string and leaves this activity's fields
            // unchanged, since it finishes straight away.
            case R.id.lblReset:
                resultStatus = 1;
                resultIntent = new Intent();
                resultIntent.putExtra("status", resultStatus);
                resultIntent.putExtra("storeId", "");
                resultIntent.putExtra("storeName", "");
                resultIntent.putExtra("categoryId", "");
                resultIntent.putExtra("categoryName", "");
                resultIntent.putExtra("sizeId", "");
                resultIntent.putExtra("sizeName", "");
                resultIntent.putExtra("colorId", "");
                resultIntent.putExtra("colorName", "");
                resultIntent.putExtra("minPrice", "");
                resultIntent.putExtra("maxPrice", "");
                setResult(125, resultIntent);
                finish();
                break;

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter);
        try {
            // Binds the views. The four filter rows are TextViews whose ids are also the cases in
            // onClick.
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            closeButton = (ImageButton) findViewById(R.id.closeBtn);
            scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            priceLabel = (TextView) findViewById(R.id.lblSelectedPrice);
            priceRangeText = (TextView) findViewById(R.id.txtSelectedPriceRange);
            priceSeekBar = (RangeSeekBar) findViewById(R.id.priceRangeSeekBar);
            buttonsLayout = (RelativeLayout) findViewById(R.id.buttonsLayout);
            storeLabel = (TextView) findViewById(R.id.spStore);
            categoryLabel = (TextView) findViewById(R.id.spCategory);
            sizeLabel = (TextView) findViewById(R.id.spSize);
            colorLabel = (TextView) findViewById(R.id.spColor);
            resetButton = (TextView) findViewById(R.id.lblReset);
            applyButton = (TextView) findViewById(R.id.lblApply);
            storeLabel.setOnClickListener(this);
            categoryLabel.setOnClickListener(this);
            sizeLabel.setOnClickListener(this);
            colorLabel.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            resetButton.setOnClickListener(this);
            applyButton.setOnClickListener(this);
            // The repository is given this activity as context and as listener, so its callbacks
            // land in onProductFilters and onError.
            viewModel = new EcommerceRepository(this);
            viewModel.listener = ProductFilterActivity.this;
            // Extras must be read before loadProducts, because the request sends the restored
            // storeId.
            readIntentExtras();
            // The form stays hidden until onProductFilters has data, so the user cannot act on an
            // empty form.
            AppUtils.hideViews(scrollView, buttonsLayout);
            loadProducts();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    /**
     * Casting truncates toward zero. For example, 499.8 and 1200.6 give "499" and "1200", shown as
     * "Rs. 499 - Rs. 1200". Both fields are overwritten, so the result carries these whole
     * numbers.
     */
    public final void updatePriceLabel(float min, float max) {
        minPrice = String.valueOf((int) min);
        maxPrice = String.valueOf((int) max);
        priceRangeText.setText("Rs. "+minPrice + " - Rs. " + maxPrice);
    }
    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // Skips the update if the text view is not bound.
        if (priceRangeText != null){
            updatePriceLabel(leftValue,rightValue);
        }
    }
    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

    }
    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

    }
    /**
     * Each extra replaces its field only when present and non-empty, so missing extras keep the
     * defaults. Multi-value extras are split on commas with surrounding spaces, so "3, 7" gives
     * ["3","7"], the reverse of the Apply join.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getStringExtra("storeId") != null && !getIntent().getStringExtra("storeId").equalsIgnoreCase("")) {
                storeId = getIntent().getStringExtra("storeId");
            }
            if (getIntent().getStringExtra("categoryId") != null && !getIntent().getStringExtra("categoryId").equalsIgnoreCase("")) {
                categoryId = getIntent().getStringExtra("categoryId");
            }
            // Only the category, size and colour labels are restored here; the store label is set
            // later from the response.
            if (getIntent().getStringExtra("categoryName") != null && !getIntent().getStringExtra("categoryName").equalsIgnoreCase("")) {
                String categoryName = getIntent().getStringExtra("categoryName");
                categoryLabel.setText(getIntent().getStringExtra("categoryName"));
            }
            if (getIntent().getStringExtra("sizeId") != null && !getIntent().getStringExtra("sizeId").equalsIgnoreCase("")) {
                sizeIds = new ArrayList<>(Arrays.asList(getIntent().getStringExtra("sizeId").split("\\s*,\\s*")));
            }
            if (getIntent().getStringExtra("sizeName") != null && !getIntent().getStringExtra("sizeName").equalsIgnoreCase("")) {
                sizeNames = new ArrayList<>(Arrays.asList(getIntent().getStringExtra("sizeName").split("\\s*,\\s*")));
                sizeLabel.setText(getIntent().getStringExtra("sizeName"));
            }
            if (getIntent().getStringExtra("colorId") != null && !getIntent().getStringExtra("colorId").equalsIgnoreCase("")) {
                colorIds = new ArrayList<>(Arrays.asList(getIntent().getStringExtra("colorId").split("\\s*,\\s*")));
            }
            if (getIntent().getStringExtra("colorName") != null && !getIntent().getStringExtra("colorName").equalsIgnoreCase("")) {
                colorNames = new ArrayList<>(Arrays.asList(getIntent().getStringExtra("colorName").split("\\s*,\\s*")));
                colorLabel.setText(getIntent().getStringExtra("colorName"));
            }
            // Price strings are kept as given and later parsed with Float.valueOf in
            // onProductFilters.
            if (getIntent().getStringExtra("minPrice") != null && !getIntent().getStringExtra("minPrice").equalsIgnoreCase("")) {
                minPrice = getIntent().getStringExtra("minPrice");
            }
            if (getIntent().getStringExtra("maxPrice") != null && !getIntent().getStringExtra("maxPrice").equalsIgnoreCase("")) {
                maxPrice = getIntent().getStringExtra("maxPrice");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    public final void openFilterSheet() {
        try {
            // The bottom sheet reads the current selection from its static fields
            FilterBottomSheet.filterData = filterData;
            FilterBottomSheet.filterType = selectedFilterType;
            FilterBottomSheet.selectedStoreId = storeId;
            // The store index goes to the sheet's selectedFilterIndex and the sort index to
            // selectedStoreCategoryIndex.
            FilterBottomSheet.selectedFilterIndex = selectedStoreIndex;
            FilterBottomSheet.selectedStoreCategoryIndex = selectedSortIndex;
            // The lists are assigned by reference, so the sheet and this activity hold the same
            // list objects rather than copies.
            FilterBottomSheet.selectedSizeIds = sizeIds;
            FilterBottomSheet.selectedSizeNames = sizeNames;
            FilterBottomSheet.selectedColorIds = colorIds;
            FilterBottomSheet.selectedColorNames = colorNames;
            FilterBottomSheet.selectedCategoryId = categoryId;
            // A new sheet is created on every tap and shown with an empty tag; the assignments
            // above come first so it finds this tap's values.
            new FilterBottomSheet().show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    public final void loadProducts() {
        // The wait dialog stays up until onProductFilters or onError dismisses it.
        AppUtils.showWaitDialog(ProductFilterActivity.this);
        try {
            // Sends the API key, a form-encoded content type, the saved user id (empty if none is
            // saved) and the current storeId. The response goes to ProductFilterCallback, which is
            // given the repository holding this activity as its listener.
            EcommerceRepository.ecommerceApi.productsFilter(AppConstants.apiKey, "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", ""), storeId)
                    .enqueue(new ProductFilterCallback(viewModel));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
