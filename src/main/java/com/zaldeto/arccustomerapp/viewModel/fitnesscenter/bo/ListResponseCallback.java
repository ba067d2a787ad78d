/*
 * Handles a notices list reply. On "success" the data is posted as an array event typed by
 * NoticesListType, which is List<FCNoticesDO>. Errors go out tagged with appContext's class name.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResponseCallback implements Callback<BaseResponseDO> {
    public ListResponseCallback(FitnessCenterRepository repository) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            if (response.body().getStatus().equals("success")) {
                // A new TypeToken is built for each reply so the generic list type can be given to
                // postArrayEvent.
                AppUtils.postArrayEvent(new NoticesListType(this).getType(), response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(), FitnessCenterRepository.appContext.getClass().getName());
            }
        }catch (Exception e){
            // Unlike the other paths, exceptions here use postApiErrorMessage, which takes no
            // class name.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
    }
}
