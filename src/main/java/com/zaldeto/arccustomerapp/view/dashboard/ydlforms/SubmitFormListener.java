/*
 * Submits the form activity's answers on click once they pass validation. It serializes the
 * answers with Gson and sends them through the forms service with the form type, date, timestamp,
 * challenge, task and stored user id. A wait dialog is shown while the request runs, and the reply
 * goes to a callback built on a repository whose listener is the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.CustomFormSubmitCallback;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.YdlFormsRepository;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.interfaces.YDLFormsInterface;
import com.google.gson.Gson;

import java.util.Date;

public class SubmitFormListener implements View.OnClickListener {

    public final YDLFormActivity activity;

    public SubmitFormListener(YDLFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            // Clicks made before formBase is set do nothing.
            if (activity.formBase == null) return;
            if (YDLFormActivity.validateFormData(activity)){
                String jsonData = new Gson().toJson(activity.answerData);
                YdlFormsRepository repository = new YdlFormsRepository(activity);
                repository.listener = activity;
                String formId = activity.formType;
                // A date-only string in yyyy-MM-dd form, sent alongside the separate timestamp.
                String today = AppUtils.formatDate(new Date(), "yyyy-MM-dd") ;
                String timestamp = AppUtils.getCurrentTimestamp();
                String challengeId = activity.challengeId;
                String taskId = activity.taskId;
                YDLFormsInterface service = YdlFormsRepository.service;

                // The call is queued asynchronously, so the wait dialog below opens right after
                // sending, before any reply arrives.
                service.submitCustomForm(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), jsonData, formId, today, timestamp, challengeId, taskId)
                        .enqueue(new CustomFormSubmitCallback(repository));
                AppUtils.showWaitDialog(activity);
            }
        } catch (Exception e){
            e.getLocalizedMessage();
        }
    }
}
