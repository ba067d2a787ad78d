/*
 * Handles the membership-plans response the same way the batch list is handled. Success posts the
 * raw data as a MembershipListDO event and hands a typed MembershipListDO to the repository
 * listener. Every failure path calls onError5 with "membership-plans/". Unlike the other callbacks
 * here, the failure paths give the error helpers the app context itself and a true flag, along
 * with its class name.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembershipListCallback implements Callback<BaseResponseDO> {

    /**
     * Read on every callback for its current listener; the callback keeps no other state.
     */
    public final FitnessCenterRepository viewModel;

    public MembershipListCallback(FitnessCenterRepository viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logged before the status check, so a null body fails at this line and goes straight
            // to the catch.
            AppLog.logError("FcMembership " + response.body().getData());
            if (response.body().getStatus().equals("success")) {

                AppUtils.postObjectEvent(MembershipListDO.class, response.body().getData());
                Gson gson = new Gson();
                // Converts the loosely typed data to MembershipListDO by writing it as JSON and
                // parsing it back. Fields absent from the data are left unset on the result.
                MembershipListDO mldo = gson.fromJson(gson.toJson(response.body().getData()), MembershipListDO.class);
                FitnessCenterRepository.FitnessCenterListener listener = viewModel.listener;
                if (listener != null) {
                    listener.onMembershipsLoaded(mldo);
                }
            } else {
                FitnessCenterRepository.FitnessCenterListener listener = viewModel.listener;
                if (listener != null) {
                    listener.onError5("membership-plans/");
                }
                AppUtils.postErrorFromResponse(response.body(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
            }
        } catch (Exception e) {
            // This is also reached when onMembershipsLoaded itself throws, so onError5 can follow
            // a success event that was already posted.
            FitnessCenterRepository.FitnessCenterListener listener = viewModel.listener;
            if (listener != null) {
                listener.onError5("membership-plans/");
            }
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        FitnessCenterRepository.FitnessCenterListener listener = viewModel.listener;
        if (listener != null) {
            listener.onError5("membership-plans/");
        }
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
    }
}
