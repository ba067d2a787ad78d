/*
 * Handles the membership category reply. On "success" it posts the data as an array event typed by
 * SubscriptionCategoryListToken. Every error path passes appContext, its class name and true to
 * AppUtils helpers that take a Context, unlike the base-response posting the sibling callbacks
 * use.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembershipCategoryCallback implements Callback<BaseResponseDO> {
    public MembershipCategoryCallback(FitnessCenterRepository repository) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logging reads the body first, so a null body ends up in the catch.
            AppLog.logError("Membership Category " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postArrayEvent(new SubscriptionCategoryListToken(this).getType(), response.body().getData());
            } else {
                // The whole body is handed over, so the helper can read the server's status and
                // message itself.
                AppUtils.postErrorFromResponse(response.body(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Transport failures use the same helper and arguments as exceptions, so listeners see one
        // kind of error.
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
    }
}
