/*
 * Handles the reply to the add-attended-class request and passes it to the ClassesBO listener. A
 * "success" status calls onAttendedClassAdded with a copy of the full response. A failed call, any
 * other status, or an exception while the body is read (such as a null body) calls onError5 with
 * the tag "AddAttendedClass".
 */
package com.zaldeto.arccustomerapp.viewModel.classes.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAttendedClassCallback implements Callback<BaseResponseDO> {

    public final ClassesBO classesBO;

    public AddAttendedClassCallback(ClassesBO classesBO) {
        this.classesBO = classesBO;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        classesBO.listener.onError5("AddAttendedClass");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Add Attended Classes " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializing to JSON and parsing back gives the listener a separate
                // BaseResponseDO, including status, rather than Retrofit's own body object.
                BaseResponseDO brdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                classesBO.listener.onAttendedClassAdded(brdo);
            } else {
                classesBO.listener.onError5("AddAttendedClass");
            }
        } catch (Exception exx) {
            classesBO.listener.onError5("AddAttendedClass");
        }
    }
}
