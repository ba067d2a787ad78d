/*
 * Delivers the referral list to owner.callback rather than posting events. A "success" reply is
 * converted to CommunityClientListDO and passed to onClientList. A transport failure that is not a
 * cancel, any other status, or any exception calls onError.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralListCallback implements Callback<BaseResponseDO> {

    public final CommunityApi owner;

    public ReferralListCallback(CommunityApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // A cancelled call only logs. Neither onError nor onClientList fires.
        if (call.isCanceled()) {
            AppLog.logDebug("My Referral List request was cancelled");
        }
        else {
            owner.callback.onError();
            AppLog.logError(t.getLocalizedMessage());
        }
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Only the data is logged, so a null body from a non-2xx reply throws here, before the
            // status check, and the catch reports onError.
            AppLog.logError("My Referral List "+ response.body().getData());
            if (response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // Round-trips the untyped data through JSON to read it as CommunityClientListDO. A
                // JSON shape that does not fit throws into the catch.
                CommunityClientListDO ccldo = gson.fromJson(gson.toJson(response.body().getData()),CommunityClientListDO.class);
                owner.callback.onClientList(ccldo);
            }else {
                owner.callback.onError();
            }
        }catch (Exception e){
            // This also catches exceptions thrown by onClientList itself, so onError can
            // follow a successful load.
            owner.callback.onError();
        }
    }
}
