/*
 * Shows a searchable, paged list of one store's categories. onCreate binds the views, reads the
 * store id from the launching intent, builds the adapter over categoryList, and wires two
 * triggers: scroll-to-bottom paging and search-text changes. onResume resets to page 1 and loads,
 * so the first fetch happens there. loadCategories registers the activity as the repository's
 * listener and starts an async request; onCategoriesLoaded or onError then handles the outcome.
 * categoryList, pageNumber, searchText and isLoading are shared by these paths, and every change
 * to the list is followed by notifyDataSetChanged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.CategoryAdapter;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.CategoryListCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.interfaces.EcommerceInterface;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Implements the repository listener; only onCategoriesLoaded and onError do work, and the other
 * callbacks are left empty.
 */
public class EcommerceCategoryListActivity extends AppCompatActivity
        implements View.OnClickListener, EcommerceRepository.EcommerceListener {
    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public NestedScrollView scrollView;
    public EditText searchEditText;
    public RecyclerView categoryRecyclerView;
    public TextView noDataLabel;
    public SpinKitView progressLoader;
    public CategoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * One-based page sent with each request. Scroll paging increments it, while resume, search
     * changes and clearing the field reset it to 1. A page-1 response replaces the list, and later
     * pages append to it.
     */
    public int pageNumber = 1;
    /**
     * Total reported by the server, parsed in onCategoriesLoaded. It stays 0 until the first
     * response arrives, and while 0 the paging check "totalItemCount < totalCount" can never pass.
     */
    public int totalCount = 0;
    /**
     * True from loadCategories until onCategoriesLoaded or onError; only the scroll pager checks
     * it, while search, resume and retry load regardless.
     */
    private boolean isLoading = false;
    /**
     * Stays empty unless the intent carries a non-empty "storeId"; it is passed to the adapter and
     * to every request.
     */
    public String storeId = "";
    public String searchText = "";
    /**
     * The adapter is given this same instance, so it must be changed in place with clear/addAll,
     * never reassigned, or the adapter would keep showing the old list.
     */
    public ArrayList<CategoryListDO.CategoryList> categoryList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecommerce_categories_list);
        // Any exception during setup is logged, and the remaining setup steps are skipped.
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            scrollView = findViewById(R.id.scrollView);
            searchEditText = findViewById(R.id.etSearchCategory);
            categoryRecyclerView = findViewById(R.id.rvCategoryList);
            noDataLabel = findViewById(R.id.lblNoData);
            progressLoader = findViewById(R.id.loader);
            backButton.setOnClickListener(this);

            if (getIntent().getStringExtra("storeId") != null
                    && !getIntent().getStringExtra("storeId").equalsIgnoreCase("")) {
                storeId = getIntent().getStringExtra("storeId");
            }

            AppUtils.hideViews(noDataLabel);
            // Must run after storeId is read, because the adapter receives it. It must also run
            // before the scroll listener fires, since that listener reads layoutManager.
            setupRecyclerView();
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX,
                                           int scrollY, int oldScrollX, int oldScrollY) {
                    // on scroll change we are checking when users scroll as bottom.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // Bottom test for the scroll view's last child. With a child 3000 px tall
                        // in a 1000 px view, this passes once scrollY reaches 2000 while scrolling
                        // downward; scrolling back up never triggers a load.
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight()) - v.getMeasuredHeight() &&
                                scrollY > oldScrollY) {
                            // in this method we are incrementing page number,
                            // making progress bar visible and calling get data method.
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                            // Paging stops once the loaded count reaches totalCount, and waits
                            // while a request is in flight: with totalCount 25, 24 loaded items
                            // request another page, while 25 do not.
                            if (!isLoading && totalItemCount < totalCount) {
                                // Loads the next page when the first visible position plus the
                                // visible count reaches the loaded count. For example, first
                                // visible 10, 10 visible and 20 loaded gives 20 >= 20, so page 2
                                // is requested.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    pageNumber = pageNumber + 1;
                                    loadCategories();
                                }
                            }

                        }
                    }
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Searches only at two or more characters or on an empty field. Typing "a"
                    // leaves the current results, while "ab" starts a page-1 search. Every further
                    // keystroke sends another request.
                    if (s.length() >= 2) {
                        // The list is emptied before the request so stale results disappear at
                        // once instead of waiting for the response.
                        categoryList.clear();
                        adapter.notifyDataSetChanged();
                        pageNumber = 1;
                        searchText = String.valueOf(s);
                        loadCategories();
                    } else if (s.length() == 0) {
                        categoryList.clear();
                        adapter.notifyDataSetChanged();
                        pageNumber = 1;
                        searchText = "";
                        loadCategories();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate. It refetches
        // page 1 and keeps any search text still set.
        categoryList.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        loadCategories();
    }

    public final void setupRecyclerView() {
        try {
            // The adapter holds the shared categoryList reference and the storeId read in
            // onCreate.
            adapter = new CategoryAdapter(this, categoryList, storeId);

            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            categoryRecyclerView.setLayoutManager(layoutManager);
            // Nested scrolling is off so the outer NestedScrollView does the scrolling; paging
            // therefore listens to that view, not the RecyclerView.
            categoryRecyclerView.setNestedScrollingEnabled(false);
            categoryRecyclerView.setHasFixedSize(true);

            categoryRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Each call creates a fresh repository and sets isLoading before the request, so a scroll
     * event arriving mid-request cannot queue another page.
     */
    public final void loadCategories() {
        isLoading = true;
        AppUtils.showViews(progressLoader);
        EcommerceRepository repository = new EcommerceRepository(this);
        repository.listener = this;
        // The request is form-encoded and sends the saved user id ("" when none is stored),
        // storeId, searchText and the current pageNumber.
        EcommerceInterface ecommerceInterface = EcommerceRepository.ecommerceApi;
        // the running request is kept so it can be released once the response arrives
        EcommerceRepository.pendingCall = ecommerceInterface.categoryList(AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                storeId, searchText, pageNumber);
        // Asynchronous; the result arrives later through the listener set above, not as a return
        // value.
        EcommerceRepository.pendingCall.enqueue(new CategoryListCallback(repository));
    }

    @Override
    public void onCategoriesLoaded(CategoryListDO categoryListDO) {
        EcommerceRepository.pendingCall = null;
        isLoading = false;
        AppUtils.hideViews(progressLoader);
        try {
            // Integer.parseInt throws on a null or non-numeric total. The catch below then logs
            // it, and the list is left unchanged for that response.
            totalCount = Integer.parseInt(categoryListDO.getTotalCount());
            // "No data" is shown only for an empty first page; an empty later page falls to the
            // else branch, adds nothing and keeps the rows already shown.
            if (categoryListDO.getCategoryList().size() == 0 && pageNumber == 1) {
                AppUtils.hideViews(categoryRecyclerView);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No data found");
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(categoryRecyclerView);
                // Clearing again on page 1 means that when two page-1 requests overlap (resume
                // plus search), the later response replaces the earlier one instead of duplicating
                // it.
                if (pageNumber == 1) categoryList.clear();
                categoryList.addAll(categoryListDO.getCategoryList());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String message) {
        // Clearing isLoading here lets scroll paging resume after a failure.
        isLoading = false;
        AppUtils.hideViews(progressLoader);
        try {
            // RETRY repeats the same request, because pageNumber and searchText are untouched on
            // failure.
            AppUtils.showSnackbarWithAction(
                    mainContainer,
                    "Unable to load data",
                    Snackbar.LENGTH_LONG,
                    "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadCategories();
                        }
                    });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * This and the remaining callbacks are required by the listener interface but unused on this
     * screen.
     */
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
    public void onPincodeVerified(ProductPincodeVerification productPincodeVerification) {

    }

    @Override
    public void onProductList(ProductListDO productListDO) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO productDetailsDO) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO productListDO) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO paymentStatusDO) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO orderPaymentDO) {

    }

    @Override
    public void onCartCleared(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO orderHistoryListDO) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onAddressList(AddressListDO addressListDO) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO subscriptionSlotDO) {

    }

    @Override
    public void onProductFilters(ProductFilterDO productFilterDO) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO subscriptionMakePaymentDO) {

    }

    @Override
    public void onProductListByCategory(ProductListDO productListDO) {

    }

    @Override
    public void onCartList(CartListDO cartListDO) {

    }


}
