/*
 * Handles the reply to the class listing request. When the status is "success", it converts the
 * response's data payload into a ClassListDO and passes it to onClassListLoaded on the ClassesBO
 * listener. A network failure, any other status, or an exception while converting calls onError5
 * with the tag "class-listing/".
 */
package com.zaldeto.arccustomerapp.viewModel.classes.bo;

import com.zaldeto.arccustomerapp.model.classes.ClassListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassListCallback implements Callback<BaseResponseDO> {

    public final ClassesBO classesBO;

    public ClassListCallback(ClassesBO classesBO) {
        this.classesBO = classesBO;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        classesBO.listener.onError5("class-listing/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Classes List " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Only getData() is converted, through JSON, into ClassListDO. A null body, or
                // data in the wrong shape, throws and ends up in the catch below.
                ClassListDO cldo = gson.fromJson(gson.toJson(response.body().getData()), ClassListDO.class);
                classesBO.listener.onClassListLoaded(cldo);
            } else {
                classesBO.listener.onError5("class-listing/");
            }
        } catch (Exception exx) {
            classesBO.listener.onError5("class-listing/");
        }
    }
}
