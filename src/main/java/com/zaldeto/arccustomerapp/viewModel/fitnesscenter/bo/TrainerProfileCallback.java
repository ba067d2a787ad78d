/*
 * Handles a trainer-profile reply. On "success" the data is posted as a TrainerProfileDO event and
 * other statuses as base-response events. Failed calls and exceptions become API error events
 * tagged with the class name of the shared FitnessCenterRepository.appContext.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.TrainerProfileDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainerProfileCallback implements Callback<BaseResponseDO> {

    /**
     * Used only to be printed with each reply, together with trainerId; neither id changes how the
     * reply is handled.
     */
    public final String customerUserId;

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }

    public final String trainerId;

    public TrainerProfileCallback(FitnessCenterRepository repository, String trainerId, String customerUserId) {
        this.trainerId = trainerId;
        this.customerUserId = customerUserId;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Prints to standard output, not through AppLog, before the body is read, so both ids
            // appear even when the body is null.
            System.out.println("TRAINER ID  : "+ trainerId);
            System.out.println("CUSTOMER USER ID  : "+ customerUserId);
            // A null body throws here, and the catch branch logs the raw response before posting
            // the error.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(TrainerProfileDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(),FitnessCenterRepository.appContext.getClass().getName());
            }
        } catch (Exception e) {
            AppLog.logDebug("In catch block error");
            AppLog.logDebug(response.toString());
            String localizedMessage = e.getLocalizedMessage();
            AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
        }
    }
}
