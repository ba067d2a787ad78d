/*
 * Handles the reply to the child registration request for a ProfileRepository, whose listener gets
 * the outcome. A reply with status "success" has its data turned into an AddChildFormDO and passed
 * to onAddChildForm. A network failure, any other status, or an exception while reading the reply
 * calls onError with one fixed key string.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.AddChildFormDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddChildFormCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository viewModel;

    public AddChildFormCallback(ProfileRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("child-yogi-register/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Retrofit gives a null body for a non-2xx reply, so this line throws and the catch
            // reports it through onError.
            AppLog.logError("Add Child Form " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializes the loosely typed data back to JSON and parses it again, so the
                // generic payload becomes the typed model.
                AddChildFormDO addChildFormDO = gson.fromJson(gson.toJson(response.body().getData()), AddChildFormDO.class);
                this.viewModel.listener.onAddChildForm(addChildFormDO);
            } else {
                viewModel.listener.onError("child-yogi-register/");
            }
        } catch (Exception e) {
            viewModel.listener.onError("child-yogi-register/");
        }
    }
}
