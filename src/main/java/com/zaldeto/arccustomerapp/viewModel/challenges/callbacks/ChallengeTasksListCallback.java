/*
 * Loads a challenge's task list for the presenter's listener. A "success" status converts the data
 * field into a ChallengeTaskListDO through a JSON round trip and passes it to onTaskListLoaded.
 * Transport failures, other statuses and exceptions call onError with the tag ChallengeTasksList,
 * and no path shows a toast.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeTasksListCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public ChallengeTasksListCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("ChallengeTasksList");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // A null body or status, a parse error, or an exception from onTaskListLoaded all end in
        // the catch.
        try {
            AppLog.logError("Challenge Tasks List " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // Gson re-serialises data and parses it as the task list model, so a JSON type
                // mismatch throws into the catch below.
                ChallengeTaskListDO ctldo = gson.fromJson(gson.toJson(response.body().getData()), ChallengeTaskListDO.class);
                presenter.listener.onTaskListLoaded(ctldo);
            } else {
                // Status strings other than exactly "success" land here.
                presenter.listener.onError("ChallengeTasksList");
                AppLog.logDebug("Event TasksList failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("ChallengeTasksList");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
