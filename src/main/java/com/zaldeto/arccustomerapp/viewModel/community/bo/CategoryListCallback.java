/*
 * Delivers the community category list to owner.callback instead of posting events. A "success"
 * reply is converted to CommunityCategoryListDO and passed to onCategories; every other outcome
 * calls onError.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListCallback implements Callback<BaseResponseDO> {

    public final CommunityApi owner;

    public CategoryListCallback(CommunityApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // There is no cancel check here, so a cancelled call also reports onError.
        owner.callback.onError();
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Community Category List "+ response.body().getData());
            if (response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // The untyped data is written back to JSON and read as CommunityCategoryListDO. A
                // shape that does not fit throws into the catch; a null body has already thrown on
                // the earlier lines.
                CommunityCategoryListDO ccldo = gson.fromJson(gson.toJson(response.body().getData()),CommunityCategoryListDO.class);
                owner.callback.onCategories(ccldo);
            }else {
                owner.callback.onError();
            }
        }catch (Exception e){
            // This also catches exceptions thrown by onCategories, so onError can follow a
            // successful load.
            owner.callback.onError();
        }
    }
}
