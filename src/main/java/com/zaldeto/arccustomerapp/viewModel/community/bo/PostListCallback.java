/*
 * Delivers a post list to owner.callback rather than as an event. A "success" reply becomes a
 * CommunityPostListDO passed to onPostList; a transport failure, any other status or any exception
 * calls onError.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostListCallback implements Callback<BaseResponseDO> {

    public final CommunityApi owner;

    public PostListCallback(CommunityApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // There is no cancel check, so cancelling the call reports onError as well.
        owner.callback.onError();
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("post list "+response.body().toString());
            if (response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // The untyped data is serialized back to JSON and parsed as CommunityPostListDO.
                // JSON that does not fit that type throws into the catch.
                CommunityPostListDO cpldo = gson.fromJson(gson.toJson(response.body().getData()),CommunityPostListDO.class);
                owner.callback.onPostList(cpldo);
            }else {
                owner.callback.onError();
            }
        }catch (Exception e){
            // This also catches exceptions from onPostList, so onError can follow a
            // successful load.
            owner.callback.onError();
        }
    }
}
