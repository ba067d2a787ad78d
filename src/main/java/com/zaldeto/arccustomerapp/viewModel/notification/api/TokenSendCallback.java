/*
 * Handles the server's reply to a push-token upload. On a "success" status it logs and writes the
 * IS_TOKEN_UPDATED preference as false. Other statuses, transport failures and exceptions only
 * log, leaving that preference untouched.
 */
package com.zaldeto.arccustomerapp.viewModel.notification.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenSendCallback implements Callback<BaseResponseDO> {
    public TokenSendCallback(NotificationTokenSender notificationTokenSender) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body throws here, and the catch logs it without changing preferences.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppLog.logDebug("Token sent to sever");
                // This line is the only place the flag is written, and it runs only after an exact
                // "success" status.
                PrefsManager.getInstance().putBoolean("IS_TOKEN_UPDATED", false);
            } else {
                AppLog.logDebug("Sending Token failed");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
