/*
 * Converts the category list reply into a CategoryListDO for the repository's listener, or reports
 * onError with the tag "CategoryList" on network failure, a non-success status or any exception.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public CategoryListCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Cancelled calls are only logged, so the listener gets no callback at all for a request
        // that was cancelled.
        if(call.isCanceled()){
            AppLog.logError("Category List API Cancel");
        }else {
            viewModel.listener.onError("CategoryList");
        }
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Retrofit gives a null body for a non-2xx reply, so this line throws before the
            // status check and the catch turns it into onError.
            AppLog.logError("Category List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Writing the untyped data back to JSON and parsing it again turns whatever
                // getData returns into a CategoryListDO; null data becomes a null CategoryListDO.
                CategoryListDO cldo = gson.fromJson(gson.toJson(response.body().getData()), CategoryListDO.class);
                viewModel.listener.onCategoriesLoaded(cldo);
            } else {
                viewModel.listener.onError("CategoryList");
            }
        } catch (Exception e) {
            viewModel.listener.onError("CategoryList");
        }
    }
}
