package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of ProfileInterface's forms (viewModel/profile/interfaces), beside ProfileRoutes:
 * a member's registered children (one form per member, kept as sent; birth dates go back out as
 * dd-MM-yyyy, as the form shows them) and physiotherapy assessments (the member's latest is shown; a
 * new one is numbered, an edit keeps its id; photos are kept as their paths) and the customer information / PAR-Q form
 * (the member's details with the last submitted answers over them; the centre's goals and levels to pick from). Rows are
 * the "childForms", "physioForms", "customerInfoForms", "workoutGoals" and "workoutLevels" tables,
 * scoped by the centre key sent as Authorization; only the centre's members (seed/start.json) are served.
 */
public final class ProfileFormRoutes {

    private ProfileFormRoutes() {
    }

    static final String[] CHILD_FIELDS = {"ReferenceCode", "ChildLocation", "ChildOneName", "ChildOneDOB", "ChildOneGender",
            "ChildTwoName", "ChildTwoDOB", "ChildTwoGender"};

    static final String[] PHYSIO_FIELDS = {"CheifComplain", "ProblemDuration", "HowStart", "UnknownReason", "PainGrade",
            "ImageOne", "ImageTwo", "ImageThree", "ImageFour", "Extension", "Note", "CheckInId"};

    public static void register(StubServer server) {
        registerCustomerInfo(server);
        server.route("view-child-yogi-form/", request -> {
            if (!YDLFormsRoutes.isMember(request)) {
                return StubServer.error("Member not found");
            }
            List<Map<String, Object>> forms = ProfileRoutes.rows("childForms", request.authorization(), request.field("CustomerUserId"));
            Map<String, Object> data = new LinkedHashMap<>();
            if (!forms.isEmpty()) {
                data = Store.without(forms.get(0), "CentreKey", "CustomerUserId", "ProfileId");
                data.put("ChildOneDOB", shown(Store.text(data.get("ChildOneDOB"))));
                data.put("ChildTwoDOB", shown(Store.text(data.get("ChildTwoDOB"))));
            }
            return StubServer.ok("Child form", data);
        });

        server.route("child-yogi-register/", request -> {
            if (!YDLFormsRoutes.isMember(request)) {
                return StubServer.error("Member not found");
            }
            if (request.field("ChildOneName").trim().isEmpty() || shown(request.field("ChildOneDOB")).isEmpty()) {
                return StubServer.error("Please give the child's name and birth date");
            }
            List<Map<String, Object>> forms = ProfileRoutes.rows("childForms", request.authorization(), request.field("CustomerUserId"));
            Map<String, Object> row = forms.isEmpty() ? Store.insert("childForms", new LinkedHashMap<>()) : forms.get(0);
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            row.put("ProfileId", request.field("ProfileId"));
            for (String field : CHILD_FIELDS) {
                row.put(field, request.field(field));
            }
            return StubServer.ok("Form uploaded successfully", null);
        });

        server.route("physio-form-info/", request -> {
            if (!YDLFormsRoutes.isMember(request)) {
                return StubServer.error("Member not found");
            }
            List<Map<String, Object>> forms = ProfileRoutes.rows("physioForms", request.authorization(), request.field("CustomerUserId"));
            Map<String, Object> data = new LinkedHashMap<>();
            if (!forms.isEmpty()) {
                Map<String, Object> latest = forms.get(forms.size() - 1);
                data = Store.without(latest, "CentreKey", "CustomerUserId", "ProblemDuration", "HowStart", "Extension", "CheckInId");
                data.put("ProblemDurationValue", latest.get("ProblemDuration"));
                data.put("HowStartValue", latest.get("HowStart"));
            }
            return StubServer.ok("Physiotherapy form", server.served(data));
        });

        server.route("add-physio-form/", request -> {
            if (!YDLFormsRoutes.isMember(request)) {
                return StubServer.error("Member not found");
            }
            if (request.field("CheifComplain").trim().isEmpty()) {
                return StubServer.error("Please describe the complaint");
            }
            List<Map<String, Object>> forms = ProfileRoutes.rows("physioForms", request.authorization(), request.field("CustomerUserId"));
            Map<String, Object> row = null;
            for (Map<String, Object> form : forms) {
                if (request.field("PhysioId").equals(Store.text(form.get("PhysioId")))) {
                    row = form;
                }
            }
            if (row == null) {
                row = Store.insert("physioForms", new LinkedHashMap<>());
                row.put("PhysioId", String.valueOf(Store.table("physioForms").size()));
            }
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            for (String field : PHYSIO_FIELDS) {
                row.put(field, request.field(field));
            }
            // A photo is kept as the path it would be served at (this stand-in serves no art).
            String[] photos = {"ImageOne", "ImageTwo", "ImageThree", "ImageFour"};
            for (int i = 0; i < photos.length; i++) {
                if (!request.field(photos[i]).isEmpty()) {
                    row.put(photos[i], "static/physio/" + row.get("PhysioId") + "-" + (i + 1) + request.field("Extension"));
                }
            }
            return StubServer.ok("Form updated successfully", null);
        });
    }

    /** The customer information form's own answers (the names, e-mail and picture live on the member). */
    static final String[] INFO_FIELDS = {"CustomerDOB", "CustomerWeight", "CustomerHeight", "CustomerWaist", "CustomerGoal",
            "CustomerLevel", "DietDetails", "ExerciseRoutine", "TakingAnyDrugPrescriptions", "HeartCondition", "PhysicalActivityPain",
            "NonPhysicalActivityPain", "AnyDizziness", "AnyJointProblem", "DoctorPrescritionForBP", "OtherReasonPhysicalActivity",
            "Smoking", "Alcohol", "AnyMedicine", "AnySurgery", "Pregnancy", "AnyPreExisitingInjury", "WaterIntake"};

    static void registerCustomerInfo(StubServer server) {
        // The centre's workout goals and levels to choose from.
        server.route("goal-level-list/", request -> {
            List<Map<String, Object>> goals = new java.util.ArrayList<>();
            for (Map<String, Object> row : Store.where("workoutGoals", "CentreKey", request.authorization())) {
                goals.add(Store.without(row, "CentreKey"));
            }
            List<Map<String, Object>> levels = new java.util.ArrayList<>();
            for (Map<String, Object> row : Store.where("workoutLevels", "CentreKey", request.authorization())) {
                levels.add(Store.without(row, "CentreKey"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("WorkoutGoals", goals);
            data.put("WorkoutLevels", levels);
            return StubServer.ok("Goals and levels", data);
        });

        // The member's details (the seeded member, its profile row over it) and the last submitted form.
        server.route("bleedfit-customer-profile/", request -> {
            List<Map<String, Object>> member = ProfileRoutes.rows("members", request.authorization(), request.field("CustomerUserId"));
            if (member.isEmpty()) {
                return StubServer.error("Member not found");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String field : new String[]{"CustomerFirstName", "CustomerLastName", "CustomerEmail", "CustomerGender", "CustomerProfilePic"}) {
                data.put(field, member.get(0).get(field));
            }
            for (Map<String, Object> profile : ProfileRoutes.rows("profiles", request.authorization(), request.field("CustomerUserId"))) {
                for (String field : new String[]{"CustomerFirstName", "CustomerLastName", "CustomerEmail", "CustomerProfilePic", "CustomerDOB"}) {
                    if (profile.get(field) != null) {
                        data.put(field, profile.get(field));
                    }
                }
            }
            for (Map<String, Object> form : ProfileRoutes.rows("customerInfoForms", request.authorization(), request.field("CustomerUserId"))) {
                data.putAll(Store.without(form, "CentreKey", "CustomerUserId"));
            }
            // A yes/no question never answered goes out as "0" (no).
            List<String> yesNo = java.util.Arrays.asList("PhysicalActivityPain", "NonPhysicalActivityPain", "AnyDizziness",
                    "AnyJointProblem", "DoctorPrescritionForBP", "Smoking", "Alcohol", "Pregnancy");
            for (String field : INFO_FIELDS) {
                data.putIfAbsent(field, yesNo.contains(field) ? "0" : "");
            }
            return StubServer.ok("Customer details", server.served(data));
        });

        server.route("add-customer-info-form/", request -> {
            if (!YDLFormsRoutes.isMember(request)) {
                return StubServer.error("Member not found");
            }
            if (request.field("CustomerFirstName").trim().isEmpty() || request.field("CustomerWeight").trim().isEmpty()) {
                return StubServer.error("Please give your name and weight");
            }
            List<Map<String, Object>> forms = ProfileRoutes.rows("customerInfoForms", request.authorization(), request.field("CustomerUserId"));
            Map<String, Object> row = forms.isEmpty() ? Store.insert("customerInfoForms", new LinkedHashMap<>()) : forms.get(0);
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            for (String field : new String[]{"CustomerFirstName", "CustomerLastName", "CustomerEmail", "TimeStamp", "ChallengeId", "TaskId"}) {
                row.put(field, request.field(field));
            }
            for (String field : INFO_FIELDS) {
                row.put(field, request.field(field));
            }
            row.put("CustomerGoal", goalName(request.authorization(), request.field("CustomerGoal")));
            return StubServer.ok("Form has been updated", null);
        });
    }

    /** A goal goes out as its id and is shown by name: the centre's goal name for that id, else the value as sent. */
    static Object goalName(String authorization, String goal) {
        for (Map<String, Object> row : Store.where("workoutGoals", "CentreKey", authorization)) {
            if (goal.equals(Store.text(row.get("WorkoutGoalId")))) {
                return row.get("WorkoutGoalName");
            }
        }
        return goal;
    }

    /** A birth date as the form shows it (dd-MM-yyyy) from the yyyy-MM-dd the app sends; "" when not a date. */
    private static String shown(String date) {
        try {
            return LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        } catch (DateTimeParseException | NullPointerException e) {
            return "";
        }
    }
}
