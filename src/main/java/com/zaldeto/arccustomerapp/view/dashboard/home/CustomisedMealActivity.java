/*
 * Collects a custom meal request and prices it locally before sending it to the ecommerce API. The
 * request holds protein, carbs and fats amounts, veg or non-veg, salad or meal, delivery slots and
 * an optional coupon. The Proceed, Apply Coupon and Remove Coupon actions each run validateInputs,
 * then calculatePrice, then submitCustomizedMeal, in that order, because validation writes the
 * foodType and foodSubType the request sends. The reply arrives in onProductListByCategory. With
 * proceedRequested false it only updates the coupon views; with it true it forwards the products
 * to EcommerceSubscribeProductActivity and closes this screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.EcommerceSubscribeProductActivity;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.DynamicProductCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.interfaces.EcommerceInterface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CustomisedMealActivity extends AppCompatActivity implements View.OnClickListener, EcommerceRepository.EcommerceListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.btnProceed:
                // A false result stops here, before any price is computed or request sent.
                if (!validateInputs())
                    return;
                calculatePrice(proteinInput.getText().toString(), carbsInput.getText().toString(), fatsInput.getText().toString());
                // Set just before the request so that the reply is forwarded to the subscription
                // screen instead of updating coupon views; it is never reset, since that path
                // finishes the activity.
                proceedRequested = true;
                submitCustomizedMeal();
                break;
            case R.id.tvSelectSlot:
                try {
                    // Builds a non-cancelable slot dialog that only the Done text closes;
                    // selectedSlots changes at once through the checkbox listeners, not when Done
                    // is tapped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.custom_constant_slots, null);
                    builder.setView(layout);
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();

                    RelativeLayout mainView = layout.findViewById(R.id.mainView);
                    CheckBox breakfastCheckBox = layout.findViewById(R.id.chkBreakfast);
                    CheckBox lunchCheckBox = layout.findViewById(R.id.chkLunch);
                    CheckBox dinnerCheckBox = layout.findViewById(R.id.chkDinner);
                    TextView doneText = layout.findViewById(R.id.txtDone);

                    // The boxes are pre-checked from the current selection before their listeners
                    // are attached, so restoring the state does not add the same slot a second
                    // time.
                    if (selectedSlots != null && selectedSlots.size() > 0) {
                        if (selectedSlots.contains("BREAKFAST"))
                            breakfastCheckBox.setChecked(true);
                        if (selectedSlots.contains("LUNCH"))
                            lunchCheckBox.setChecked(true);
                        if (selectedSlots.contains("DINNER"))
                            dinnerCheckBox.setChecked(true);
                    }

                    // Checking adds the slot name and unchecking removes it; for example, checking
                    // BREAKFAST then DINNER gives [BREAKFAST, DINNER], later sent as
                    // "BREAKFAST,DINNER".
                    breakfastCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked)
                                selectedSlots.add("BREAKFAST");
                            else
                                selectedSlots.remove("BREAKFAST");
                        }
                    });

                    lunchCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked)
                                selectedSlots.add("LUNCH");
                            else
                                selectedSlots.remove("LUNCH");
                        }
                    });

                    dinnerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked)
                                selectedSlots.add("DINNER");
                            else
                                selectedSlots.remove("DINNER");
                        }
                    });

                    doneText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                } catch (Exception ex) {
                    AppLog.logError(ex.getLocalizedMessage());
                }
                break;
            case R.id.btnApplyCoupon:
                // The keyboard is hidden and the typed code is stored before validation, so
                // couponCode holds the new text even when validation then fails.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                couponCode = couponInput.getText().toString();
                if (!validateInputs())
                    return;
                calculatePrice(proteinInput.getText().toString(), carbsInput.getText().toString(), fatsInput.getText().toString());
                // Unlike Proceed, this path does not set proceedRequested; while that is false,
                // the reply only updates the coupon views.
                submitCustomizedMeal();
                break;
            case R.id.btnRemoveCoupon:
                // After confirmation the coupon is cleared from both the field and couponCode, and
                // the meal is validated, priced and submitted again without it.
                AppUtils.showConfirmDialog(this, "Are you sure you want to remove this coupon?", "Remove Coupon", "Yes", "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        couponInput.setText("");
                        couponCode = "";
                        if (!validateInputs())
                            return;
                        calculatePrice(proteinInput.getText().toString(), carbsInput.getText().toString(), fatsInput.getText().toString());
                        submitCustomizedMeal();
                    }
                });
                break;
            default:
                break;
        }
    }

    public static final int DEFAULT_VALUE = 0;

    public LinearLayout mainContainer, enterCodeLayout;
    public ImageButton backButton;
    public EditText proteinInput, carbsInput, fatsInput, couponInput;
    public TextView selectSlotText, couponCodeText, couponMessageText, applyCouponButton;
    public RadioGroup foodTypeGroup, foodSubTypeGroup;
    public RadioButton vegRadio, nonVegRadio, saladRadio, mealRadio;
    public ImageView removeCouponButton;
    public RelativeLayout couponAppliedLayout;
    public Button proceedButton;

    /**
     * Per-unit weights for fats, carbs and protein used by calculatePrice; totalPrice holds its
     * last result and is the price sent with the request.
     */
    public double carbsFactor = 1.0, fatsFactor = 2.0, proteinFactor = 3.0, priceMultiplier, totalPrice = 0;
    /**
     * foodType and foodSubType are filled by validateInputs, storeId comes from the intent and
     * couponCode from the coupon buttons; all start empty and are sent as they stand.
     */
    public String foodType = "", foodSubType = "", storeId = "", couponCode = "";
    /**
     * Slot names chosen in the slot dialog, kept in the order they were checked.
     */
    public ArrayList<String> selectedSlots = new ArrayList<>();
    public EcommerceRepository repository;
    public boolean proceedRequested = false;
    /**
     * Locale.US fixes '.' as the decimal separator, so the formatted price can be read back with
     * Double.parseDouble; the pattern keeps at most two decimals, for example 12.3456 becomes
     * "12.35".
     */
    public DecimalFormat priceFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customised_meal);
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            proteinInput = findViewById(R.id.etProtein);
            carbsInput = findViewById(R.id.etCarbs);
            fatsInput = findViewById(R.id.etFats);
            EditText fibersInput = findViewById(R.id.etFibers);
            selectSlotText = findViewById(R.id.tvSelectSlot);
            foodTypeGroup = findViewById(R.id.rgFoodType);
            vegRadio = findViewById(R.id.rbVeg);
            nonVegRadio = findViewById(R.id.rbNonVeg);
            foodSubTypeGroup = findViewById(R.id.rgFoodSubType);
            saladRadio = findViewById(R.id.rbSalad);
            mealRadio = findViewById(R.id.rbMeal);
            enterCodeLayout = findViewById(R.id.enterCodeLayout);
            couponInput = findViewById(R.id.edtCouponCode);
            applyCouponButton = findViewById(R.id.btnApplyCoupon);
            couponCodeText = findViewById(R.id.couponCode);
            couponMessageText = findViewById(R.id.couponCodeMsg);
            removeCouponButton = findViewById(R.id.btnRemoveCoupon);
            couponAppliedLayout = findViewById(R.id.codeAppliedLayout);
            proceedButton = findViewById(R.id.btnProceed);

            backButton.setOnClickListener(this);
            proceedButton.setOnClickListener(this);
            selectSlotText.setOnClickListener(this);
            applyCouponButton.setOnClickListener(this);
            removeCouponButton.setOnClickListener(this);

            // Both coupon layouts start hidden, and only onProductListByCategory shows one of
            // them.
            AppUtils.hideViews(couponAppliedLayout, enterCodeLayout);

            // storeId stays empty unless the intent carries a non-empty value.
            if (getIntent().getStringExtra("storeId") != null && !getIntent().getStringExtra("storeId").equalsIgnoreCase(""))
                storeId = getIntent().getStringExtra("storeId");

            repository = new EcommerceRepository(this);
            // Setting the listener to this activity makes it the target of the repository's
            // callbacks handled below.
            repository.listener = this;

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String msg) {
        AppUtils.dismissProgress(this);
        try {
            // The retry resubmits the current field text and the last totalPrice without
            // validating or pricing again.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitCustomizedMeal();
                }
            });
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    public final void submitCustomizedMeal() {
        try {
            AppUtils.showWaitDialog(this);
            EcommerceInterface ecommerceInterface = EcommerceRepository.ecommerceApi;
            // Sends the user id from preferences (default "0"), the raw text of the three macro
            // fields, the slots joined by commas, and totalPrice as text (for example 75.0 becomes
            // "75.0"); a DynamicProductCallback built on repository receives the reply.
            ecommerceInterface.customizedMealData(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), proteinInput.getText().toString(), carbsInput.getText().toString(), fatsInput.getText().toString(), foodType, TextUtils.join(",", selectedSlots), foodSubType, Double.toString(totalPrice), storeId, couponCode).enqueue(new DynamicProductCallback(repository));
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onProductListByCategory(ProductListDO dynamicProductDO) {
        AppUtils.dismissProgress(this);
        try {
            // Without proceedRequested the reply only reflects coupon state; each product is
            // checked in turn, so a later product can overwrite the views set for an earlier one.
            if (!proceedRequested) {
                if (dynamicProductDO.products != null && dynamicProductDO.products.size() > 0) {
                    for (int i = 0; i < dynamicProductDO.products.size(); i++) {
                        // With no coupon held, the entry layout is shown and the field is marked
                        // with an error.
                        if (couponCode.equals("")) {
                            AppUtils.showViews(enterCodeLayout);
                            AppUtils.hideViews(couponAppliedLayout);
                            couponInput.setError("Invalid code");
                        } else {
                            // Any applied-coupon text other than this fixed message counts as a
                            // successful coupon; when it matches, the views are left as they were.
                            if (!dynamicProductDO.products.get(i).getCouponCodeApplied().equals("NO COUPON CODE APPLIED / INVALID COUPON CODE")) {
                                AppUtils.showViews(couponAppliedLayout);
                                AppUtils.hideViews(enterCodeLayout);
                                couponCodeText.setText(dynamicProductDO.products.get(i).getCouponCodeApplied() + "\n");
                                couponMessageText.setText(dynamicProductDO.products.get(i).getCouponText());
                                couponInput.setError(null);
                            }
                        }
                    }
                }
            } else {
                // With proceedRequested set, the product list goes to the subscription screen and
                // this activity finishes, so Back does not return to the form.
                Intent intent = new Intent(this, EcommerceSubscribeProductActivity.class);
                intent.putExtra("productDetails", dynamicProductDO.products);
                intent.putExtra("screenType", "customisedMeal");
                startActivity(intent);
                finish();
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Weights the amounts by fatsFactor 2, carbsFactor 1 and proteinFactor 3, then applies
     * priceMultiplier; for example, protein 10, carbs 20 and fats 5 give (5*2 + 20*1 + 10*3) *
     * 1.25 = 75.0. Callers run validateInputs first, which rejects text that is not a number.
     */
    public final void calculatePrice(String proteinCount, String carbsCount, String fatsCount) {
        // A null or empty field counts as zero and adds nothing to the total.
        double protein = 0, carbs = 0, fats = 0;
        if (proteinCount != null && !proteinCount.equalsIgnoreCase(""))
            protein = Double.parseDouble(proteinCount);
        if (carbsCount != null && !carbsCount.equalsIgnoreCase(""))
            carbs = Double.parseDouble(carbsCount);
        if (fatsCount != null && !fatsCount.equalsIgnoreCase(""))
            fats = Double.parseDouble(fatsCount);
        if (foodType.equalsIgnoreCase("VEG"))
            priceMultiplier = 1.25;
        else
            priceMultiplier = 1.25;
        // Weighted macro total times the multiplier, rounded to two decimals
        totalPrice = (fats * fatsFactor + (carbs * carbsFactor + protein * proteinFactor)) * priceMultiplier;
        // Storing the parsed-back value makes totalPrice itself the rounded figure that
        // submitCustomizedMeal sends.
        totalPrice = Double.parseDouble(priceFormat.format(totalPrice));
    }

    /**
     * Checks every field instead of stopping at the first problem, so all the field errors show at
     * once, and as a side effect writes foodType and foodSubType for the request.
     */
    public final boolean validateInputs() {
        boolean valid = true;
        // getCheckedRadioButtonId returns -1 when nothing in the group is checked, hence the
        // below-zero test; the error is shown on a single button of the group.
        if (foodTypeGroup.getCheckedRadioButtonId() < 0) {
            nonVegRadio.setError("Select Food Type");
            valid = false;
        } else {
            vegRadio.setError(null);
            nonVegRadio.setError(null);
            // Any checked id other than rbVeg is taken as NON-VEG.
            if (foodTypeGroup.getCheckedRadioButtonId() == R.id.rbVeg)
                foodType = "VEG";
            else
                foodType = "NON-VEG";
        }
        if (foodSubTypeGroup.getCheckedRadioButtonId() < 0) {
            mealRadio.setError("Select Food Sub Type");
            valid = false;
        } else {
            saladRadio.setError(null);
            mealRadio.setError(null);
            // Any checked id other than rbSalad is taken as MEAL.
            if (foodSubTypeGroup.getCheckedRadioButtonId() == R.id.rbSalad)
                foodSubType = "SALAD";
            else
                foodSubType = "MEAL";
        }
        if (selectedSlots == null || selectedSlots.size() == 0) {
            AppUtils.showErrorToast(this, "Select Slot!");
        }
        if (TextUtils.isEmpty(proteinInput.getText().toString())) {
            proteinInput.setError("Enter protein");
        } else {
            // Text that is not a number is treated as invalid here.
            if (parseMacro(proteinInput.getText().toString()) < 0.0) {
                proteinInput.setError("Enter valid protein");
                valid = false;
            } else {
                proteinInput.setError(null);
            }
        }
        if (TextUtils.isEmpty(fatsInput.getText().toString())) {
            fatsInput.setError("Enter fats");
        } else {
            if (parseMacro(fatsInput.getText().toString()) < 0.0) {
                fatsInput.setError("Enter valid fats");
                valid = false;
            } else {
                fatsInput.setError(null);
            }
        }
        if (TextUtils.isEmpty(carbsInput.getText().toString())) {
            carbsInput.setError("Enter carbs");
        } else {
            if (parseMacro(carbsInput.getText().toString()) < 0.0) {
                carbsInput.setError("Enter valid carbs");
                valid = false;
            } else {
                carbsInput.setError(null);
            }
        }
        return valid;
    }

    /**
     * Maps NumberFormatException to -1.0, so validateInputs can use one below-zero test for both
     * bad text and negative amounts.
     */
    private static double parseMacro(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException ex) {
            return -1.0;
        }
    }

    /**
     * This override and the ones after it answer other EcommerceListener events that this screen
     * does not act on, so their bodies are empty.
     */
    @Override
    public void onPincodeVerified(ProductPincodeVerification pincodeVerification) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onCartList(CartListDO cartListDO) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO subscriptionSlotDO) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO paymentStatusDO) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO orderPaymentDO) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO paymentStatusDO) {

    }

    @Override
    public void onCartCleared(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO categoryListDO) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO orderHistoryListDO) {

    }

    @Override
    public void onProductList(ProductListDO productListDO) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO storeInfoDO) {

    }

    @Override
    public void onProductFilters(ProductFilterDO productFilterDO) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO productListDO) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO orderPaymentDO) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO productDetailsDO) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO orderPaymentDO) {

    }

    @Override
    public void onStoreList(StoreListDO storeListDO) {

    }

    @Override
    public void onAddressList(AddressListDO addressListDO) {

    }
}
