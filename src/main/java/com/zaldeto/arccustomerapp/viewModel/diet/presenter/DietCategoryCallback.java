/*
 * Loads diet categories for DietService. A "success" answer's data is parsed into a DietCategoryDO
 * and handed to listener.onCategoriesLoaded; otherwise "fetch-diet-category/" goes to onApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DietCategoryCallback implements Callback<BaseResponseDO> {

    public final DietService manager;

    public DietCategoryCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Diet Plan Category " + response.body().toString());
            // The comparison is exact, and a null status throws inside the try, so it is reported
            // like a failure.
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                // A null payload serializes to "null", which Gson reads back as null, so
                // onCategoriesLoaded can receive null.
                String data = g.toJson(response.body().getData());
                DietCategoryDO dcdo = g.fromJson(data, DietCategoryDO.class);
                manager.listener.onCategoriesLoaded(dcdo);
            } else {
                manager.listener.onApiError("fetch-diet-category/");
            }
        } catch (Exception e) {
            manager.listener.onApiError("fetch-diet-category/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable e) {
        manager.listener.onApiError("fetch-diet-category/");
    }
}
