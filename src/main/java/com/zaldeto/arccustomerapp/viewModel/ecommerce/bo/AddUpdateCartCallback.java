/*
 * Handles the reply to an add-or-update cart request. When the status is exactly "success", the
 * body is copied through Gson into a new BaseResponseDO and passed to the listener's
 * onProductCartAdded. Any other status shows the server message as an error toast. A transport
 * failure or any thrown exception reports onError with the tag "AddUpdateCart".
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUpdateCartCallback implements Callback<BaseResponseDO> {

    public final EcommerceRepository viewModel;

    public AddUpdateCartCallback(EcommerceRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("AddUpdateCart");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Add & Update Cart " + response.body());
            // The comparison is case-sensitive. A null body or null status throws here, and the
            // catch below handles it. That catch also turns an exception from onProductCartAdded
            // into onError.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                String jsonObject = gson.toJson(response.body());
                BaseResponseDO brdo = gson.fromJson(jsonObject, BaseResponseDO.class);
                viewModel.listener.onProductCartAdded(brdo);
            } else {
                AppUtils.showErrorToast(EcommerceRepository.appContext,response.body().getMessage());
                viewModel.listener.onError("AddUpdateCart");
            }
        } catch (Exception e) {
            viewModel.listener.onError("AddUpdateCart");
        }
    }
}
