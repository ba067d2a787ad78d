package com.zaldeto.arccustomerapp.viewModel.chat.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ChatBOInterface {

    /**
     * Stores the member's chat user id (the chat SDK's entity id) on the server. The member app
     * leaves the trainer and staff ids empty; they name the other kinds of chat user.
     */
    @FormUrlEncoded
    @POST("update-chat-id/")
    Call<BaseResponseDO> updateChatId(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("TrainerId") String trainerId,
                                      @Field("StaffId") String staffId,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("ChatUserId") String chatUserId);
}
