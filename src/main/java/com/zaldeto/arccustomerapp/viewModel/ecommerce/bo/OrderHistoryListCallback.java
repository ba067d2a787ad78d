/*
 * Turns the order history reply into an OrderHistoryListDO for onOrderHistory. It calls onError
 * with "OrderHistoryList" on network failure, cancellation, a non-success status or any exception.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.OrderHistoryListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryListCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public OrderHistoryListCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("OrderHistoryList");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Order History List " + response.body().getData());
            // Only the exact, case-sensitive status "success" counts; a null status throws and
            // goes to onError.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Null data gives a null OrderHistoryListDO, which is passed on unchecked.
                OrderHistoryListDO ohldo = gson.fromJson(gson.toJson(response.body().getData()), OrderHistoryListDO.class);
                viewModel.listener.onOrderHistory(ohldo);
            } else {
                viewModel.listener.onError("OrderHistoryList");
            }
        } catch (Exception e) {
            // Also covers exceptions thrown by onOrderHistory.
            viewModel.listener.onError("OrderHistoryList");
        }
    }
}
