/*
 * Issues the e-commerce API requests and returns each result through a single EcommerceListener.
 * Every method except deleteAddress reads the stored USER_ID from PrefsManager, and some also read
 * the saved cart pincode. Each passes AppConstants.apiKey and the form content type first and
 * enqueues the Call with a callback that holds this repository. The API proxy, the application
 * context and the product list call are static and shared by all instances, while each instance
 * has its own listener. No method blocks, and results arrive later through the callbacks.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import android.content.Context;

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
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.interfaces.EcommerceInterface;

import retrofit2.Call;

public class EcommerceRepository {
    public static Call<BaseResponseDO> pendingCall;
    /**
     * Static: each loadProductList cancels and replaces the previous call held here, whichever
     * instance started it.
     */
    public static Call<BaseResponseDO> productListCall;
    /**
     * Static and overwritten by every constructor call, so it holds the context passed to the most
     * recently created repository.
     */
    public static Context appContext = null;
    /**
     * Created once when the class loads, from RetrofitClient's Retrofit instance, and shared by
     * every request method of every instance.
     */
    public static EcommerceInterface ecommerceApi = RetrofitClient.getRetrofit().create(EcommerceInterface.class);
    /**
     * The constructor does not set this; callers assign it. AddAddressCallback and
     * DeleteAddressCallback read it only when the response arrives, so it must be set by then, and
     * a listener swapped in before that receives the earlier request's result.
     */
    public EcommerceListener listener;

    /**
     * Has one method per kind of result, plus onError for failures. In AddAddressCallback and
     * DeleteAddressCallback, onError receives a fixed label such as "ecommerce/add-address/" or
     * "DeleteAddress", not the server's message or the exception text.
     */
    public interface EcommerceListener {
        void onCartList(CartListDO cartList);

        void onAddressList(AddressListDO addressList);

        void onPincodeVerified(ProductPincodeVerification pincodeVerification);

        void onProductCartAdded(BaseResponseDO response);

        void onProductDetails(ProductDetailsDO productDetails);

        void onAddAddressDone(BaseResponseDO response);

        void onDeleteAddressDone(BaseResponseDO response);

        void onOrderPaid(OrderPaymentDO orderPayment);

        void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO subscriptionOrderPayment);

        void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO subscriptionOrderPayment);

        void onSubscriptionCancelled(BaseResponseDO response);

        void onSubscriptionSlots(SubscriptionSlotDO subscriptionSlots);

        void onSkipOrderDone(BaseResponseDO response);

        void onSubscriptionPaymentMade(SubscriptionMakePaymentDO subscriptionPayment);

        void onCartCleared(BaseResponseDO response);

        void onCategoriesLoaded(CategoryListDO categoryList);

        void onProductListByCategory(ProductListDO productList);

        void onProductFilters(ProductFilterDO productFilter);

        void onOrderHistory(OrderHistoryListDO orderHistoryList);

        void onError(String message);

        void onStoreList(StoreListDO storeList);

        void onStoreInfo(StoreInfoDO storeInfo);

        void onPaymentStatus(PaymentStatusDO paymentStatus);

        void onProductList(ProductListDO productList);

        void onProductListRefreshed(ProductListDO productList);
    }

    /**
     * Only stores the context in the static field; the listener is assigned separately, before any
     * response comes back.
     */
    public EcommerceRepository(Context context) {
        appContext = context;
        context.getClass().getName();
    }

    /**
     * The pincode saved under PRODUCT_CART_PINCODE is read from preferences and placed between
     * pageNo and brandId. The request therefore carries whichever pincode was last saved, or an
     * empty string when none is.
     */
    public void loadProductList(String searchTerm,
                                String sortBy,
                                String categoryId,
                                int pageNo,
                                String brandId,
                                String priceMin,
                                String priceMax,
                                String productId,
                                String specId) {
        // The call is stored before it is enqueued, so the shared static field always holds the
        // call currently in progress. The one it replaces is cancelled, so a superseded search
        // adds nothing to the list.
        if (this.productListCall != null) {
            // Retrofit reports a cancelled enqueued call to its callback's onFailure, so the old
            // request's ProductListCallback gets a failure instead of a response.
            this.productListCall.cancel();
        }
        this.productListCall = ecommerceApi.productList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                searchTerm,
                sortBy,
                categoryId,
                pageNo,
                PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""),
                brandId,
                priceMin,
                priceMax,
                productId,
                specId);
        this.productListCall.enqueue(new ProductListCallback(this));
    }

    /**
     * Sends the pincode with city, state and country for the stored user. This method writes
     * nothing to preferences; loadCart, loadProductDetail and loadProductList read the pincode
     * from PRODUCT_CART_PINCODE.
     */
    public void verifyPincode(String pincode, String cityName, String state, String country){
        ecommerceApi.productPincodeVerification(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                pincode,
                cityName,
                state,
                country)
                .enqueue(new ProductPincodeVerificationCallback(this));
    }

    /**
     * storeId is passed ahead of cartId, qty and productCode, unlike this method's own parameter
     * order. The interface method's parameter order decides which value fills which slot.
     */
    public void addToCart(String cartId, String qty, String productCode, String storeId) {
        ecommerceApi.addUpdateProductCart(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                storeId,
                cartId,
                qty,
                productCode)
                .enqueue(new AddUpdateCartCallback(this));
    }

    /**
     * The saved cart pincode sits between cartId and storeId; an empty string is sent when none is
     * saved.
     */
    public void loadCart(String cartId, String storeId, String productCode){
        ecommerceApi.CartList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                cartId,
                PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""),
                storeId,
                productCode)
                .enqueue(new CartListCallback(this));
    }

    /**
     * Here the preference pincode is the last argument, after productCode, while loadCart passes
     * it right after cartId.
     */
    public void loadProductDetail(String productId, String storeId, String productCode) {
        ecommerceApi.productDetail(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                productId,
                storeId,
                productCode,
                PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""))
                .enqueue(new ProductDetailsCallback(this));
    }

    /**
     * Needs only the stored user id; the list comes back through AddressListCallback.
     */
    public void loadAddresses() {
        ecommerceApi.addressList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""))
                .enqueue(new AddressListCallback(this));
    }

    /**
     * Sends both the stored USER_ID and the userId argument, in that order, so the two can differ.
     * All nineteen parameters follow in their declared order as strings, so amount's units and
     * format come from the caller.
     */
    public void makeOrderPayment(String userId,
                                 String razorPayId,
                                 String amount,
                                 String currency,
                                 String carId,
                                 String orderId,
                                 String status,
                                 String deliveryDate,
                                 String shipToStoreFacility,
                                 String productCode,
                                 String isRewardEnabled,
                                 String gatewayName,
                                 String paymentId,
                                 String errorCode,
                                 String tenure,
                                 String customerName,
                                 String customerEmail,
                                 String customerPhone,
                                 String customerNotes) {
        ecommerceApi.orderPayment(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                userId,
                razorPayId,
                amount,
                currency,
                carId,
                orderId,
                status,
                deliveryDate,
                shipToStoreFacility,
                productCode,
                isRewardEnabled,
                gatewayName,
                paymentId,
                errorCode,
                tenure,
                customerName,
                customerEmail,
                customerPhone,
                customerNotes)
                .enqueue(new OrderPaymentCallback(this));
    }

    /**
     * Takes the same arguments, in the same order, as subscribePsMultipleOrderPayment; the two
     * differ only in the API method called and the callback that receives the result.
     */
    public void subscribeMultipleOrderPayment(String userId,
                                              String orderData,
                                              String razorPayOrderId,
                                              String amount,
                                              String currency,
                                              String date,
                                              String maxDeliveryDate,
                                              String refId,
                                              String storeId,
                                              String skipAvailable,
                                              String repetitions,
                                              String price,
                                              String gatewayName,
                                              String repetitionAvailable) {
        // Writes the stored user id and the repetitions value, labelled TENURE UNIT, to standard
        // output before the request is built.
        System.out.println("USER ID : " + PrefsManager.getInstance().getString("USER_ID", ""));
        System.out.println("TENURE UNIT : " + repetitions);
        ecommerceApi.multipleSubscriptionOrderPayment(AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                userId,
                orderData,
                razorPayOrderId,
                amount,
                currency,
                date,
                maxDeliveryDate,
                refId,
                storeId,
                skipAvailable,
                repetitions,
                price,
                gatewayName,
                repetitionAvailable)
                .enqueue(new MultipleSubscriptionOrderPaymentCallback(this));
    }

    /**
     * Calls psMultipleSubscriptionOrderPayment and passes the result to
     * PsMultipleSubscriptionOrderPaymentCallback, with an argument list identical to
     * subscribeMultipleOrderPayment's.
     */
    public void subscribePsMultipleOrderPayment(
            String userId,
            String orderData,
            String razorPayOrderId,
            String amount,
            String currency,
            String date,
            String maxDeliveryDate,
            String refId,
            String storeId,
            String skipAvailable,
            String repetitions,
            String price,
            String gatewayName,
            String repetitionAvailable) {
        System.out.println("USER ID : " + PrefsManager.getInstance().getString("USER_ID", ""));
        System.out.println("TENURE UNIT : " + repetitions);
        ecommerceApi.psMultipleSubscriptionOrderPayment(AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                userId,
                orderData,
                razorPayOrderId,
                amount,
                currency,
                date,
                maxDeliveryDate,
                refId,
                storeId,
                skipAvailable,
                repetitions,
                price,
                gatewayName,
                repetitionAvailable)
                .enqueue(new PsMultipleSubscriptionOrderPaymentCallback(this));
    }

    /**
     * pageNo is the only int; searchTerm, sortBy, the subscription filters, isPayLater, customerId
     * and productCode are passed through unchanged.
     */
    public void loadOrderHistory(String searchTerm,
                                 int pageNo,
                                 String sortBy,
                                 String subscriptionStatus,
                                 String repetitionDate,
                                 String isPayLater,
                                 String customerId,
                                 String productCode) {
        ecommerceApi.orderHistoryList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""),
                searchTerm,
                pageNo,
                sortBy,
                subscriptionStatus,
                repetitionDate,
                isPayLater,
                customerId,
                productCode)
                .enqueue(new OrderHistoryListCallback(this));
    }

    /**
     * Sends only the address id, with no user id, and DeleteAddressCallback reports the outcome to
     * the listener.
     */
    public void deleteAddress(String addressId) {
        ecommerceApi.deleteAddress(AppConstants.apiKey, "application/x-www-form-urlencoded", addressId)
                .enqueue(new DeleteAddressCallback(this));
    }

    /**
     * Falls back to "0" when USER_ID is missing, where every other request here sends an empty
     * string. The skip date, pickup centre change, payment ids and subscription type are passed
     * through unchanged.
     */
    public void skipModifyOrder(String orderId,
                                String razorPayId,
                                String razorPaySubscriptionId,
                                String skipDate,
                                String modifyPickUpCenter,
                                String refId,
                                String subscriptionType) {
        ecommerceApi.skipModifyOrder(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"),
                orderId,
                razorPayId,
                razorPaySubscriptionId,
                skipDate,
                modifyPickUpCenter,
                refId,
                subscriptionType)
                .enqueue(new ModifyOrderCallback(this));
    }

    /**
     * Clears the stored user's cart through ClearCartCallback; this method leaves preferences,
     * including the saved pincode, unchanged.
     */
    public void clearCart() {
        ecommerceApi.clearCart(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", ""))
                .enqueue(new ClearCartCallback(this));
    }
}
