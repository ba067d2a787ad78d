/*
 * Turns the reply to an add-measurement request into app-wide events. A "success" status posts the
 * data as a ClientAddMeasurementDO event. Any other status posts the whole response, tagged with
 * the class name of the static ProfileRepository.context. A network failure shows a toast on that
 * same context.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.ClientAddMeasurementDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMeasurementCallback implements Callback<BaseResponseDO> {
    /**
     * The repository argument is not kept; both methods read ProfileRepository's static context
     * instead.
     */
    public AddMeasurementCallback(ProfileRepository profileRepository) {
    }


    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // The status comparison is exact and case-sensitive, so a status of "Success" takes
            // the else branch.
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(ClientAddMeasurementDO.class,response.body().getData());
            }
            else {
                AppUtils.postBaseResponseEvent(response.body(),ProfileRepository.context.getClass().getName());
            }
        }catch (Exception e){
            // A non-2xx reply has a null body, so getStatus throws above, and the message is
            // reported here.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());}
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.showErrorToast(ProfileRepository.context,t.getLocalizedMessage());

    }
}
