/*
 * Handles the batch-listing response in two ways at once: it posts the raw data as a BatchListDO
 * event, and it converts that data to a typed BatchListDO for the repository's listener. On a
 * non-success status, an exception or a transport failure, the listener gets onError5 with the
 * endpoint path and an error is posted for other subscribers.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatchListCallback implements Callback<BaseResponseDO> {

    /**
     * Kept only so each callback can read the repository's listener as it is at that moment, not
     * as it was when the request started.
     */
    public final FitnessCenterRepository viewModel;

    public BatchListCallback(FitnessCenterRepository viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Batch List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BatchListDO.class, response.body().getData());
                Gson gson = new Gson();
                // Serializes the data back to JSON and parses it again, so whatever loosely typed
                // form getData returns becomes a BatchListDO.
                BatchListDO bldo = gson.fromJson(gson.toJson(response.body().getData()), BatchListDO.class);
                // Copied to a local so the null check and the call use the same reference.
                FitnessCenterRepository.FitnessCenterListener listener = viewModel.listener;
                if (listener != null) {
                    listener.onBatchListLoaded(bldo);
                }
            } else {
                FitnessCenterRepository.FitnessCenterListener listener = viewModel.listener;
                if (listener != null) {
                    listener.onError5("batch-listing/");
                }
                AppUtils.postBaseResponseEvent(response.body(), FitnessCenterRepository.appContext.getClass().getName());
            }
        } catch (Exception e) {
            // An exception thrown by onBatchListLoaded also ends up here, so onError5 can follow a
            // success event that was already posted.
            FitnessCenterRepository.FitnessCenterListener listener = viewModel.listener;
            if (listener != null) {
                listener.onError5("batch-listing/");
            }

            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        FitnessCenterRepository.FitnessCenterListener listener = viewModel.listener;
        if (listener != null) {
            listener.onError5("batch-listing/");
        }

        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }
}
