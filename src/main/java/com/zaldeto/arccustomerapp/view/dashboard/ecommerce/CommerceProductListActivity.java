/*
 * Shows a store's products as a paged, searchable, filterable list and keeps the cart badge, the
 * pincode row and the filter summary in step with each server response. Every reload follows the
 * same sequence: clear productList, notify whichever adapter was built, reset pageNo to 1, then
 * call loadProducts. loadProducts asks the EcommerceRepository for one page, and the repository
 * answers through the listener methods here, mainly onProductList, which appends that page. The
 * filter state lives in string fields that the intent, the filter screen and the clear action
 * write, and loadProducts reads them on every call. onResume does the first load and reloads the
 * list each time the screen comes back to the front, including after the filter screen closes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CartListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderHistoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.Product;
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
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.ProductAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.ProductCartListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.PincodeBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

/**
 * One instance serves as the repository's listener, the pincode sheet's listener and the list
 * adapter's action listener, so network responses and sheet results all come back to this
 * activity.
 */
public class CommerceProductListActivity extends AppCompatActivity implements View.OnClickListener, EcommerceRepository.EcommerceListener, PincodeBottomSheet.PincodeListener, ProductCartListAdapter.ProductActionListener {
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public TextView subscribeButton;
    public RelativeLayout cartLayout;
    public TextView cartCountLabel;

    public ImageView filterImage;
    /**
     * onActivityResult compares this value with the result code it receives, not with the request
     * code.
     */
    public int filterRequestCode = 125;

    public NestedScrollView scrollView;
    public EditText searchEditText;
    public RecyclerView productRecyclerView;
    public TextView noFoundLabel;
    public SpinKitView loadingView;
    public RelativeLayout pincodeLayout;
    public TextView pincodeLabel;
    public TextView changeLabel;

    public TextView selectedCategoryLabel, clearCategoryLabel;
    public RelativeLayout categoryFilterLayout;

    public ProductAdapter gridAdapter;
    public ProductCartListAdapter listAdapter;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    /**
     * pageNo counts from 1 and goes up by one for each extra page. totalCount is the server's
     * total item count, taken from the last non-empty page, and it decides whether more pages
     * remain.
     */
    public int pageNo = 1, totalCount;
    /**
     * An empty string means "not set" for every filter. The summary code in onProductList skips
     * any value that is empty.
     */
    public String storeId = "", categoryId = "", searchText = "", categoryName = "";
    public String sizeId = "", colorId = "", minPrice = "", maxPrice = "";
    /**
     * onPincodeVerified uses productId, variantId, pendingQuantity and pendingCartId for the cart
     * add. pendingCartId and pendingQuantity are set back to empty after a successful add or after
     * the cart is cleared.
     */
    public String sizeName = "", colorName = "", pendingProductId = "", productId = "", variantId = "", pendingCartId = "", deletedProductName = "", pendingQuantity = "";

    /**
     * selectedProducts holds the rows ticked in list mode and is sent to the subscribe screen.
     * productList is the backing list that both adapters display, so every clear or append must be
     * followed by a notify on the adapter in use.
     */
    public ArrayList<Product> selectedProducts = new ArrayList<>();
    public ArrayList<Product> productList = new ArrayList<>();

    /**
     * The listener field is set right after construction and before any request, so every response
     * reaches this activity.
     */
    public EcommerceRepository presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commerce_product_list);

        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            subscribeButton = findViewById(R.id.btnProductsSubscribe);
            cartLayout = findViewById(R.id.relativeCart);
            cartCountLabel = findViewById(R.id.lblCartCount);
            filterImage = findViewById(R.id.imgFilter);
            scrollView = findViewById(R.id.scrollView);
            searchEditText = findViewById(R.id.etSearchProduct);
            productRecyclerView = findViewById(R.id.rvProduct);
            noFoundLabel = findViewById(R.id.lblNoFound);
            loadingView = findViewById(R.id.spinKitView);
            pincodeLayout = findViewById(R.id.lytPincode);
            pincodeLabel = findViewById(R.id.lblPincode);
            changeLabel = findViewById(R.id.lblChange);
            selectedCategoryLabel = findViewById(R.id.lblSelectedCategory);
            clearCategoryLabel = findViewById(R.id.lblClearCategory);
            categoryFilterLayout = findViewById(R.id.lyfCategoryFilter);

            backButton.setOnClickListener(this);
            cartLayout.setOnClickListener(this);
            filterImage.setOnClickListener(this);
            pincodeLayout.setOnClickListener(this);
            subscribeButton.setOnClickListener(this);
            changeLabel.setOnClickListener(this);
            clearCategoryLabel.setOnClickListener(this);

            // Each extra replaces the default only when it is present and non-empty, so these
            // fields stay empty strings, not null, when the screen opens without them.
            if (getIntent().getStringExtra("storeId") != null && !getIntent().getStringExtra("storeId").equalsIgnoreCase("")) {
                storeId = getIntent().getStringExtra("storeId");
            }

            if (getIntent().getStringExtra("categoryId") != null && !getIntent().getStringExtra("categoryId").equalsIgnoreCase("")) {
                categoryId = getIntent().getStringExtra("categoryId");
            }

            if (getIntent().getStringExtra("categoryName") != null && !getIntent().getStringExtra("categoryName").equalsIgnoreCase("")) {
                categoryName = getIntent().getStringExtra("categoryName");
            }

            // When the screen is opened from the ecommerce home, it focuses the search box and
            // asks the window to show the keyboard, so the user can type at once.
            if (getIntent().getStringExtra("screen") != null && !getIntent().getStringExtra("screen").equalsIgnoreCase("")) {
                if (getIntent().getStringExtra("screen").equalsIgnoreCase("ecommerceHome")) {
                    searchEditText.requestFocus();

                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }

            // When resources turn the pincode feature off, the row is hidden and the default
            // pincode is saved under the same preference key that onResume and onPincodeSubmitted
            // read. This means a pincode is always stored even though the user never picks one.
            if (getResources().getString(R.string.HIDE_PINCODE).equalsIgnoreCase("1")) {
                AppUtils.hideViews(pincodeLayout);

                PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", getResources().getString(R.string.DEFAULT_PINCODE));
            } else {
                AppUtils.showViews(pincodeLayout);
            }

            // selectedProducts is empty at this point, so the button starts hidden until a row is
            // ticked.
            if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).equalsIgnoreCase("1")) {
                if (selectedProducts.isEmpty()) {
                    AppUtils.hideViews(subscribeButton);
                } else {
                    AppUtils.showViews(subscribeButton);
                }
            } else {
                AppUtils.hideViews(subscribeButton);
            }

            // All of these start hidden. loadProducts and onProductList reveal them according to
            // the response.
            AppUtils.hideViews(productRecyclerView, noFoundLabel, loadingView, cartCountLabel, categoryFilterLayout);

            presenter = new EcommerceRepository(CommerceProductListActivity.this);
            presenter.listener = this;

            // List type "2" builds a single-column list whose rows can be ticked for subscription,
            // and any other value builds a two-column grid. Only the matching layout manager and
            // adapter are created, so every later branch must test the same flag before it uses
            // them.
            if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
                listAdapter = new ProductCartListAdapter(CommerceProductListActivity.this, productList, this, new ProductCartListAdapter.ProductListItemListener() {
                    @Override
                    public void onItemSelected(Product product) {
                        // Ticking any row shows the subscribe button. Unticking the last remaining
                        // row hides it again.
                        selectedProducts.add(product);
                        AppUtils.showViews(subscribeButton);
                    }

                    @Override
                    public void onItemRemoved(Product product) {
                        selectedProducts.remove(product);
                        if (selectedProducts.isEmpty()) {
                            AppUtils.hideViews(subscribeButton);
                        }
                    }
                });

                linearLayoutManager = new LinearLayoutManager(CommerceProductListActivity.this, RecyclerView.VERTICAL, false);
                productRecyclerView.setLayoutManager(linearLayoutManager);
                productRecyclerView.setHasFixedSize(true);
                // Nested scrolling is turned off so the outer NestedScrollView does the scrolling.
                // For that reason paging is driven by the scroll view's listener and not by the
                // RecyclerView.
                productRecyclerView.setNestedScrollingEnabled(false);
                productRecyclerView.setAdapter(listAdapter);
            } else {
                gridAdapter = new ProductAdapter(CommerceProductListActivity.this, productList);

                gridLayoutManager = new GridLayoutManager(CommerceProductListActivity.this, 2);
                productRecyclerView.setLayoutManager(gridLayoutManager);
                productRecyclerView.setHasFixedSize(true);
                productRecyclerView.setNestedScrollingEnabled(false);
                productRecyclerView.setAdapter(gridAdapter);
            }

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Load the next page once the user scrolls down to the end of the list
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // The end is reached when scrollY is at least the child's height minus the
                        // viewport height, and only while scrolling down. For example, a 3000px
                        // child in a 1200px viewport triggers at scrollY 1800 or more.
                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                            int visibleItemCount, totalItemCount, pastVisibleItems;

                            if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
                                visibleItemCount = linearLayoutManager.getChildCount();
                                totalItemCount = linearLayoutManager.getItemCount();
                                pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                            } else {
                                visibleItemCount = gridLayoutManager.getChildCount();
                                totalItemCount = gridLayoutManager.getItemCount();
                                pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition();
                            }

                            // More items remain only while fewer than totalCount are loaded. With
                            // totalCount 25 and 20 loaded, 20 <= 24, so the next page is fetched.
                            // With all 25 loaded, 25 <= 24 is false and paging stops.
                            if (totalItemCount <= (totalCount - 1)) {
                                // A visible spinner marks a request in flight: loadProducts shows
                                // it, and onProductList or onError hides it. This check keeps
                                // repeated scroll events from asking for another page while one is
                                // still loading.
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && loadingView.getVisibility() != View.VISIBLE) {
                                    pageNo += 1;

                                    loadProducts();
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
                    // One character does nothing. Two or more characters start a new search from
                    // page 1, and emptying the box reloads the unsearched list. Every change while
                    // the text has two or more characters sends its own request.
                    if (s.length() >= 2) {
                        productList.clear();
                        if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            gridAdapter.notifyDataSetChanged();
                        }

                        searchText = String.valueOf(s);
                        pageNo = 1;

                        loadProducts();
                    } else if (s.length() == 0) {
                        productList.clear();
                        if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            gridAdapter.notifyDataSetChanged();
                        }

                        searchText = "";
                        pageNo = 1;

                        loadProducts();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.relativeCart:
                startActivity(new Intent(CommerceProductListActivity.this, CartProductListingActivity.class));
                break;

            // All current filter values are passed to the filter screen. Its answer arrives in
            // onActivityResult.
            case R.id.imgFilter:
                Intent filterIntent = new Intent(CommerceProductListActivity.this, ProductFilterActivity.class);
                filterIntent.putExtra("storeId", storeId);
                filterIntent.putExtra("categoryId", categoryId);
                filterIntent.putExtra("categoryName", categoryName);
                filterIntent.putExtra("sizeId", sizeId);
                filterIntent.putExtra("sizeName", sizeName);
                filterIntent.putExtra("colorId", colorId);
                filterIntent.putExtra("colorName", colorName);
                filterIntent.putExtra("minPrice", minPrice);
                filterIntent.putExtra("maxPrice", maxPrice);
                startActivityForResult(filterIntent, filterRequestCode);
                break;

            // The row and its change label open the same sheet. The pincode the user enters comes
            // back through onPincodeSubmitted.
            case R.id.lytPincode:
            case R.id.lblChange:
                PincodeBottomSheet bottomSheet = new PincodeBottomSheet();
                bottomSheet.show(getSupportFragmentManager(), "");
                break;

            case R.id.btnProductsSubscribe:
                // The ticked products, the category and the current page go to the subscribe
                // screen. This screen then finishes, so pressing back there does not return here.
                if (!selectedProducts.isEmpty()) {
                    Intent subscribeIntent = new Intent(CommerceProductListActivity.this, EcommerceSubscribeProductActivity.class);
                    subscribeIntent.putExtra("productDetails", selectedProducts);
                    subscribeIntent.putExtra("categoryId", categoryId);
                    subscribeIntent.putExtra("pageNo", pageNo);
                    startActivity(subscribeIntent);
                    finish();
                } else {
                    AppUtils.showErrorToast(CommerceProductListActivity.this, "KINDLY SELECT PRODUCTS TO SUBSCRIBE");
                }
                break;

            // Clearing resets every filter, not only the category, and then reloads from page 1.
            // searchText and storeId are kept.
            case R.id.lblClearCategory:
                categoryId = "";
                categoryName = "";
                sizeId = "";
                sizeName = "";
                colorId = "";
                colorName = "";
                minPrice = "";
                maxPrice = "";

                productList.clear();
                if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
                    listAdapter.notifyDataSetChanged();
                } else {
                    gridAdapter.notifyDataSetChanged();
                }

                pageNo = 1;

                loadProducts();
                break;
        }
    }

    /**
     * The spinner is shown before the request is sent, so the paging check in the scroll listener
     * sees a load in flight until a response hides it.
     */
    public final void loadProducts() {
        try {
            AppUtils.hideViews(noFoundLabel);
            AppUtils.showViews(loadingView);

            presenter.loadProductList(storeId, categoryId, searchText, pageNo, sizeId, colorId, minPrice, maxPrice, "");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The filter screen answers with the request code as its result code
        if (resultCode == filterRequestCode) {
            // Only a status of 1 copies the returned values. No reload happens here, because
            // Android calls onResume right after this callback, and onResume reloads with the new
            // values.
            if (data.getIntExtra("status", 0) == 1) {
                storeId = data.getStringExtra("storeId");
                categoryId = data.getStringExtra("categoryId");
                categoryName = data.getStringExtra("categoryName");
                sizeId = data.getStringExtra("sizeId");
                sizeName = data.getStringExtra("sizeName");
                colorId = data.getStringExtra("colorId");
                colorName = data.getStringExtra("colorName");
                minPrice = data.getStringExtra("minPrice");
                maxPrice = data.getStringExtra("maxPrice");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty preference means no pincode has been chosen, so the row asks the user to set
        // one. Otherwise the row shows the saved pincode.
        if (PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", "").equalsIgnoreCase("")) {
            AppUtils.setRegularFont(CommerceProductListActivity.this, pincodeLabel);
            pincodeLabel.setText("Set pincode to see product availabilty");
            changeLabel.setText("Set");
        } else {
            AppUtils.setSemiBoldFont(CommerceProductListActivity.this, pincodeLabel);
            pincodeLabel.setText("Pincode - " + PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
            changeLabel.setText("Change");
        }

        // This runs after onCreate and after every return to the screen. It is where the first
        // page loads and where new filters take effect, and the list always starts again from page
        // 1.
        productList.clear();
        if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
            listAdapter.notifyDataSetChanged();
        } else {
            gridAdapter.notifyDataSetChanged();
        }

        pageNo = 1;

        loadProducts();
    }

    @Override
    public void onError(String errorType) {
        // Both the inline spinner and any blocking wait dialog are hidden, whichever one the
        // failed call showed, before the error is handled.
        AppUtils.hideViews(loadingView);
        AppUtils.dismissProgress(CommerceProductListActivity.this);

        try {
            // A failed cart add or update ends here quietly, with no snackbar and no retry.
            if (errorType.equalsIgnoreCase("AddUpdateCart")) {
                return;
            }

            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY repeats a product list load or a cart clear. For a cart clear, the
                    // wait dialog is shown again first.
                    if (errorType.equalsIgnoreCase("ProductList")) {
                        loadProducts();
                    } else if (errorType.equalsIgnoreCase("ClearCart")) {
                        AppUtils.showWaitDialog(CommerceProductListActivity.this);

                        try {
                            presenter.clearCart();
                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onProductList(ProductListDO pldo) {
        AppUtils.hideViews(loadingView);

        try {
            // The summary label is rebuilt from empty for every page, and each part after the
            // first goes on a new line. categoryName is updated to the category name the server
            // returns.
            selectedCategoryLabel.setText("");

            if (pldo.getCategoryName() != null && !pldo.getCategoryName().equalsIgnoreCase("")) {
                selectedCategoryLabel.append("Showing only " + pldo.getCategoryName() + " products");
                categoryName = pldo.getCategoryName();
            }

            // Brackets are removed from size and colour names, so "[M, L]" shows as "Size M, L".
            if (sizeName != null && !sizeName.equalsIgnoreCase("")) {
                if (!selectedCategoryLabel.getText().toString().equalsIgnoreCase("")) {
                    selectedCategoryLabel.append("\nSize " + sizeName.replace("[", "").replace("]", ""));
                } else {
                    selectedCategoryLabel.append("Size " + sizeName.replace("[", "").replace("]", ""));
                }
            }

            if (colorName != null && !colorName.equalsIgnoreCase("")) {
                if (!selectedCategoryLabel.getText().toString().equalsIgnoreCase("")) {
                    selectedCategoryLabel.append("\nColor " + colorName.replace("[", "").replace("]", ""));
                } else {
                    selectedCategoryLabel.append("Color " + colorName.replace("[", "").replace("]", ""));
                }
            }

            // With both bounds set, the text is "Price Rs. 100 to Rs. 500". With only a minimum,
            // it is "Price Rs. 100". With only a maximum, it is "Price upto Rs. 500".
            if (minPrice != null && !minPrice.equalsIgnoreCase("") && maxPrice != null && !maxPrice.equalsIgnoreCase("")) {
                if (!selectedCategoryLabel.getText().toString().equalsIgnoreCase("")) {
                    selectedCategoryLabel.append("\nPrice Rs. " + minPrice + " to Rs. " + maxPrice);
                } else {
                    selectedCategoryLabel.append("Price Rs. " + minPrice + " to Rs. " + maxPrice);
                }
            } else if (minPrice != null && !minPrice.equalsIgnoreCase("")) {
                if (!selectedCategoryLabel.getText().toString().equalsIgnoreCase("")) {
                    selectedCategoryLabel.append("\nPrice Rs. " + minPrice);
                } else {
                    selectedCategoryLabel.append("Price Rs. " + minPrice);
                }
            } else if (maxPrice != null && !maxPrice.equalsIgnoreCase("")) {
                if (!selectedCategoryLabel.getText().toString().equalsIgnoreCase("")) {
                    selectedCategoryLabel.append("\nPrice upto Rs. " + maxPrice);
                } else {
                    selectedCategoryLabel.append("Price upto Rs. " + maxPrice);
                }
            }

            // Any non-empty summary shows the filter bar and switches the icon to its applied
            // image. An empty summary hides the bar and resets the icon.
            if (!selectedCategoryLabel.getText().toString().equalsIgnoreCase("")) {
                AppUtils.showViews(categoryFilterLayout);
                filterImage.setImageResource(R.drawable.filter_applied);
            } else {
                AppUtils.hideViews(categoryFilterLayout);
                filterImage.setImageResource(R.drawable.filter_not_applied);
            }

            // The badge shows only for a count above zero, and a missing or empty count hides it.
            // A count that is not a number throws, the catch below logs it, and the rest of this
            // method does not run.
            if (pldo.getTotalCartCount() != null && !pldo.getTotalCartCount().equalsIgnoreCase("")) {
                if (Integer.parseInt(pldo.getTotalCartCount()) > 0) {
                    AppUtils.showViews(cartCountLabel);
                    cartCountLabel.setText(pldo.getTotalCartCount());
                } else {
                    AppUtils.hideViews(cartCountLabel);
                }
            } else {
                AppUtils.hideViews(cartCountLabel);
            }

            // An empty first page shows the no-results label. An empty later page changes nothing,
            // so the items already shown stay on screen.
            if (pldo.getProducts().size() == 0) {
                if (pageNo == 1) {
                    AppUtils.hideViews(productRecyclerView);
                    AppUtils.showViews(noFoundLabel);
                }
            } else {
                AppUtils.hideViews(noFoundLabel);
                AppUtils.showViews(productRecyclerView);

                // totalCount changes only on non-empty pages. The new page is appended after the
                // pages already loaded.
                totalCount = Integer.parseInt(pldo.getTotalCount());

                productList.addAll(pldo.getProducts());

                if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
                    listAdapter.notifyDataSetChanged();
                } else {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onProductCartAdded(BaseResponseDO brdo) {
        // The server's message is shown, and the pending cart values are emptied so the next add
        // starts fresh.
        AppUtils.dismissProgress(CommerceProductListActivity.this);

        try {
            AppUtils.showInfoToast(CommerceProductListActivity.this, brdo.getMessage());

            pendingCartId = "";
            pendingQuantity = "";
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onCartCleared(BaseResponseDO brdo) {
        AppUtils.dismissProgress(CommerceProductListActivity.this);

        try {
            // The toast names the deleted product when deletedProductName is set. Otherwise it
            // refers to the whole cart. The pending values are then reset and the list reloads
            // from page 1.
            if (deletedProductName != null && !deletedProductName.equalsIgnoreCase("")) {
                AppUtils.showInfoToast(CommerceProductListActivity.this, deletedProductName + " deleted successfully");
            } else {
                AppUtils.showInfoToast(CommerceProductListActivity.this, "Cart deleted successfully");
            }

            pendingCartId = "";
            pendingQuantity = "";

            productList.clear();
            if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
                listAdapter.notifyDataSetChanged();
            } else {
                gridAdapter.notifyDataSetChanged();
            }

            pageNo = 1;

            loadProducts();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification pdo) {
        AppUtils.dismissProgress(CommerceProductListActivity.this);

        try {
            // Only a verification status of "1" goes on to add the product to the cart. Any other
            // status, or a missing one, shows the delivery error and adds nothing.
            if (pdo.getProductVerificationStatus() != null && pdo.getProductVerificationStatus().equalsIgnoreCase("1")) {
                AppUtils.showWaitDialog(CommerceProductListActivity.this);

                presenter.addToCart(productId, variantId, String.valueOf(pendingQuantity), pendingCartId);
            } else {
                AppUtils.showErrorToast(CommerceProductListActivity.this, "Delivery not available on this pincode");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO brdo) {
        AppUtils.dismissProgress(CommerceProductListActivity.this);

        try {
            // After a cancellation, the list reloads from page 1 with the current filters and
            // search.
            productList.clear();
            if (AppApplication.ecommerceProductListType.equalsIgnoreCase("2")) {
                listAdapter.notifyDataSetChanged();
            } else {
                gridAdapter.notifyDataSetChanged();
            }

            pageNo = 1;

            loadProducts();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onPincodeSubmitted(final String pincode) {
        try {
            // The user must confirm before the new pincode is saved, because saving it also clears
            // the cart. The dialog can be cancelled.
            AppUtils.showCancelableOptionDialog(CommerceProductListActivity.this, "If you change the pincode then previously added products will be removed from cart", "Alert", "Ok", "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button saves the pincode and clears the cart. Any other
                    // button just dismisses the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", pincode);

                        // The row is refreshed at once, using the same rules as onResume, so the
                        // new pincode shows before the cart clear finishes.
                        if (PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", "").equalsIgnoreCase("")) {
                            AppUtils.setRegularFont(CommerceProductListActivity.this, pincodeLabel);
                            pincodeLabel.setText("Set pincode to see product availabilty");
                            changeLabel.setText("Set");
                        } else {
                            AppUtils.setSemiBoldFont(CommerceProductListActivity.this, pincodeLabel);
                            pincodeLabel.setText("Pincode - " + PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
                            changeLabel.setText("Change");
                        }

                        AppUtils.showWaitDialog(CommerceProductListActivity.this);

                        try {
                            // The result of the clear comes back through onCartCleared, which
                            // reloads the list, or through onError, whose retry clears the cart
                            // again.
                            presenter.clearCart();
                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }, true, false);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * This callback and the ones after it have empty bodies, so those responses are ignored on
     * this screen.
     */
    @Override
    public void onStoreList(StoreListDO dto) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO dto) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO dto) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO dto) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO dto) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO response) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO dto) {

    }

    @Override
    public void onAddressList(AddressListDO dto) {

    }

    @Override
    public void onCartList(CartListDO dto) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO dto) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO opdo) {

    }

    @Override
    public void onProductFilters(ProductFilterDO dto) {

    }

    @Override
    public void onProductListByCategory(ProductListDO dto) {

    }

    /**
     * A refreshed list is ignored here. Only onProductList adds items to productList.
     */
    @Override
    public void onProductListRefreshed(ProductListDO pldo) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO dto) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO ssdo) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO smpdo) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO sopdo) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO sopdo) {

    }

}
