/*
 * Reports the outcome of reporting a comment to the presenter's listener. A "success" status
 * converts the data field into a ChallengePostReportDO by a JSON round trip and calls
 * onPostReported with it. Every failure calls onError with the tag app_challenge/report-comment/
 * and shows no toast.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.ChallengePostReportDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCommentCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public ReportCommentCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("app_challenge/report-comment/");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Report Challenge Comment " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // The listener receives only the converted data, not the response status or
                // message.
                ChallengePostReportDO cprdo = gson.fromJson(gson.toJson(response.body().getData()), ChallengePostReportDO.class);
                presenter.listener.onPostReported(cprdo);
            } else {
                presenter.listener.onError("app_challenge/report-comment/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            // Reached for a null body or status, and for any exception from onPostReported.
            presenter.listener.onError("app_challenge/report-comment/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
