/*
 * Handles the reply to the cancel-attended-class request for the ClassesBO listener. A "success"
 * status calls onAttendedClassCancelled with a copy of the whole response. A network failure, any
 * other status, or an exception while the body is read calls onError5 with the tag
 * "CancelAttendedClass".
 */
package com.zaldeto.arccustomerapp.viewModel.classes.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelAttendedClassCallback implements Callback<BaseResponseDO> {

    public final ClassesBO classesBO;

    public CancelAttendedClassCallback(ClassesBO classesBO) {
        this.classesBO = classesBO;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        classesBO.listener.onError5("CancelAttendedClass");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Cancel Attended Classes " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The Gson round trip copies the whole response, not just its data payload, so the
                // listener receives the status and any message fields as well.
                BaseResponseDO brdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                classesBO.listener.onAttendedClassCancelled(brdo);
            } else {
                classesBO.listener.onError5("CancelAttendedClass");
            }
        } catch (Exception exx) {
            classesBO.listener.onError5("CancelAttendedClass");
        }
    }
}
