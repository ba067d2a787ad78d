package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.ChildFormDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply that loads a saved child form for a ProfileRepository listener. On "success"
 * the data is converted to ChildFormDO and passed to onChildForm. A network failure, another
 * status, or any exception while reading the body calls onError with one fixed key string.
 */
public class ShowChildFormCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository viewModel;

    public ShowChildFormCallback(ProfileRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("view-child-yogi-form/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Retrofit gives a null body for a non-2xx reply, so this throws and the catch calls
            // onError.
            AppLog.logError("Show Child Form " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializes the generic data to JSON and parses it back as ChildFormDO to get a
                // typed object.
                ChildFormDO childFormDO = gson.fromJson(gson.toJson(response.body().getData()), ChildFormDO.class);
                this.viewModel.listener.onChildForm(childFormDO);
            } else {
                viewModel.listener.onError("view-child-yogi-form/");
            }
        } catch (Exception e) {
            viewModel.listener.onError("view-child-yogi-form/");
        }
    }
}
