/*
 * Posts a successful reply's data as an array event typed by FCListType, and sends other statuses,
 * exceptions and failed calls as error events. Unlike the other callbacks, it keeps the repository
 * and tags errors with that repository's own contextName. Errors therefore carry the name given
 * when that repository was built, even after a later repository has replaced the shared
 * appContext.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseTypeCallback implements Callback<BaseResponseDO> {

    public final FitnessCenterRepository repository;

    public ResponseTypeCallback(FitnessCenterRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Both log lines read the body, so a null body is caught and reported as an API error.
            AppLog.logError("Resp: - " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppLog.logError("Resp 2Error: - " + response.body().toString());
                Type type = new FCListType(this).getType();
                AppUtils.postArrayEvent(type, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(),repository.contextName);
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(),repository.contextName);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(),repository.contextName);
    }
}
