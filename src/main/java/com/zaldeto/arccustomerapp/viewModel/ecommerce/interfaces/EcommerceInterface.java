/*
 * Declares the Retrofit endpoints for addresses, cart, products, categories, stores, payments,
 * subscriptions, rescheduling and order disputes. Every method is a form-encoded POST to a path
 * under "ecommerce/", resolved against the Retrofit base URL. Each takes the Authorization and
 * Content-Type header values as its first two arguments and returns a Call whose body is parsed as
 * a BaseResponseDO. A Call sends nothing until it is executed or enqueued. After that, callbacks
 * such as those in the bo package read the body's status, message and data.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EcommerceInterface {

    /*
        Function To Fetch Customer Address List
     */
    @FormUrlEncoded
    @POST("ecommerce/address-list/")
    Call<BaseResponseDO> addressList(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId
    );

    /*
        Function To Add Address
    */
    @FormUrlEncoded
    @POST("ecommerce/add-address/")
    Call<BaseResponseDO> addAddress(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("AddressId") String AddressId,
            @Field("BuildingName") String BuildingName,
            @Field("RoadName") String RoadName,
            @Field("Locality") String Locality,
            @Field("City") String City,
            @Field("Pincode") String Pincode,
            @Field("State") String State,
            @Field("Country") String Country,
            @Field("ContactName") String ContactName,
            @Field("ContactMobileNo") String ContactMobileNo,
            @Field("AddressType") String AddressType
    );

    /*
        Function To Delete Address
     */
    @FormUrlEncoded
    @POST("ecommerce/delete-address/")
    Call<BaseResponseDO> deleteAddress(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("AddressId") String AddressId
    );

    /*
        Function To Add & Update Product In Cart
    */

    @FormUrlEncoded
    @POST("ecommerce/add-cart/")
    Call<BaseResponseDO> addUpdateProductCart(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("CartId") String CartId,
            @Field("ProductId") String ProductId,
            @Field("ProductVariantId") String ProductVariantId,
            @Field("Quantity") String Quantity
    );

    /*
        Function To Delete Product In Cart
     */
    @FormUrlEncoded
    @POST("ecommerce/delete-cart/")
    Call<BaseResponseDO> deleteCartProduct(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("CartId") String CartId
    );

    /*
        Function To Fetch Customer Cart List
    */
    @FormUrlEncoded
    @POST("ecommerce/cart-list/")
    Call<BaseResponseDO> CartList(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("CouponCode") String CouponCode,
            @Field("PinCode") String PinCode,
            @Field("TimeStamp") String TimeStamp,
            @Field("CartNote") String CartNote
    );

    /*
        Function To Clear Customer Cart
    */
    @FormUrlEncoded
    @POST("ecommerce/clear-cart/")
    Call<BaseResponseDO> clearCart(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId
    );

    /*
        Function To Get Customer Order History List
    */
    @FormUrlEncoded
    @POST("ecommerce/order-history-list/")
    Call<BaseResponseDO> orderHistoryList(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("ProductSearch") String ProductSearch,
            @Field("PageNo") int PageNo,
            @Field("DeliveryStatus") String DeliveryStatus,
            @Field("PaymentType") String PaymentType,
            @Field("OrderDate") String OrderDate,
            @Field("TimeStamp") String TimeStamp,
            @Field("StoreId") String StoreId,
            @Field("SlotDate") String SlotDate
    );

    /*
        Function To Fetch Product Listing
    */
    @FormUrlEncoded
    @POST("ecommerce/product-list/")
    Call<BaseResponseDO> productList(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("ProductCategoryId") String ProductCategoryId,
            @Field("ProductSearch") String ProductSearch,
            @Field("PageNo") int PageNo,
            @Field("PinCode") String PinCode,
            @Field("SizeId") String SizeId,
            @Field("ColorId") String ColorId,
            @Field("MinPrice") String MinPrice,
            @Field("MaxPrice") String MaxPrice,
            @Field("CouponCode") String CouponCode
    );

    /*
        Function To Fetch Product Details
    */
    @FormUrlEncoded
    @POST("ecommerce/product-details/")
    Call<BaseResponseDO> productDetail(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("ProductId") String ProductId,
            @Field("ProductVarientId") String ProductVarientId,
            @Field("PinCode") String PinCode
    );

    /*
            Function To Fetch Category Of Products
    */
    @FormUrlEncoded
    @POST("ecommerce/store-category/")
    Call<BaseResponseDO> categoryList(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("SearchTerm") String SearchTerm,
            @Field("PageNo") int PageNo
    );

    /*
            Function To Fetch Store Info
    */
    @FormUrlEncoded
    @POST("ecommerce/store-details/")
    Call<BaseResponseDO> storeInfo(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId
    );

    /*
            Function To Fetch Store List
    */
    @FormUrlEncoded
    @POST("ecommerce/stores-list/")
    Call<BaseResponseDO> storeList(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId
    );

    /*
            Function make payment
    */
    @FormUrlEncoded
    @POST("ecommerce/make-payment/")
    Call<BaseResponseDO> sendPaymentStatus (
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("AddressId") String AddressId,
            @Field("TransactionId") String TransactionId,
            @Field("PaymentStatus") String PaymentStatus,
            @Field("RazorPayId") String RazorPayId,
            @Field("OrderId") String OrderId,
            @Field("CouponCodeId") String CouponCodeId,
            @Field("PaidAmount") String PaidAmount,
            @Field("StoreId") String StoreId,
            @Field("SlotId") String SlotId,
            @Field("SlotDate") String SlotDate,
            @Field("SlotDay") String SlotDay,
            @Field("SlotStartTime") String SlotStartTime,
            @Field("SlotEndTime") String SlotEndTime,
            @Field("IsCouponValid") String IsCouponValid,
            @Field("CouponCode") String CouponCode,
            @Field("ExtraCharges") String ExtraCharges,
            @Field("PackagingCharges") String PackagingCharges,
            @Field("DeliveryCharges") String DeliveryCharges,
            @Field("GstAmount") String GstAmount,
            @Field("DiscountedAmount") String DiscountedAmount,
            @Field("TimeStamp") String TimeStamp
    );

    /*
            Function To Place Cart Order Payment
    */
    @FormUrlEncoded
    @POST("ecommerce/order-payment/")
    Call<BaseResponseDO> orderPayment(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("AddressId") String AddressId,
            @Field("PaymentType") String PaymentType,
            @Field("CouponCodeId") String CouponCodeId,
            @Field("PaidAmount") String PaidAmount,
            @Field("StoreId") String StoreId,
            @Field("SlotId") String SlotId,
            @Field("SlotDate") String SlotDate,
            @Field("SlotDay") String SlotDay,
            @Field("SlotStartTime") String SlotStartTime,
            @Field("SlotEndTime") String SlotEndTime,
            @Field("IsCouponValid") String IsCouponValid,
            @Field("CouponCode") String CouponCode,
            @Field("ExtraCharges") String ExtraCharges,
            @Field("PackagingCharges") String PackagingCharges,
            @Field("DeliveryCharges") String DeliveryCharges,
            @Field("GstAmount") String GstAmount,
            @Field("DiscountedAmount") String DiscountedAmount,
            @Field("TimeStamp") String TimeStamp,
            @Field("CartNote") String CartNote
    );


    /*
            Function To Get Customize Dynamic Product Data
    */
    @FormUrlEncoded
    @POST("ecommerce/create-dynamic-product-with-data-and-coupon-and-multiple-slots/")
    Call<BaseResponseDO> customizedMealData(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("Protein") String Protein,
            @Field("Carbs") String Carbs,
            @Field("Fat") String Fat,
            @Field("Type") String Type,
            @Field("Slot") String Slot,
            @Field("ServeType") String ServeType,
            @Field("FoodPrice") String FoodPrice,
            @Field("StoreID") String StoreID,
            @Field("CouponCode") String CouponCode
    );

    /*
            Function To ProductPincodeVerification
    */
    @FormUrlEncoded
    @POST("ecommerce/product-pincode-verification/")
    Call<BaseResponseDO> productPincodeVerification(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("ProductId") String ProductId,
            @Field("ProductVariantId") String ProductVariantId,
            @Field("PinCode") String PinCode
    );

    /*
            Function To multiple-subscription-order-payment
    */
    @FormUrlEncoded
    @POST("ecommerce/multiple-subscription-order-payment/")
    Call<BaseResponseDO> multipleSubscriptionOrderPayment(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("ProductId") String ProductId,
            @Field("ProductVariantId") String ProductVariantId,
            @Field("ProductPrice") String ProductPrice,
            @Field("AddressId") String AddressId,
            @Field("Quantity") String Quantity,
            @Field("PaymentType") String PaymentType,
            @Field("TotalPrice") String TotalPrice,
            @Field("SlotId") String SlotId,
            @Field("SlotDay") String SlotDay,
            @Field("Tenure") String Tenure,
            @Field("StartDate") String StartDate,
            @Field("TimeStamp") String TimeStamp,
            @Field("Note") String Note
    );

    /*
            Function To ps-multiple-subscription-order-payment
    */
    @FormUrlEncoded
    @POST("ecommerce/ps-multiple-subscription-order-payment/")
    Call<BaseResponseDO> psMultipleSubscriptionOrderPayment(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("ProductId") String ProductId,
            @Field("ProductVariantId") String ProductVariantId,
            @Field("ProductPrice") String ProductPrice,
            @Field("AddressId") String AddressId,
            @Field("Quantity") String Quantity,
            @Field("PaymentType") String PaymentType,
            @Field("TotalPrice") String TotalPrice,
            @Field("SlotId") String SlotId,
            @Field("SlotDay") String SlotDay,
            @Field("Tenure") String Tenure,
            @Field("StartDate") String StartDate,
            @Field("TimeStamp") String TimeStamp,
            @Field("Note") String Note
    );

    /*
            Function To subscription-order-payment
    */
    @FormUrlEncoded
    @POST("ecommerce/subscription-order-payment/")
    Call<BaseResponseDO> subscriptionOrderPayment(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("ProductId") String ProductId,
            @Field("ProductVariantId") String ProductVariantId,
            @Field("AddressId") String AddressId,
            @Field("Quantity") String Quantity,
            @Field("PaymentType") String PaymentType,
            @Field("TotalPrice") String TotalPrice,
            @Field("SlotId") String SlotId,
            @Field("SlotDay") String SlotDay,
            @Field("Tenure") String Tenure,
            @Field("StartDate") String StartDate,
            @Field("TimeStamp") String TimeStamp,
            @Field("Note") String Note
    );


    /*
        Function To Get Subscription Delivery Slots
    */
    @FormUrlEncoded
    @POST("ecommerce/subscription-delivery-slot/")
    Call<BaseResponseDO> subscriptionSlot(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("TimeStamp") String TimeStamp
    );

    /*
        Function To sent Reschedule Product Details
     */
    @FormUrlEncoded
    @POST("ecommerce/reschedule-delivery-dates/")
    Call<BaseResponseDO> rescheduleOrders(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("SkipStartDate") String SkipStartDate,
            @Field("SkipDays") int SkipDays,
            @Field("SkipEndDate") String SkipEndDate,
            @Field("TimeStamp") String TimeStamp
    );

    /*
        Function To sent Modify Product Details
    */
    @FormUrlEncoded
    @POST("ecommerce/raise-order-dispute/")
    Call<BaseResponseDO> skipModifyOrder(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("OrderId") String OrderId,
            @Field("ProductId") String ProductId,
            @Field("DisputeText") String DisputeText,
            @Field("DisputeType") String DisputeType,
            @Field("TimeStamp") String TimeStamp,
            @Field("SkipDate") String SkipDate,
            @Field("SkipDay") String SkipDay
    );

    /*
        Function To subscription-make-payment
    */
    @FormUrlEncoded
    @POST("ecommerce/subscription-make-payment/")
    Call<BaseResponseDO> subscriptionMakePayment(
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("OrderId") String OrderId,
            @Field("TransactionId") String TransactionId,
            @Field("RazorPayId") String RazorPayId,
            @Field("PaymentStatus") String PaymentStatus
    );

    /*
        Function To Filter Products
    */
    @FormUrlEncoded
    @POST("ecommerce/filter-products/")
    Call<BaseResponseDO> productsFilter (
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId
    );

    /*
        Function To get-multiple-subscription-discount-price-with-coupon
    */
    @FormUrlEncoded
    @POST("ecommerce/get-multiple-subscription-discount-price-with-coupon/")
    Call<BaseResponseDO> multiSubscriptionCoupon (
            @Header("Authorization") String auth,
            @Header("Content-Type") String content,
            @Field("CustomerUserId") String CustomerUserId,
            @Field("StoreId") String StoreId,
            @Field("ProductId") String ProductId,
            @Field("ProductVarientId") String ProductVarientId,
            @Field("CouponCode") String CouponCode
    );

}
