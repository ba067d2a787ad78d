/*
 * Carries one exam and its questions as Gson builds them from JSON, with each question's answer
 * choices nested inside it. Everything is read-only except a question's IsSelected value, which
 * setIsSelected can change on the loaded object.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A course's exam and a page of its questions (exam-question-list/).
 */
public class CourseExamQuestionsListDO {
    @SerializedName("ExamId")
    private String examId;

    @SerializedName("ExamName")
    private String examName;

    @SerializedName("ExamDescription")
    private String examDescription;

    /**
     * Sent as text and not tied to questionsList, so it can differ from questionsList.size();
     * nothing here checks the two against each other.
     */
    @SerializedName("TotalQuestion")
    private String totalQuestion;

    @SerializedName("ExamIsActive")
    private String examIsActive;

    @SerializedName("QuestionsList")
    private List<Questions> questionsList;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamDescription() {
        return examDescription;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }

    public String getExamIsActive() {
        return examIsActive;
    }

    public List<Questions> getQuestionsList() {
        return questionsList;
    }

    /**
     * One question. Its IsSelected value starts as the server sent it and afterwards holds
     * whatever setIsSelected last stored.
     */
    public static class Questions {
        @SerializedName("QuestionId")
        private String questionId;

        @SerializedName("QuestionName")
        private String questionName;

        @SerializedName("Type")
        private String type;

        @SerializedName("IsSelected")
        private String isSelected;

        @SerializedName("AnswerChoices")
        private ArrayList<AnswerChoice> answerChoices;

        public String getQuestionId() {
            return questionId;
        }

        public String getQuestionName() {
            return questionName;
        }

        public String getType() {
            return type;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public ArrayList<AnswerChoice> getAnswerChoices() {
            return answerChoices;
        }

        /**
         * Writes only this in-memory object; a new Gson parse builds fresh objects, and any value
         * stored here is lost.
         */
        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * Each choice carries only its displayed name, with no id of its own.
     */
    public static class AnswerChoice {
        @SerializedName("ChoiceName")
        private String choiceName;

        public String getChoiceName() {
            return choiceName;
        }
    }
}
