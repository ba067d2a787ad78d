/*
 * Sends campaign requests through one shared Retrofit service and routes each result to the object
 * in listener by way of per-endpoint callback classes. Each request is enqueued asynchronously
 * with the API key, a form-urlencoded content type and the stored user id. Its callback later
 * calls either one success method or onRequestFailed on listener. Callers must therefore set
 * listener before issuing any request.
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.campaign.CampaginLeaderboardDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerEarnedPointStatusDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerPointsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignDetailsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignWinnerDO;
import com.zaldeto.arccustomerapp.model.campaign.ProductDetailsDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.campaign.interfaces.CampaignInterface;

public class CampaignRepository {

    /**
     * Left unset by the constructor; every callback in this package dereferences it when a
     * response arrives.
     */
    public CampaignListener listener;
    /**
     * Static, so it is created once when the class is initialised and shared by all repository
     * instances.
     */
    public static CampaignInterface service = RetrofitClient.getRetrofit().create(CampaignInterface.class);


    public CampaignRepository(Context context) {
    }

    public void fetchCampaignWinner(String campaignId) {
        // The user id is read from PrefsManager under "USER_ID", and "0" is sent when nothing is
        // stored; CampaignWinnerCallback delivers the result.
        service.campaignWinner(AppConstants.apiKey,"application/x-www-form-urlencoded",PrefsManager.getInstance().getString("USER_ID","0"),campaignId).enqueue(new CampaignWinnerCallback(this));

    }

    public void claimProduct(String productId) {
        // Along with the user and product ids it sends AppConstants.BRAND_ID; ClaimProductCallback
        // reports onProductClaimed or onRequestFailed("claim-product/").
        service.claimProduct(AppConstants.apiKey,"application/x-www-form-urlencoded",PrefsManager.getInstance().getString("USER_ID","0"),productId, AppConstants.BRAND_ID).enqueue(new ClaimProductCallback(this));
    }

    /**
     * Each callback class in this package drives exactly one of the success methods, and they all
     * share onRequestFailed.
     */
    public interface CampaignListener {
        void onCampaignDetails(CampaignDetailsDO campaignDetailsDO);
        void onProductDetails(ProductDetailsDO productDetailsDO);
        void onLeaderboard(CampaginLeaderboardDO leaderboardDO);
        void onProductClaimed(BaseResponseDO responseDO);
        /**
         * apiName is the endpoint tag with a trailing slash, e.g. "campaign-winner/", so one
         * handler can tell which request failed.
         */
        void onRequestFailed(String apiName);
        void onCampaignWinner(CampaignWinnerDO campaignWinnerDO);
        void onCustomerPoints(CampaignCustomerPointsDO customerPointsDO);
        void onEarnedPointStatus(CampaignCustomerEarnedPointStatusDO campaignCustomerEarnedPointStatusDO);
    }
}
