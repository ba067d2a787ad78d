/*
 * Parses the reply to the multiple-subscription discount request into a ProductListDO and passes
 * it to onProductListRefreshed, so the listener receives it through a different method than
 * onProductList. Network failures, rejected statuses and exceptions all report with the endpoint
 * path as the tag.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.ProductListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultipleSubscriptionDiscountCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public MultipleSubscriptionDiscountCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("ecommerce/get-multiple-subscription-discount-price-with-coupon/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Multi Subscription CouponCode " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Null data yields a null ProductListDO, which is forwarded as is because nothing
                // here dereferences it.
                ProductListDO pldo = gson.fromJson(gson.toJson(response.body().getData()), ProductListDO.class);
                viewModel.listener.onProductListRefreshed(pldo);
            } else {
                viewModel.listener.onError("ecommerce/get-multiple-subscription-discount-price-with-coupon/");
            }
        } catch (Exception e) {
            // Exceptions thrown by onProductListRefreshed land here too, adding an onError after
            // the refresh call.
            viewModel.listener.onError("ecommerce/get-multiple-subscription-discount-price-with-coupon/");
        }
    }
}
