/*
 * An Android screen that creates a new address for the signed-in user or edits an existing one,
 * then sends it to the server. onCreate binds the views and picks a mode. If the intent carries an
 * "addressDO" extra, the form is prefilled from it; otherwise the contact details come from the
 * stored user name and mobile. onClick routes taps to the contact sheet, the address-type labels
 * or submitAddress. submitAddress validates the form and enqueues the addAddress request with an
 * EcommerceRepository whose listener is this activity, so the reply lands in onAddAddressDone or
 * onError. The fields addressId, contactName, contactMobile and addressType carry state between
 * these steps and are read only when the request is built.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressDO;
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
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.ContactBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.AddAddressCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Of the EcommerceRepository listener methods, only onAddAddressDone and onError have bodies here;
 * the rest are empty because the interface requires them.
 */
public class AddAddressActivity extends AppCompatActivity implements View.OnClickListener, ContactBottomSheet.ContactSheetListener, EcommerceRepository.EcommerceListener {

    public LinearLayout mainContainer;
    public ImageButton backButton;
    public TextView headingText, personDetailsLabel, changeLabel, homeLabel, officeLabel, otherLabel;
    public EditText buildingName, roadArea, locality, city, pincode, state, country;
    public Button submitButton;
    public TextInputLayout pincodeLayout;

    /**
     * Set only when the intent carries "addressDO", and null in add mode; populateForm reads it
     * without a null check, so it must only be called from the edit branch of onCreate.
     */
    public AddressDO selectedAddress;
    /**
     * Stays 0 until the user confirms the success dialog, then becomes 1 and is returned to the
     * caller as the "status" extra.
     */
    public int resultStatus = 0;

    /**
     * An empty addressId means a new address, and a non-empty one means an edit; onAddAddressDone
     * uses the same test to choose its message. The contact values are not typed into the form:
     * they come from preferences, the edited address or the contact sheet, and validateForm
     * requires both. addressType is normally "home", "office" or "other", but when editing it
     * takes whatever non-empty value the address holds.
     */
    public String addressId = "", contactName = "", contactMobile = "", addressType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        // Every view lookup sits inside this try; any exception is only logged, which can leave
        // the screen partly set up.
        try {

            mainContainer = findViewById(R.id.mainContainer);

            backButton = findViewById(R.id.backBtn);
            headingText = findViewById(R.id.txtScreenHeading);
            buildingName = findViewById(R.id.etBuildingName);
            roadArea = findViewById(R.id.etRoadArea);
            locality = findViewById(R.id.etLocality);
            city = findViewById(R.id.etCity);
            pincodeLayout = findViewById(R.id.pincodeLay);
            pincode = findViewById(R.id.etPincode);
            state = findViewById(R.id.etState);
            country = findViewById(R.id.etCountry);
            personDetailsLabel = findViewById(R.id.lblPersonDetails);
            changeLabel = findViewById(R.id.lblChange);
            homeLabel = findViewById(R.id.lblHome);
            officeLabel = findViewById(R.id.lblOffice);
            otherLabel = findViewById(R.id.lblOther);
            submitButton = findViewById(R.id.btnSubmit);

            // Attach click listeners
            backButton.setOnClickListener(this);
            changeLabel.setOnClickListener(this);
            homeLabel.setOnClickListener(this);
            officeLabel.setOnClickListener(this);
            otherLabel.setOnClickListener(this);
            submitButton.setOnClickListener(this);

            // To make home address by default
            addressType = "home";
            // The stored type and the highlighted label are set together so they agree; in edit
            // mode, populateForm may later replace both.
            highlightAddressType("home");

            // With the pincode hidden, the field is filled with a default string, so
            // validateForm's non-empty check still passes for a field the user cannot see.
            if (AppApplication.hidePincode) {
                AppUtils.hideViews(pincodeLayout);
                pincode.setText(getResources().getString(R.string.DEFAULT_PINCODE));
            } else {
                AppUtils.showViews(pincodeLayout);
            }

            // The presence of the extra selects edit mode; without it the screen adds a new
            // address.
            if (getIntent().getSerializableExtra("addressDO") != null) {
                selectedAddress = (AddressDO) getIntent().getSerializableExtra("addressDO");
                headingText.setText(getResources().getString(R.string.lbl_edit_address));
                populateForm();
            } else {
                headingText.setText(getResources().getString(R.string.lbl_add_address));
                // Preferences are read with "" as the default, so an empty value means the key is
                // unset. The name replaces the label text, and the mobile is appended after it;
                // with both set, the label reads "name - mobile", and with no name only the mobile
                // is appended to the existing label text.
                if (!PrefsManager.getInstance().getString("USER_NAME", "").equalsIgnoreCase("")) {
                    contactName = PrefsManager.getInstance().getString("USER_NAME", "");
                    personDetailsLabel.setText(PrefsManager.getInstance().getString("USER_NAME", ""));
                }
                if (!PrefsManager.getInstance().getString("USER_MOBILE", "").equalsIgnoreCase("")) {
                    contactMobile = PrefsManager.getInstance().getString("USER_MOBILE", "");
                    if (contactName.equalsIgnoreCase(""))
                        personDetailsLabel.append(PrefsManager.getInstance().getString("USER_MOBILE", ""));
                    else
                        personDetailsLabel.append(" - " + PrefsManager.getInstance().getString("USER_MOBILE", ""));
                }
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    // Methods to Handle all click events of layout elements
    @Override
    public void onClick(View view) {
        // The switch is keyed on the tapped view's ID; IDs not listed here are ignored.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.lblChange:
                // The current contact values are placed in the sheet class's static fields before
                // the instance is created and shown, so the sheet opens with what the form holds
                // now.
                String name = contactName;
                String mobile = contactMobile;
                ContactBottomSheet.initialName = name;
                ContactBottomSheet.initialContact = mobile;
                ContactBottomSheet contactBottomSheet = new ContactBottomSheet();
                contactBottomSheet.show(getSupportFragmentManager(), "");
                break;
            case R.id.lblHome:
                addressType = "home";
                highlightAddressType("home");
                break;
            case R.id.lblOffice:
                addressType = "office";
                highlightAddressType("office");
                break;
            case R.id.lblOther:
                addressType = "other";
                highlightAddressType("other");
                break;
            case R.id.btnSubmit:
                // The keyboard is hidden before validation so that error toasts and the wait
                // dialog are not covered.
                AppUtils.hideKeyboard(AddAddressActivity.this, mainContainer);
                submitAddress();
                break;
        }
    }


    // Validates the form and sends the address to the server
    public final void submitAddress() {
        try {
            // When validation fails, no request is sent and no wait dialog appears; validateForm
            // has already marked the failing fields.
            if (validateForm()) {
                AppUtils.showWaitDialog(AddAddressActivity.this);
                // A fresh repository is made on each submit and its listener is pointed at this
                // activity before the call is enqueued, so the callback that receives it can
                // report back here.
                EcommerceRepository ecommerceRepository = new EcommerceRepository(AddAddressActivity.this);
                ecommerceRepository.listener = AddAddressActivity.this;
                // The argument order must match the API: user ID from preferences, addressId
                // (empty for a new address), the seven form fields as typed, then contact name,
                // mobile and type.
                EcommerceRepository.ecommerceApi.addAddress(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", ""), addressId, buildingName.getText().toString(), roadArea.getText().toString(), locality.getText().toString(), city.getText().toString(), pincode.getText().toString(), state.getText().toString(), country.getText().toString(), contactName, contactMobile, addressType).enqueue(new AddAddressCallback(ecommerceRepository));
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Every check runs instead of stopping at the first failure, so all errors appear at once.
     * Fields are trimmed only for the test, so text of spaces alone counts as empty.
     */
    public final boolean validateForm() {

        boolean valid = true;

        if (buildingName.getText().toString().trim().isEmpty()) {
            buildingName.setError("Enter valid building name");
            valid = false;
        }

        if (roadArea.getText().toString().trim().isEmpty()) {
            roadArea.setError("Enter valid road or area");
            valid = false;
        }

        if (locality.getText().toString().trim().isEmpty()) {
            locality.setError("Enter valid locality");
            valid = false;
        }

        if (city.getText().toString().trim().isEmpty()) {
            city.setError("Enter valid city");
            valid = false;
        }

        if (pincode.getText().toString().trim().isEmpty()) {
            pincode.setError("Enter valid pincode");
            valid = false;
        }

        if (state.getText().toString().trim().isEmpty()) {
            state.setError("Enter valid state");
            valid = false;
        }

        if (country.getText().toString().trim().isEmpty()) {
            country.setError("Enter valid country");
            valid = false;
        }

        // The contact values can only be filled from preferences, the edited address or the
        // contact sheet, so a failure here shows a toast instead of a field error.
        if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactMobile)) {
            AppUtils.showErrorToast(AddAddressActivity.this, "Enter valid contact details");
            valid = false;
        }

        // addressType starts as "home" in onCreate, so this check fails only if it is later set to
        // an empty value.
        if (TextUtils.isEmpty(addressType)) {
            AppUtils.showErrorToast(AddAddressActivity.this, "select valid address type");
            valid = false;
        }
        return valid;
    }

    /**
     * Exactly one label gets white text on the primary background, and the other two get black
     * text on the bordered white background. Matching ignores case, so "OFFICE" highlights office,
     * while any value other than office or other, including an unknown one, highlights home.
     */
    public final void highlightAddressType(String label) {
        try {
            if (label.equalsIgnoreCase("office")) {
                officeLabel.setTextColor(getResources().getColor(R.color.white));
                officeLabel.setBackgroundResource(R.drawable.rounded_primary_background);
                homeLabel.setTextColor(getResources().getColor(R.color.black));
                homeLabel.setBackgroundResource(R.drawable.rounded_border_white_background);
                otherLabel.setTextColor(getResources().getColor(R.color.black));
                otherLabel.setBackgroundResource(R.drawable.rounded_border_white_background);
            } else if (label.equalsIgnoreCase("other")) {
                otherLabel.setTextColor(getResources().getColor(R.color.white));
                otherLabel.setBackgroundResource(R.drawable.rounded_primary_background);
                homeLabel.setTextColor(getResources().getColor(R.color.black));
                homeLabel.setBackgroundResource(R.drawable.rounded_border_white_background);
                officeLabel.setTextColor(getResources().getColor(R.color.black));
                officeLabel.setBackgroundResource(R.drawable.rounded_border_white_background);
            } else {
                homeLabel.setTextColor(getResources().getColor(R.color.white));
                homeLabel.setBackgroundResource(R.drawable.rounded_primary_background);
                officeLabel.setTextColor(getResources().getColor(R.color.black));
                officeLabel.setBackgroundResource(R.drawable.rounded_border_white_background);
                otherLabel.setTextColor(getResources().getColor(R.color.black));
                otherLabel.setBackgroundResource(R.drawable.rounded_border_white_background);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    // Method to populate the prefilled data of the address to be edited
    public final void populateForm() {
        try {

            // Each value is copied only when it is non-null and non-empty; otherwise the field
            // keeps whatever onCreate or the layout gave it.
            if (selectedAddress.getAddressId() != null && !selectedAddress.getAddressId().equalsIgnoreCase("")) {
                addressId = selectedAddress.getAddressId();
            }

            if (selectedAddress.getBuildingName() != null && !selectedAddress.getBuildingName().equalsIgnoreCase(""))
                buildingName.setText(selectedAddress.getBuildingName());

            if (selectedAddress.getRoadName() != null && !selectedAddress.getRoadName().equalsIgnoreCase(""))
                roadArea.setText(selectedAddress.getRoadName());

            if (selectedAddress.getLocality() != null && !selectedAddress.getLocality().equalsIgnoreCase(""))
                locality.setText(selectedAddress.getLocality());

            if (selectedAddress.getCity() != null && !selectedAddress.getCity().equalsIgnoreCase(""))
                city.setText(selectedAddress.getCity());

            // If the stored address has no pincode and the field is hidden, the default is applied
            // again, so validation does not fail on a field the user cannot edit.
            if (selectedAddress.getPincode() != null && !selectedAddress.getPincode().equalsIgnoreCase(""))
                pincode.setText(selectedAddress.getPincode());
            else {
                if (AppApplication.hidePincode)
                    pincode.setText(getResources().getString(R.string.DEFAULT_PINCODE));
            }

            if (selectedAddress.getState() != null && !selectedAddress.getState().equalsIgnoreCase(""))
                state.setText(selectedAddress.getState());

            if (selectedAddress.getCountry() != null && !selectedAddress.getCountry().equalsIgnoreCase(""))
                country.setText(selectedAddress.getCountry());

            // In edit mode the contact comes only from the address, not from preferences. The name
            // replaces the label text, and the mobile is appended with the same " - " rule used in
            // onCreate.
            if (selectedAddress.getContactName() != null && !selectedAddress.getContactName().equalsIgnoreCase("")) {
                contactName = selectedAddress.getContactName();
                personDetailsLabel.setText(selectedAddress.getContactName());
            }

            if (selectedAddress.getContactMobileNo() != null && !selectedAddress.getContactMobileNo().equalsIgnoreCase("")) {
                contactMobile = selectedAddress.getContactMobileNo();
                if (contactName.equalsIgnoreCase(""))
                    personDetailsLabel.append(selectedAddress.getContactMobileNo());
                else
                    personDetailsLabel.append(" - " + selectedAddress.getContactMobileNo());
            }

            // The stored type replaces the "home" default as given, without lowering its case;
            // highlightAddressType matches it ignoring case.
            if (selectedAddress.getAddressType() != null && !selectedAddress.getAddressType().equalsIgnoreCase("")) {
                addressType = selectedAddress.getAddressType();
                highlightAddressType(addressType);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onAddAddressDone(BaseResponseDO response) {
        // The wait dialog is dismissed before the try, so it closes even if building the
        // confirmation dialog throws.
        AppUtils.dismissProgress(AddAddressActivity.this);
        try {
            // The message depends on addressId: for example, an edited address with ID "7" shows
            // the updated text, and an empty ID shows the added text.
            AppUtils.showConfirmDialog(AddAddressActivity.this, !TextUtils.isEmpty(addressId) ? getResources().getString(R.string.lbl_address_updated) : getResources().getString(R.string.lbl_address_added), "Successful", "Ok", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The result is set only when the user taps Ok, so leaving the screen any
                    // other way returns no status extra. Result code 124 with status 1 is what the
                    // caller receives.
                    resultStatus = 1;
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("status", resultStatus);
                    setResult(124, returnIntent);
                    finish();
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String errorMessage) {
        // On onError the wait dialog is dismissed and the error is shown. The form stays filled
        // so the user can submit it again.
        AppUtils.dismissProgress(AddAddressActivity.this);
        // The wait dialog is closed first so the form can be used again, and a fixed message is
        // shown.
        AppUtils.showErrorToast(AddAddressActivity.this, "Something went wrong...");
    }



    /*EMPTY ECOMMERCE LISTENERS TO IMPLEMENT*/

    @Override
    public void onStoreList(StoreListDO list) {

    }

    /**
     * The remaining listener methods do nothing here because addAddress is the only request this
     * screen makes through the repository.
     */
    @Override
    public void onStoreInfo(StoreInfoDO storeInfoDO) {

    }

    @Override
    public void onProductList(ProductListDO list) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO subscriptionSlotDO) {

    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification verify) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO list) {

    }

    @Override
    public void onProductFilters(ProductFilterDO productFilterDO) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO productDetailsDO) {

    }

    @Override
    public void onProductListByCategory(ProductListDO list) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO list) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO response) {

    }

    @Override
    public void onCartList(CartListDO list) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO response) {

    }

    @Override
    public void onCartCleared(BaseResponseDO response) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO subsDO) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO paymentStatusDO) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO list) {

    }

    /**
     * The address list is handled elsewhere; this screen does not reload it after saving and only
     * returns a result to its caller.
     */
    @Override
    public void onAddressList(AddressListDO list) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO response) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO response) {

    }

    /**
     * Deleting an address is not offered on this screen, so this callback has nothing to do.
     */
    @Override
    public void onDeleteAddressDone(BaseResponseDO response) {

    }

}
