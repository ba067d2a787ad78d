/*
 * Parses a diary-details answer into a Diary for the DiaryManager's viewListener. A non-success
 * status, an exception or a transport failure reports "diary-details/" through onError instead.
 */
package com.zaldeto.arccustomerapp.viewModel.diary.bo;

import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryDetailsCallback implements Callback<BaseResponseDO> {
    public final DiaryManager manager;

    public DiaryDetailsCallback(DiaryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Diary List " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // getData() is written to JSON and parsed as Diary. If it is null, toJson gives
                // "null", fromJson returns null, and onDiaryLoaded receives null rather than an
                // error.
                String data = gson.toJson(response.body().getData());
                Diary diary = gson.fromJson(data, Diary.class);
                manager.viewListener.onDiaryLoaded(diary);
            } else {
                manager.viewListener.onError("diary-details/");
            }
        } catch (Exception e) {
            manager.viewListener.onError("diary-details/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        manager.viewListener.onError("diary-details/");
    }
}
