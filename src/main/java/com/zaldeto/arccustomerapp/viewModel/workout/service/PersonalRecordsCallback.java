/*
 * Handles the reply for personal records. On "success", response data is posted tagged with
 * PersonalRecordDO.class. A rejected body, a thrown exception or a transport failure goes to
 * AppUtils error posting labelled with the repository's className.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.logs.PersonalRecordDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalRecordsCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;
    public PersonalRecordsCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // This log prefix matches the one in CreateWorkoutPlanCallback, so log lines alone do
            // not tell these two replies apart.
            AppLog.logDebug("PR:// WORkouts response " + response.body().toString());
            // The comparison is exact and case-sensitive. A null body or null status throws and is
            // reported by the catch.
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(PersonalRecordDO.class, response.body().getData());
            } else AppUtils.postErrorFromResponse(response.body(),viewModel.className,AppApplication.appContext,true);
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(),viewModel.className,AppApplication.appContext,true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),viewModel.className,AppApplication.appContext,true);
    }
}
