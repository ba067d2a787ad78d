/*
 * Handles the reply to the measurement submission. On status "success" it leaves the screen
 * through onBackPressed. For any reply with a body, it then shows the server's message as a short
 * toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements;

import android.widget.Toast;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitCallback implements Callback<BaseResponseDO> 
{
    public final CustomFormCallback callback;
    
    @Override
    public void onFailure(final Call<BaseResponseDO> call, final Throwable t) {
        // The screen stays open and nothing is shown to the user.
        System.out.println("JSON RESPONSE : ERROR");
    }
    
    @Override
    public void onResponse(final Call<BaseResponseDO> call, final Response<BaseResponseDO> response) {
        try {
            // A null body throws here and is caught below, so no toast appears in that case.
            if (response.body().getStatus().equals("success")) {
                this.callback.activity.onBackPressed();
            }
            else {
                System.out.println("JSON RESPONSE : ERROR");
            }
            // This runs for both success and non-success statuses, after the back navigation has
            // been requested.
            Toast.makeText(this.callback.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
        catch (Exception ex) {
            System.out.println(new StringBuilder("JSON RESPONSE : ERROR ").append(ex.getMessage()).toString());
        }
    }
    
    public SubmitCallback(final CustomFormCallback callback) {
        this.callback = callback;
    }
}
