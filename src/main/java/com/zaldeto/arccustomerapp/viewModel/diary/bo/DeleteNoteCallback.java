/*
 * Turns the answer to a delete-note request into a call on the DiaryManager's viewListener:
 * onNoteDeleted with a rebuilt body on status "success", otherwise onError("deleteNote").
 */
package com.zaldeto.arccustomerapp.viewModel.diary.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteNoteCallback implements Callback<BaseResponseDO> {
    public final DiaryManager manager;

    public DeleteNoteCallback(DiaryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Delete Note " + response.body().toString());
            // The match is exact and case-sensitive, so a status such as "Success" takes the error
            // branch.
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                // Writing the body to JSON and reading it back gives the listener a new
                // BaseResponseDO built by Gson.
                BaseResponseDO brdo = g.fromJson(g.toJson(response.body()), BaseResponseDO.class);
                manager.viewListener.onNoteDeleted(brdo);
            } else {
                manager.viewListener.onError("deleteNote");
            }
        } catch (Exception e) {
            manager.viewListener.onError("deleteNote");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        manager.viewListener.onError("deleteNote");
    }
}
