/*
 * Runs the shopping cart from listing to payment against the test server's store. Each case starts
 * with one cart row of two units for member 101 at a set pincode, with cash on delivery only
 * unless a case turns online payment on. openCart opens the cart by deep link and waits for its
 * first cart-list request. checkout then walks through buy now, the address sheet, the payment
 * type sheet when both ways are allowed, the delivery slot screen and the payment button. Cases
 * count cart-list requests to know that each reload has happened, and read results both from the
 * requests sent and from the store rows the server changed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.payment.EcommercePaymentActivity;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.AddressBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.PaymentTypeBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartProductListingActivityTest extends ServerTestBase {

    /**
     * The AppApplication payment flags are static, so they are reset before every case rather than
     * left as an earlier case set them.
     */
    @Before
    public void memberWithTwoBowlsInTheCart() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", "560001");
        // the centre takes cash on delivery only
        AppApplication.isPaymentEnabled = false;
        AppApplication.isAllowedEcommerceCashPayment = true;
        // Cart row 1 holds variant 1011 of product 101 at quantity 2; the totals asserted below
        // follow from that quantity.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CartId", "1");
        row.put("CustomerUserId", "101");
        row.put("ProductId", "101");
        row.put("ProductVariantId", "1011");
        row.put("Quantity", "2");
        Store.insert("shopCarts", row);
    }

    /**
     * Waiting for one cart-list request means the cart shown was built from the row inserted
     * above.
     */
    private CartProductListingActivity openCart() {
        Intent open = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "ECOMMERCE_CART_LIST", "", "", "", null, "");
        CartProductListingActivity cart = Robolectric.buildActivity(CartProductListingActivity.class, open).setup().get();
        waitForRequests("ecommerce/cart-list/", 1);
        return cart;
    }

    /** Buy now, the first address of the sheet, the first slot of the first store, then pay: the slot screen. */
    private ProductDeliverySlotsActivity checkout(CartProductListingActivity cart) {
        // Buy now loads the address list and shows the address sheet. The sheet is found among the
        // fragments and its list laid out so row 0 can be tapped.
        cart.findViewById(R.id.btnBuyNow).performClick();
        waitForRequests("ecommerce/address-list/", 1);
        AddressBottomSheet sheet = null;
        for (Fragment fragment : cart.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddressBottomSheet) {
                sheet = (AddressBottomSheet) fragment;
            }
        }
        assertNotNull(sheet);
        RecyclerView addresses = sheet.getView().findViewById(R.id.rvAddress);
        StoreListingActivityTest.layout(addresses);
        assertTrue(text(addresses), text(addresses).contains("Asha Rao"));
        addresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        // The payment type sheet is only used when online and cash payment are both allowed, and
        // the helper then picks online. With cash only, tapping the address leads straight to the
        // slot screen.
        if (AppApplication.isPaymentEnabled && AppApplication.isAllowedEcommerceCashPayment) {
            // both ways to pay: the member picks one in the payment type sheet
            waitFor("the payment type sheet", () -> paymentTypeSheet(cart) != null);
            paymentTypeSheet(cart).getView().findViewById(R.id.txtOnline).performClick();
        }

        Intent slotsIntent = nextStarted(cart);
        assertEquals(ProductDeliverySlotsActivity.class.getName(), className(slotsIntent));
        ProductDeliverySlotsActivity slots = Robolectric.buildActivity(ProductDeliverySlotsActivity.class, slotsIntent).setup().get();
        RecyclerView stores = slots.findViewById(R.id.rvSlots);
        StoreListingActivityTest.layout(stores);
        // Tapping the first store row opens it. The list is laid out again so that the row's
        // nested slot list exists, and then that list's first slot is tapped.
        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        StoreListingActivityTest.layout(stores);
        RecyclerView storeSlots = stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerSlots);
        StoreListingActivityTest.layout(storeSlots);
        storeSlots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        // The payment button sends order-payment, which the helper awaits before returning the
        // slot screen.
        slots.findViewById(R.id.btnPayment).performClick();
        waitForRequests("ecommerce/order-payment/", 1);
        return slots;
    }

    /** Checkout: the cart's total, an address from the sheet, a delivery slot, and the order is placed for cash. */
    @Test
    public void checkingOutPlacesAnOrderForTheChosenSlot() {
        CartProductListingActivity cart = openCart();
        // 2 x 225 + delivery 20 + packaging 10 + 5% GST of 450
        assertTrue(text(cart.totalPriceText), text(cart.totalPriceText).contains("502.50"));
        checkout(cart);

        // The placed order is read back from the store: status PD, address 1 and tomorrow's slot
        // date, with the member's cart rows removed.
        List<Map<String, Object>> orders = Store.where("shopOrders", "CustomerUserId", "101");
        assertEquals(1, orders.size());
        assertEquals("PD", orders.get(0).get("PaymentStatus"));
        assertEquals("1", orders.get(0).get("AddressId"));
        // Tomorrow's date is computed at run time, so the check does not depend on the day the
        // case runs.
        assertEquals(LocalDate.now().plusDays(1).toString(), orders.get(0).get("SlotDate"));
        assertEquals("CASH", lastRequest("ecommerce/order-payment/").field("PaymentType"));
        assertTrue(Store.where("shopCarts", "CustomerUserId", "101").isEmpty());
        assertTrue(latestDialogText(), latestDialogText().contains("Order placed successfully."));
    }

    /** + and - change the row's quantity at the stand-in and the cart reloads with it; the bin, confirmed, removes the row. */
    @Test
    public void changingTheQuantityAndDeletingACartItem() {
        CartProductListingActivity cart = openCart();
        // Plus sends add-cart with quantity 3 and the list reloads, the second cart-list request.
        // The new total is 3 x 225 = 675, plus 20 delivery, 10 packaging and 33.75 GST, which
        // gives 738.75.
        cartRow(cart).findViewById(R.id.imgPoductQtyPlus).performClick();
        waitForRequests("ecommerce/cart-list/", 2);
        assertEquals("3", lastRequest("ecommerce/add-cart/").field("Quantity"));
        assertEquals("3", Store.first("shopCarts", "CartId", "1").get("Quantity"));
        assertTrue(text(cart.totalPriceText), text(cart.totalPriceText).contains("738.75"));

        // Minus brings the stored quantity back to 2, seen after the third reload.
        cartRow(cart).findViewById(R.id.imgPoductQtyMinus).performClick();
        waitForRequests("ecommerce/cart-list/", 3);
        assertEquals("2", Store.first("shopCarts", "CartId", "1").get("Quantity"));

        // The bin asks for confirmation. The positive button sends delete-cart for cart 1, and
        // after the fourth reload the empty-state text is visible.
        cartRow(cart).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("ecommerce/cart-list/", 4);
        assertEquals("1", lastRequest("ecommerce/delete-cart/").field("CartId"));
        assertTrue(Store.where("shopCarts", "CustomerUserId", "101").isEmpty());
        assertEquals(View.VISIBLE, cart.noFoundText.getVisibility());
    }

    /** From the address sheet: edit saves the changed address under its own id; delete, confirmed, removes it and the sheet shows none. */
    @Test
    public void editingAndDeletingAnAddressFromTheSheet() {
        CartProductListingActivity cart = openCart();
        // The first address is edited from the sheet: its form opens filled with the stored
        // building name, and submitting after a road change leaves one address, updated in place
        // under AddressId 1.
        cart.findViewById(R.id.btnBuyNow).performClick();
        waitForRequests("ecommerce/address-list/", 1);
        addressMenu(cart, R.id.edit);
        Intent edit = nextStarted(cart);
        assertEquals(AddAddressActivity.class.getName(), className(edit));
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        assertEquals("Lake View Apartments", ((EditText) form.findViewById(R.id.etBuildingName)).getText().toString());
        ((EditText) form.findViewById(R.id.etRoadArea)).setText("5th Cross");
        form.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("ecommerce/add-address/", 1);
        assertEquals(1, Store.where("shopAddresses", "CustomerUserId", "101").size());
        assertEquals("5th Cross", Store.first("shopAddresses", "AddressId", "1").get("RoadName"));

        // A second buy now reopens the sheet. Delete, once confirmed, sends delete-address and
        // triggers a third address-list request, after which the sheet shows its no-data text.
        cart.findViewById(R.id.btnBuyNow).performClick();
        waitForRequests("ecommerce/address-list/", 2);
        addressMenu(cart, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("ecommerce/address-list/", 3);
        assertEquals("1", lastRequest("ecommerce/delete-address/").field("AddressId"));
        assertTrue(Store.where("shopAddresses", "CustomerUserId", "101").isEmpty());
        assertEquals(View.VISIBLE, addressSheet(cart).noDataText.getVisibility());
    }

    /**
     * Lays the cart list out before reading row 0, since view holders exist only after layout and
     * each reload changes the list.
     */
    private static View cartRow(CartProductListingActivity cart) {
        StoreListingActivityTest.layout(cart.cartRecycler);
        return cart.cartRecycler.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Picks an item of the first address's edit/delete menu in the open sheet. */
    private static void addressMenu(CartProductListingActivity cart, int item) {
        RecyclerView addresses = addressSheet(cart).addressList;
        StoreListingActivityTest.layout(addresses);
        addresses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * Only sheets that have a view count, and the last one found wins, so after a second buy now
     * the sheet that is showing is used.
     */
    private static AddressBottomSheet addressSheet(CartProductListingActivity cart) {
        AddressBottomSheet sheet = null;
        for (Fragment fragment : cart.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddressBottomSheet && fragment.getView() != null) {
                sheet = (AddressBottomSheet) fragment;
            }
        }
        assertNotNull(sheet);
        return sheet;
    }

    /**
     * Returns null instead of failing so waitFor can keep polling until the sheet appears.
     */
    private static PaymentTypeBottomSheet paymentTypeSheet(CartProductListingActivity cart) {
        for (Fragment fragment : cart.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentTypeBottomSheet && fragment.getView() != null) {
                return (PaymentTypeBottomSheet) fragment;
            }
        }
        return null;
    }

    /** Paying online opens the gateway screen; a payment the gateway does not confirm is stored as failed, with its slot. */
    @Test
    public void anOnlinePaymentTheGatewayCancelsIsStoredAsFailed() {
        // the centre takes both; the member picks online payment
        AppApplication.isPaymentEnabled = true;
        // With both ways allowed, checkout picks online. The order-payment request then says
        // ONLINE, and the slot screen goes on to start the payment screen.
        ProductDeliverySlotsActivity slots = checkout(openCart());
        assertEquals("ONLINE", lastRequest("ecommerce/order-payment/").field("PaymentType"));
        Intent payIntent = nextStarted(slots);
        assertEquals(EcommercePaymentActivity.class.getName(), className(payIntent));

        EcommercePaymentActivity pay = Robolectric.buildActivity(EcommercePaymentActivity.class, payIntent).setup().get();
        // Reporting a payment error straight to the screen makes it send make-payment with the
        // order's store, slot and coupon details.
        pay.onPaymentError(0, "Payment cancelled by user");
        waitForRequests("ecommerce/make-payment/", 1);

        StubServer.Request sent = lastRequest("ecommerce/make-payment/");
        assertEquals("1", sent.field("StoreId"));
        assertEquals(LocalDate.now().plusDays(1).toString(), sent.field("SlotDate"));
        assertEquals("12:00", sent.field("SlotStartTime"));
        // IsCouponValid is 0 because no coupon was applied in this case.
        assertEquals("0", sent.field("IsCouponValid"));
        // After the error the order is stored with status FL, and the screen sets result code 777
        // with a status extra of 0.
        assertEquals("FL", Store.where("shopOrders", "CustomerUserId", "101").get(0).get("PaymentStatus"));
        assertEquals(777, shadowOf(pay).getResultCode());
        assertEquals(0, shadowOf(pay).getResultIntent().getIntExtra("status", -1));
    }

    /** A known coupon takes its share off the cart; an unknown one is reported and nothing is taken off. */
    @Test
    public void aCouponIsAppliedOnlyWhenTheCentreKnowsIt() {
        // An unknown code is sent as CouponCode on a reload. The screen shows the invalid message
        // and the total stays at 502.50.
        CartProductListingActivity cart = openCart();
        ((EditText) cart.findViewById(R.id.etCouponCode)).setText("WRONG");
        cart.findViewById(R.id.lblCouponApply).performClick();
        waitForRequests("ecommerce/cart-list/", 2);
        assertEquals("WRONG", lastRequest("ecommerce/cart-list/").field("CouponCode"));
        assertTrue(text(cart.couponNotAppliedText), text(cart.couponNotAppliedText).contains("Coupon code is invalid"));
        assertTrue(text(cart.totalPriceText), text(cart.totalPriceText).contains("502.50"));

        ((EditText) cart.findViewById(R.id.etCouponCode)).setText("FIT10");
        cart.findViewById(R.id.lblCouponApply).performClick();
        waitForRequests("ecommerce/cart-list/", 3);
        // 10% of 450 off: 457.50
        assertTrue(text(cart.discountedPriceText), text(cart.discountedPriceText).contains("45"));
        assertTrue(text(cart.totalPriceText), text(cart.totalPriceText).contains("457.50"));
    }

    /** A coupon the member removes again takes nothing off the order placed after it. */
    @Test
    public void aRemovedCouponTakesNothingOffTheOrder() {
        // The coupon is applied, then cancelled through its confirmation, which reloads the cart a
        // third time before checkout.
        CartProductListingActivity cart = openCart();
        ((EditText) cart.findViewById(R.id.etCouponCode)).setText("FIT10");
        cart.findViewById(R.id.lblCouponApply).performClick();
        waitForRequests("ecommerce/cart-list/", 2);
        cart.findViewById(R.id.imgCancelCoupon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("ecommerce/cart-list/", 3);
        checkout(cart);

        // DiscountedAmount goes out empty, so the 45 from the removed coupon is not carried into
        // the order.
        assertEquals("", lastRequest("ecommerce/order-payment/").field("DiscountedAmount"));
    }
}
