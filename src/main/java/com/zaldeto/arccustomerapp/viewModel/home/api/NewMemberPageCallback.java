/*
 * Handles the new-member-page reply. On a "success" status it posts the untyped data under the
 * NewMemberPageDO event key. Transport failures, other statuses and exceptions only write log
 * lines, so a screen waiting on this event gets nothing when the request fails.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.newMember.NewMemberPageDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMemberPageCallback implements Callback<BaseResponseDO> {
    public NewMemberPageCallback(HomeRepository homeRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Logs the same debug text as a non-success status, followed by the transport error
        // message.
        AppLog.logDebug("Event Tracking failed");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("New Member Page " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(NewMemberPageDO.class,response.body().getData());
            } else {
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            // The trailing "1" marks a thrown exception, such as a null body, apart from a plain
            // non-success status in the debug log.
            AppLog.logDebug("Event Tracking failed1");

            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
