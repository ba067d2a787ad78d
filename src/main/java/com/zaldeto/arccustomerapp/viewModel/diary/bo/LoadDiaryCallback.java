/*
 * Parses a load-diary answer into a DiaryListDO for the DiaryManager's
 * viewListener.onDiaryListLoaded. A non-success status, an exception or a transport failure
 * reports "load-diary/" through onError instead.
 */
package com.zaldeto.arccustomerapp.viewModel.diary.bo;

import com.zaldeto.arccustomerapp.model.diary.DiaryListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadDiaryCallback implements Callback<BaseResponseDO> {
    public final DiaryManager manager;

    public LoadDiaryCallback(DiaryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Reading body() before the status check means a non-2xx response, whose body Retrofit
            // leaves null, fails here and lands in the catch.
            AppLog.logError("Diary List " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Rebuilding getData() through JSON gives a typed DiaryListDO; a null payload
                // reaches the listener as null.
                String data = gson.toJson(response.body().getData());
                DiaryListDO dldo = gson.fromJson(data, DiaryListDO.class);
                manager.viewListener.onDiaryListLoaded(dldo);
            } else {
                manager.viewListener.onError("load-diary/");
            }
        } catch (Exception e) {
            manager.viewListener.onError("load-diary/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        manager.viewListener.onError("load-diary/");
    }
}
