/*
 * Converts the redeem product-offer-list reply into an OfferProductListDO for the owning
 * repository's listener. It uses the same listener method, onOfferProductsLoaded, and the same
 * "product-offer-list/" error tag as ProductOfferListCallback. A listener therefore cannot tell
 * which request produced a result or an error. Transport failures, non-"success" statuses and
 * exceptions all end in onError.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.OfferProductListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemProductOfferListCallback implements Callback<BaseResponseDO> {

    /**
     * Holds the repository whose listener receives each result. A null listener makes every path
     * throw, including the catch.
     */
    public final HomeRepository owner;
    public RedeemProductOfferListCallback(HomeRepository homeRepository) {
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

            AppLog.logError("RedeemProductOfferList" + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // Round-trips the untyped data through JSON so Gson can rebuild it as the typed
                // offer list.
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
            // An exception thrown inside onOfferProductsLoaded also lands here, so onError can
            // follow a delivered result.
            owner.listener.onError("product-offer-list/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
