/*
 * Routes the feedback API reply. A "success" status posts the whole body as a BaseResponseDO
 * object event. Any other status, a thrown exception or a transport failure posts an error tagged
 * with the class name of FeedbackManager.context, which must already be set.
 */
package com.zaldeto.arccustomerapp.viewModel.feedback.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackResponseCallback implements Callback<BaseResponseDO> {
    public FeedbackResponseCallback(FeedbackManager manager) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // Retrofit gives a null body for non-2xx replies, so this line then throws and the
            // catch posts an API error instead.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), FeedbackManager.context.getClass().getName());
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), FeedbackManager.context.getClass().getName());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Only a network or conversion failure reaches here; HTTP error codes arrive through
        // onResponse.
        AppUtils.postApiError(t.getLocalizedMessage(), FeedbackManager.context.getClass().getName());
        t.printStackTrace();
    }
}
