/*
 * Handles a tap on the session feedback submit button. It hides the keyboard, then walks the form
 * fields in order and builds one answer per field. When no required field is empty, it serializes
 * the answers with Gson and sends them with the user, trainer and check-in ids. The activity is
 * set as the repository's listener so that it receives the submit result, and a wait dialog is
 * shown while the request runs.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ydlforms.SessionAnswerDO;
import com.zaldeto.arccustomerapp.model.ydlforms.SessionFeedbackAnswerBaseDO;
import com.zaldeto.arccustomerapp.model.ydlforms.SessionFeedbackFormDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.SessionFeedbackSubmitCallback;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.YdlFormsRepository;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SubmitFormClickListener implements View.OnClickListener {
    public final SessionFeedbackCustomFormActivity activity;

    public SubmitFormClickListener(SessionFeedbackCustomFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideKeyboard(activity, activity.mainContainer);

        // With no form loaded there is nothing to check, so the tap only hides the keyboard.
        if (activity.feedbackForm == null) {
            return;
        }

        activity.feedbackAnswer = new SessionFeedbackAnswerBaseDO();
        ArrayList<SessionAnswerDO> answers = new ArrayList<>();

        boolean isAnswerValidated = true;

        for (int i = 0; i < activity.feedbackForm.getFormData().size(); i++) {
            SessionFeedbackFormDO.FormDataDO data = activity.feedbackForm.getFormData().get(i);

            // Null input ids and values become empty strings, so the serialized answer always
            // carries both fields. The third argument is always empty here.
            SessionAnswerDO answer = new SessionAnswerDO(data.getInputId() != null ? data.getInputId() : "", data.getValue() != null ? data.getValue() : "", "");

            // A field fails only when its required flag is "1" and its value is null or empty. For
            // example, required "1" with value "" gives false, and required "0" with value ""
            // gives true.
            isAnswerValidated = data.getRequired().equals("1") && (data.getValue() == null || data.getValue().equals("")) ? false : true;

            if (!isAnswerValidated) {
                AppUtils.showErrorToast(activity, "Please fill all required details");
                // Stops at the first failing field, so only one toast is shown and later fields
                // are not added to the list.
                break;
            }

            answers.add(answer);
        }

        // The answers are stored even when the check failed; in that case the list holds only the
        // fields before the first failure.
        activity.feedbackAnswer.setAnswers(answers);

        if (isAnswerValidated) {
            String answersJson = new Gson().toJson(activity.feedbackAnswer);

            YdlFormsRepository repository = new YdlFormsRepository(activity);
            repository.listener = activity;
            // The user id falls back to "0" when none is saved. The response goes to
            // SessionFeedbackSubmitCallback with the repository, whose listener is the activity.
            YdlFormsRepository.service.submitSessionFeedbackForm(AppConstants.apiKey, "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", "0"), activity.trainerUserId, activity.checkInId, answersJson)
                    .enqueue(new SessionFeedbackSubmitCallback(repository));

            AppUtils.showWaitDialog(activity);
        }
    }
}
