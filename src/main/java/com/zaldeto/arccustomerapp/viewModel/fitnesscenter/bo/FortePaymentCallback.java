/*
 * Handles the Forte payment reply. On "success" it posts the data as a FortePaymentDO event.
 * Otherwise, or on an exception, it posts an error tagged with appContext's class name. Each path
 * also prints diagnostics to standard output.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FortePaymentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FortePaymentCallback implements Callback<BaseResponseDO> {

    public FortePaymentCallback(FitnessCenterRepository repository) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
            try {
                // The string is built before printing, so a null body throws during concatenation
                // and nothing is printed on this line.
                System.out.println("FORTE API RESPONSE : " + response + " -> MESSAGE : " + response.body().getMessage());
          if (response.body().getStatus().equals("success")) {
              // Calling toString on the data means a null payload throws here and skips the
              // success event.
              AppLog.logError("Forte Payment: " + response.body().getData().toString());
              AppUtils.postObjectEvent(FortePaymentDO.class, response.body().getData());
          } else {
              AppUtils.postBaseResponseEvent(response.body(), FitnessCenterRepository.appContext.getClass().getName());
          }
            } catch (Exception e) {
                // The raw Response is printed as well, so the HTTP status is visible when the body
                // could not be read.
                System.out.println("FORTE ERROR : " + e.getLocalizedMessage() + "RESPONSE ERROR - " + response);
                AppUtils.postApiError(e.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
            }
        }

          @Override
        public void onFailure(Call<BaseResponseDO> call, Throwable t) {
            // Reached only for transport or conversion failures; HTTP error codes go through
            // onResponse instead.
            System.out.println("FORTE ERROR ttt: " +  t.getLocalizedMessage());
            AppUtils.postApiError(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
        }
}
