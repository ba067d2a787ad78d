package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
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
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.OrderHistoryAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.DeliveryFilterSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.OrderSkipBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.github.ybq.android.spinkit.SpinKitView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen listing the user's past orders, paged from the server, with search, delivery-status and
 * date filters. It also hosts the order skip sheet and receives the repository's callbacks, most
 * of which it leaves empty.
 */
public class OrderHistoryListActivity extends AppCompatActivity implements View.OnClickListener, EcommerceRepository.EcommerceListener, DeliveryFilterSheet.DeliveryFilterListener, OrderHistoryAdapter.OrderActionListener, OrderSkipBottomSheet.OrderSkipHost {
    public ImageButton backButton;
    public TextView headingText;
    public LinearLayout mainContainer;
    public EditText searchEdit;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public SpinKitView loadingView;
    public ImageView filterButton;
    public ImageView dateFilterButton;
    public NestedScrollView scrollView;
    public LinearLayoutManager layoutManager;
    public RelativeLayout filterLayout;
    public TextView filterText;
    public TextView clearText;
    public OrderHistoryListDO orderHistory;
    /**
     * pageNumber is 1-based and is the page the next loadOrders call asks for. totalCount is the
     * server's total across all pages and is used to stop paging.
     */
    public int pageNumber = 1, totalCount;
    public boolean showFilter = false;
    public String searchText = "", deliveryStatus = "", paymentStatus = "", orderDate = "", category = "", orderDateDisplay = "",selectedOption="",selectedValue="",selectedId="",slotDate="";
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<CartList> items = new ArrayList<>();
    public OrderHistoryAdapter orderHistoryAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.imgFilter:
                // Filter options come with the order list; fetch them first if not loaded yet
                if (orderHistory == null || orderHistory.getDeliveryStatus().size() == 0) {
                    showFilter = true;
                    loadOrders();
                } else {
                    showFilter = false;
                    showDeliveryStatusFilter();
                }
                break;
            case R.id.imgDateFilter:
                // Below Android N this tap has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    final Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int y, int m, int d) {
                            // The picker's month is zero-based, the same as Calendar.MONTH, so it
                            // is set unchanged.
                            calendar.set(Calendar.YEAR, y);
                            calendar.set(Calendar.MONTH, m);
                            calendar.set(Calendar.DAY_OF_MONTH, d);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // orderDate uses yyyy-MM-dd for the request, and orderDateDisplay uses
                            // dd MMM yyyy for the label.
                            orderDate = simpleDateFormat.format(calendar.getTime());
                            orderDateDisplay = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
                            // The old results are cleared and paging restarts, so the first page
                            // for the new date replaces the list instead of being appended.
                            items.clear();
                            orderHistoryAdapter.notifyDataSetChanged();
                            pageNumber = 1;
                            loadOrders();
                        }
                    }, year, month, day);
                    datePickerDialog.show();
                }
                break;
            case R.id.lblClear:
                // Only these filters are reset. searchText, slotDate and orderDateDisplay keep
                // their values.
                deliveryStatus = "";
                paymentStatus = "";
                orderDate = "";
                category = "";
                filterText.setText("");
                items.clear();
                orderHistoryAdapter.notifyDataSetChanged();
                pageNumber = 1;
                loadOrders();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_list);
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            filterButton = findViewById(R.id.imgFilter);
            dateFilterButton = findViewById(R.id.imgDateFilter);
            scrollView = findViewById(R.id.scrollView);
            headingText = findViewById(R.id.txtScreenHeading);
            searchEdit = findViewById(R.id.etSearchProduct);
            recyclerView = findViewById(R.id.rvProduct);
            noDataText = findViewById(R.id.lblNoFound);
            loadingView = findViewById(R.id.spinKitView);
            filterLayout = findViewById(R.id.lytFilter);
            filterText = findViewById(R.id.lblFilter);
            clearText = findViewById(R.id.lblClear);
            backButton.setOnClickListener(this);
            dateFilterButton.setOnClickListener(this);
            filterButton.setOnClickListener(this);
            clearText.setOnClickListener(this);
            AppUtils.hideViews(filterLayout, loadingView, recyclerView, noDataText, headingText);
            orderHistoryAdapter = new OrderHistoryAdapter(this, items, this);
            layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The RecyclerView sits inside the NestedScrollView, so the scroll view drives
            // scrolling and paging is detected on its listener.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(orderHistoryAdapter);
            // Empty extras are ignored so the default empty filter stays.
            if (getIntent().getStringExtra("orderDate") != null && !getIntent().getStringExtra("orderDate").equalsIgnoreCase("")) {
                orderDate = getIntent().getStringExtra("orderDate");
            }
            if (getIntent().getStringExtra("slotDate") != null && !getIntent().getStringExtra("slotDate").equalsIgnoreCase("")) {
                slotDate = getIntent().getStringExtra("slotDate");
            }
            // Load the next page when scrolled down to the end of the list
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The last child can be absent before the layout is inflated; without this
                    // check the height lookup would throw.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // True only at the bottom of the scroll content and only while scrolling
                        // down, so scrolling back up never triggers a load.
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            // Pages only while fewer items are held than the server reports. With
                            // totalCount 25 and 25 items loaded, 25 <= 24 fails and no further
                            // page is requested.
                            if (totalItemCount <= (totalCount - 1)) {
                                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && loadingView.getVisibility() != View.VISIBLE) {
                                    ++pageNumber;
                                    loadOrders();
                                }
                            }
                        }
                    }
                }
            });
            searchEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Searching starts at two characters. One character does nothing, and clearing
                    // the box reloads the unfiltered list.
                    if (s.length() >= 2) {
                        items.clear();
                        orderHistoryAdapter.notifyDataSetChanged();
                        searchText = String.valueOf(s);
                        pageNumber = 1;
                        loadOrders();
                    } else if (s.length() == 0) {
                        items.clear();
                        orderHistoryAdapter.notifyDataSetChanged();
                        searchText = "";
                        pageNumber = 1;
                        loadOrders();
                    }
                }
            });

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so this is also the first load.
        // Clearing first keeps page 1 from being appended to the list already shown.
        items.clear();
        orderHistoryAdapter.notifyDataSetChanged();
        pageNumber = 1;
        loadOrders();
    }

    public final void loadOrders() {
        try {
            AppUtils.showViews(loadingView);
            EcommerceRepository repository = new EcommerceRepository(this);
            // A new repository is made per request. The listener is set before the call so the
            // response comes back to this screen.
            repository.listener = this;
            repository.loadOrderHistory(searchText, pageNumber, deliveryStatus, paymentStatus, orderDate, AppUtils.getCurrentTimestamp(), category, slotDate);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onOrderHistory(OrderHistoryListDO data) {
        AppUtils.hideViews(loadingView);
        try {
            orderHistory = data;
            // The filter label is rebuilt from the current filter fields on every response, and
            // the bar is hidden when no line was added.
            filterText.setText("");
            if (deliveryStatus != null && !deliveryStatus.equalsIgnoreCase("")) {
                AppUtils.showViews(filterLayout);
                filterText.setText("Delivery Status: " + deliveryStatus);
            }
            if (paymentStatus != null && !paymentStatus.equalsIgnoreCase("")) {
                AppUtils.showViews(filterLayout);
                if (filterText.getText().equals("")) {
                    filterText.setText("Payment Status: " + paymentStatus);
                } else {
                    filterText.append("\n" + "Payment Status: " + paymentStatus);
                }
            }
            if (orderDate != null && !orderDate.equalsIgnoreCase("")) {
                // The order date is listed only when a display form exists. That form is set only
                // by the date picker, so a date passed in through the intent filters results
                // without showing here.
                if (orderDateDisplay != null && !orderDateDisplay.equalsIgnoreCase("")) {
                    AppUtils.showViews(filterLayout);
                    if (filterText.getText().equals("")) {
                        filterText.setText("Order Date: " + orderDateDisplay);
                    } else {
                        filterText.append("\n" + "Order Date: " + orderDateDisplay);
                    }
                }
            }
            if (filterText.getText().toString().equalsIgnoreCase("")) {
                AppUtils.hideViews(filterLayout);
            }
            // When the fetch came from the filter button, the response only opens the filter sheet
            // and its orders are not added to the list.
            if (!showFilter) {
                if (orderHistory.getOrderHistory().size() == 0) {
                    // An empty page after the first keeps the orders already shown. Only an empty
                    // first page shows the no-data text.
                    if (pageNumber == 1) {
                        AppUtils.hideViews(recyclerView);
                        AppUtils.showViews(noDataText);
                    }
                } else {
                    AppUtils.hideViews(noDataText);
                    AppUtils.showViews(recyclerView);
                    // A total that does not parse throws before addAll, so that page is dropped
                    // and the error is only logged.
                    totalCount = Integer.parseInt(data.getTotalCount());
                    items.addAll(orderHistory.getOrderHistory());
                    orderHistoryAdapter.notifyDataSetChanged();
                }
            } else {
                showFilter = false;
                if (orderHistory != null && orderHistory.getDeliveryStatus().size() > 0) {
                    showDeliveryStatusFilter();

                } else {
                    AppUtils.showAlert(this, "No filter found.", "Alert");
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    public final void showDeliveryStatusFilter() {
        try {
            // The statuses reach the sheet through a static field, which is set before the sheet
            // is created and shown.
            DeliveryFilterSheet.filterOptions = orderHistory.getDeliveryStatus();
            DeliveryFilterSheet filter = new DeliveryFilterSheet();
            filter.show(getSupportFragmentManager(), "");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String error) {
        AppUtils.hideViews(loadingView);
        try {
            // Retry reloads the current pageNumber. After a failed next-page load that number was
            // already raised, so the same page is requested again.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadOrders();
                }
            });
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onProductFilters(ProductFilterDO data) {

    }

    @Override
    public void onProductList(ProductListDO data) {

    }

    @Override
    public void onProductListByCategory(ProductListDO data) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO data) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO data) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO data) {

    }

    @Override
    public void onAddressList(AddressListDO data) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO data) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO data) {

    }

    @Override
    public void onCartList(CartListDO data) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO data) {
        AppUtils.hideViews(loadingView);
        AppUtils.showInfoToast(this,data.getMessage());
    }

    @Override
    public void onCartCleared(BaseResponseDO data) {

    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification data) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO data) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO data) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO data) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO data) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO data) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO data) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO data) {

    }

    @Override
    public void onStoreList(StoreListDO storeListDO) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO storeInfoDO) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO data) {

    }

    /**
     * The id is stored as selectedId and also set as the sheet's mode before it is shown. The
     * third argument is kept as selectedValue.
     */
    public void showFilterSheet(String id,String option,String selectedOption) {
        this.selectedOption=option;
        this.selectedValue=selectedOption;
        this.selectedId=id;
        OrderSkipBottomSheet sheet=new OrderSkipBottomSheet();
        OrderSkipBottomSheet.sheetMode=id;
        sheet.show(getSupportFragmentManager(),"");
    }
}
