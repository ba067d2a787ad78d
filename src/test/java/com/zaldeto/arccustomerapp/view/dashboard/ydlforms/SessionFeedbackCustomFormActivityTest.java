/*
 * Tests the custom session feedback form in three ways: reaching it from the check-out through the
 * trainer sheet, refusing to submit without the required rating, and keeping a text answer
 * attached to its own question after scrolling a long form. The open helper signs member 101 in
 * and waits for the form. The layout helper gives each list a fixed size so that its rows exist.
 * Answers are checked in the FormAnswers text the stub store kept, written as InputId, OptionId
 * and InputValue objects.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.workout.CheckoutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SessionFeedbackCustomFormActivityTest extends ServerTestBase {

    /**
     * Measures exactly 1000 by 4000 and lays out at that size. Robolectric gives a RecyclerView no
     * children until it has been measured and laid out.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /** Opens the feedback form for check-in 7001 and trainer 6101 as member 101, once the form has loaded. */
    private SessionFeedbackCustomFormActivity open() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SessionFeedbackCustomFormActivity.class)
                .putExtra("checkInId", "7001").putExtra("trainerUserId", "6101");
        SessionFeedbackCustomFormActivity screen = Robolectric.buildActivity(SessionFeedbackCustomFormActivity.class, intent).setup().get();
        // Once the form request has been answered, the caller can lay out the rows.
        waitForRequests("get-custom-session-feedback-form/", 1);
        return screen;
    }

    /** From the check-out the member picks the trainer, rates the session and the feedback is stored for both. */
    @Test
    public void feedbackForTheChosenTrainerIsStored() {
        // This test does not use open, because it reaches the form through the check-out, so it
        // sets the same centre key and member itself.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent checkoutIntent = new Intent(ApplicationProvider.getApplicationContext(), CheckoutActivity.class)
                .putExtra("checkInID", "7001").putExtra("challengeId", "").putExtra("taskId", "");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, checkoutIntent).setup().get();
        // Tapping the feedback card makes the check-out load the centre's trainers into a sheet.
        checkout.findViewById(R.id.giveFeedbackCard).performClick();
        waitForRequests("fitness-center-trainers/", 1);
        DialogFragment sheet = (DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView trainers = sheet.getView().findViewById(R.id.list);
        layout(trainers);
        // The first trainer must be the one whose id, 6101, is later stored as TrainerUserId.
        trainers.getChildAt(0).performClick();
        // The intent the check-out started is used to build the form screen, so the screen reads
        // exactly the extras the check-out put in it.
        Intent feedback = nextStarted(checkout);
        assertEquals(SessionFeedbackCustomFormActivity.class.getName(), className(feedback));

        SessionFeedbackCustomFormActivity screen = Robolectric.buildActivity(SessionFeedbackCustomFormActivity.class, feedback).setup().get();
        waitForRequests("get-custom-session-feedback-form/", 1);
        RecyclerView form = screen.findViewById(R.id.formRV);
        layout(form);
        ((RatingBar) form.getChildAt(0).findViewById(R.id.rating)).setRating(4);
        // Tapping the second row's container records 1 for InputId 2.
        form.getChildAt(1).findViewById(R.id.container).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("submit-session-feedback-form/", 1);

        java.util.Map<String, Object> stored = Store.first("sessionFeedback", "CheckInId", "7001");
        assertEquals("6101", Store.text(stored.get("TrainerUserId")));
        String answers = Store.text(stored.get("FormAnswers"));
        assertTrue(answers, answers.contains("{\"InputId\":\"1\",\"OptionId\":\"\",\"InputValue\":\"4.0\"}"));
        assertTrue(answers, answers.contains("{\"InputId\":\"2\",\"OptionId\":\"\",\"InputValue\":\"1\"}"));
        // A successful submit finishes the screen.
        assertTrue(screen.isFinishing());
    }

    /** The trainer's rating is required: without it nothing is sent. */
    @Test
    public void feedbackWithoutTheRequiredRatingIsNotSent() {
        SessionFeedbackCustomFormActivity screen = open();

        // With no rating set, the required first question is unanswered, so the request count must
        // stay 0.
        screen.findViewById(R.id.btnSubmit).performClick();

        assertEquals(0, requests("submit-session-feedback-form/"));
    }

    /** Text typed into a question further down a long form is sent for that question alone. */
    @Test
    @SuppressWarnings("unchecked")
    public void textTypedAfterScrollingIsSentForItsOwnQuestion() {
        // The seeded form's question list is edited in place before open, so the form request
        // returns the longer form.
        List<Map<String, Object>> questions = (List<Map<String, Object>>) Store.table("sessionFeedbackForms").get(0).get("FormData");
        // Copies of the third question get InputIds 4 through 11, eight in all. The last copy, id
        // 11, is expected at position 10.
        for (int i = 4; i < 12; i++) {
            Map<String, Object> question = new LinkedHashMap<>(questions.get(2));
            question.put("InputId", "" + i);
            questions.add(question);
        }
        SessionFeedbackCustomFormActivity screen = open();
        RecyclerView form = screen.findViewById(R.id.formRV);
        layout(form);
        ((RatingBar) form.getChildAt(0).findViewById(R.id.rating)).setRating(4);
        // Scrolling 3000 down binds position 10. Rows that left the screen may have their views
        // reused for other positions, which is what this test guards against.
        scrolledDown(form, 3000);
        ((EditText) form.getLayoutManager().findViewByPosition(10).findViewById(R.id.edtInput)).setText("Late start");

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("submit-session-feedback-form/", 1);

        String answers = Store.text(Store.first("sessionFeedback", "CheckInId", "7001").get("FormAnswers"));
        assertTrue(answers, answers.contains("{\"InputId\":\"11\",\"OptionId\":\"\",\"InputValue\":\"Late start\"}"));
        // split gives two pieces when the text appears exactly once, and three if it were also
        // sent under another question.
        assertEquals(answers, 2, answers.split("Late start").length);
    }
}
