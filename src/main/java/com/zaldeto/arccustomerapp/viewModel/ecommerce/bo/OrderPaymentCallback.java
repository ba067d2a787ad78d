/*
 * Parses the order payment reply into an OrderPaymentDO and hands it to onOrderPaid. Network
 * failure, cancellation, a non-success status or any exception ends in onError("OrderPayment")
 * instead.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.OrderPaymentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPaymentCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public OrderPaymentCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("OrderPayment");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Order Payment " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                OrderPaymentDO opdo = gson.fromJson(gson.toJson(response.body().getData()), OrderPaymentDO.class);
                // Printing the object dereferences it, so null data makes this throw and the
                // listener gets onError, never a null OrderPaymentDO.
                System.out.println("ECOMMERCE ORDER PAYMENT : " + opdo.toString());
                viewModel.listener.onOrderPaid(opdo);
            } else {
                viewModel.listener.onError("OrderPayment");
            }
        } catch (Exception e) {
            // This catch also sees exceptions thrown inside onOrderPaid, so the listener may get
            // both onOrderPaid and onError for one reply.
            viewModel.listener.onError("OrderPayment");
        }
    }
}
