/*
 * Exercises the centre's custom client form opened from a notification link. The tests cover
 * loading its questions and answering radio, multi-select, text and tap questions. They also check
 * that a submit with a required question empty is refused, that a text answer stays with its own
 * question on a long form, and that a stored multi-select answer is kept when the form is answered
 * again. The open helper signs member 101 in and waits for the form. The row helper lays a list
 * out and returns the view at a position, and it is used both on the form and on the option lists
 * nested in its rows.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class YDLFormActivityTest extends ServerTestBase {

    /**
     * The deep-link type CUSTOM_CLIENT_FORM is later sent back as the submit's FormType.
     */
    private YDLFormActivity open() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // as a notification's CUSTOM_CLIENT_FORM link opens it
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "CUSTOM_CLIENT_FORM", "", "", "", null, "");
        YDLFormActivity screen = Robolectric.buildActivity(YDLFormActivity.class, intent).setup().get();
        // Waits for the form so that its title and rows are present when the test reads them.
        waitForRequests("get-custom-form/", 1);
        return screen;
    }

    /**
     * Re-measures and lays out at 1000 by 6000 on every call, which fits the six rows of the
     * seeded form. findViewByPosition returns null for a position that is not laid out, so the
     * caller's next lookup would throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The member answers the centre's form (each select question keeps its own answer); the answers are stored and the screen says so. */
    @Test
    public void answeredFormIsSubmitted() {
        YDLFormActivity screen = open();
        assertEquals("Fitness Profile", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView form = screen.findViewById(R.id.formRV);
        assertEquals(6, form.getAdapter().getItemCount());

        // The option radio buttons are found by numeric view ids rather than resource ids.
        // Checking the one with id 101 is expected to send BUILD for InputId 1.
        RecyclerView goal = row(form, 0).findViewById(R.id.listRV);
        ((RadioButton) row(goal, 0).findViewById(101)).setChecked(true);
        RecyclerView days = row(form, 1).findViewById(R.id.lstRV);
        // Ticking the second day option sends WE for InputId 2.
        row(days, 1).findViewById(R.id.cbMultiSelectAnswer).performClick();
        View hours = row(form, 2).findViewById(R.id.edtInputLayout);
        // The hours input is visible for this question before any text is typed into it.
        assertEquals(View.VISIBLE, hours.getVisibility());
        ((EditText) row(form, 2).findViewById(R.id.edtInput)).setText("7");
        // Tapping the fourth row's container is expected to send 1 for InputId 4.
        row(form, 3).findViewById(R.id.container).performClick();

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("submit-custom-form/", 1);

        String answers = Store.text(Store.first("customFormAnswers", "CustomerUserId", "101").get("FormAnswers"));
        assertTrue(answers, answers.contains("{\"InputId\":\"1\",\"InputValue\":\"BUILD\",\"OptionId\":\"\"}"));
        assertTrue(answers, answers.contains("{\"InputId\":\"2\",\"InputValue\":\"WE\",\"OptionId\":\"\"}"));
        assertTrue(answers, answers.contains("{\"InputId\":\"3\",\"InputValue\":\"7\",\"OptionId\":\"\"}"));
        assertTrue(answers, answers.contains("{\"InputId\":\"4\",\"InputValue\":\"1\",\"OptionId\":\"\"}"));
        // the other multi-select question keeps its own (empty) answer
        assertTrue(answers, answers.contains("{\"InputId\":\"6\",\"InputValue\":\"\",\"OptionId\":\"\"}"));
        // lastRequest reads a field from the latest submit request.
        assertEquals("CUSTOM_CLIENT_FORM", lastRequest("submit-custom-form/").field("FormType"));
        assertTrue(latestDialogText(), latestDialogText().contains("Form has been submitted"));
    }

    /** A required question left empty (even before an answered last one) sends nothing and says so. */
    @Test
    public void requiredQuestionLeftEmptyIsNotSent() {
        YDLFormActivity screen = open();
        RecyclerView form = screen.findViewById(R.id.formRV);
        // Only rows 0 and 4 are answered, so rows 1 to 3 stay empty even though a later row has
        // text. The toast must then report the missing required details.
        RecyclerView goal = row(form, 0).findViewById(R.id.listRV);
        ((RadioButton) row(goal, 0).findViewById(100)).setChecked(true);
        ((EditText) row(form, 4).findViewById(R.id.edtInput)).setText("Knee pain last year");

        screen.findViewById(R.id.btnSubmit).performClick();

        assertEquals(0, requests("submit-custom-form/"));
        // text collects the toast view's text.
        assertTrue(text(ShadowToast.getLatestToast().getView()).contains("Please fill all required details"));
    }

    /** Text typed into a question further down a long form is sent for that question alone. */
    @Test
    @SuppressWarnings("unchecked")
    public void textTypedAfterScrollingIsSentForItsOwnQuestion() {
        // The seeded question list is extended in place before open. Copies of the fifth question
        // take InputIds 7 through 11, five in all, so the six-row form grows to eleven rows and
        // position 10 holds id 11.
        List<Map<String, Object>> questions = (List<Map<String, Object>>) Store.table("customForms").get(0).get("FormData");
        for (int i = 7; i < 12; i++) {
            Map<String, Object> question = new LinkedHashMap<>(questions.get(4));
            question.put("InputId", "" + i);
            questions.add(question);
        }
        YDLFormActivity screen = open();
        RecyclerView form = screen.findViewById(R.id.formRV);
        ((RadioButton) row(row(form, 0).findViewById(R.id.listRV), 0).findViewById(101)).setChecked(true);
        ((EditText) row(form, 2).findViewById(R.id.edtInput)).setText("7");
        // Scrolling 3000 down binds position 10, while rows that left the screen may hand their
        // views to other positions.
        scrolledDown(form, 3000);
        ((EditText) form.getLayoutManager().findViewByPosition(10).findViewById(R.id.edtInput)).setText("Knee");

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("submit-custom-form/", 1);

        String answers = Store.text(Store.first("customFormAnswers", "CustomerUserId", "101").get("FormAnswers"));
        assertTrue(answers, answers.contains("{\"InputId\":\"11\",\"InputValue\":\"Knee\",\"OptionId\":\"\"}"));
        // Two pieces from split mean the text appears exactly once in the answers.
        assertEquals(answers, 2, answers.split("Knee").length);
    }

    /** Opened again, the form keeps a multi-select question's stored answer when the member ticks one more box. */
    @Test
    public void tickingOneMoreBoxKeepsTheStoredAnswer() {
        YDLFormActivity screen = open();
        RecyclerView form = screen.findViewById(R.id.formRV);
        ((RadioButton) row(row(form, 0).findViewById(R.id.listRV), 0).findViewById(101)).setChecked(true);
        // The first pass ticks the first day option, which is sent as WD.
        row(row(form, 1).findViewById(R.id.lstRV), 0).findViewById(R.id.cbMultiSelectAnswer).performClick();
        ((EditText) row(form, 2).findViewById(R.id.edtInput)).setText("7");
        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("submit-custom-form/", 1);

        // A second screen is built from the first screen's intent, as if the same link were opened
        // again, so the form request count becomes 2.
        YDLFormActivity again = Robolectric.buildActivity(YDLFormActivity.class, screen.getIntent()).setup().get();
        waitForRequests("get-custom-form/", 2);
        RecyclerView formAgain = again.findViewById(R.id.formRV);
        // Ticking the second option on top of the reloaded first one must give WD,WE. The reloaded
        // answer has to be kept rather than replaced.
        row(row(formAgain, 1).findViewById(R.id.lstRV), 1).findViewById(R.id.cbMultiSelectAnswer).performClick();
        again.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("submit-custom-form/", 2);

        String answers = Store.text(Store.first("customFormAnswers", "CustomerUserId", "101").get("FormAnswers"));
        assertTrue(answers, answers.contains("{\"InputId\":\"2\",\"InputValue\":\"WD,WE\",\"OptionId\":\"\"}"));
    }
}
