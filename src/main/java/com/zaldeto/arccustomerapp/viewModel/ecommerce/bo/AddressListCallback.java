/*
 * Handles the reply to an address-list request. With status "success", the data payload is written
 * to JSON by Gson and parsed as an AddressListDO for the listener's onAddressList. Every other
 * outcome reports onError with the tag "AddressList".
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.AddressListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressListCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;

    public AddressListCallback(EcommerceRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("AddressList");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logging reads getData() before the status check. A missing body, which Retrofit
            // gives for an unsuccessful HTTP status, throws here and ends in onError.
            AppLog.logError("Address List "+response.body().getData());
            if (response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                String jsonObject = gson.toJson(response.body().getData());
                AddressListDO aldo = gson.fromJson(jsonObject, AddressListDO.class);
                viewModel.listener.onAddressList(aldo);
            }else {
                viewModel.listener.onError("AddressList");
            }
        }catch (Exception e){
            viewModel.listener.onError("AddressList");
        }
    }
}
