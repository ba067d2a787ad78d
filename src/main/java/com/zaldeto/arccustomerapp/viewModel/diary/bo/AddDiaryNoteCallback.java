/*
 * Turns the answer to an add-diary-note request into listener calls on the shared DiaryManager. A
 * body whose status is exactly "success" is rebuilt and handed to the listeners. Any other status,
 * a thrown exception or a transport failure reports "add-new-item-in-diary/" to
 * viewListener.onError.
 */
package com.zaldeto.arccustomerapp.viewModel.diary.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDiaryNoteCallback implements Callback<BaseResponseDO> {
    public final DiaryManager manager;

    public AddDiaryNoteCallback(DiaryManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // On a non-2xx response Retrofit leaves body() null, so this line throws and the catch
            // reports the error.
            AppLog.logError("Add Diary " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                BaseResponseDO brdo = g.fromJson(g.toJson(response.body()), BaseResponseDO.class);
                // Each listener is checked on its own, so a caller may register either one or
                // both; viewListener is told first.
                if (manager.viewListener != null) {
                    manager.viewListener.onDiaryNoteAdded(brdo);
                }
                if (manager.noteListener != null) {
                    manager.noteListener.onNoteSaved(brdo);
                }
            } else {
                manager.viewListener.onError("add-new-item-in-diary/");
            }
        } catch (Exception e) {
            manager.viewListener.onError("add-new-item-in-diary/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        manager.viewListener.onError("add-new-item-in-diary/");
    }

}
