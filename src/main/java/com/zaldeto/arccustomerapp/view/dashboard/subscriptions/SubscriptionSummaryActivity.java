/*
 * Shows the price summary of a membership plan and takes the user through buying it. onCreate
 * reads the plan, slot and coupon extras, binds the views and calls loadOrderSummary. The summary
 * comes back as an EventBus event to receivedMasterResponse, which stores it in summaryData and
 * lets populateSummary decide which views appear. Buy Now runs submitSubscription, and its
 * AddSubscriptionDO event reaches subscriptionAdded, which opens a payment screen or, for a zero
 * price, shows a success dialog; payment results return in onActivityResult. Coupon changes and
 * onResume re-request the summary, and the address picker works through EcommerceRepository
 * callbacks and AddressBottomSheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.bookAppointment.AppointmentMakePaymentDO;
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
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.AddSubscriptionDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionInstallmentDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionSummaryDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.payment.MakeAppointmentSlotPaymentActivity;
import com.zaldeto.arccustomerapp.payment.YDLPaymentActivity;
import com.zaldeto.arccustomerapp.payment.cyber.CyberPaymentActivity;
import com.zaldeto.arccustomerapp.payment.forte.FortePaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeMakeAppointmentSlotPaidActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeMembershipPaymentActivity;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.CustomerInformationFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.AddAddressActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.AddressBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.YDLFormActivity;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.SubscriptionSummaryCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;
import com.zaldeto.arccustomerapp.viewModel.home.api.AppointmentBookingRepository;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Of the callbacks from the two repositories and the address sheet, only the address, error and
 * booking-result ones act here; the product, store, cart, order and appointment ones have empty
 * bodies.
 */
public class SubscriptionSummaryActivity extends AppCompatActivity implements
        View.OnClickListener, EcommerceRepository.EcommerceListener, AddressBottomSheet.AddressSelectedListener, AppointmentBookingRepository.BookingListener {

    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Passed as the request code for the payment screen, but onActivityResult matches it against
     * the result code, so a payment screen reports back by finishing with 7777 (or 555) as its
     * result code.
     */
    private static final int REQUEST_CODE_PAYMENT = 7777;
    /**
     * onActivityResult compares the result code with addressRequestCode, which holds this value,
     * so the address screen must finish with 124 as its result code for the list to reload.
     */
    private static final int REQUEST_CODE_ADDRESS = 124;
    /**
     * Handed to the zero-price success dialog in the argument where onActivityResult passes the
     * payment status, so that dialog gets the same value as a successful payment (status 1).
     */
    public int requestSource = 1;

    /**
     * When true, finishSubscriptionFlow replaces the whole task with the home page instead of just
     * closing this screen.
     */
    public boolean isFromSignUp = false;
    /**
     * Created near the end of onCreate; its results come back through the EcommerceListener
     * methods of this class.
     */
    public EcommerceRepository addressViewModel;
    /**
     * Books the appointment slot after a successful slot payment; its answer arrives in
     * onBookingResult.
     */
    public AppointmentBookingRepository appointmentBookingBo;

    public Intent addressIntent;
    public int addressRequestCode = REQUEST_CODE_ADDRESS;

    /**
     * Starts from the "trainerId" extra and is replaced by the summary's trainer when that is
     * non-empty; it is sent with every summary request and with addSubscription.
     */
    public String trainerId = "";
    /**
     * The code sent with each summary request. Apply sets it from the input and remove clears it,
     * but populateSummary then overwrites it with the code the server reports as applied, so a
     * rejected code is sent only once: a bad code gets an empty applied code back, the input shows
     * "Invalid code", and couponCode takes that empty value.
     */
    public String couponCode = "";
    /**
     * Read straight from the "membershipPlanId" extra with no "" fallback, so it is null when the
     * extra is absent.
     */
    public String membershipPlanId = "";
    /**
     * Non-empty when this screen shows payment details of an existing subscription; sent in the
     * summary request and checked by the zero-price dialog's payment-details link.
     */
    public String subscriptionId = "";
    /**
     * Set by onAddressSelected; stays "" until the user picks an address and is sent as is with
     * addSubscription.
     */
    public String addressId = "";
    /**
     * The current plan's end date in dd MMM yyyy form with English month names, which
     * submitSubscription parses for the Renew check.
     */
    public String endDate = "";
    /**
     * From the "enableCoupon" extra, default true; false hides the coupon entry and the remove
     * button on every redraw.
     */
    public boolean couponEnabled = true;
    public String batchId = "";
    /**
     * The "subscriptionStartDate" extra (yyyy-MM-dd), or today's date when there is none.
     */
    public String startDate = "";
    /**
     * Sent as the session type in addSubscription unless a coupon brings the bill to zero, when
     * "FREE" is sent in its place.
     */
    public String sessionType = "";
    public String appointmentId = "";
    /**
     * True only after a summary whose applied coupon code is non-empty; submitSubscription needs
     * it before it sends "FREE".
     */
    public boolean couponApplied = false;
    public boolean classAttend = false;
    /**
     * Slot and booking fields fall back to "" when their extras are missing; they are forwarded to
     * the payment screen and, for slot bookings, to bookAppointmentSlot. recordDate must be
     * yyyy-MM-dd for that booking's date conversion.
     */
    public String slotId;
    public String slotStartTime;
    public String slotEndTime;
    public String recordDate;

    /**
     * Null until the first summary arrives; onResume uses that to skip a reload on the first
     * resume, and later handlers read it without a null check.
     */
    public SubscriptionSummaryDO summaryData;

    /**
     * The view fields are bound once in onCreate and then shown, hidden or filled by
     * populateSummary on every redraw.
     */
    public LinearLayout categoryTenureLayout, categoryLayout, tenureLayout, installmentsLayout, gstLayout, couponLayout, billDetailsLayout, trainerLayout, billLayout, priceTenureLayout, enterCodeLayout, planDescriptionLayout;
    public TextView categoryText, tenureNameText, couponCodeMsgText, billDetailsButton, oldPriceLabel, newPriceLabel, billPriceText, newPriceDiscountText, couponPriceLabel, couponPriceText, finalAmountLabel, finalTaxLabel, finalTaxText, finalAmountText, trainerNameText, navTitleText, membershipTitleText, noSessionText, membershipTypeText, planStatusText, tenureValueText, couponCodeText, expiryDateText, subscriptionDetailText, subscriptionNameText, installmentsLabel, totalPriceText, totalTenureText, oldPriceText, newPriceText, trainerLabel, applyCouponButton;
    public TextView startDateText, addressText;
    public EditText couponInput, noteInput;
    /**
     * buttonLayout's width, plus the shine image's, is how far each shine sweep travels.
     */
    public CardView membershipCard, buttonLayout;
    public ImageView planImage, infoImage, trainerImage, removeCouponButton, shineImage;
    public RelativeLayout navBarLayout, codeAppliedLayout, mainContainer;
    public ImageButton backButton;
    public RecyclerView installmentsList;
    public ReadMoreTextView descriptionText;
    public View topDividerLayout, planDivider;
    public Button buyNowButton;
    public TextInputLayout noteLayout;

    /**
     * Sets fonts only; onCreate calls it right after the summary request has been queued.
     */
    public final void applyTypefaces() {
        AppUtils.setBoldFont(this, navTitleText, trainerLabel, couponCodeText, installmentsLabel,
                membershipTitleText, membershipTypeText, newPriceText, oldPriceText, applyCouponButton, buyNowButton,
                totalPriceText, billDetailsButton, finalAmountText, finalTaxText, billPriceText, couponPriceText, subscriptionDetailText, planStatusText);
        AppUtils.setBoldFont(this, tenureValueText, couponInput, totalTenureText);
        AppUtils.setRegularFont(this, couponCodeMsgText, oldPriceLabel, couponPriceLabel, finalAmountLabel, finalTaxLabel, trainerNameText);
    }

    /**
     * A successful booking closes the flow and the toast shows transactionCode (the server's
     * message). A failed booking shows that message, when there is one, and keeps the screen open.
     */
    @Override
    public void onBookingResult(boolean res, String transactionCode, String errorMessage) {
        AppUtils.dismissProgress(this);
        if (!res) {
            if (transactionCode != null && !transactionCode.equals("")) {
                AppUtils.showErrorToast(this, transactionCode);
            }
            return;
        }
        // On success the message is shown as information, and finishSubscriptionFlow marks the
        // membership active and closes this screen, or the whole task when the user came from
        // sign-up.
        AppUtils.showInfoToast(this, transactionCode);
        finishSubscriptionFlow();
    }

    @Override
    public void onAddressList(AddressListDO source) {
        // Closes the wait dialog opened by loadAddresses before the sheet is shown.
        AppUtils.dismissProgress(this);
        // If the list cannot be read or the sheet cannot be shown, the error is only logged and no
        // sheet appears.
        try {
            // The bottom sheet reports its choice back through onAddressSelected,
            // onAddAddressClick, onEditAddress and onAddressDelete.
            AddressBottomSheet.newInstance(source.getAddress(), "AddSubscription").show(getSupportFragmentManager(), "");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onAddressSelected(String id, String title) {
        try {
            // The id is what submitSubscription sends; the title only labels the address row.
            addressId = id;
            addressText.setText(title);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onAddAddressClick() {
        // Both add and edit open AddAddressActivity with addressRequestCode; the list reloads in
        // onActivityResult when that screen reports status 1.
        addressIntent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(addressIntent, addressRequestCode);
    }

    @Override
    public void onEditAddress(AddressDO ado) {
        addressIntent = new Intent(this, AddAddressActivity.class);
        addressIntent.putExtra("addressDO", ado);
        startActivityForResult(addressIntent, addressRequestCode);
    }

    @Override
    public void onAddressDelete(String addressId) {
        // The wait dialog is closed by onDeleteAddressDone or by onError.
        AppUtils.showWaitDialog(this);
        addressViewModel.deleteAddress(addressId);
    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO brdo) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showInfoToast(this, getResources().getString(R.string.lbl_address_deleted));
            // Reloading ends in onAddressList, which opens a fresh sheet with the remaining
            // addresses.
            loadAddresses();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Error callback from EcommerceRepository, separate from the EventBus onError(ErrorResponse)
     * below. RETRY reloads only after an "AddressList" failure, compared ignoring case; for any
     * other event type the snackbar's action does nothing.
     */
    @Override
    public void onError(final String eventType) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventType.equalsIgnoreCase("AddressList")) {
                        loadAddresses();
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onProductList(ProductListDO pldo) {

    }

    @Override
    public void onStoreList(StoreListDO sldo) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO sido) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO pddo) {

    }

    @Override
    public void onCartList(CartListDO cldo) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO brdo) {

    }

    @Override
    public void onCartCleared(BaseResponseDO brdo) {

    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification ppvdo) {

    }

    /**
     * A new address is picked up through onActivityResult and loadAddresses, not through this
     * callback.
     */
    @Override
    public void onAddAddressDone(BaseResponseDO brdo) {

    }

    /**
     * Of the booking callbacks, only onBookingResult acts on this screen.
     */
    @Override
    public void onAppointmentSlotsLoaded(AppointmentSlotsDO asdo) {

    }

    @Override
    public void onAppointmentDatesLoaded(AppointmentsListDO aldo) {

    }

    @Override
    public void onPaymentMade(AppointmentMakePaymentDO ampdo) {

    }

    @Override
    public void onAppointmentCancelled(BaseResponseDO brdo) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO ssdo) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO psdo) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO sopdo) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO sopdo) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO ohldo) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO opdo) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO brdo) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO brdo) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO cldo) {

    }

    @Override
    public void onProductFilters(ProductFilterDO pfdo) {

    }

    @Override
    public void onProductListByCategory(ProductListDO pldo) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO pldo) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO smpdo) {

    }

    /**
     * Schedules one sweep 1000 ms from now. A sweep also lasts 1000 ms, and ShineAnimationRunnable
     * calls back here as soon as it starts one, so sweeps follow each other about once a second:
     * the first starts at 1 s, the next at 2 s, and so on.
     */
    public final void startShineAnimation() {
        // Once onDestroy sets the flag, neither populateSummary nor the runnable can post another
        // sweep.
        if (shineStopped) {
            return;
        }
        // populateSummary runs again on every reload, such as a coupon change or a resume, so
        // clearing pending posts keeps a single chain instead of stacking overlapping sweeps.
        shineHandler.removeCallbacksAndMessages(null);
        Runnable r = new ShineAnimationRunnable(this);
        shineHandler.postDelayed(r, 1000);
    }

    /**
     * Built during construction of the activity on the UI thread, so posted sweeps run on that
     * thread and may touch views.
     */
    private final Handler shineHandler = new Handler();
    private boolean shineStopped = false;

    /**
     * Redraws the screen from summaryData. It runs after every summary response, including
     * reloads, on top of whatever the previous run left visible, so a view that one branch shows
     * may stay shown on a later run.
     */
    public final void populateSummary() {
        // Any exception, such as a null field reaching one of the equals calls, ends the redraw
        // and is only logged, leaving the views set so far as they are.
        try {
            // Note and address rows are offered only in apps with
            // cartNoteAndAddressSupportToBuySubscription set.
            if (AppApplication.cartNoteAndAddressSupportToBuySubscription) {
                AppUtils.showViews(membershipCard, buttonLayout, noteLayout, addressText);
            } else {
                AppUtils.showViews(membershipCard, buttonLayout);
            }

            // The HIDE_PAYMENT string resource must be "0" to keep the purchase controls; any
            // other value hides the button area, note and address. The installment check further
            // down decides again.
            if (getResources().getString(R.string.HIDE_PAYMENT).equalsIgnoreCase("0")) {
                if (AppApplication.cartNoteAndAddressSupportToBuySubscription) {
                    AppUtils.showViews(buttonLayout, noteLayout, addressText);
                } else {
                    AppUtils.showViews(buttonLayout);
                }
            } else {
                AppUtils.hideViews(buttonLayout, noteLayout, addressText);
            }

            // The start date row appears for every package but one, and only when Buy Now is
            // already visible.
            if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.paushtikkswitch") && buyNowButton.getVisibility() == View.VISIBLE) {
                AppUtils.showViews(startDateText);
            }
            membershipTitleText.setText(summaryData.getPlanName());
            membershipTypeText.setText(summaryData.getCategory());
            tenureValueText.setText(summaryData.getPlanPeriodUnits() + " " + summaryData.getPlanPeriodLength());
            String currencySymbol = AppUtils.getCurrencySymbol(summaryData.getCurrencyUnicode());
            String discountedPrice = summaryData.getDiscountedPrice();
            // An empty, "0" or "None" discounted price means no discount, and only the plan price
            // shows. Otherwise the discounted price is the new price and the plan price the old
            // one: a plan of 1000 discounted to 800 shows 800 as new and 1000 as old, each after
            // the currency symbol.
            if (discountedPrice.equals("") || discountedPrice.equals("0") || discountedPrice.equals("None")) {
                newPriceText.setText(currencySymbol + summaryData.getPlanPrice());
                newPriceLabel.setVisibility(View.GONE);
                newPriceDiscountText.setVisibility(View.GONE);
                oldPriceText.setVisibility(View.GONE);
            } else {
                newPriceText.setText(currencySymbol + discountedPrice);
                oldPriceText.setVisibility(View.VISIBLE);
                newPriceLabel.setVisibility(View.VISIBLE);
                newPriceDiscountText.setVisibility(View.VISIBLE);
                oldPriceText.setText(currencySymbol + summaryData.getPlanPrice());
            }
            // Online-training apps hide the trainer; other apps show it only when the summary
            // names a trainer, and that id then replaces the trainerId field for later requests.
            if (AppApplication.isOnlineTrainingApp) {
                AppUtils.hideViews(trainerLayout);
            } else {
                if (!summaryData.getTrainerId().equals("")) {
                    AppUtils.showViews(trainerLayout);
                    trainerNameText.setText(summaryData.getTrainerName());
                    trainerId = summaryData.getTrainerId();
                    AppUtils.loadProfileImage(this, trainerImage, summaryData.getTrainerProfilePic());
                }
            }

            // The server's applied code, not the typed one, decides the coupon state; if the
            // server applied none while a code was sent, the input shows "Invalid code".
            if (!summaryData.getCouponCodeApplied().equals("")) {
                AppUtils.showViews(codeAppliedLayout);
                AppUtils.hideViews(enterCodeLayout);
                couponCodeText.setText(summaryData.getCouponCodeApplied() + "\n");
                couponCodeMsgText.setText(summaryData.getCouponText());
                couponApplied = true;
            } else {
                if (!couponCode.equals("")) {
                    couponInput.setError("Invalid code");
                    couponApplied = false;
                }
                AppUtils.showViews(enterCodeLayout);
                AppUtils.hideViews(codeAppliedLayout);
                couponApplied = false;
            }
            // From here on couponCode holds only what the server accepted, so the next reload does
            // not resend a rejected code.
            couponCode = summaryData.getCouponCodeApplied();
            // With coupons disabled the entry and remove button are hidden, but an applied-code
            // row shown above stays.
            if (!couponEnabled) {
                AppUtils.hideViews(enterCodeLayout);
                AppUtils.hideViews(removeCouponButton);
            }

            // The payable price row follows an app-wide option.
            if (AppApplication.showSubscriptionTotalPrice) {
                AppUtils.showViews(totalPriceText, priceTenureLayout);
                totalPriceText.setText(currencySymbol + summaryData.getPayablePrice());
            } else {
                AppUtils.hideViews(totalPriceText, priceTenureLayout);
            }

            // With installments the plan is paid row by row through the adapter's Pay buttons, so
            // the Buy Now area, note and address are hidden and this branch starts no shine.
            if (summaryData.getInstallments() != null && summaryData.getInstallments().size() > 0) {
                installmentsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                // The adapter receives isPaymentEnabled as the raw string and turns it into a
                // boolean itself.
                InstallmentsAdapter adapter = new InstallmentsAdapter(this, summaryData.getInstallments(), summaryData.getIsPaymentEnabled());
                installmentsList.setAdapter(adapter);
                AppUtils.showViews(installmentsLayout);
                AppUtils.hideViews(buttonLayout, noteLayout, addressText);
            } else {
                //No Installments
                if (AppApplication.cartNoteAndAddressSupportToBuySubscription) {
                    AppUtils.showViews(buttonLayout, noteLayout);
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.paushtikkswitch")) {
                        AppUtils.hideViews(addressText);
                    } else {
                        AppUtils.showViews(addressText);
                    }
                } else {
                    AppUtils.showViews(buttonLayout);
                }
                if (getResources().getString(R.string.HIDE_PAYMENT).equalsIgnoreCase("0")) {
                    if (AppApplication.cartNoteAndAddressSupportToBuySubscription) {
                        AppUtils.showViews(buttonLayout, noteLayout);
                        if (AppApplication.packageName.equalsIgnoreCase("com.ydl.paushtikkswitch")) {
                            AppUtils.hideViews(addressText);
                        } else {
                            AppUtils.showViews(addressText);
                        }

                    } else {
                        AppUtils.showViews(buttonLayout);
                    }
                    // The shine starts only here, when there are no installments and HIDE_PAYMENT
                    // keeps payment visible.
                    startShineAnimation();
                } else {
                    AppUtils.hideViews(buttonLayout, noteLayout, addressText);
                }
                AppUtils.hideViews(installmentsLayout);
            }
            // One package shows the bill price without GST: billPrice "1180" with totalGST "180"
            // shows 1000.0 after the symbol, while a null, blank or "0.0" GST leaves the bill
            // price whole. A non-numeric value throws NumberFormatException, caught here, so the
            // rest of the redraw continues with the bill text unchanged.
            if (AppApplication.packageName.equals("com.ydl.livefitlife")) {
                try {
                    double amount = Double.parseDouble(summaryData.getBillPrice());
                    if (summaryData.getTotalGST() != null && !summaryData.getTotalGST().trim().equalsIgnoreCase("") && !summaryData.getTotalGST().trim().equalsIgnoreCase("0.0")) {
                        amount = Double.parseDouble(summaryData.getBillPrice()) - Double.parseDouble(summaryData.getTotalGST());
                    }
                    billPriceText.setText(String.format("%s%s", currencySymbol, amount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                billPriceText.setText(currencySymbol + summaryData.getBillPrice());
            }

            // The discount row shows unless the discount is exactly "0", with a leading minus,
            // e.g. "-" then the symbol then 100.
            if (!summaryData.getCouponDiscountPrice().equals("0")) {
                couponPriceText.setText("-" + currencySymbol + summaryData.getCouponDiscountPrice());
                AppUtils.showViews(couponLayout);
            } else {
                AppUtils.hideViews(couponLayout);
            }
            finalAmountText.setText(currencySymbol + summaryData.getNewBillPrice());
            // GST is hidden when null, blank or "0.0"; otherwise it is shown to two decimals, so
            // "18" becomes 18.00. String.format uses the device locale, so the decimal separator
            // follows it.
            if (summaryData.getTotalGST() == null || summaryData.getTotalGST().trim().equalsIgnoreCase("") || summaryData.getTotalGST().trim().equalsIgnoreCase("0.0")) {
                AppUtils.hideViews(gstLayout);
            } else {
                AppUtils.showViews(gstLayout);
                String taxAmtStr = String.format("%.2f", new Double(summaryData.getTotalGST()));
                finalTaxText.setText(currencySymbol + taxAmtStr);
            }

            // The session count hides for null, blank or "0"; otherwise "12" shows as "12
            // Session".
            if (summaryData.getNoOfSession() == null || summaryData.getNoOfSession().trim().equalsIgnoreCase("") || summaryData.getNoOfSession().trim().equalsIgnoreCase("0")) {
                AppUtils.hideViews(noSessionText);
            } else {
                noSessionText.setText(summaryData.getNoOfSession() + " Session");
            }

            // Status text is hidden for a missing or "Pending" payment status; otherwise it shows
            // the separate display status value.
            if (summaryData.getDisplayPaymentStatus() == null || summaryData.getDisplayPaymentStatus().trim().equalsIgnoreCase("Pending")) {
                AppUtils.hideViews(planStatusText);
            } else {
                planStatusText.setText(summaryData.getDisplayStatus());
            }
            // With both dates present the row has two lines, start then end; with only one present
            // it shows that one; with neither the row is hidden.
            if (summaryData.getStartDate() == null || summaryData.getStartDate().trim().equalsIgnoreCase("") || summaryData.getEndDate() == null || summaryData.getEndDate().trim().equalsIgnoreCase("")) {
                if (summaryData.getStartDate() != null && !summaryData.getStartDate().trim().equalsIgnoreCase("")) {
                    expiryDateText.setText("Start Date - " + summaryData.getStartDate());
                } else if (summaryData.getEndDate() != null && !summaryData.getEndDate().trim().equalsIgnoreCase("")) {
                    expiryDateText.setText("End Date - " + summaryData.getEndDate());
                } else {
                    AppUtils.hideViews(expiryDateText);
                }
            } else {
                expiryDateText.setText("Start Date - " + summaryData.getStartDate() + "\n" + "End Date - " + summaryData.getEndDate());
            }

            // A real plan image (non-empty and not just the media host's base folder) switches to
            // the image layout: the membership card is hidden and name, category, tenure and
            // description appear under the picture. Without one the card layout and nav title are
            // used and the category/tenure row is hidden.
            if (summaryData.getPlanImage() != null && !summaryData.getPlanImage().equalsIgnoreCase("") && !summaryData.getPlanImage().equalsIgnoreCase("https://www.media-host.example/static/")) {
                AppUtils.showViews(planImage);
                AppUtils.hideViews(membershipCard);
                AppUtils.loadImageWithOption(this, planImage, summaryData.getPlanImage(), Boolean.TRUE);

                if (summaryData.getPlanName() == null || summaryData.getPlanName().equalsIgnoreCase("")) {
                    AppUtils.hideViews(subscriptionNameText);
                } else {
                    AppUtils.showViews(subscriptionNameText);
                    subscriptionNameText.setText(summaryData.getPlanName());
                }

                // The category/tenure row hides only when both the category and the tenure are
                // missing, and tenure needs both units and length; the divider shows only when
                // both halves are visible.
                if ((summaryData.getCategory() == null || summaryData.getCategory().equalsIgnoreCase("")) && (summaryData.getPlanPeriodUnits() == null || summaryData.getPlanPeriodUnits().equalsIgnoreCase("") || summaryData.getPlanPeriodLength() == null || summaryData.getPlanPeriodLength().equalsIgnoreCase(""))) {
                    AppUtils.hideViews(categoryTenureLayout);
                } else {
                    AppUtils.showViews(categoryTenureLayout);
                    if (summaryData.getCategory() == null || summaryData.getCategory().equalsIgnoreCase("")) {
                        AppUtils.hideViews(categoryLayout);
                    } else {
                        AppUtils.showViews(categoryLayout);
                        categoryText.setText(summaryData.getCategory());
                    }

                    if (summaryData.getPlanPeriodUnits() == null || summaryData.getPlanPeriodUnits().equalsIgnoreCase("") || summaryData.getPlanPeriodLength() == null || summaryData.getPlanPeriodLength().equalsIgnoreCase("")) {
                        AppUtils.hideViews(tenureLayout);
                    } else {
                        AppUtils.showViews(tenureLayout);
                        tenureNameText.setText(summaryData.getPlanPeriodUnits() + " " + summaryData.getPlanPeriodLength());
                    }

                    if (categoryLayout.getVisibility() == View.VISIBLE && tenureLayout.getVisibility() == View.VISIBLE) {
                        AppUtils.showViews(planDivider);
                    } else {
                        AppUtils.hideViews(planDivider);
                    }
                }
                if (summaryData.getPlanDescription() == null || summaryData.getPlanDescription().equalsIgnoreCase("")) {
                    AppUtils.hideViews(planDescriptionLayout);
                } else {
                    AppUtils.showViews(planDescriptionLayout);
                    descriptionText.setText(summaryData.getPlanDescription());
                }

            } else {
                AppUtils.showViews(navTitleText, membershipCard, planImage);
                AppUtils.hideViews(categoryTenureLayout);
            }

            // One package overrides the layout after all of the above: nav bar and a bundled plan
            // image show, note and address are hidden, the description is turned from HTML into
            // text with the terms appended, and prices are redrawn with the same discount rules.
            if (AppApplication.packageName.equals("com.ydl.leadfitness")) {
                AppUtils.showViews(navTitleText, navBarLayout);
                AppUtils.showViews(planImage);
                AppUtils.hideViews(noteLayout, addressText);
                planImage.setImageResource(R.drawable.gym_workout_image);
                if (summaryData.getPlanDescription() == null || summaryData.getPlanDescription().equalsIgnoreCase("")) {
                    AppUtils.hideViews(planDescriptionLayout);
                } else {
                    String removedHtmlText = "";
                    // Appending the parsed Spanned to a String keeps only its text, so styling and
                    // links are dropped and the view receives plain text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // for 24 api and more
                        removedHtmlText = removedHtmlText + Html.fromHtml(summaryData.getPlanDescription(), Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        // for less 24 api
                        removedHtmlText = removedHtmlText + Html.fromHtml(summaryData.getPlanDescription());
                    }

                    AppUtils.showViews(planDescriptionLayout);

                    if (summaryData.getTermsAndConditions() != null && !summaryData.getTermsAndConditions().equalsIgnoreCase("")) {
                        // Terms follow the description after blank lines and a heading, and only
                        // when they are non-empty.
                        removedHtmlText = removedHtmlText + "\n\n\nTERMS AND CONDITIONS\n\n";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // for 24 api and more
                            removedHtmlText = removedHtmlText + Html.fromHtml(summaryData.getTermsAndConditions(), Html.FROM_HTML_MODE_COMPACT);
                        } else {
                            // for less 24 api
                            removedHtmlText = removedHtmlText + Html.fromHtml(summaryData.getTermsAndConditions());

                        }
                    }

                    descriptionText.setText(removedHtmlText);
                }
                String discountedPrice1 = summaryData.getDiscountedPrice();
                if (discountedPrice1.equals("") || discountedPrice1.equals("0") || discountedPrice1.equals("None")) {
                    newPriceText.setText(currencySymbol + summaryData.getPlanPrice());
                    newPriceLabel.setVisibility(View.GONE);
                    newPriceDiscountText.setVisibility(View.GONE);
                    oldPriceText.setVisibility(View.GONE);
                } else {

                    newPriceText.setText(currencySymbol + discountedPrice1);
                    oldPriceText.setVisibility(View.VISIBLE);
                    newPriceLabel.setVisibility(View.VISIBLE);
                    newPriceDiscountText.setVisibility(View.VISIBLE);
                    oldPriceText.setText(currencySymbol + summaryData.getPlanPrice());
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * The wait dialog shown here is closed by onAddressList or onError; addressViewModel is
     * created in onCreate, so this relies on onCreate having reached its end.
     */
    public final void loadAddresses() {
        AppUtils.showWaitDialog(this);
        addressViewModel.loadAddresses();
    }

    /**
     * Marks the membership active and not expiring in preferences, then leaves. From sign-up the
     * home page restarts as a new task; otherwise membershipUpdated makes any other summary screen
     * that already has its data finish in its onResume.
     */
    public final void finishSubscriptionFlow() {
        PrefsManager.getInstance().putString("IS_MEMBERSHIP_ACTV", "1");
        PrefsManager.getInstance().putString("WILL_MEMBERSHIP_EXPIRE", "0");
        if (isFromSignUp) {
            Intent intent = new Intent(SubscriptionSummaryActivity.this, AppHomePageActitvity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            finish();
            startActivity(intent);
        } else {
            AppApplication.membershipUpdated = true;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new checkout starts a new flow; only the instances open before it finish on resume.
        AppApplication.membershipUpdated = false;
        try {
            // Everything below runs in one try, so a failure part-way leaves later fields at their
            // defaults and is only logged, and the repositories at the end are then not created.
            setContentView(R.layout.activity_subscription_summary);

            mainContainer = findViewById(R.id.mainContainer);
            membershipCard = findViewById(R.id.membershipLayout);
            buttonLayout = findViewById(R.id.buttonLayout);
            buyNowButton = findViewById(R.id.buyNowBtn);
            couponCodeMsgText = findViewById(R.id.couponCodeMsg);
            installmentsList = findViewById(R.id.installmentsRV);
            installmentsLabel = findViewById(R.id.installmentsL);
            installmentsLayout = findViewById(R.id.installmentsLayout);

            codeAppliedLayout = findViewById(R.id.codeAppliedLayout);
            removeCouponButton = findViewById(R.id.btnRemoveCoupon);
            couponCodeText = findViewById(R.id.couponCode);
            enterCodeLayout = findViewById(R.id.enterCodeLayout);
            trainerLayout = findViewById(R.id.trainerLayout);
            trainerNameText = findViewById(R.id.txtTrainerName);
            trainerImage = findViewById(R.id.trainerImg);
            trainerLabel = findViewById(R.id.ptNameL);
            newPriceText = findViewById(R.id.txtNewPrice);
            oldPriceText = findViewById(R.id.txtOldPrice);
            newPriceLabel = findViewById(R.id.newPriceL);
            newPriceDiscountText = findViewById(R.id.newPriceTxt);
            tenureValueText = findViewById(R.id.txtTenure);
            membershipTypeText = findViewById(R.id.txtMembershipType);
            membershipTitleText = findViewById(R.id.txtMembershipTitle);
            finalAmountLabel = findViewById(R.id.finalAmtL);
            finalTaxLabel = findViewById(R.id.finalTaxAmtL);
            finalAmountText = findViewById(R.id.finalAmtTxt);
            finalTaxText = findViewById(R.id.finalTaxAmtTxt);
            couponPriceText = findViewById(R.id.couponPriceTxt);
            couponPriceLabel = findViewById(R.id.couponPriceL);
            billPriceText = findViewById(R.id.oldPriceTxt);
            oldPriceLabel = findViewById(R.id.oldPriceL);
            totalTenureText = findViewById(R.id.totalTenureTxt);
            totalPriceText = findViewById(R.id.totalPriceTxt);
            noSessionText = findViewById(R.id.txtNoSession);
            planStatusText = findViewById(R.id.txtPlanStatus);
            expiryDateText = findViewById(R.id.txtExpiryDate);
            subscriptionDetailText = findViewById(R.id.txtSubscriptionDetail);

            applyCouponButton = findViewById(R.id.btnApplyCoupon);
            couponInput = findViewById(R.id.edtCouponCode);
            navTitleText = findViewById(R.id.navTitle);
            navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);

            categoryTenureLayout = findViewById(R.id.categoryTenureLayout);
            categoryLayout = findViewById(R.id.categoryLayout);
            tenureLayout = findViewById(R.id.tenureLayout);
            planDescriptionLayout = findViewById(R.id.planDescriptionLayout);
            descriptionText = findViewById(R.id.txtDescription);
            categoryText = findViewById(R.id.txtCategory);
            tenureNameText = findViewById(R.id.txtTenureName);
            infoImage = findViewById(R.id.infoImg);
            planDivider = findViewById(R.id.divider);
            subscriptionNameText = findViewById(R.id.txtSubscriptionName);
            planImage = findViewById(R.id.planImage);
            topDividerLayout = findViewById(R.id.div);
            shineImage = findViewById(R.id.shineImg);

            noteLayout = findViewById(R.id.etNoteLayout);
            noteInput = findViewById(R.id.etNote);
            addressText = findViewById(R.id.tvAddress);
            startDateText = findViewById(R.id.tvStartDate);
            billDetailsLayout = findViewById(R.id.billDetailsLayout);
            priceTenureLayout = findViewById(R.id.priceTenureLay);
            billLayout = findViewById(R.id.billLayout);
            couponLayout = findViewById(R.id.couponLayout);
            gstLayout = findViewById(R.id.gstLayout);
            billDetailsButton = findViewById(R.id.btnBillDetails);

            try {
                isFromSignUp = getIntent().getBooleanExtra("isFromSignUp", false);
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }

            try {
                membershipPlanId = getIntent().getStringExtra("membershipPlanId");
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }

            // batchId, startDate and sessionType change only for non-empty extras and otherwise
            // keep their "" defaults.
            if (getIntent().getStringExtra("batchId") != null && !getIntent().getStringExtra("batchId").equalsIgnoreCase("")) {
                batchId = getIntent().getStringExtra("batchId");
            }

            if (getIntent().getStringExtra("subscriptionStartDate") != null && !getIntent().getStringExtra("subscriptionStartDate").equalsIgnoreCase("")) {
                startDate = getIntent().getStringExtra("subscriptionStartDate");
            }
            if (getIntent().getStringExtra("classSessionType") != null && !getIntent().getStringExtra("classSessionType").equalsIgnoreCase("")) {
                sessionType = getIntent().getStringExtra("classSessionType");
            }

            AppLog.logError("Date SubscriptionSummaryActivity startDate " + startDate);
            try {
                // trainerId, the slot fields, appointmentId and endDate fall back to "" when their
                // extras are missing.
                trainerId = getIntent().getStringExtra("trainerId") == null ? "" : getIntent().getStringExtra("trainerId");
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
            slotId = getIntent().getStringExtra("slotId") == null ? "" : getIntent().getStringExtra("slotId");
            slotStartTime = getIntent().getStringExtra("startTime") == null ? "" : getIntent().getStringExtra("startTime");
            slotEndTime = getIntent().getStringExtra("endTime") == null ? "" : getIntent().getStringExtra("endTime");
            recordDate = getIntent().getStringExtra("recordDate") == null ? "" : getIntent().getStringExtra("recordDate");
            appointmentId = getIntent().getStringExtra("appointmentId") == null ? "" : getIntent().getStringExtra("appointmentId");
            String price = getIntent().getStringExtra("slotPrice") == null ? "" : getIntent().getStringExtra("slotPrice");

            endDate = getIntent().getStringExtra("endDate") == null ? "" : getIntent().getStringExtra("endDate");
            try {
                // A reopened payment-details screen passes "Payment Details" here; without the
                // extra the layout's title stays.
                String title = getIntent().getStringExtra("navBarTitle");
                if (title != null) {
                    navTitleText.setText(title);
                }
            } catch (Exception ex) {

            }
            try {
                couponEnabled = getIntent().getBooleanExtra("enableCoupon", true);
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
            // classAttend is only forwarded to the payment screen.
            classAttend = getIntent().getBooleanExtra("classAttend", false);
            try {
                subscriptionId = getIntent().getStringExtra("subscriptionId") != null ? getIntent().getStringExtra("subscriptionId") : "";
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
            // Without a "subscriptionStartDate" extra (a class's date) the start date is today,
            // stored as yyyy-MM-dd for the server and shown as dd MMM yyyy.
            if (startDate.equals("")) {
                startDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            }
            String text = AppUtils.formatDate(AppUtils.parseDate(startDate, "yyyy-MM-dd"), "dd MMM yyyy");
            startDateText.setText(text);
            backButton.setOnClickListener(this);
            infoImage.setOnClickListener(this);
            buyNowButton.setOnClickListener(this);
            applyCouponButton.setOnClickListener(this);
            removeCouponButton.setOnClickListener(this);
            billDetailsButton.setOnClickListener(this);
            subscriptionDetailText.setOnClickListener(this);
            addressText.setOnClickListener(this);
            startDateText.setOnClickListener(this);
            // Its answer can only reach receivedMasterResponse after onStart registers with
            // EventBus, which follows onCreate, so the hiding below comes before the first redraw.
            loadOrderSummary();
            applyTypefaces();
            // Views start hidden; populateSummary reveals what the summary calls for.
            AppUtils.hideViews(enterCodeLayout, startDateText, codeAppliedLayout, installmentsLayout, membershipCard, buttonLayout, trainerLayout, billDetailsLayout, planImage, categoryTenureLayout, subscriptionNameText, subscriptionDetailText, planDescriptionLayout, topDividerLayout, noteLayout, addressText);
            // Bill details open expanded; btnBillDetails toggles them.
            AppUtils.showViews(billDetailsLayout);
            // A value of "1" in this resource hides the whole bill block.
            if (getResources().getString(R.string.HIDE_Bill_LAYOUT_SUBSCRIPTION_SUMMARY_SCREEN).equalsIgnoreCase("1")) {
                AppUtils.hideViews(billLayout);
            } else {
                AppUtils.showViews(billLayout);
            }
            // Created last and set as listener here, before the user can trigger any address or
            // booking call.
            addressViewModel = new EcommerceRepository(this);
            addressViewModel.listener = this;
            appointmentBookingBo = new AppointmentBookingRepository(this);
            appointmentBookingBo.listener = this;
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Sends the current plan, trainer, coupon and subscription ids with the user id from
     * preferences, "0" when none is stored. The wait dialog is closed when receivedMasterResponse
     * or onError(ErrorResponse) handles the answer. Called from onCreate, the coupon actions and
     * every later onResume.
     */
    public final void loadOrderSummary() {
        AppUtils.showWaitDialog(this);
        FitnessCenterRepository repo = new FitnessCenterRepository(this);
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // The call goes through the static service of FitnessCenterRepository, after a repository
        // instance has been built and handed to the callback.
        FCInterface fcInterface = FitnessCenterRepository.service;
        fcInterface.orderSummary(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, membershipPlanId, trainerId, couponCode, subscriptionId)
                .enqueue(new SubscriptionSummaryCallback(repo));
    }

    /**
     * Each SubscriptionSummaryDO posted while this screen is registered replaces summaryData and
     * redraws the whole screen.
     */
    @Subscribe
    public void receivedMasterResponse(SubscriptionSummaryDO ssdo) {
        try {
            AppUtils.dismissProgress(this);
            summaryData = ssdo;
            populateSummary();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Only errors tagged with this class's name are handled, so failures of other screens'
     * requests on the same bus are ignored here.
     */
    @Subscribe
    public void onError(ErrorResponse response) {
        if (response.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbar(mainContainer, "Failed to connect to server", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Answer to the addSubscription call made by submitSubscription.
     */
    @Subscribe
    public void subscriptionAdded(AddSubscriptionDO asdo) {
        AppUtils.dismissProgress(this);
        // With no payable price the wait dialog is closed and nothing else happens.
        if (summaryData.getPayablePrice() == null || summaryData.getPayablePrice().equalsIgnoreCase("")) {
            return;
        }
        // A positive payable price leads to a payment screen; zero or below skips payment and
        // shows the success dialog, so "499" opens payment and "0" shows the dialog.
        if (Double.parseDouble(summaryData.getPayablePrice()) > 0) {
            try {
                Intent intent;
                // The branches are checked in order and the first match wins. FORTE, or either of
                // two packages, uses Forte, then CYBER, then STRIPE, and any other gateway uses
                // the default payment screen (for an appointment slot, the slot's own payment
                // screens). Gateway names are compared ignoring case.
                boolean appointmentSlot = "appointmentSlotBooking".equalsIgnoreCase(getIntent().getStringExtra("screenType"));
                if ((asdo.getGatewayName() != null && !asdo.getGatewayName().equalsIgnoreCase("")
                        && asdo.getGatewayName().equalsIgnoreCase("FORTE")) || AppApplication.packageName.equalsIgnoreCase("com.ydl.deltabjj") || AppApplication.packageName.equalsIgnoreCase("com.ydl.uprisemma")) {
                    intent = new Intent(this, FortePaymentActivity.class);
                } else if ((asdo.getGatewayName() != null && !asdo.getGatewayName().equalsIgnoreCase("")
                        && asdo.getGatewayName().equalsIgnoreCase("CYBER")) || AppApplication.packageName.equalsIgnoreCase("com.ydl.deltabjj")) {
                    intent = new Intent(this, CyberPaymentActivity.class);
                } else if ((asdo.getGatewayName() != null && !asdo.getGatewayName().equalsIgnoreCase("")
                        && asdo.getGatewayName().equalsIgnoreCase("STRIPE"))) {
                    intent = new Intent(this, appointmentSlot ? YdlStripeMakeAppointmentSlotPaidActivity.class : YdlStripeMembershipPaymentActivity.class);
                } else {
                    intent = new Intent(this, appointmentSlot ? MakeAppointmentSlotPaymentActivity.class : YDLPaymentActivity.class);
                }
                // The payment screen gets the gateway key, transaction ids and currency from the
                // server's answer, the price and plan name from summaryData, and the booking
                // fields from this screen's extras.
                intent.putExtra("gatewayKey", asdo.getGatewayKey());
                intent.putExtra("price", summaryData.getPayablePrice());
                intent.putExtra("transactionId", asdo.getTransactionId());
                intent.putExtra("transactionNo", asdo.getTransactionNo());
                intent.putExtra("subscriptionId", asdo.getSubscriptionId());
                intent.putExtra("description", summaryData.getPlanName());
                intent.putExtra("batchId", batchId);
                intent.putExtra("subscriptionStartDate", startDate);
                intent.putExtra("classAttend", classAttend);
                intent.putExtra("currencyName", asdo.getCurrencyName());
                intent.putExtra("currencyUnicode", asdo.getCurrencyUnicode());
                intent.putExtra("slotId", slotId);
                intent.putExtra("startTime", slotStartTime);
                intent.putExtra("endTime", slotEndTime);
                intent.putExtra("appointmentId", appointmentId);
                intent.putExtra("appointmentRecordDate", recordDate);
                // The appointment-slot payment screens read the slot's date, trainer and plan under these keys.
                intent.putExtra("recordDate", recordDate);
                intent.putExtra("trainerId", trainerId);
                intent.putExtra("membershipId", membershipPlanId);
                intent.putExtra("membershipPlanId", membershipPlanId);
                // The outcome returns in onActivityResult, keyed on the payment screen's result
                // code.
                startActivityForResult(intent, REQUEST_CODE_PAYMENT);
            } catch (Exception ex) {
                System.out.println("FORTE ERROR : " + ex.toString());
                AppLog.logError(ex.getLocalizedMessage());
            }
        } else {
            // DONE, the close action and dismissing the dialog all end the flow through
            // finishSubscriptionFlow; the last listener opens payment details instead.
            AppUtils.showPaymentDialogSimple(this,
                    R.drawable.payment_success,
                    "THANK YOU!!!",
                    "Your transaction was successful.",
                    "DONE", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishSubscriptionFlow();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishSubscriptionFlow();
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finishSubscriptionFlow();
                        }
                    }, requestSource, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With both the summary's plan id and the subscriptionId field set,
                            // this screen reopens as a coupon-free "Payment Details" view;
                            // otherwise the subscriptions list replaces the task.
                            if (!summaryData.getMembershipPlanId().trim().equalsIgnoreCase("") && !subscriptionId.trim().equalsIgnoreCase("")) {
                                Intent intent = new Intent(SubscriptionSummaryActivity.this, SubscriptionSummaryActivity.class);
                                intent.putExtra("membershipPlanId", membershipPlanId);
                                intent.putExtra("isFromSignUp", false);
                                intent.putExtra("enableCoupon", false);
                                intent.putExtra("subscriptionId", subscriptionId);
                                intent.putExtra("trainerId", trainerId);
                                intent.putExtra("navBarTitle", "Payment Details");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SubscriptionSummaryActivity.this, UserSubscriptionsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Checks the start date, applies the renewal rule when needed, and sends the order through
     * FitnessCenterRepository.addSubscription; the answer comes back as the AddSubscriptionDO
     * event handled by subscriptionAdded.
     */
    public final void submitSubscription() {
        String mId = summaryData.getMembershipPlanId();
        FitnessCenterRepository repo = new FitnessCenterRepository(SubscriptionSummaryActivity.this);
        // A visible start date row with no date stops here, with an error toast and an error on
        // the row.
        if (startDateText.getVisibility() == View.VISIBLE && startDate.equalsIgnoreCase("")) {
            AppUtils.showErrorToast(this, "Select start date");
            startDateText.setError("Select start date");
        } else if (!endDate.equalsIgnoreCase("") &&
                (getIntent().getStringExtra("screenType") != null && getIntent().getStringExtra("screenType").equalsIgnoreCase("Renew"))) {
            // For a Renew with a known end date, the new start date may not be before the current
            // end date, and equal dates pass. endDate is read as dd MMM yyyy with English month
            // names.
            String reformedDate = AppUtils.reformatDate(startDate, "yyyy-MM-dd");
            DateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = null;
            try {
                myDate = inputFormat.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (myDate == null) {
                AppUtils.showErrorToast(this, "Unable to read plan end date");
                return;
            }
            // Both dates go through the same reformatDate and parseDate pair, so they are compared
            // in one form.
            String reformedEndDate = AppUtils.reformatDate(outputFormat.format(myDate),"yyyy-MM-dd");
            Date myReformedDate = AppUtils.parseDate(reformedDate,"yyyy-MM-dd");
            Date myReformedEndDate = AppUtils.parseDate(reformedEndDate,"yyyy-MM-dd");
            // An end date after the chosen start date blocks the renewal with an error on the row;
            // otherwise the error is cleared and the order is sent.
            if (myReformedEndDate.after(myReformedDate)) {
                AppUtils.showErrorToast(this, "can renew plan after " + endDate);
                startDateText.setError("Can renew plan after " + endDate);
            } else {
                startDateText.setError(null);
                // A coupon that brings the new bill price to zero sends "FREE" as the session
                // type: a bill of 500 with a 500 coupon gives "0" and so "FREE", and any other
                // case sends sessionType. Double.parseDouble treats "0", "0.0" and "0.00" alike
                // here.
                if (couponApplied && summaryData.getNewBillPrice() != null && !summaryData.getNewBillPrice().equalsIgnoreCase("")) {
                    if (Double.parseDouble(summaryData.getNewBillPrice()) == 0) {
                        repo.addSubscription(mId, trainerId, couponCode, batchId, "FREE", startDate, AppUtils.getCurrentTimestamp(), appointmentId, slotId, slotStartTime, slotEndTime, recordDate, noteInput.getText().toString(), addressId);
                    } else {
                        repo.addSubscription(mId, trainerId, couponCode, batchId, sessionType, startDate, AppUtils.getCurrentTimestamp(), appointmentId, slotId, slotStartTime, slotEndTime, recordDate, noteInput.getText().toString(), addressId);
                    }
                } else {
                    repo.addSubscription(mId, trainerId, couponCode, batchId, sessionType, startDate, AppUtils.getCurrentTimestamp(), appointmentId, slotId, slotStartTime, slotEndTime, recordDate, noteInput.getText().toString(), addressId);
                }
            }
        } else {
            // Outside the renewal path the wait dialog shows before sending, and the same FREE
            // rule applies.
            AppUtils.showWaitDialog(this);
            if (couponApplied && summaryData.getNewBillPrice() != null && !summaryData.getNewBillPrice().equalsIgnoreCase("")) {
                if (Double.parseDouble(summaryData.getNewBillPrice()) == 0) {
                    repo.addSubscription(mId, trainerId, couponCode, batchId, "FREE", startDate, AppUtils.getCurrentTimestamp(), appointmentId, slotId, slotStartTime, slotEndTime, recordDate, noteInput.getText().toString(), addressId);
                } else {
                    repo.addSubscription(mId, trainerId, couponCode, batchId, sessionType, startDate, AppUtils.getCurrentTimestamp(), appointmentId, slotId, slotStartTime, slotEndTime, recordDate, noteInput.getText().toString(), addressId);
                }
            } else {
                repo.addSubscription(mId, trainerId, couponCode, batchId, sessionType, startDate, AppUtils.getCurrentTimestamp(), appointmentId, slotId, slotStartTime, slotEndTime, recordDate, noteInput.getText().toString(), addressId);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivers summary, error and subscription events only between onStart and
        // onStop, so events posted while a payment screen covers this one are not received by it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Setting the flag first stops any later startShineAnimation call from posting, and
        // removing callbacks drops a sweep that is already queued.
        shineStopped = true;
        shineHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Address screen result: status 1 in the returned data reloads the list and reopens the
        // sheet.
        if (resultCode == addressRequestCode) {
            if (data.getIntExtra("status", 0) == 1) {
                loadAddresses();
            }
        }

        // The appointment-slot payment screen (Razorpay) answers 555, the others REQUEST_CODE_PAYMENT.
        if (resultCode == REQUEST_CODE_PAYMENT || resultCode == 555) {
            // A missing status counts as 0, which leads to the failure dialog.
            int paymentStatus = data.getIntExtra("status", 0);
            final String id = data.getStringExtra("subscriptionId");
            final String planId = data.getStringExtra("membershipId");
            // This local trainerId shadows the field; the booking call below names the field
            // explicitly, while the payment-details link uses this returned value.
            final String trainerId = data.getStringExtra("trainerId");
            final String formUrl = data.getStringExtra("FormURL");
            if (paymentStatus == 1) {
                AppUtils.showPaymentDialog(this,
                        R.drawable.payment_success,
                        "THANK YOU!!!",
                        "Your transaction was successful.",
                        "DONE", formUrl, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // For one package a non-empty FormURL opens in the browser and
                                // nothing else happens, so the flow is not finished in that case.
                                boolean isOpenedExternalUrl = false;
                                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bodytransformationbyk10")) {
                                    if (formUrl != null && !formUrl.equals("")) {
                                        isOpenedExternalUrl = true;
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(formUrl.trim()));
                                        startActivity(browserIntent);
                                    }
                                }
                                if (isOpenedExternalUrl) {
                                    return;
                                }
                                // Another package opens one of two forms depending on
                                // AppApplication.isNotExpired.
                                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.fitandlift")) {
                                    if (AppApplication.isNotExpired) {
                                        startActivity(new Intent(SubscriptionSummaryActivity.this, YDLFormActivity.class));
                                    } else {
                                        startActivity(new Intent(SubscriptionSummaryActivity.this, CustomerInformationFormActivity.class));
                                    }
                                } else if (getIntent().getStringExtra("screenType") != null
                                        && getIntent().getStringExtra("screenType").equalsIgnoreCase("appointmentSlotBooking")) {
                                    try {
                                        AppUtils.showWaitDialog(SubscriptionSummaryActivity.this);
                                        // The slot's recordDate, stored as yyyy-MM-dd, is
                                        // rewritten as dd/MM/yyyy for the booking call; the answer
                                        // arrives in onBookingResult, which closes the flow on
                                        // success.
                                        String bookingDate = AppUtils.formatDate(AppUtils.parseDate(recordDate, "yyyy-MM-dd"), "dd/MM/yyyy");
                                        appointmentBookingBo.bookAppointmentSlot(slotId != null ? slotId : ""
                                                , bookingDate, AppUtils.getCurrentTimestamp()
                                                , "", slotStartTime != null ? slotStartTime : ""
                                                , slotEndTime != null ? slotEndTime : "",
                                                SubscriptionSummaryActivity.this.trainerId, "0");
                                    } catch (Exception e) {
                                        AppLog.logError(e.getLocalizedMessage());
                                    }
                                } else {
                                    finishSubscriptionFlow();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing or dismissing the success dialog ends the flow directly,
                                // without the package-specific steps of DONE.
                                finishSubscriptionFlow();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finishSubscriptionFlow();
                            }
                        }, paymentStatus, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The payment-details link uses the ids returned by the payment
                                // screen: if either is empty the subscriptions list replaces the
                                // task, otherwise this screen reopens for that subscription
                                // without coupons.
                                if (planId.trim().equalsIgnoreCase("") || id.trim().equalsIgnoreCase("")) {
                                    Intent intent = new Intent(SubscriptionSummaryActivity.this, UserSubscriptionsActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SubscriptionSummaryActivity.this, SubscriptionSummaryActivity.class);
                                    intent.putExtra("membershipPlanId", planId);
                                    intent.putExtra("isFromSignUp", false);
                                    intent.putExtra("enableCoupon", false);
                                    intent.putExtra("subscriptionId", id);
                                    intent.putExtra("trainerId", trainerId);
                                    intent.putExtra("navBarTitle", "Payment Details");
                                    startActivity(intent);
                                }
                            }
                        }
                );
            } else {
                // A failed payment keeps this screen open. RETRY sends the order again through
                // submitSubscription, starting a new addSubscription round; the close action
                // dismisses the AppUtils.dialog field, and dismissing and the last action do
                // nothing.
                AppUtils.showPaymentDialogSimple(this,
                        R.drawable.payment_error,
                        "OOPS!!!",
                        "Your transaction failed.",
                        "RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitSubscription();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    AppUtils.dialog.dismiss();
                                } catch (Exception ex) {

                                }
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        }, paymentStatus, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }
                );

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, which already requested the summary, so only later
        // resumes act.
        if (summaryData == null) {
            return;
        }
        // If a flow has finished since this screen was created (membershipUpdated set by
        // finishSubscriptionFlow), this stacked screen closes too; otherwise the summary is
        // requested again.
        if (AppApplication.membershipUpdated) {
            finish();
        } else {
            loadOrderSummary();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // Hides the keyboard and re-requests the summary with the typed code; whether it is
            // accepted shows up in populateSummary.
            case R.id.btnApplyCoupon:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                couponCode = couponInput.getText().toString();
                loadOrderSummary();
                break;
            case R.id.btnRemoveCoupon:
                // Only a Yes listener is supplied; it clears the input and the code and requests
                // the summary again.
                AppUtils.showConfirmDialog(this, "Are you sure you want to remove this coupon?",
                        "Remove Coupon", "Yes", "No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                couponInput.setText("");
                                couponCode = "";
                                loadOrderSummary();
                            }
                        });
                break;
            case R.id.buyNowBtn:

                // Buying needs isPaymentEnabled exactly "1"; anything else, null included, shows
                // an alert.
                if (summaryData.getIsPaymentEnabled() != null && summaryData.getIsPaymentEnabled().equals("1")) {
                    submitSubscription();
                } else {
                    AppUtils.showAlert(this, "Payment has been disabled from the app. Contact your fitness center for more information", "Alert");
                }
                break;
            case R.id.txtSubscriptionDetail:
            case R.id.infoImg:
                // Both the detail text and the info icon open the plan detail screen, with
                // membershipPlanId under "membershipId".
                Intent intent = new Intent(SubscriptionSummaryActivity.this, UserSubscriptionDetailActivity.class);
                intent.putExtra("membershipId", membershipPlanId);
                startActivity(intent);
                break;
            case R.id.btnBillDetails:
                // Toggles the bill details and swaps the chevron to match: down when open, right
                // when closed.
                if (billDetailsLayout.getVisibility() == View.VISIBLE) {
                    AppUtils.hideViews(billDetailsLayout);
                    billDetailsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_right_black, 0);
                } else {
                    AppUtils.showViews(billDetailsLayout);
                    billDetailsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down_black, 0);
                }
                break;
            case R.id.tvAddress:
                // Fetches the saved addresses; onAddressList then shows them in the bottom sheet.
                loadAddresses();

                break;
            case R.id.tvStartDate:
                try {
                    // The picker opens on today and refuses earlier days, so the chosen start date
                    // cannot be in the past; the choice goes to SummaryDateSetListener.
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new SummaryDateSetListener(this, calendar),
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.setMessage("Select start date");
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    datePickerDialog.show();
                } catch (Exception ex) {
                    AppLog.logError(ex.getLocalizedMessage());
                }
                break;
            case R.id.doneBtn:
                finishSubscriptionFlow();
                break;
        }
    }

    /**
     * Lists the plan's installments, one row each; as an inner class its activity field points at
     * the enclosing screen.
     */
    public class InstallmentsAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<SubscriptionInstallmentDO> installments;
        public SubscriptionSummaryActivity activity = SubscriptionSummaryActivity.this;
        public boolean paymentEnabled = true;

        public InstallmentsAdapter(Context c, List<SubscriptionInstallmentDO> ins, String isPaymentEnabled) {
            this.context = c;
            this.installments = ins;
            // Only "1", compared ignoring case, enables payment; null or any other value gives
            // false.
            paymentEnabled = isPaymentEnabled != null && isPaymentEnabled.equalsIgnoreCase("1");
        }

        @Override
        public int getItemCount() {
            // populateSummary builds the adapter only for a non-null, non-empty list.
            return installments.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            InstallmentViewHolder iViewHolder = (InstallmentViewHolder) holder;
            try {
                // The tag records which row this Pay button belongs to; a new PaymentClickListener
                // is set on each bind.
                iViewHolder.payButton.setTag(position);
                // The column header appears only above the first row.
                if (position == 0) {
                    AppUtils.showViews(iViewHolder.headerLayout);
                } else {
                    AppUtils.hideViews(iViewHolder.headerLayout);
                }
                final SubscriptionInstallmentDO op = installments.get(position);
                // Each installment carries its own currency value for the symbol.
                String currencySymbol = AppUtils.getCurrencySymbol(op.getCurrencyUnicode());
                iViewHolder.dateText.setText(op.getSchedulePayments());
                // Rows are numbered from 1.
                iViewHolder.installmentNoText.setText((position + 1) + "");
                iViewHolder.priceText.setText(currencySymbol + op.getInstallmentPrice());
                iViewHolder.payButton.setOnClickListener(new PaymentClickListener(this));
                // Status "PD" shows the Pay button; "CN" and "WF" show their label with a
                // "Cancelled on" date; any other status reads as paid with a "Paid on" date. Each
                // branch sets the visibility of label, date and button, because recycled rows keep
                // what the last bind set.
                if (op.getPaymentStatus().equals("PD")) {
                    AppUtils.hideViews(iViewHolder.paidLabel, iViewHolder.paidDate);
                    AppUtils.showViews(iViewHolder.payButton);
                } else if (op.getPaymentStatus().equals("CN")) {
                    iViewHolder.paidLabel.setText("Cancelled");
                    AppUtils.showViews(iViewHolder.paidLabel, iViewHolder.paidDate);
                    AppUtils.hideViews(iViewHolder.payButton);
                    iViewHolder.paidDate.setText("Cancelled on " + op.getPaymentDate());
                } else if (op.getPaymentStatus().equals("WF")) {
                    iViewHolder.paidLabel.setText("Write Off");
                    AppUtils.showViews(iViewHolder.paidLabel, iViewHolder.paidDate);
                    AppUtils.hideViews(iViewHolder.payButton);
                    iViewHolder.paidDate.setText("Cancelled on " + op.getPaymentDate());
                } else {
                    AppUtils.showViews(iViewHolder.paidLabel, iViewHolder.paidDate);
                    AppUtils.hideViews(iViewHolder.payButton);
                    iViewHolder.paidDate.setText("Paid on " + op.getPaymentDate());
                }
            } catch (Exception ex) {
                // A failing row is logged and left partly bound; other rows still bind.
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

        /**
         * Rows are inflated against the parent without being attached, since RecyclerView attaches
         * them itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installments_list_item, parent, false);
            return new InstallmentViewHolder(view);
        }

        public class InstallmentViewHolder extends RecyclerView.ViewHolder {

            public TextView installmentNoLabel,
                    paidLabel, paidDate,
                    priceLabel, priceText,
                    dateLabel, dateText,
                    installmentNoText;
            public TextView payButton;
            public LinearLayout headerLayout;

            /**
             * Looks the views up once per holder and applies the fonts with the adapter's context.
             */
            public InstallmentViewHolder(View itemView) {
                super(itemView);
                paidLabel = itemView.findViewById(R.id.paidL);
                paidDate = itemView.findViewById(R.id.paidDate);
                payButton = itemView.findViewById(R.id.btnPay);
                priceText = itemView.findViewById(R.id.priceTxt);
                dateText = itemView.findViewById(R.id.dateTxt);
                installmentNoText = itemView.findViewById(R.id.installmentNoTxt);
                headerLayout = itemView.findViewById(R.id.headerLayout);
                priceLabel = itemView.findViewById(R.id.priceL);
                dateLabel = itemView.findViewById(R.id.dateL);
                installmentNoLabel = itemView.findViewById(R.id.installmentNoL);
                AppUtils.setBoldFont(context, priceLabel, installmentNoLabel, dateLabel, priceText, payButton);
                AppUtils.setRegularFont(context, installmentNoText, dateText, paidLabel);
                AppUtils.setLightFont(context, paidDate);
            }
        }

    }
}
