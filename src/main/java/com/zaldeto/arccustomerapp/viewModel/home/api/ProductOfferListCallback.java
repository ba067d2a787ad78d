/*
 * Turns the product-offer-list reply into an OfferProductListDO and hands it to the owning
 * repository's listener. Each failure path reports onError with the same "product-offer-list/"
 * tag. These paths are a transport error, a status other than "success", and any exception while
 * reading, converting or delivering the data.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.OfferProductListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductOfferListCallback implements Callback<BaseResponseDO> {

    /**
     * Keeps the repository so every outcome can reach owner.listener. That listener must be set
     * before the reply arrives, or these calls throw.
     */
    public final HomeRepository owner;
    public ProductOfferListCallback(HomeRepository homeRepository) {
        owner = homeRepository;
    }


    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        owner.listener.onError("product-offer-list/");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            AppLog.logError("ProductOfferList" + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // The untyped data is written back to JSON and parsed again as OfferProductListDO.
                // This maps whatever generic structure Gson first built onto the typed model.
                Gson gson = new Gson();
                Object object = response.body().getData();
                OfferProductListDO dataObject = gson.fromJson(
                        gson.toJson(object), OfferProductListDO.class);
                owner.listener.onOfferProductsLoaded(dataObject);
            } else {
                owner.listener.onError("product-offer-list/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            // If onOfferProductsLoaded itself throws, the listener gets onError after the load
            // call, so it can see both.
            owner.listener.onError("product-offer-list/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
