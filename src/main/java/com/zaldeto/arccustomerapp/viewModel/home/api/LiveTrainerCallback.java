/*
 * Publishes the list of live trainers as an array event. The generic element type
 * List<LiveTrainerDO> is supplied through LiveTrainerListType. Errors are posted with the
 * repository's contextName, which this class reads through a field named presenter.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTrainerCallback implements Callback<BaseResponseDO> {
    /**
     * Holds the HomeRepository, used only to read contextName when posting errors.
     */
    public final HomeRepository presenter;

    //Constructor
    public LiveTrainerCallback(HomeRepository mRepo) {
        this.presenter = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // A new TypeToken subclass is created on each call; its getType gives
                // List<LiveTrainerDO>, which a plain class literal cannot express because of
                // erasure.
                AppUtils.postArrayEvent(new LiveTrainerListType(this).getType(), response.body().getData());
            } else {
                // A rejected reply is posted as an error with the application Context and the
                // repository's contextName.
                AppUtils.postErrorFromResponse(response.body(), presenter.contextName, AppApplication.appContext, true);
            }
        } catch (Exception e) {
            // Covers a null body and failures while posting the list.
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), presenter.contextName, AppApplication.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), presenter.contextName, AppApplication.appContext, true);
        AppLog.logError(t.getLocalizedMessage());
    }
}
