/*
 * Finishes a product-details request by mapping the data payload of a "success" response to
 * ProductDetailsDO and calling onProductDetails on the owning repository's listener. Transport
 * failures, any other status and exceptions thrown while reading the body all call
 * onRequestFailed("product-details/") instead.
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.bo;

import com.zaldeto.arccustomerapp.model.campaign.ProductDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsCallback implements Callback<BaseResponseDO> {


    /**
     * Provides the listener that both success and failure paths report to; it must be set before
     * the response arrives.
     */
    public final CampaignRepository repository;

    public ProductDetailsCallback(CampaignRepository campaignRepository) {
        this.repository = campaignRepository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable throwable) {
        repository.listener.onRequestFailed("product-details/");
        AppLog.logError(throwable.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Product Details " + response.body().toString());
            // Only the exact string "success" is accepted; a null status throws here and is
            // handled by the catch.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The payload is round-tripped through a JSON string so that Gson can bind it to
                // ProductDetailsDO.
                String json = gson.toJson(response.body().getData());
                ProductDetailsDO productDetailsDO = gson.fromJson(json, ProductDetailsDO.class);
                repository.listener.onProductDetails(productDetailsDO);
            } else {
                repository.listener.onRequestFailed("product-details/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            repository.listener.onRequestFailed("product-details/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
