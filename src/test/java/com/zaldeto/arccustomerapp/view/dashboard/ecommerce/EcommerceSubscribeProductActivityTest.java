/*
 * Robolectric tests of subscribing to a product, with member 101 signed in and payment switched
 * on. The main test goes from the list's Subscribe button through the delivery-slot sheet, the
 * start date picker, a dialog and the address sheet. It then checks the stored subscription, calls
 * the payment screen's success callback, and expects its make-payment call and result code. A
 * second test reads the price on the subscribe button for a product on offer. A third routes a
 * reply to the Stripe subscribe screen, submits a card, and expects the screen to end unpaid with
 * its wait dialog gone. shown() finds any attached fragment of a given type that has a view.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.payment.EcommerceSubscribePaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeEcommerceSubscribeActivity;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.AddressBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.DeliverySlotFilterSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class EcommerceSubscribeProductActivityTest extends ServerTestBase {

    @Before
    public void signedInMember() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", "560001");
        AppApplication.ecommerceProductListType = "2";
        // With payment on, the flow goes on from the subscription order to the payment screen
        // opened further down.
        AppApplication.isPaymentEnabled = true;
    }

    /**
     * Generic lookup: returns the first fragment of the given type whose view exists, or null. The
     * type check and the cast use the same Class, so the cast cannot fail.
     */
    private static <T extends Fragment> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Subscribing to a product: a weekly slot, a start date, the veg days and an address create the subscription. */
    @Test
    public void subscribingToAProductCreatesTheSubscription() {
        Intent open = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "ECOMMERCE_PRODUCT_LIST", "1", "12", "", null, "");
        CommerceProductListActivity products = Robolectric.buildActivity(CommerceProductListActivity.class, open).setup().get();
        waitForRequests("ecommerce/product-list/", 1);
        RecyclerView list = products.findViewById(R.id.rvProduct);
        StoreListingActivityTest.layout(list);
        // Position 0 of category 12 is product 102, the ProductId asserted on the stored
        // subscription.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblSubscribe).performClick();
        Intent subscribeIntent = nextStarted(products);
        assertEquals(EcommerceSubscribeProductActivity.class.getName(), className(subscribeIntent));
        EcommerceSubscribeProductActivity subscribe = Robolectric.buildActivity(EcommerceSubscribeProductActivity.class, subscribeIntent).setup().get();

        subscribe.findViewById(R.id.lblDeliverySlot).performClick();
        waitForRequests("ecommerce/subscription-delivery-slot/", 1);
        waitFor("the slot sheet", () -> shown(subscribe, DeliverySlotFilterSheet.class) != null);
        DeliverySlotFilterSheet slotSheet = shown(subscribe, DeliverySlotFilterSheet.class);
        RecyclerView days = slotSheet.getView().findViewById(R.id.rvFilter);
        StoreListingActivityTest.layout(days);
        // Tapping the first day expands it. The second layout pass is needed so that the day's
        // nested slot list has view holders before a slot is picked from it.
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        StoreListingActivityTest.layout(days);
        RecyclerView mondaySlots = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerSlots);
        StoreListingActivityTest.layout(mondaySlots);
        // The first slot of that day is slot 1, the SlotId the subscription must store.
        mondaySlots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        slotSheet.getView().findViewById(R.id.btnSubmit).performClick();

        subscribe.findViewById(R.id.lblStartDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Three days ahead. The month is reduced by one because the date picker counts months from
        // zero while LocalDate counts from one.
        LocalDate start = LocalDate.now().plusDays(3);
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The first tap opens a dialog, which is closed with its done button; only the second tap
        // goes on to fetch the member's addresses.
        subscribe.findViewById(R.id.btnSubscribe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDone).performClick();
        subscribe.findViewById(R.id.btnSubscribe).performClick();
        waitForRequests("ecommerce/address-list/", 1);
        AddressBottomSheet addressSheet = shown(subscribe, AddressBottomSheet.class);
        assertNotNull(addressSheet);
        RecyclerView addresses = addressSheet.getView().findViewById(R.id.rvAddress);
        StoreListingActivityTest.layout(addresses);
        // Choosing the first address, id 1, places the subscription order, so the test waits for
        // the order-payment call.
        addresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        waitForRequests("ecommerce/subscription-order-payment/", 1);

        Map<String, Object> subscription = Store.first("shopSubscriptions", "CustomerUserId", "101");
        assertNotNull(subscription);
        assertEquals("102", subscription.get("ProductId"));
        assertEquals("1", subscription.get("AddressId"));
        assertEquals("1", subscription.get("SlotId"));
        // The start date is stored in ISO form, so it is compared with LocalDate.toString().
        assertEquals(start.toString(), subscription.get("StartDate"));

        // paid online: the gateway screen reports the payment the gateway confirmed
        Intent payIntent = nextStarted(subscribe);
        assertEquals(EcommerceSubscribePaymentActivity.class.getName(), className(payIntent));
        EcommerceSubscribePaymentActivity pay = Robolectric.buildActivity(EcommerceSubscribePaymentActivity.class, payIntent).setup().get();
        // The success callback is called directly with payment id pay_test_1, so no gateway screen
        // needs to run.
        pay.onPaymentSuccess("pay_test_1");
        waitForRequests("ecommerce/subscription-make-payment/", 1);
        assertEquals("PI", subscription.get("PaymentStatus"));
        // The payment screen finishes with result code 777 once the make-payment call has been
        // made.
        assertEquals(777, shadowOf(pay).getResultCode());
    }

    /** A product on offer is priced at its offer price, the price the screen shows. */
    @Test
    public void aProductOnOfferIsPricedAtItsOfferPrice() {
        Intent open = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "ECOMMERCE_PRODUCT_LIST", "1", "11", "", null, "");
        CommerceProductListActivity products = Robolectric.buildActivity(CommerceProductListActivity.class, open).setup().get();
        waitForRequests("ecommerce/product-list/", 1);
        RecyclerView list = products.findViewById(R.id.rvProduct);
        StoreListingActivityTest.layout(list);
        // Position 0 of category 11 is the bowl, whose offer price 225 is below its list price
        // 250.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblSubscribe).performClick();
        EcommerceSubscribeProductActivity subscribe = Robolectric.buildActivity(EcommerceSubscribeProductActivity.class, nextStarted(products)).setup().get();

        // a week of the bowl at its offer price of 225, not its list price of 250
        assertEquals("Subscribe (\u20b9225.0)\n", text(subscribe.findViewById(R.id.btnSubscribe)));
    }

    /** A reply the Stripe screen cannot read (no plain client secret) ends the payment unpaid and closes the wait. */
    @Test
    public void theStripeScreenEndsUnpaidOnAReplyItCannotRead() {
        // The route is registered before the screen submits, so the first payment call gets this
        // reply.
        server.route("ecommerce-subscribe-stripe-payment/", request -> StubServer.ok("Payment intent created", Collections.singletonMap("clientSecret", "pi_1_secret_1")));
        Intent pay = new Intent(ApplicationProvider.getApplicationContext(), YdlStripeEcommerceSubscribeActivity.class)
                .putExtra("orderId", "1").putExtra("price", "225");
        YdlStripeEcommerceSubscribeActivity stripe = Robolectric.buildActivity(YdlStripeEcommerceSubscribeActivity.class, pay).setup().get();
        // apiUrl is static and is set after setup but before submit, so the request goes to the
        // stub route above.
        YdlStripeEcommerceSubscribeActivity.apiUrl = AppApplication.baseUrl + "ecommerce-subscribe-stripe-payment/";
        stripe.emailInput.setText("asha@example.com");
        stripe.cardInput.setCardNumber("4242424242424242");
        stripe.cardInput.setExpiryDate(12, 2035);
        stripe.cardInput.setCvcCode("123");
        stripe.submitButton.performClick();

        waitForRequests("ecommerce-subscribe-stripe-payment/", 1);
        // The screen ends by itself; the test only waits for isFinishing.
        waitFor("the Stripe screen to end", stripe::isFinishing);
        assertEquals(777, shadowOf(stripe).getResultCode());
        // Status 0 means unpaid; the default of -1 would show up if the extra were missing from
        // the result intent.
        assertEquals(0, shadowOf(stripe).getResultIntent().getIntExtra("status", -1));
        // The wait dialog shown during the call must be dismissed, not merely hidden behind the
        // finished screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
