/*
 * Declares the Retrofit calls for a campaign's details, the member's coin history and daily
 * earned-point status, its leaderboard and winners, and the reward products that can be viewed and
 * claimed. Every method POSTs a form-encoded body to a path relative to the base URL, carrying the
 * caller's authorization and content-type headers plus the member's CustomerUserId. Each returns a
 * Call of BaseResponseDO that sends nothing until executed or enqueued.
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The centre's campaign endpoints: details, coins, leaderboard, winners and reward products. */
public interface CampaignInterface {

    /**
     * Asks for the winners of the campaign given by CampaignId, sent together with the member's
     * id.
     */
    @FormUrlEncoded
    @POST("campaign-winner/")
    Call<BaseResponseDO> campaignWinner(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("CampaignId") String campaignId);

    /** Redeems a reward product with the member's coins. */
    @FormUrlEncoded
    @POST("claim-product/")
    Call<BaseResponseDO> claimProduct(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("ProductId") String productId,
                                      @Field("BrandId") String brandId);

    /**
     * Fetches one campaign by CampaignId. It sends the same two form fields as campaignWinner, so
     * only the path tells the two requests apart.
     */
    @FormUrlEncoded
    @POST("campaign-details/")
    Call<BaseResponseDO> campaignDetails(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("CampaignId") String campaignId);

    /** A page of the member's coin entries, optionally between two dates. */
    @FormUrlEncoded
    @POST("customer-points/")
    Call<BaseResponseDO> campaignCustomerPoints(@Header("Authorization") String authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("CustomerUserId") String customerUserId,
                                                @Field("CampaignId") String campaignId,
                                                @Field("Page") int page,
                                                @Field("StartDate") String startDate,
                                                @Field("EndDate") String endDate);

    /**
     * Point status for one campaign on a single day, sent as Date. Nothing here formats the date,
     * so the server receives exactly the text the caller passes.
     */
    @FormUrlEncoded
    @POST("customer-earned-point-status/")
    Call<BaseResponseDO> campaignEarnedPointStatus(@Header("Authorization") String authorization,
                                                   @Header("Content-Type") String contentType,
                                                   @Field("CustomerUserId") String customerUserId,
                                                   @Field("CampaignId") String campaignId,
                                                   @Field("Date") String date);

    /**
     * Page is an int that Retrofit writes into the form as decimal text, so 2 is sent as "2".
     * Unlike campaignCustomerPoints, no date range is sent.
     */
    @FormUrlEncoded
    @POST("campaign-leaderboard/")
    Call<BaseResponseDO> campaignLeaderBoard(@Header("Authorization") String authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("CustomerUserId") String customerUserId,
                                             @Field("CampaignId") String campaignId,
                                             @Field("Page") int page);

    /**
     * Details of one reward product. Params is a free-form string passed through unchanged, and no
     * BrandId is sent, though claimProduct requires one.
     */
    @FormUrlEncoded
    @POST("product-details/")
    Call<BaseResponseDO> productDetails(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("ProductId") String productId,
                                        @Field("Params") String params);
}
