/*
 * Completes a logout once the server answers. Any response, whatever its status, wipes the stored
 * preferences and restarts the app at SplashScreen in a fresh task, then finishes the current
 * activity. A network failure leaves the preferences untouched and only logs and posts the error
 * with the context's class name. The context must be an Activity, because onResponse casts it in
 * order to finish it.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.starter.SplashScreen;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutCallback implements Callback<BaseResponseDO> {
    public final Context context;

    /**
     * Only the context is kept; the repository argument is ignored.
     */
    public LogoutCallback(ProfileRepository profileRepository, Context context) {
        this.context=context;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),context.getClass().getName(),context,true);

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // Clear all stored preferences before returning to the splash screen
        Objects.requireNonNull(PrefsManager.getInstance());
        PrefsManager.prefsEditor.clear();
        PrefsManager.prefsEditor.commit();
        Intent intent=new Intent(context, SplashScreen.class);
        // NEW_TASK combined with CLEAR_TASK removes the existing back stack, so Back from the
        // splash screen cannot return to screens of the logged-out session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity)context).finish();
    }
}
