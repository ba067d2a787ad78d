/*
 * Sends the device's push token to the server for the stored user. sendToken reads USER_ID from
 * preferences and stops if it is missing. Otherwise it enqueues a form-encoded request through one
 * service shared by the class, and TokenSendCallback handles the reply.
 */
package com.zaldeto.arccustomerapp.viewModel.notification.api;

import android.content.Context;

import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.notification.interfaces.NotificationInterface;

import retrofit2.Call;

public class NotificationTokenSender {

    /**
     * Built once in the static initializer from the shared Retrofit instance. All senders use it,
     * so RetrofitClient must be usable before this class loads.
     */
    public static NotificationInterface notificationService;

    /**
     * The context is not stored, so any instance behaves the same.
     */
    public NotificationTokenSender(Context context) {

    }

    static {
        notificationService = RetrofitClient.getRetrofit().create(NotificationInterface.class);
    }

    public void sendToken(String token) {
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");

        // "0" is both the default for a missing USER_ID and the value that stops sending, so a
        // stored "0" also blocks the request.
        if (customerId.equals("0")){
            AppLog.logDebug("Failed to send token as customer id is not present");
            return;
        }
        AppLog.logDebug("Sending token");
        Call<BaseResponseDO> call = notificationService.sendTokenToServer(AppConstants.apiKey, "application/x-www-form-urlencoded", customerId,token);
        // The call is asynchronous, and sendToken returns before the server replies.
        call.enqueue(new TokenSendCallback(this));
    }
}
