/*
 * Publishes the customer stats reply as app events. On "success" the data part is posted under
 * CustomerStatsDO.class. Otherwise the server error or the throwable's message is posted, tagged
 * with the class name of the static ProfileRepository.context, which must therefore be set.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.CustomerStatsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerStatsCallback implements Callback<BaseResponseDO> {

    public CustomerStatsCallback(ProfileRepository profileRepository) {

    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                // Posts getData() as it is, with no Gson conversion, and logs nothing first.
                AppUtils.postObjectEvent(CustomerStatsDO.class,response.body().getData());
            } else {
                // Passes false as the last flag here, while the failure and exception paths pass
                // true.
                AppUtils.postErrorFromResponse(response.body(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, false);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
        }
    }

}
