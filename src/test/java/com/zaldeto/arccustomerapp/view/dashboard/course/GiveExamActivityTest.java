/*
 * Takes the exam screen for course C1 through four kinds of answer against the stub server: a
 * tapped row, a choice inside a nested list, a two-box multi-select and free text. The before
 * method opens the screen and lays out the question list. The helpers then reach into each
 * question's own choices list, laying it out first because a nested RecyclerView has no rows until
 * it is measured. Submitting posts every answer as one JSON string, and a missing answer stops the
 * post with a dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GiveExamActivityTest extends ServerTestBase {

    /**
     * Rebuilt for every test by openTheExam.
     */
    private GiveExamActivity screen;

    /** Member 101 takes the exam of the free Yoga Basics course, as its lessons screen opens it. */
    @Before
    public void openTheExam() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GiveExamActivity.class).putExtra("courseId", "C1");
        screen = Robolectric.buildActivity(GiveExamActivity.class, intent).setup().get();
        waitForRequests("exam-question-list/", 1);
        layOut(screen.questionsRecyclerView);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * calling this before layOut throws a NullPointerException.
     */
    private View question(int position) {
        return screen.questionsRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private View choice(int question, int position) {
        RecyclerView choices = question(question).findViewById(R.id.rvAnswerChoices);
        layOut(choices);
        return choices.findViewHolderForAdapterPosition(position).itemView;
    }

    private void answerTheFirstThree() {
        // Question 1 is answered by tapping its row, which the expected JSON records as "1".
        // Question 2 takes the first child of its second choice, sent as Exhale. Question 3 checks
        // its first two boxes, sent comma-joined as Plank,Cobra.
        question(0).performClick();
        ((LinearLayout) choice(1, 1).findViewById(R.id.choiceAnswersLayout)).getChildAt(0).performClick();
        ((CheckBox) choice(2, 0).findViewById(R.id.cbMultiSelectAnswer)).setChecked(true);
        ((CheckBox) choice(2, 1).findViewById(R.id.cbMultiSelectAnswer)).setChecked(true);
    }

    @Test
    public void aMemberAnswersEveryKindOfQuestionAndPasses() {
        assertEquals("1", lastRequest("exam-question-list/").field("PageNumber"));
        assertEquals("4", screen.totalQuestionsCountText.getText().toString());
        answerTheFirstThree();
        EditText text = choice(3, 0).findViewById(R.id.edtInput);
        // The text is set twice, so the submitted value must be the latest text and not the first.
        text.setText("Tada");
        text.setText("Tadasana");

        screen.submitButton.performClick();
        waitForRequests("cust-exam-result/", 1);
        // Answers is a single JSON object keyed by question id, in question order, holding one
        // answer from each of the four kinds.
        assertEquals("{\"Q1\":\"1\",\"Q2\":\"Exhale\",\"Q3\":\"Plank,Cobra\",\"Q4\":\"Tadasana\"}", lastRequest("cust-exam-result/").field("Answers"));
        // Index 1 assumes the store already held one result for member 101 before this submission,
        // which makes the new result the second.
        Map<String, Object> result = Store.where("exam_results", "CustomerUserId", "101").get(1);
        assertEquals("Pass", result.get("Status"));
        assertTrue(latestDialogText().contains("You answered 4 of 4"));
    }

    @Test
    public void anUnansweredQuestionKeepsTheExamFromBeingSent() {
        answerTheFirstThree();
        // Question 4 is left blank.
        screen.submitButton.performClick();
        assertTrue(latestDialogText().contains("Please attempt all Questions!"));
        // No result request at all shows that the check runs before anything is sent.
        assertEquals(0, requests("cust-exam-result/"));
    }
}
