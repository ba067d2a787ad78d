/*
 * Holds one Retrofit-generated YDLFormsInterface and a listener. The static block builds the
 * service on first use, and all instances share it. The callback classes in this package each take
 * a repository and report every outcome, success or failure, through its listener field.
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.service;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.ydlforms.ClientCustomFormHistory;
import com.zaldeto.arccustomerapp.model.ydlforms.FormBaseDO;
import com.zaldeto.arccustomerapp.model.ydlforms.ReferralNeedsDO;
import com.zaldeto.arccustomerapp.model.ydlforms.SessionFeedbackFormDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.interfaces.YDLFormsInterface;

public class YdlFormsRepository {

    public static YDLFormsInterface service;
    /**
     * This must be assigned before any response arrives, because every callback calls it directly,
     * including from its catch block.
     */
    public YdlFormsListener listener;

    static {
        service = RetrofitClient.getRetrofit().create(YDLFormsInterface.class);
    }

    /**
     * onError receives a fixed tag for each request, such as "referralNeedList", so the tag
     * identifies which call failed.
     */
    public interface YdlFormsListener {
        void onCustomFormLoaded(FormBaseDO formBaseDO);

        void onReferralNeedsLoaded(ReferralNeedsDO referralNeedsDO);

        void onReferralSubmitted(BaseResponseDO response);

        void onCustomFormSubmitted(boolean status);

        void onError(String tag);

        void onCustomFormHistory(ClientCustomFormHistory customFormHistory);

        void onSessionFeedbackForm(SessionFeedbackFormDO sessionFeedbackFormDO);

        void onSessionFeedbackSubmitted(boolean responseStatus);
    }

    /**
     * A null context throws NullPointerException here, and the context is not kept.
     */
    public YdlFormsRepository(Context context) {
        context.getClass().getName();
    }
}
