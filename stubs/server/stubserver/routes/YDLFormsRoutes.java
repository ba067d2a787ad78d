package stubserver.routes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of YDLFormsInterface (viewModel/ydlforms/interfaces): the centre's custom client
 * forms (a form of a type, with the member's answers of that date filled in; answers are kept per
 * member, type and date), its session feedback form (answers kept per check-in and trainer) and
 * referral needs (referrals kept per member). Rows are the "customForms", "customFormAnswers",
 * "sessionFeedbackForms", "sessionFeedback", "referralNeeds" and "referrals" of seed/forms.json, scoped
 * by the centre key sent as Authorization; only the centre's members (seed/start.json) are served.
 */
public final class YDLFormsRoutes {

    private YDLFormsRoutes() {
    }

    public static void register(StubServer server) {
        server.route("get-custom-form/", request -> {
            String key = request.authorization();
            if (!isMember(request)) {
                return StubServer.error("Member not found");
            }
            Map<String, Object> form = null;
            for (Map<String, Object> row : Store.where("customForms", "CentreKey", key)) {
                if (request.field("FormType").equals(Store.text(row.get("FormType")))) {
                    form = row;
                }
            }
            if (form == null) {
                return StubServer.error("No form found");
            }
            Map<String, String> given = new LinkedHashMap<>();
            Map<String, Object> answered = answers(key, request.field("CustomerUserId"), request.field("FormType"), request.field("RecordDate"));
            if (answered != null) {
                for (Map<String, Object> answer : list(parse(Store.text(answered.get("FormAnswers"))).get("Answers"))) {
                    given.put(Store.text(answer.get("InputId")), Store.text(answer.get("InputValue")));
                }
            }
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> question : list(form.get("FormData"))) {
                Map<String, Object> copy = new LinkedHashMap<>(question);
                String value = given.get(Store.text(question.get("InputId")));
                copy.put("Value", value == null ? "" : value);
                questions.add(copy);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Title", form.get("Title"));
            data.put("FormData", questions);
            return StubServer.ok("Form", data);
        });

        server.route("submit-custom-form/", request -> {
            String key = request.authorization();
            if (!isMember(request)) {
                return StubServer.error("Member not found");
            }
            Map<String, Object> answers = parse(request.field("FormAnswers"));
            if (answers == null || list(answers.get("Answers")).isEmpty()) {
                return StubServer.error("No answers");
            }
            Map<String, Object> row = answers(key, request.field("CustomerUserId"), request.field("FormType"), request.field("RecordDate"));
            if (row == null) {
                row = Store.insert("customFormAnswers", new LinkedHashMap<>());
            }
            for (String field : new String[]{"CustomerUserId", "FormType", "RecordDate", "TimeStamp", "ChallengeId", "TaskId", "FormAnswers"}) {
                row.put(field, request.field(field));
            }
            row.put("CentreKey", key);
            return StubServer.ok("Form has been submitted", null);
        });

        server.route("client-custom-form-history/", request -> {
            if (!isMember(request)) {
                return StubServer.error("Member not found");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : ProfileRoutes.rows("customFormAnswers", request.authorization(), request.field("CustomerUserId"))) {
                rows.add(Store.without(row, "CentreKey", "FormAnswers"));
            }
            return StubServer.okList("Form history", rows);
        });

        server.route("get-custom-session-feedback-form/", request -> {
            Map<String, Object> form = Store.first("sessionFeedbackForms", "CentreKey", request.authorization());
            if (!isMember(request) || form == null) {
                return StubServer.error("No feedback form found");
            }
            return StubServer.ok("Form", Store.without(form, "CentreKey"));
        });

        server.route("submit-session-feedback-form/", request -> {
            if (!isMember(request)) {
                return StubServer.error("Member not found");
            }
            Map<String, Object> answers = parse(request.field("FormAnswers"));
            if (answers == null || list(answers.get("Answers")).isEmpty()) {
                return StubServer.error("No answers");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", request.authorization());
            for (String field : new String[]{"CustomerUserId", "TrainerUserId", "CheckInId", "FormAnswers"}) {
                row.put(field, request.field(field));
            }
            Store.insert("sessionFeedback", row);
            return StubServer.ok("Thanks for your feedback", null);
        });

        server.route("referral-need-list/", request -> {
            if (!isMember(request)) {
                return StubServer.error("Member not found");
            }
            List<Map<String, Object>> needs = new ArrayList<>();
            for (Map<String, Object> row : Store.where("referralNeeds", "CentreKey", request.authorization())) {
                needs.add(Store.without(row, "CentreKey"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("GiveReferralNeedList", needs);
            return StubServer.ok("Needs", data);
        });

        server.route("submit-referral/", request -> {
            if (!isMember(request)) {
                return StubServer.error("Member not found");
            }
            if (request.field("ReferralName").trim().isEmpty() || request.field("ReferralMobileNo").trim().isEmpty()) {
                return StubServer.error("Please give the name and mobile number");
            }
            if (Store.where("referralNeeds", "CentreKey", request.authorization()).stream()
                    .noneMatch(need -> request.field("ReferralNeedId").equals(Store.text(need.get("ReferralNeedId"))))) {
                return StubServer.error("Please select a need");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", request.authorization());
            for (String field : new String[]{"CustomerUserId", "ReferralMobileNo", "ReferralName", "ReferralRelation", "ReferralNeedId", "ReferralAddress"}) {
                row.put(field, request.field(field));
            }
            Store.insert("referrals", row);
            return StubServer.ok("Referral submitted", null);
        });
    }

    /** Whether the request comes from a member of the centre whose key it sends. */
    static boolean isMember(StubServer.Request request) {
        return !ProfileRoutes.rows("members", request.authorization(), request.field("CustomerUserId")).isEmpty();
    }

    private static Map<String, Object> answers(String key, String userId, String formType, String recordDate) {
        for (Map<String, Object> row : ProfileRoutes.rows("customFormAnswers", key, userId)) {
            if (formType.equals(Store.text(row.get("FormType"))) && recordDate.equals(Store.text(row.get("RecordDate")))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> parse(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }
}
