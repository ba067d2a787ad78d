/*
 * Exposes a feedback API proxy built once by Retrofit and a static Context shared by every
 * instance; FeedbackResponseCallback reads that Context to tag error events.
 */
package com.zaldeto.arccustomerapp.viewModel.feedback.bo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.viewModel.feedback.interfaces.FeedbackInterface;

public class FeedbackManager {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static FeedbackInterface feedbackApi = RetrofitClient.getRetrofit().create(FeedbackInterface.class);

    public FeedbackManager(Context c) {
        // Each new instance overwrites the one shared static context, so the most recently
        // constructed manager decides the tag.
        context = c;
    }

}
