package com.zaldeto.arccustomerapp.model.course;

/**
 * A member's exam answers. GiveExamActivity turns the Gson list of AnswersDO into one object keyed
 * by question id, so the fields keep these names and this order.
 */
public class CustomerAnswerBaseDO {

    public static class AnswersDO {
        private String aQuestionId;
        private String bAnswerId;

        public AnswersDO(String questionId, String answer) {
            this.aQuestionId = questionId;
            this.bAnswerId = answer;
        }

        public String getaQuestionId() {
            return aQuestionId;
        }

        public String getbAnswerId() {
            return bAnswerId;
        }

        public void setbAnswerId(String answer) {
            this.bAnswerId = answer;
        }
    }
}
