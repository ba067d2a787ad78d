/*
 * Turns the features reply into a FeaturesDO and passes it to the repository's listener. Every
 * failure path calls listener.onError with the endpoint name "check-yd-features/" instead: a
 * transport error, a non-success status, or any exception while reading the reply.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.FeaturesDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeaturesCallback implements Callback<BaseResponseDO> {
    /**
     * Held so results can reach repository.listener, which must be assigned before this callback
     * runs.
     */
    public final HomeRepository repository;

    public FeaturesCallback(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
        repository.listener.onError("check-yd-features/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                // Writes getData() back to JSON with Gson and parses it again to rebuild it as a
                // FeaturesDO, whatever form the data is held in. A shape that cannot be parsed
                // throws into the catch.
                Gson gson = new Gson();
                String json = gson.toJson(response.body().getData());
                FeaturesDO featuresDO = gson.fromJson(json,FeaturesDO.class);
                repository.listener.onFeaturesLoaded(featuresDO);
            }else{
                repository.listener.onError("check-yd-features/");
            }
        }catch(Exception e){
            repository.listener.onError("check-yd-features/");
        }
    }

}
