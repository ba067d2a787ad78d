/*
 * Handles the reply to the class cancellation request. When the status is "success", it maps the
 * response's data payload to a CancelClassesDO and passes it to the ClassesBO listener. A network
 * failure, any other status, or a payload that cannot be read calls onError5 with the tag
 * "cancel-class/".
 */
package com.zaldeto.arccustomerapp.viewModel.classes.bo;

import com.zaldeto.arccustomerapp.model.classes.CancelClassesDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelClassCallback implements Callback<BaseResponseDO> {

    public final ClassesBO classesBO;

    public CancelClassCallback(ClassesBO classesBO) {
        this.classesBO = classesBO;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        classesBO.listener.onError5("cancel-class/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Cancel Classes " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The untyped data is written to JSON and parsed as CancelClassesDO. If the
                // payload's shape does not fit, Gson throws, and the catch below reports it as an
                // error.
                CancelClassesDO ccdo = gson.fromJson(gson.toJson(response.body().getData()), CancelClassesDO.class);
                classesBO.listener.onClassCancelled(ccdo);
            } else {
                classesBO.listener.onError5("cancel-class/");
            }
        } catch (Exception exx) {
            classesBO.listener.onError5("cancel-class/");
        }

    }
}
