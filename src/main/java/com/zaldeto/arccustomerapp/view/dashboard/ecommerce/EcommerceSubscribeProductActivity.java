/*
 * Runs the screen where a customer subscribes to one product or, when the
 * MULTIPLE_SUBSCRIPTIONS_SELECT string resource is "1", to a list of products passed in the intent
 * under "productDetails". Setup reads the intent, fills the tenure spinner, shows the product or
 * the list and requests delivery slots. The user then picks slots or days, a tenure, a start date,
 * a quantity and an optional coupon, and updatePrice recomputes the total after each change.
 * Subscribing validates the choices, collects weekdays, loads addresses and, once an address is
 * picked, submitOrder sends the order. Repository and community callbacks come back into this
 * activity, which then opens a payment screen under request code 777 or confirms the order
 * directly.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.ClientProfileDO;
import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressDO;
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
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionDeliverySlot;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSelectedStoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionTenureDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.payment.EcommerceSubscribePaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeEcommerceSubscribeActivity;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.SubscribeProductAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.AddressBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.DeliverySlotFilterSheet;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.MultipleSubscriptionDiscountCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.SubscriptionOrderPaymentCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.SubscriptionSlotCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the repository, slot sheet, address sheet, adapter and community callback interfaces,
 * so every network and sheet result lands in this one activity. The many empty overrides are
 * callbacks this screen takes no action on.
 */
public class EcommerceSubscribeProductActivity extends AppCompatActivity implements View.OnClickListener, EcommerceRepository.EcommerceListener, DeliverySlotFilterSheet.DeliverySlotSheetListener, AddressBottomSheet.AddressSelectedListener, SubscribeProductAdapter.SubscribeProductListener, CommunityApi.CommunityCallback {

    /**
     * Built in onCreate after the product views are filled. fetchSlots builds its callback from
     * this object, so the first slot request can only run once the object exists and its listener
     * points back here.
     */
    public EcommerceRepository viewModel;
    public Intent addressIntent;
    /**
     * Request code for AddAddressActivity, used both when adding and when editing an address.
     */
    public int addressRequestCode = 124;
    /**
     * Symbol prefixed to every price on screen. It comes from the single product's currency
     * unicode, or from the first product in list mode.
     */
    public String currencySymbol;

    //Views
    public LinearLayout mainContainer, quantityLayout, couponLayout, enterCodeLayout;
    public ImageButton backButton;
    public TextView productNameView, categoryView, variantsView, newPriceView, oldPriceView, quantityView
            , deliverySlotView, startDateView, couponPriceView, newPriceLabel, newPriceText, couponCodeView, couponMessageView;
    public ImageView productImage, productTypeIcon, quantityMinus, quantityPlus, removeCouponButton;
    public Spinner tenureSpinner;
    public ArrayAdapter<String> tenureAdapter;
    public ArrayList<String> tenureLabels;
    public EditText couponCodeInput, noteInput;
    public Button subscribeButton;
    public RelativeLayout productDetailsLayout, couponAppliedLayout;
    public TextView applyCouponButton;
    public TextInputLayout noteLayout;

    public SubscribeProductAdapter productAdapter;
    /**
     * Products from the intent in list mode. onProductListRefreshed replaces it with the list in
     * the coupon response. In single-product mode it stays empty.
     */
    public ArrayList<Product> products = new ArrayList<>();

    /**
     * Starts at 1; updatePrice reads it back from quantityView and never lets it fall below 1.
     */
    public int quantity = 1;
    /**
     * Multiplier for how many delivery days or slots were picked; updatePrice recomputes it from
     * slotDay or selectedStores before each total.
     */
    public int subscriptionCount = 1;
    /**
     * Value string of the chosen tenure option. An empty string means no tenure is chosen, which
     * stops pricing, blocks the quantity buttons and fails validation.
     */
    public String tenureValue = "";
    /**
     * Single-product ids are copied in bindProductDetails; storeId is also set from the first
     * product in list mode. startDate holds the API form yyyy-MM-dd, while startDateView shows the
     * same day as dd/MM/yyyy.
     */
    public String storeId = "", productId = "", variantId = "", startDate = "";
    /**
     * Slot ids joined by ", " in onSubscriptionSelected; single-product mode requires it to be
     * non-empty before subscribing.
     */
    public String slotId = "";
    /**
     * Slot days joined by ", ". List mode requires it, and its comma count sets subscriptionCount
     * there.
     */
    public String slotDay = "";
    public String addressId = "";
    /**
     * Sent unchanged with every order; no code in this class assigns another value.
     */
    public String paymentType = "ONLINE";
    /**
     * The value "customisedMeal" hides coupon entry and sends list orders through
     * subscribePsMultipleOrderPayment instead of subscribeMultipleOrderPayment.
     */
    public String screenType = "";
    /**
     * Comma-joined lists whose positions line up item by item, built once by buildProductIds in
     * list mode. couponCode is whatever applyCoupon sends next.
     */
    public String productIds = "", variantIds = "", storeIds = "", prices = "", quantities = "", couponCode = "";

    /**
     * unitPrice is the per-unit selling price in single mode. totalPrice is the last computed
     * total, rounded through priceFormat and sent as the order amount.
     */
    public double unitPrice = 0, totalPrice = 0;
    /**
     * Stays null until onSubscriptionSlots stores the server response; a tap on the slot view
     * before that triggers a new fetch.
     */
    public SubscriptionSlotDO deliverySlot;

    /**
     * Set when the user taps the slot view before slots have loaded, so onSubscriptionSlots knows
     * to open the slot sheet as soon as the data arrives.
     */
    public boolean pendingSlotRequest = false;

    public Product product;
    public ArrayList<SubscriptionTenureDO> tenureOptions = new ArrayList<>();

    /**
     * The pattern keeps at most two fraction digits while leaving the integer part whole, for
     * example 1234.567 becomes "1234.57".
     */
    public DecimalFormat priceFormat = new DecimalFormat("##.##");

    /**
     * Current slot choice; it is handed to DeliverySlotFilterSheet as the preselection, and its
     * size drives subscriptionCount in single mode.
     */
    public List<SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList> selectedStores = new ArrayList<>();

    /**
     * Switches the subscribe button between two steps: while false it opens the weekday dialog,
     * and once true it goes to addresses or the payments-disabled alert. onProfile reads it as
     * well.
     */
    public boolean daysConfirmed = false;
    /**
     * Cleared each time the weekday dialog opens; its items are comma-joined into the profile
     * request.
     */
    public ArrayList<String> selectedDays = new ArrayList<>();

    /**
     * Names shown in the list-mode day dialog, one per delivery slot, built in the same order as
     * the slot list.
     */
    public String[] dayNames;

    /**
     * Tick state matching dayNames index by index; the multi-choice dialog reads and keeps it
     * between openings.
     */
    public boolean[] daySelections;

    /**
     * Static, so it is shared by every instance and keeps its value after this screen closes.
     * onProfile fills it from the profile's comma list, and the weekday dialog uses it to pre-tick
     * boxes.
     */
    public static List<String> vegDays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below returns views.
        setContentView(R.layout.activity_ecommerce_subscribe_product);
        // One try covers all setup, so an exception at any step, such as a wrong extra type or a
        // null product field, is logged and every later step is skipped, including the repository
        // and the slot request.
        try {
            //Init Views
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            productDetailsLayout = findViewById(R.id.lytProductDetails);
            productImage = findViewById(R.id.imgProduct);
            productTypeIcon = findViewById(R.id.imgProductType);
            productNameView = findViewById(R.id.txtProductName);
            categoryView = findViewById(R.id.lblCategory);
            variantsView = findViewById(R.id.lblVariants);
            newPriceView = findViewById(R.id.txtNewPrice);
            oldPriceView = findViewById(R.id.txtOldPrice);
            quantityLayout = findViewById(R.id.lytQuantity);
            quantityMinus = findViewById(R.id.imgPoductQtyMinus);
            quantityView = findViewById(R.id.lblQty);
            quantityPlus = findViewById(R.id.imgPoductQtyPlus);
            LinearLayout deliverySlotLayout = findViewById(R.id.lytDeliverySlot);
            deliverySlotView = findViewById(R.id.lblDeliverySlot);
            LinearLayout tenureLayout = findViewById(R.id.lytTenure);
            tenureSpinner = findViewById(R.id.spTenure);
            LinearLayout startDateLayout = findViewById(R.id.lytStartDate);
            startDateView = findViewById(R.id.lblStartDate);
            subscribeButton = findViewById(R.id.btnSubscribe);

            couponPriceView = findViewById(R.id.couponPriceTxt);
            TextView couponPriceLabel = findViewById(R.id.couponPriceL);
            couponLayout = findViewById(R.id.couponLayout);
            newPriceLabel = findViewById(R.id.newPriceL);
            newPriceText = findViewById(R.id.newPriceTxt);

            enterCodeLayout = findViewById(R.id.enterCodeLayout);
            couponCodeInput = findViewById(R.id.edtCouponCode);
            applyCouponButton = findViewById(R.id.btnApplyCoupon);

            couponCodeView = findViewById(R.id.couponCode);
            couponMessageView = findViewById(R.id.couponCodeMsg);
            removeCouponButton = findViewById(R.id.btnRemoveCoupon);
            couponAppliedLayout = findViewById(R.id.codeAppliedLayout);
            noteLayout = findViewById(R.id.etNoteLayout);
            noteInput = findViewById(R.id.etNote);

            //Init Click
            backButton.setOnClickListener(this);
            quantityMinus.setOnClickListener(this);
            quantityPlus.setOnClickListener(this);
            deliverySlotView.setOnClickListener(this);
            startDateView.setOnClickListener(this);
            subscribeButton.setOnClickListener(this);
            applyCouponButton.setOnClickListener(this);
            removeCouponButton.setOnClickListener(this);


            // The same resource test recurs in many methods, so one screen is always wholly in
            // list mode or wholly in single mode.
            if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).compareTo("1") == 0) {
                if (getIntent().getSerializableExtra("productDetails") != null){
                    // Unchecked cast; in list mode the extra must be an ArrayList of Product,
                    // otherwise a single Product. A mismatch throws ClassCastException into the
                    // catch.
                    products = (ArrayList<Product>) getIntent().getSerializableExtra("productDetails");
                    // Runs before setupProductList, so the joined id strings are ready before any
                    // coupon or order request.
                    buildProductIds(products);
                    AppUtils.hideViews(productDetailsLayout, quantityLayout);
                }
            } else {
                if (getIntent().getSerializableExtra("productDetails") != null){
                    product = (Product) getIntent().getSerializableExtra("productDetails");
                    AppUtils.showViews(productDetailsLayout, quantityLayout);
                }
            }

            // Only a non-empty extra replaces the "" default.
            if (getIntent().getStringExtra("screenType") != null && !getIntent().getStringExtra("screenType").equalsIgnoreCase("")) {
                screenType = getIntent().getStringExtra("screenType");
            }

            if (getIntent().getStringExtra("categoryId") != null && !getIntent().getStringExtra("categoryId").equalsIgnoreCase("")) {
                String categoryId = getIntent().getStringExtra("categoryId");
            }

            int pageNo = getIntent().getIntExtra("pageNo", 0);

            // Customised meals get no coupon entry; every other screen type shows it.
            if (screenType.equals("customisedMeal")) {
                AppUtils.hideViews(enterCodeLayout);
            } else {
                AppUtils.showViews(enterCodeLayout);
            }

            // Default start date is two days from now. The same day is written to the view as
            // dd/MM/yyyy and to startDate as yyyy-MM-dd, matching the earliest day the date picker
            // later allows.
            Calendar calendarToday = Calendar.getInstance();
            calendarToday.add(Calendar.DAY_OF_MONTH, 2);
            String formattedDate = AppUtils.formatDate(calendarToday.getTime(), "dd/MM/yyyy");
            startDate = AppUtils.formatDate(calendarToday.getTime(), "yyyy-MM-dd");
            startDateView.setText(formattedDate);

            // A build with the package name tested here gets the note field and the day-based
            // tenures; every other build gets the week-based tenures.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.paushtikkswitch")) {
                AppUtils.showViews(noteLayout);
                setupDayTenures();
            } else {
                setupWeekTenures();
            }

            // Runs after the tenure setup because bindProductDetails calls updatePrice, which
            // needs the non-empty tenureValue set there; otherwise it would only show the tenure
            // error toast.
            if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).compareTo("1") == 0) {
                if (getIntent().getSerializableExtra("productDetails") != null){
                    setupProductList();
                    currencySymbol = AppUtils.getCurrencySymbol(products.get(0).getCurrencyUnicode());
                }
            } else {
                if (getIntent().getSerializableExtra("productDetails") != null){
                    bindProductDetails();
                }
            }

            // Position 0 is the placeholder: it clears tenureValue and resets the button to the
            // plain label. Any other position stores that option's value and recomputes the total.
            tenureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The placeholder is found by comparing labels with the same string resource
                    // used when the options were built.
                    if (tenureOptions.get(position).getTenureLabel().equalsIgnoreCase(getResources().getString(R.string.lbl_select_tenure))){
                        AppUtils.showErrorToast(EcommerceSubscribeProductActivity.this, getResources().getString(R.string.lbl_error_msg_tenure));
                        subscribeButton.setText(getResources().getString(R.string.lbl_btn_subscribe));
                        tenureValue = "";
                    } else {
                        tenureValue = tenureOptions.get(position).getTenureValue();
                        updatePrice("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    //Unused
                }
            });

            // The listener must be set before fetchSlots queues its request, so the result reaches
            // this activity.
            viewModel = new EcommerceRepository(this);
            viewModel.listener = this;
            fetchSlots();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Builds the spinner with a placeholder followed by three day options and preselects index 1,
     * so tenureValue starts at "2" without waiting for a spinner callback.
     */
    public final void setupDayTenures() {
        try {
            SubscriptionTenureDO tenureDefault = new SubscriptionTenureDO(getResources().getString(R.string.lbl_select_tenure), "");
            // tenureOptions is appended to, not cleared, so this must run only once per screen or
            // the spinner would list each option twice.
            tenureOptions.add(tenureDefault);

            SubscriptionTenureDO tenure14Days = new SubscriptionTenureDO("14 Days", "2");
            tenureOptions.add(tenure14Days);

            SubscriptionTenureDO tenure30Days = new SubscriptionTenureDO("30 Days", "5");
            tenureOptions.add(tenure30Days);

            SubscriptionTenureDO tenure60Days = new SubscriptionTenureDO("60 Days", "10");
            tenureOptions.add(tenure60Days);

            tenureLabels = new ArrayList<>();

            // Labels are added in the same order as the options, so a spinner position indexes
            // tenureOptions directly in the selection listener.
            for (int count = 0; count < tenureOptions.size(); count++) {
                tenureLabels.add(tenureOptions.get(count).getTenureLabel());
            }
            tenureAdapter = new ArrayAdapter<String>(EcommerceSubscribeProductActivity.this, android.R.layout.simple_spinner_dropdown_item, tenureLabels);
            tenureSpinner.setAdapter(tenureAdapter);
            // The value is also set here directly, so pricing in bindProductDetails works right
            // away.
            tenureSpinner.setSelection(1);
            tenureValue = tenureOptions.get(1).getTenureValue();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Same construction as setupDayTenures with four week options valued "1" to "4"; index 1 is
     * preselected, so tenureValue starts at "1".
     */
    public final void setupWeekTenures() {
        try {
            SubscriptionTenureDO tenureDefault = new SubscriptionTenureDO(getResources().getString(R.string.lbl_select_tenure), "");
            tenureOptions.add(tenureDefault);

            SubscriptionTenureDO tenure1Week = new SubscriptionTenureDO("1 Week", "1");
            tenureOptions.add(tenure1Week);

            SubscriptionTenureDO tenure2Weeks = new SubscriptionTenureDO("2 Week", "2");
            tenureOptions.add(tenure2Weeks);

            SubscriptionTenureDO tenure3Weeks = new SubscriptionTenureDO("3 Week", "3");
            tenureOptions.add(tenure3Weeks);

            SubscriptionTenureDO tenure4Weeks = new SubscriptionTenureDO("4 Week", "4");
            tenureOptions.add(tenure4Weeks);


            // Built after all options exist, keeping spinner positions aligned with tenureOptions.
            tenureLabels = new ArrayList<>();

            for (int count = 0; count < tenureOptions.size(); count++) {
                tenureLabels.add(tenureOptions.get(count).getTenureLabel());
            }
            tenureAdapter = new ArrayAdapter<String>(EcommerceSubscribeProductActivity.this, android.R.layout.simple_spinner_dropdown_item, tenureLabels);
            tenureSpinner.setAdapter(tenureAdapter);
            tenureSpinner.setSelection(1);
            tenureValue = tenureOptions.get(1).getTenureValue();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Fills the single-product card from product and sets unitPrice, then calls updatePrice.
     * product must be non-null; a null field that is read without a check throws, and the catch
     * then skips every later step.
     */
    public final void bindProductDetails() {
        try {
            // Ids are copied only when present; otherwise they keep their "" defaults and are sent
            // that way.
            if (product.getProductId() != null && !product.getProductId().equalsIgnoreCase(""))
                productId = product.getProductId();

            if (product.getProductVarientId() != null && !product.getProductVarientId().equalsIgnoreCase(""))
                variantId = product.getProductVarientId();

            if (product.getStoreId() != null && !product.getStoreId().equalsIgnoreCase(""))
                storeId = product.getStoreId();

            // The image is loaded only when the URL is non-empty and differs from the bare
            // static-folder path; otherwise the placeholder drawable is shown.
            if (product.getProductImage() != null && !product.getProductImage().equalsIgnoreCase("") && !product.getProductImage().equalsIgnoreCase("https://www.shop.example/static/")) {
                AppUtils.loadImage(this, productImage, product.getProductImage());
            } else {
                productImage.setImageResource(R.drawable.image_placeholder);
            }

            // Type is matched case-insensitively against VEG, NONVEG and VEGAN; any other
            // non-empty type hides the icon.
            if (product.getProductType() != null && !product.getProductType().equalsIgnoreCase("")) {
                AppUtils.showViews(productTypeIcon);
                if (product.getProductType().equalsIgnoreCase("VEG"))
                    productTypeIcon.setImageResource(R.drawable.vegetarian_food_icon);
                else if (product.getProductType().equalsIgnoreCase("NONVEG"))
                    productTypeIcon.setImageResource(R.drawable.non_vegetarian_food_icon);
                else if (product.getProductType().equalsIgnoreCase("VEGAN"))
                    productTypeIcon.setImageResource(R.drawable.vegan_food_icon);
                else
                    AppUtils.hideViews(productTypeIcon);
            } else {
                AppUtils.hideViews(productTypeIcon);
            }

            if (product.getProductName() != null && !product.getProductName().equalsIgnoreCase("")) {
                AppUtils.showViews(productNameView);
                productNameView.setText(product.getProductName());
            } else {
                AppUtils.hideViews(productNameView);
            }

            if (product.getProductCategoryName() != null && !product.getProductCategoryName().equalsIgnoreCase("")) {
                AppUtils.showViews(categoryView);
                categoryView.setText(product.getProductCategoryName());
            } else {
                AppUtils.showViews(categoryView);
            }

            // Food-delivery builds show only the size. Other builds join color and size with " , "
            // when the show-variant flag is "1", for example color Red and size M give "Red , M",
            // and size M alone gives "M".
            if (getResources().getString(R.string.ECOMMERCE_FOOD_DELIVERY_APP).equalsIgnoreCase("1")) {
                if (product.getSize() != null && !product.getSize().equalsIgnoreCase("")) {
                    AppUtils.showViews(variantsView);
                    variantsView.setText(product.getSize());
                } else {
                    AppUtils.hideViews(variantsView);
                }
            } else {
                if (product.getShowVariant() != null && product.getShowVariant().equalsIgnoreCase("1")) {
                    StringBuilder builder = new StringBuilder();

                    if (product.getColor() != null && !product.getColor().equalsIgnoreCase(""))
                        builder.append(product.getColor());

                    if (product.getSize() != null && !product.getSize().equalsIgnoreCase("")) {
                        if (builder.length() > 0) {
                            builder.append(" , " + product.getSize());
                        } else {
                            builder.append(product.getSize());
                        }
                    }
                    if (builder.length() > 0) {
                        AppUtils.showViews(variantsView);
                        variantsView.setText(builder);
                    } else {
                        AppUtils.hideViews(variantsView);
                    }
                } else {
                    AppUtils.hideViews(variantsView);
                }
            }
            // Set before the price text is built, because both branches below prefix it.
            currencySymbol = AppUtils.getCurrencySymbol(product.getCurrencyUnicode());

            // Here the discount field carries the selling price, not an amount taken off. With
            // price "120" and discount "100", unitPrice is 100, the new price shows 100 and the
            // old price shows 120. A non-numeric value makes parseDouble throw into the catch.
            String discount = product.getDiscount();

            // null, "", "0" and "None" all count as no discount.
            if (discount == null || discount.equals("") || discount.equals("0") || discount.equals("None")) {
                // unitPrice takes the discounted price when a discount is set, the same value
                // shown as the new price, and the list price then moves to the old-price view.
                unitPrice = Double.parseDouble(product.getPrice());
                newPriceView.setText(currencySymbol + product.getPrice());
                oldPriceView.setText("");
            } else {
                unitPrice = Double.parseDouble(discount);
                newPriceView.setText(currencySymbol + discount);
                oldPriceView.setText(currencySymbol + product.getPrice());
            }

            quantityView.setText(String.valueOf(quantity));

            // Recomputes the total with the current quantity, tenure and slot count.
            updatePrice("");

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Requires a non-empty products list, since get(0) throws on an empty one. The first product's
     * store id becomes storeId, which fetchSlots sends and which the coupon request falls back to.
     */
    public final void setupProductList() {
        if (products.get(0).getStoreId() != null && !products.get(0).getStoreId().equalsIgnoreCase(""))
            storeId = products.get(0).getStoreId();

        RecyclerView recyclerView = findViewById(R.id.subscriptionProduct);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same list object, and this activity as its listener.
        productAdapter = new SubscribeProductAdapter(this, products);
        productAdapter.listener = this;
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.btnRemoveCoupon:
                // On confirm, the input is cleared and couponCode becomes the literal text "null",
                // which applyCoupon then sends. The request goes out only when the other
                // selections pass validation.
                AppUtils.showConfirmDialog(EcommerceSubscribeProductActivity.this, "Are you sure you want to remove this coupon?", "Remove Coupon", "Yes", "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        couponCodeInput.setText("");
                        couponCode = "null";
                        if (!validateSelection())
                            return;

                        applyCoupon();
                    }
                });

                break;

            case R.id.btnApplyCoupon:
                // The keyboard is hidden first, so toasts and the reply are not covered by it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Stored before validation, so the typed code is kept even when validation fails.
                couponCode = couponCodeInput.getText().toString().trim();
                if (!validateSelection())
                    return;

                // An empty code is rejected only after the validation toasts have shown.
                if (couponCodeInput.getText().toString().trim().equals("")) {
                    AppUtils.showErrorToast(EcommerceSubscribeProductActivity.this, "Please set coupon code");
                    return;
                }

                applyCoupon();

                break;


            // Both quantity buttons need a tenure, because updatePrice multiplies by it.
            case R.id.imgPoductQtyPlus:
                if (!tenureValue.equalsIgnoreCase("")) {
                    updatePrice("add");
                } else {
                    AppUtils.showErrorToast(this, getResources().getString(R.string.lbl_error_msg_tenure));
                }
                break;

            case R.id.imgPoductQtyMinus:
                if (!tenureValue.equalsIgnoreCase("")) {
                    updatePrice("minus");
                } else {
                    AppUtils.showErrorToast(this, getResources().getString(R.string.lbl_error_msg_tenure));
                }
                break;

            case R.id.lblDeliverySlot:
                // List mode opens a weekday multi-choice dialog built from the slot days; single
                // mode opens the slot bottom sheet.
                if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).equalsIgnoreCase("1")) {
                    if (deliverySlot != null) {
                        pendingSlotRequest = false;
                        System.out.println("INSIDE ALERT");
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        builder.setTitle("SELECT DELIVERY DAYS");

                        System.out.println("SIZE : " + deliverySlot.getDeliverySlot().size());
                        // The arrays are rebuilt only while no days are chosen, so reopening after
                        // a choice keeps the earlier ticks. A slot list of three days gives three
                        // names, all unticked.
                        if (slotDay.isEmpty()) {
                            dayNames = new String[deliverySlot.getDeliverySlot().size()];
                            daySelections = new boolean[deliverySlot.getDeliverySlot().size()];
                            for (int i = 0; i < deliverySlot.getDeliverySlot().size(); i++) {
                                System.out.println("INSIDE FOR : " + deliverySlot.getDeliverySlot().get(i).getSlotDay());
                                dayNames[i] = deliverySlot.getDeliverySlot().get(i).getSlotDay();
                                daySelections[i] = false;
                            }
                        }

                        System.out.println("OUTSIDE FOR : " + Arrays.toString(dayNames));
                        System.out.println("OUTSIDE FOR : " + Arrays.toString(daySelections));
                        // The tick, SELECT and CANCEL listeners each receive this activity.
                        builder.setMultiChoiceItems(dayNames, daySelections, new DaySelectionListener(this));

                        androidx.appcompat.app.AlertDialog dialog = builder.create();
                        // Touching outside does not close the dialog, so it closes only through
                        // its buttons.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "SELECT", new DaysSelectedClickListener(this));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new CancelDialogClickListener(this));
                        dialog.show();
                    } else {
                        // Slots are not loaded yet. The flag makes onSubscriptionSlots open the
                        // slot sheet once the fetch returns; that handler opens the sheet in
                        // either mode.
                        pendingSlotRequest = true;
                        fetchSlots();
                    }
                } else {
                    if (deliverySlot != null) {
                        pendingSlotRequest = false;
                        showSlotSheet();
                    } else {
                        pendingSlotRequest = true;
                        fetchSlots();
                    }
                }
                break;

            case R.id.lblStartDate:
                // The same calendar supplies the picker's initial date and stores the chosen date
                // in onDateSet.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme, new  DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        startDateView.setText(sdf.format(calendar.getTime()));

                        // The chosen date is stored again in the API format, keeping startDate in
                        // step with the shown text.
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                        startDate = sdf.format(calendar.getTime());

                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // The arithmetic is done in int and then widened: 24*60*60*1000 = 86,400,000,
                // which fits in an int. Two days is 172,800,000 ms.
                long oneDayMillis = 24 * 60 * 60 * 1000;
                long twoDaysMillis = 2 * oneDayMillis;

                // Computed when the dialog is built, before any date is set, so the earliest
                // selectable day is two days from now, the same as the default start date.
                long twoDaysAfterCurrentDateMillis = calendar.getTimeInMillis() + twoDaysMillis;

                dialog.getDatePicker().setMinDate(twoDaysAfterCurrentDateMillis);
                dialog.show();
                break;

            // Validation comes first. Until daysConfirmed is true the weekday dialog is shown;
            // after that the flow goes to addresses, or to an alert when payments are off.
            case R.id.btnSubscribe:
                if (!validateSelection())
                    return;

                if (!daysConfirmed) {
                    // The profile request goes out before selectedDays is cleared, so it carries
                    // the days from the previous collection, or nothing the first time.
                    fetchClientProfile();
                    try {
                        selectedDays.clear();
                        AlertDialog.Builder builder = new AlertDialog.Builder(EcommerceSubscribeProductActivity.this);
                        LayoutInflater inflater = (LayoutInflater) EcommerceSubscribeProductActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with a null parent; the dialog then takes the view through
                        // setView.
                        View dialogLayout = inflater.inflate(R.layout.custom_select_workout_days, null);
                        builder.setView(dialogLayout);
                        builder.setCancelable(false);
                        AlertDialog daysDialog = builder.create();

                        RelativeLayout backgroundLayout = dialogLayout.findViewById(R.id.mainView);

                        TextView monText = dialogLayout.findViewById(R.id.txtMonday);
                        CheckBox monCheckBox = dialogLayout.findViewById(R.id.chkMonday);

                        TextView tueText = dialogLayout.findViewById(R.id.txtTuesday);
                        CheckBox tueCheckBox = dialogLayout.findViewById(R.id.chkTuesday);

                        TextView wedText = dialogLayout.findViewById(R.id.txtWednesday);
                        CheckBox wedCheckBox = dialogLayout.findViewById(R.id.chkWednesdsday);

                        TextView thuText = dialogLayout.findViewById(R.id.txtThursday);
                        CheckBox thuCheckBox = dialogLayout.findViewById(R.id.chkThursday);

                        TextView friText = dialogLayout.findViewById(R.id.txtFriday);
                        CheckBox friCheckBox = dialogLayout.findViewById(R.id.chkFriday);

                        TextView satText = dialogLayout.findViewById(R.id.txtSatudrday);
                        CheckBox satCheckBox = dialogLayout.findViewById(R.id.chkSaturday);

                        TextView sunText = dialogLayout.findViewById(R.id.txtSunday);
                        CheckBox sunCheckBox = dialogLayout.findViewById(R.id.chkSunday);

                        TextView doneText = dialogLayout.findViewById(R.id.txtDone);
                        TextView cancelText = dialogLayout.findViewById(R.id.txtCancel);

                        // Together with setCancelable(false), this leaves Done as the only exit
                        // the dialog offers.
                        AppUtils.hideViews(cancelText);

                        // Each day's listener receives this activity and its own checkbox.
                        monCheckBox.setOnCheckedChangeListener(new MondayCheckListener(this, monCheckBox));
                        tueCheckBox.setOnCheckedChangeListener(new TuesdayCheckListener(this, tueCheckBox));
                        wedCheckBox.setOnCheckedChangeListener(new WednesdayCheckListener(this, wedCheckBox));
                        thuCheckBox.setOnCheckedChangeListener(new ThursdayCheckListener(this, thuCheckBox));
                        friCheckBox.setOnCheckedChangeListener(new FridayCheckListener(this, friCheckBox));
                        satCheckBox.setOnCheckedChangeListener(new SaturdayCheckListener(this, satCheckBox));
                        sunCheckBox.setOnCheckedChangeListener(new SundayCheckListener(this, sunCheckBox));

                        // Listeners are attached before these setChecked calls, so pre-ticking
                        // from vegDays fires them as if the user had ticked. vegDays may still
                        // hold values from an earlier profile load, because the new request is
                        // still in flight.
                        if (vegDays != null && vegDays.size() > 0) {
                            if (vegDays.contains("MONDAY"))
                                monCheckBox.setChecked(true);

                            if (vegDays.contains("TUESDAY"))
                                tueCheckBox.setChecked(true);

                            if (vegDays.contains("WEDNESDAY"))
                                wedCheckBox.setChecked(true);

                            if (vegDays.contains("THURSDAY"))
                                thuCheckBox.setChecked(true);

                            if (vegDays.contains("FRIDAY"))
                                friCheckBox.setChecked(true);

                            if (vegDays.contains("SATURDAY"))
                                satCheckBox.setChecked(true);

                            if (vegDays.contains("SUNDAY"))
                                sunCheckBox.setChecked(true);
                        }

                        // Done and the hidden cancel view each receive this activity and the
                        // dialog.
                        doneText.setOnClickListener(new SubmitDialogClickListener(this, daysDialog));
                        cancelText.setOnClickListener(new ConfirmDialogClickListener(this, daysDialog));
                        daysDialog.show();

                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                } else {
                    // AppApplication.isPaymentEnabled decides between loading addresses and a
                    // payments-disabled alert; onProfile makes the same choice.
                    if (AppApplication.isPaymentEnabled) {
                        fetchAddresses();
                    } else {
                        AppUtils.showAlert(EcommerceSubscribeProductActivity.this, "Contact your fitness center for more info on payments", "Payments Disabled");
                    }
                }
                break;
        }
    }

    /**
     * Slot data and the current selection are passed through static fields on the sheet class
     * before it is created, so the new sheet can read them when shown.
     */
    public final void showSlotSheet() {
        try {
            DeliverySlotFilterSheet.subscriptionSlot = deliverySlot;
            DeliverySlotFilterSheet.selectedSlots = selectedStores;
            DeliverySlotFilterSheet slotFilterSheet = new DeliverySlotFilterSheet();
            slotFilterSheet.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Sends storeId, which is "" when no product supplied one. The callback is built on viewModel,
     * whose listener is this activity. The wait dialog shown here is dismissed by the slot or
     * error handlers below.
     */
    public final void fetchSlots() {
        try {
            String currentTime = AppUtils.getCurrentTimestamp();
            AppUtils.showWaitDialog(this);
            EcommerceRepository.ecommerceApi.subscriptionSlot(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", ""), storeId, currentTime)
                    .enqueue(new SubscriptionSlotCallback(viewModel));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Creates a new CommunityApi for each call and points its callback here, so onProfile receives
     * the result. Days are joined with commas, for example MONDAY and FRIDAY give "MONDAY,FRIDAY".
     */
    public final void fetchClientProfile() {
        CommunityApi communityApi = new CommunityApi(EcommerceSubscribeProductActivity.this);
        communityApi.callback = EcommerceSubscribeProductActivity.this;
        communityApi.loadUserProfile(PrefsManager.getInstance().getString("USER_ID", ""), "Customer", TextUtils.join(",", selectedDays));
    }

    /**
     * The wait dialog is dismissed in onAddressList or onError.
     */
    public final void fetchAddresses() {
        AppUtils.showWaitDialog(this);
        viewModel.loadAddresses();
    }

    /**
     * The result is delivered through MultipleSubscriptionDiscountCallback built on viewModel, so
     * it reaches this activity's listener methods.
     */
    public final void applyCoupon() {
        try {
            AppUtils.showWaitDialog(this);
            // The coupon request sends the joined store, product and variant ids. Those are filled
            // only by buildProductIds, so in single-product mode the bound product's ids are sent.
            EcommerceRepository.ecommerceApi.multiSubscriptionCoupon(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", ""), storeIds.isEmpty() ? storeId : storeIds, productIds.isEmpty() ? productId : productIds, variantIds.isEmpty() ? variantId : variantIds, couponCode)
                    .enqueue(new MultipleSubscriptionDiscountCallback(viewModel));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Appends to the current strings, so they must be empty when this runs; it is called once from
     * onCreate. Items keep the list order, for example products 11 and 12 give productIds "11,12".
     * A null field throws at trim().
     */
    public void buildProductIds(ArrayList<Product> productList) {
        for (int count = 0; count < productList.size(); count++) {
            // The first item gets no leading comma; each later one is preceded by ",".
            if (count == 0) {
                productIds = productIds + productList.get(count).getProductId().trim();
                variantIds = variantIds + productList.get(count).getProductVarientId().trim();
                storeIds = storeIds + productList.get(count).getStoreId().trim();
                prices = prices + productList.get(count).getPrice().trim();
                quantities = quantities + productList.get(count).getProductQuantity().trim();
            } else {
                productIds = productIds + "," + productList.get(count).getProductId().trim();
                variantIds = variantIds + "," + productList.get(count).getProductVarientId().trim();
                storeIds = storeIds + "," + productList.get(count).getStoreId().trim();
                prices = prices + "," + productList.get(count).getPrice().trim();
                quantities = quantities + "," + productList.get(count).getProductQuantity().trim();
            }
        }
    }

    /**
     * Recomputes totalPrice and the subscribe button text. "add" and "minus" change quantity
     * first; any other value, usually "", only recalculates. The code below then refreshes the
     * single-product price labels and the coupon row.
     */
    public void updatePrice(String calculationType) {
        try {
            // Every branch multiplies by tenure, so with no tenure only the error toast is shown;
            // the label block after this if still runs.
            if (!tenureValue.equalsIgnoreCase("")) {

                if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).compareTo("1") == 0) {
                    // List mode counts the chosen days, for example "MONDAY, THURSDAY" gives 2; an
                    // empty slotDay counts as 1.
                    if (slotDay != null && !slotDay.isEmpty()) {
                        subscriptionCount = slotDay.split(",").length;
                    } else {
                        subscriptionCount = 1;
                    }
                } else {
                    // Single mode counts the selected slot entries, and none counts as 1.
                    if (selectedStores != null && selectedStores.size() > 0) {
                        subscriptionCount = selectedStores.size();
                    } else {
                        subscriptionCount = 1;
                    }
                }

                // Quantity is read back from the view, and a shown "0" is treated as 1.
                if (!quantityView.getText().toString().equalsIgnoreCase("0"))
                    quantity = Integer.parseInt(quantityView.getText().toString());
                else
                    quantity = 1;

                // tenureValue is non-empty here, so parseInt sees one of the option values such as
                // "5".
                int tenure = Integer.parseInt(tenureValue);
                // Decrement and clamp: 3 becomes 2; 2 becomes 1; 1 drops to 0 and is reset to 1.
                // The total is recomputed either way.
                if (calculationType.equalsIgnoreCase("minus")) {
                    quantity--;
                    if (quantity > 1) {
                        quantityView.setText(String.valueOf(quantity));
                        // For example, unitPrice 100, quantity 3, tenure 2 and subscriptionCount 1
                        // give 600.
                        totalPrice = unitPrice * quantity * tenure * subscriptionCount;
                        totalPrice = Double.parseDouble(priceFormat.format(totalPrice));
                        subscribeButton.setText(getResources().getString(R.string.lbl_btn_subscribe) + "(" + currencySymbol + String.valueOf(totalPrice) + ")");
                    } else {
                        quantity = 1;
                        quantityView.setText(String.valueOf(quantity));
                        totalPrice = unitPrice * quantity * tenure * subscriptionCount;
                        totalPrice = Double.parseDouble(priceFormat.format(totalPrice));
                        subscribeButton.setText(getResources().getString(R.string.lbl_btn_subscribe) + " (" + currencySymbol + String.valueOf(totalPrice) + ")");
                    }
                } else if (calculationType.equalsIgnoreCase("add")) {
                    // No upper bound; each tap adds one unit and reprices.
                    quantity++;
                    quantityView.setText(String.valueOf(quantity));
                    totalPrice = unitPrice * quantity * tenure * subscriptionCount;
                    totalPrice = Double.parseDouble(priceFormat.format(totalPrice));
                    subscribeButton.setText(getResources().getString(R.string.lbl_btn_subscribe) + " (" + currencySymbol + String.valueOf(totalPrice) + ")");
                } else {
                    // Plain recalculation. In list mode the total is summed over every product; in
                    // single mode the same formula as add is used without changing quantity.
                    if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).compareTo("1") == 0) {
                        if (getIntent().getSerializableExtra("productDetails") != null) {
                            totalPrice = 0;

                            quantityView.setText(String.valueOf(quantity));

                            // Each product uses its discount value when set, and its list price
                            // when the discount is null, "", "0" or "None". Two products priced 50
                            // and 80 with no discount, quantity 1, tenure 1 and two days give
                            // (50+80)*2 = 260.
                            for (int i = 0; i < products.size(); i++) {
                                if (products.get(i).getDiscount() != null) {
                                    String discount = products.get(i).getDiscount();

                                    System.out.println("DISCOUNT : " + products.get(i).getDiscount());

                                    if (discount.equals("") || discount.equals("0") || discount.equals("None")) {
                                        totalPrice = totalPrice + quantity * Double.parseDouble(products.get(i).getPrice()) * tenure * subscriptionCount;
                                    } else {
                                        totalPrice = totalPrice + quantity * Double.parseDouble(products.get(i).getDiscount()) * tenure * subscriptionCount;
                                    }

                                    System.out.println("PRICE : " + totalPrice);
                                } else {
                                    totalPrice = totalPrice + quantity * Double.parseDouble(products.get(i).getPrice()) * tenure * subscriptionCount;
                                }
                            }
                            // Rounded once after summing, not per product.
                            totalPrice = Double.parseDouble(priceFormat.format(totalPrice));
                            subscribeButton.setText(getResources().getString(R.string.lbl_btn_subscribe) + " (" + currencySymbol + String.valueOf(totalPrice) + ")");
                        }
                    } else {
                        if (getIntent().getSerializableExtra("productDetails") != null) {
                            quantityView.setText(String.valueOf(quantity));
                            totalPrice = unitPrice * quantity * tenure * subscriptionCount;
                            totalPrice = Double.parseDouble(priceFormat.format(totalPrice));
                            subscribeButton.setText(getResources().getString(R.string.lbl_btn_subscribe) + " (" + currencySymbol + String.valueOf(totalPrice) + ")");
                        }
                    }
                }
            } else {
                AppUtils.showErrorToast(this, getResources().getString(R.string.lbl_error_msg_tenure));
            }

            //Views
            String currencyUnicode = product.getCurrencyUnicode();
            String currencySymbol = AppUtils.getCurrencySymbol(currencyUnicode);
            String discount = product.getDiscount();

            if (discount.equals("") || discount.equals("0") || discount.equals("None")) {
                newPriceView.setText(currencySymbol + product.getPrice());
                newPriceLabel.setVisibility(View.GONE);
                newPriceText.setVisibility(View.GONE);
                oldPriceView.setVisibility(View.GONE);
            } else {
                newPriceView.setText(currencySymbol + discount);
                oldPriceView.setVisibility(View.VISIBLE);
                newPriceLabel.setVisibility(View.VISIBLE);
                newPriceText.setVisibility(View.VISIBLE);
                oldPriceView.setText(currencySymbol + product.getPrice());
            }

            // The coupon row shows the discount value whenever it is not exactly "0", which
            // includes an empty discount.
            if (!product.getDiscount().equals("0")) {
                couponPriceView.setText(currencySymbol + product.getDiscount());
                AppUtils.showViews(couponLayout);
            } else {
                AppUtils.hideViews(couponLayout);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Checks every rule and shows a toast for each one that fails rather than stopping at the
     * first, so several toasts can appear together. Returns false if any check failed.
     */
    public final boolean validateSelection() {
        boolean isSelected = true;

        if (quantity == 0) {
            AppUtils.showErrorToast(this, "Select valid quantity");
            isSelected = false;
        }

        if (tenureValue == null || tenureValue.equalsIgnoreCase("")) {
            AppUtils.showErrorToast(this, getResources().getString(R.string.lbl_error_msg_tenure));
            isSelected = false;
        }

        // List mode needs chosen days (slotDay); single mode needs a slot id.
        if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).compareTo("1") == 0) {
            if (slotDay.isEmpty()) {
                AppUtils.showErrorToast(this, getResources().getString(R.string.lbl_error_msg_delivery_slot));
                isSelected = false;
            }
        } else {
            if (slotId == null || slotId.equalsIgnoreCase("")) {
                AppUtils.showErrorToast(this, getResources().getString(R.string.lbl_error_msg_delivery_slot));
                isSelected = false;
            }
        }

        if (startDate == null || startDate.equalsIgnoreCase("")) {
            AppUtils.showErrorToast(this, getResources().getString(R.string.lbl_error_msg_start_date));
            isSelected = false;
        }

        return isSelected;
    }

    @Override
    public void onAddAddressClick() {
        addressIntent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(addressIntent, addressRequestCode);
    }

    @Override
    public void onAddressList(AddressListDO aldo) {
        AppUtils.dismissProgress(this);
        try {
            AddressBottomSheet.newInstance(aldo.getAddress(), "").show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful address save reloads the list, so the sheet shows the change.
        if (resultCode == addressRequestCode) {
            int status = data.getIntExtra("status", 0);
            if (status == 1) {
                fetchAddresses();
            }
        }

        // 777 is the code used to start both payment activities.
        if (resultCode == 777) {
            final int status = data.getIntExtra("status", 0);
            if (status == 1) {
                // On success, DONE dismisses the dialog and closes this screen, and the last
                // listener closes it too.
                AppUtils.showPaymentDialogSimple(EcommerceSubscribeProductActivity.this, R.drawable.payment_success, "THANK YOU!!!"
                        , "Your transaction was successful.", "DONE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.dialog.dismiss();
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.dialog.dismiss();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        }, status, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
            } else {
                // On failure, RETRY and the other action only dismiss the dialog, leaving the user
                // on this screen to subscribe again.
                AppUtils.showPaymentDialogSimple(EcommerceSubscribeProductActivity.this, R.drawable.payment_error, "OOPS!!!"
                        , "Your transaction failed.", "RETRY",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.dialog.dismiss();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        }, status, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
            }
        }
    }

    /**
     * Sends the order once an address is chosen. List mode with products sends the joined lists
     * through the repository; anything else, including list mode with an empty product list, falls
     * through to the single-product request.
     */
    public final void submitOrder() {
        try {
            AppUtils.showWaitDialog(this);

            if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).equals("1")) {
                if (products != null && products.size() > 0) {
                    System.out.println("MERGED STORE ID : " + storeIds);
                    System.out.println("MERGED PRODUCT ID : " + productIds);
                    System.out.println("MERGED PRODUCT VARIANT ID : " + variantIds);
                    System.out.println("MERGED PRODUCT PRICE : " + prices);
                    System.out.println("MERGED ADDRESS ID : " + addressId);
                    System.out.println("MERGED MERGED QUANTITY : " + quantities);
                    System.out.println("MERGED PAYMENT TYPE : " + paymentType);
                    System.out.println("MERGED TOTAL PRICE : " + totalPrice);
                    System.out.println("MERGED SELECTED SLOT ID : " + slotId);
                    System.out.println("MERGED SELECTED SLOT DAY : " + slotDay);
                    System.out.println("MERGED API START DATE : " + startDate);
                    System.out.println("MERGED TIMESTAMP ID : " + AppUtils.getCurrentTimestamp());

                    if (screenType.equals("customisedMeal")) {
                        // List orders always send quantity "1"; the total already includes the
                        // quantity factor. screenType picks which repository method is used.
                        viewModel.subscribePsMultipleOrderPayment(storeIds, productIds, variantIds, prices, addressId, String.valueOf(1), paymentType, String.valueOf(totalPrice), slotId, slotDay, tenureValue, startDate, AppUtils.getCurrentTimestamp(), noteInput.getText().toString());
                    } else {
                        viewModel.subscribeMultipleOrderPayment(storeIds, productIds, variantIds, prices, addressId, String.valueOf(1), paymentType, String.valueOf(totalPrice), slotId, slotDay, tenureValue, startDate, AppUtils.getCurrentTimestamp(), noteInput.getText().toString());
                    }
                    // Returning here stops the single-product request below from also being sent.
                    return;
                }
            }

            // The single-product request sends the chosen quantity, the joined slot ids and days,
            // the tenure value and the rounded total. Its reply comes through
            // SubscriptionOrderPaymentCallback on viewModel.
            EcommerceRepository.ecommerceApi.subscriptionOrderPayment(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", ""), storeId, productId, variantId, addressId, String.valueOf(quantity), paymentType, String.valueOf(totalPrice), slotId, slotDay, tenureValue, startDate, AppUtils.getCurrentTimestamp(), noteInput.getText().toString())
                    .enqueue(new SubscriptionOrderPaymentCallback(viewModel));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onEditAddress(AddressDO addressDO) {
        addressIntent = new Intent(this, AddAddressActivity.class);
        addressIntent.putExtra("addressDO", addressDO);
        startActivityForResult(addressIntent, addressRequestCode);
    }

    @Override
    public void onAddressDelete(String addressId) {
        AppUtils.showWaitDialog(this);
        viewModel.deleteAddress(addressId);
    }

    @Override
    public void onAddressSelected(String getfullAddress, String addressId) {
        try {
            this.addressId = getfullAddress;
            submitOrder();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO brdo) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO brdo) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO brdo) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showInfoToast(this, getResources().getString(R.string.lbl_address_deleted));
            fetchAddresses();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onStoreList(StoreListDO sldo) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO sido) {

    }

    @Override
    public void onProductList(ProductListDO pldo) {
        AppUtils.dismissProgress(this);
        try {
            if (products != null && products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    // An empty couponCode marks the field invalid. After a removal couponCode is
                    // "null", so it takes the other branch.
                    if (couponCode.equals("")) {
                        AppUtils.showViews(enterCodeLayout);
                        AppUtils.hideViews(couponAppliedLayout);
                        couponCodeInput.setError("Invalid code");
                    } else {
                        // The server's fixed message means no coupon was applied; any other value
                        // shows the applied-code layout with its text.
                        if (!products.get(i).getCouponCodeApplied().equals("NO COUPON CODE APPLIED / INVALID COUPON CODE")) {
                            AppUtils.showViews(couponAppliedLayout);
                            AppUtils.hideViews(enterCodeLayout);
                            couponCodeView.setText(products.get(i).getCouponCodeApplied() + "\n");
                            couponMessageView.setText(products.get(i).getCouponText());
                            couponCodeInput.setError(null);
                        }
                    }

                    currencySymbol = AppUtils.getCurrencySymbol(products.get(i).getCurrencyUnicode());

                    String discount = products.get(i).getDiscount();
                    // In this handler unitPrice takes the list price in both branches; only the
                    // displayed texts differ.
                    if (discount.equals("") || discount.equals("0") || discount.equals("None")) {
                        unitPrice = Double.parseDouble(products.get(i).getPrice());
                        newPriceView.setText(currencySymbol + products.get(i).getPrice());
                        oldPriceView.setText("");
                    } else {
                        unitPrice = Double.parseDouble(products.get(i).getPrice());
                        newPriceView.setText(currencySymbol + discount);
                        oldPriceView.setText(currencySymbol + products.get(i).getPrice());
                    }
                }

                // Recomputes the total after the new prices.
                quantityView.setText(String.valueOf(quantity));
                updatePrice("");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onProductListRefreshed(ProductListDO pldo) {
        AppUtils.dismissProgress(this);
        try {
            products = pldo.products;
            if (products != null && products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    if (couponCode.equals("")) {
                        AppUtils.showViews(enterCodeLayout);
                        AppUtils.hideViews(couponAppliedLayout);
                        couponCodeInput.setError("Invalid code");
                    } else {
                        // Both the fixed no-coupon message and a blank value bring back the entry
                        // layout with the "Invalid code" error.
                        if (!products.get(i).getCouponCodeApplied().equals("NO COUPON CODE APPLIED / INVALID COUPON CODE")) {
                            AppUtils.showViews(couponAppliedLayout);
                            AppUtils.hideViews(enterCodeLayout);
                            couponCodeView.setText(products.get(i).getCouponCodeApplied() + "\n");
                            couponMessageView.setText(products.get(i).getCouponText());
                            couponCodeInput.setError(null);
                        } else {
                            if (products.get(i).getCouponCodeApplied().equals("")) {
                                AppUtils.showViews(enterCodeLayout);
                                AppUtils.hideViews(couponAppliedLayout);
                                couponCodeInput.setError("Invalid code");
                            } else {
                                AppUtils.showViews(enterCodeLayout);
                                AppUtils.hideViews(couponAppliedLayout);
                                couponCodeInput.setError("Invalid code");
                            }
                        }
                    }
                }

                // setupProductList creates a fresh adapter over the new list; single mode rebinds
                // the card, which also reprices.
                if (getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).compareTo("1") == 0) {
                    if (getIntent().getSerializableExtra("productDetails") != null){
                        setupProductList();
                        currencySymbol = AppUtils.getCurrencySymbol(products.get(0).getCurrencyUnicode());
                    }
                } else {
                    if (getIntent().getSerializableExtra("productDetails") != null){
                        bindProductDetails();
                    }
                }

                // A second recalculation after the rebuild, so the button total matches the
                // refreshed data.
                updatePrice("");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onProductListByCategory(ProductListDO pldo) {

    }

    @Override
    public void onProductFilters(ProductFilterDO fldo) {

    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification ppvdo) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO pddo) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO brdo) {

    }

    @Override
    public void onCartList(CartListDO cldo) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO opdo) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO smpdo) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO sopdo) {
        AppUtils.dismissProgress(this);
        try {
            if (sopdo.getPg().equalsIgnoreCase("1")) {
                //Online
                Intent intent;
                // Case-insensitive STRIPE picks the Stripe activity; any other or missing gateway
                // name picks the general payment activity.
                if(sopdo.getGatewayName() != null && !sopdo.getGatewayName().equalsIgnoreCase("") && sopdo.getGatewayName().equalsIgnoreCase("STRIPE"))
                    intent = new Intent(EcommerceSubscribeProductActivity.this, YdlStripeEcommerceSubscribeActivity.class);
                else
                    intent = new Intent(EcommerceSubscribeProductActivity.this, EcommerceSubscribePaymentActivity.class);

                intent.putExtra("gatewayKey", sopdo.getGatewayKey());
                intent.putExtra("transactionId", sopdo.getTransactionId());
                intent.putExtra("transactionNo", sopdo.getTransactionNo());
                intent.putExtra("price", sopdo.getTotalPrice());
                intent.putExtra("orderId", sopdo.getOrderId());
                intent.putExtra("currencyName", sopdo.getCurrencyName());
                intent.putExtra("currencyUnicode", sopdo.getCurrencyUnicode());
                // The payment screen's outcome is read in onActivityResult's 777 branch.
                startActivityForResult(intent, 777);
            } else {
                // The negative label is "", so only the positive button acts: it opens the order
                // history calendar and closes this screen.
                AppUtils.showConfirmDialog(EcommerceSubscribeProductActivity.this, "Order placed successfully."
                        , "Success", "Ok", ""
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                    dialog.dismiss();
                                    startActivity(new Intent(EcommerceSubscribeProductActivity.this, OrderHistoryCalenderActivity.class));
                                    finish();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onOrderHistory(OrderHistoryListDO ohldo) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO brdo) {

    }

    @Override
    public void onCartCleared(BaseResponseDO brdo) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO psdo) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO cldo) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO ssdo) {
        AppUtils.dismissProgress(this);
        try {
            deliverySlot = ssdo;
            // The flag is cleared first, so a later slot refresh does not reopen the sheet.
            if (pendingSlotRequest) {
                pendingSlotRequest = false;
                showSlotSheet();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO sopdo) {
        AppUtils.dismissProgress(this);
        try {
            if (sopdo.getPg().equalsIgnoreCase("1")) {
                //Online
                Intent intent;
                if(sopdo.getGatewayName() != null && !sopdo.getGatewayName().equalsIgnoreCase("") && sopdo.getGatewayName().equalsIgnoreCase("STRIPE"))
                    intent = new Intent(EcommerceSubscribeProductActivity.this, YdlStripeEcommerceSubscribeActivity.class);
                else
                    intent = new Intent(EcommerceSubscribeProductActivity.this, EcommerceSubscribePaymentActivity.class);

                intent.putExtra("gatewayKey", sopdo.getGatewayKey());
                intent.putExtra("transactionId", sopdo.getTransactionId());
                intent.putExtra("transactionNo", sopdo.getTransactionNo());
                intent.putExtra("price", sopdo.getTotalPrice());
                intent.putExtra("orderId", sopdo.getOrderId());
                intent.putExtra("currencyName", sopdo.getCurrencyName());
                intent.putExtra("currencyUnicode", sopdo.getCurrencyUnicode());
                startActivityForResult(intent, 777);
            } else {
                AppUtils.showConfirmDialog(EcommerceSubscribeProductActivity.this, "Order placed successfully."
                        , "Success", "Ok", ""
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                    dialog.dismiss();
                                    startActivity(new Intent(EcommerceSubscribeProductActivity.this, OrderHistoryCalenderActivity.class));
                                    finish();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onPostList(CommunityPostListDO cpldo) {

    }

    @Override
    public void onClientList(CommunityClientListDO cpldo) {

    }

    @Override
    public void onCategories(CommunityCategoryListDO cpcldo) {

    }

    @Override
    public void onProfile(ClientProfileDO cpdo) {
        AppUtils.dismissProgress(this);
        // An empty or missing list leaves the earlier vegDays value in place.
        if (cpdo.getVegDays() != null && !cpdo.getVegDays().equalsIgnoreCase("")) {
            try {
                // Arrays.asList gives a fixed-size list, which is enough for the contains checks;
                // those checks are case-sensitive and expect names such as MONDAY.
                vegDays = Arrays.asList(cpdo.getVegDays().split(","));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        if (daysConfirmed) {
            if (AppApplication.isPaymentEnabled) {
                fetchAddresses();
            } else {
                AppUtils.showAlert(EcommerceSubscribeProductActivity.this, "Contact your fitness center for more info on payments", "Payments Disabled");
            }
        }
    }

    @Override
    public void onError() {
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onError(final String param) {
        AppUtils.dismissProgress(this);
        try {
            System.out.println("ERRR API : " + param);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (param.equalsIgnoreCase("Subscription_Slot")) {
                        fetchSlots();
                    } else if (param.equalsIgnoreCase("AddressList")) {
                        fetchAddresses();
                    } else if (param.equalsIgnoreCase("SubscriptionOrderPayment")) {
                        submitOrder();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Turns a slot selection into the summary text, the joined slotId and slotDay, and a new
     * total.
     */
    public void onSubscriptionSelected(List<SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList> subscriptionSelectedStoreList) {
        try {
            selectedStores = subscriptionSelectedStoreList;
            if (selectedStores != null && selectedStores.size() > 0) {
                StringBuilder builder = new StringBuilder();
                ArrayList<String> slotIdList = new ArrayList<>();
                ArrayList<String> slotDayList = new ArrayList<>();

                for (int i = 0; i < selectedStores.size(); i++) {
                    StringBuilder slotCompileString = new StringBuilder();
                    // Entries without an id or a day are left out of the joined strings but still
                    // counted by selectedStores.size() when pricing in single mode.
                    if (selectedStores.get(i).getSlotId() != null && !selectedStores.get(i).getSlotId().equalsIgnoreCase("")) {
                        slotIdList.add(selectedStores.get(i).getSlotId());
                    }
                    if (selectedStores.get(i).getSlotDay() != null && !selectedStores.get(i).getSlotDay().equalsIgnoreCase("")) {
                        slotCompileString.append(selectedStores.get(i).getSlotDay());
                        slotDayList.add(selectedStores.get(i).getSlotDay());
                    }
                    // Both times give " (start to end)", and a single time gives " (time)" alone.
                    if (selectedStores.get(i).getSlotStartTime() != null && !selectedStores.get(i).getSlotStartTime().equalsIgnoreCase("") && selectedStores.get(i).getSlotEndTime() != null && !selectedStores.get(i).getSlotEndTime().equalsIgnoreCase("")) {
                        slotCompileString.append(" (" + selectedStores.get(i).getSlotStartTime() + " to " + selectedStores.get(i).getSlotEndTime() + ")");
                    } else if (selectedStores.get(i).getSlotStartTime() != null && !selectedStores.get(i).getSlotStartTime().equalsIgnoreCase("")) {
                        slotCompileString.append(" (" + selectedStores.get(i).getSlotStartTime() + ")");
                    } else if (selectedStores.get(i).getSlotEndTime() != null && !selectedStores.get(i).getSlotEndTime().equalsIgnoreCase("")) {
                        slotCompileString.append(" (" + selectedStores.get(i).getSlotEndTime() + ")");
                    }
                    // Every entry, even one with no day or time, ends with "; ".
                    builder.append(slotCompileString.append("; "));
                }
                // Drops the final ';' and keeps the trailing space. "MONDAY (7 to 8); " has length
                // 17, so index 15, the ';', is removed, leaving "MONDAY (7 to 8) ".
                builder = builder.deleteCharAt(builder.length() - 2);
                deliverySlotView.setText(builder);
                // List toString gives "[a, b]"; stripping the brackets leaves "a, b", which
                // updatePrice later splits on commas.
                slotId = slotIdList.toString().replace("[", "").replace("]", "");
                slotDay = slotDayList.toString().replace("[", "").replace("]", "");
            } else {
                // An empty or null selection resets the view and clears both strings, so
                // validation fails until slots are picked again.
                deliverySlotView.setText("Select");
                slotId = "";
                slotDay = "";
            }
            // The slot count changed, so the total is recomputed.
            updatePrice("");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
