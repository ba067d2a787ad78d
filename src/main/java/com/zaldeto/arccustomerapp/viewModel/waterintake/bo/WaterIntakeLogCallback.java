package com.zaldeto.arccustomerapp.viewModel.waterintake.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterIntakeActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response to logging water. service.view must be a WaterIntakeActivity, because the
 * success path casts it.
 */
public class WaterIntakeLogCallback implements Callback<BaseResponseDO> {

    public final WaterIntakeService service;

    /**
     * WaterIntakeLogCallback constructor class.
     *
     * @param service WaterIntakeService
     */
    public WaterIntakeLogCallback(WaterIntakeService service) {
        this.service = service;
    }

    /**
     * onFailure method; dismisses the progress indicator and tells the user the log failed.
     */
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        reportLogFailure();
    }

    /**
     * onResponse method to specify what to do after a successful response is received from API
     */
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {

        try {
            // A null body from an HTTP error status throws here and the outer catch reports it.
            AppLog.logError("Log Water Intake " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                BaseResponseDO wooLogsDO = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                WaterIntakeActivity activity = (WaterIntakeActivity) service.view;
                // Dismissed before the refetch, so it stays dismissed even if fetchWaterIntake
                // fails.
                AppUtils.dismissProgress(activity);
                try {
                    activity.fetchWaterIntake();
                    // The refetch runs after every successful log. The toast shows only for manual
                    // entries.
                    if (activity.isManualEntry)
                        AppUtils.showInfoToast(activity, "Water log added");

                } catch (Exception ex) {
                    // Failures of the refetch or the toast are only logged and never reach the
                    // outer catch.
                    AppLog.logError(ex.getLocalizedMessage());
                }
            } else {
                reportLogFailure();
            }
        } catch (Exception ex) {
            // failures are reported to the user here
            reportLogFailure();
        }
    }

    private void reportLogFailure() {
        WaterIntakeActivity activity = (WaterIntakeActivity) service.view;
        AppUtils.dismissProgress(activity);
        AppUtils.showInfoToast(activity, "Could not log water");
    }

}
