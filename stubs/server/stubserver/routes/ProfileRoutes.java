package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub-server routes of ProfileInterface (viewModel/profile/interfaces): the member's statistics and
 * session logs (computed from the "workoutSessions" rows), the member's own profile
 * (the seeded member with the "profiles" row over it; edits and the picture go to that row, the picture and the cover picture to the member's "community_members" row too), notifications
 * (newest first, ten a page), measurements (the centre's form; add or edit; the log newest first,
 * ten a page; graphs per measure; delete) and medical history (the centre's pointers, ticked from what the
 * member last submitted), and the new member's reset (delete-user-data/). Rows are the "workoutSessions", "profiles", "measurementForm", "measurements", "notifications", "medicalPointers" and "medicalHistory" of
 * seed/profile.json, scoped by the centre key sent as Authorization.
 */
public final class ProfileRoutes {

    static final int PAGE_SIZE = 10;

    /** The measures graphed: the name shown and the stored field. */
    static final String[][] GRAPHS = {{"Weight", "WeightKG"}, {"Body Fat", "BodyFat"}, {"Chest", "Chest"}, {"Waist", "Waist"}, {"Hips", "Hips"}};

    private ProfileRoutes() {
    }

    /** The fields of the member's profile the app reads (CustomerProfileDO); absent ones go out as "". */
    static final String[] PROFILE_FIELDS = {"CustomerFirstName", "CustomerLastName", "CustomerProfilePic", "MotivationStatus",
            "CustomerGoal", "CustomerLevel", "CustomerGender", "CustomerAge", "TotalCheckins", "CustomerCity", "CustomerMobile",
            "CustomerEmail", "CustomerHeight", "CustomerWeightKg", "MemberId", "ProfileMeterPercent", "ProfileMeterMsg",
            "CustomerDOB", "CustomerStreetAddr1", "CustomerStreetAddr2", "CustomerLandmark", "CustomerPincode", "CustomerState",
            "CustomerCountry", "CustomerEmergencyFirstName", "CustomerEmergencyLastName", "CustomerEmergencyEmail",
            "CustomerEmergencyPhoneNo", "CustomerEmergencyRelation", "CustomerEmploymentStatus", "CustomerSourceOfPromo",
            "CustomerOrganizationName"};

    public static void register(StubServer server) {
        server.route("customer-profile/", request -> {
            List<Map<String, Object>> member = rows("members", request.authorization(), request.field("CustomerUserId"));
            if (member.isEmpty()) {
                return StubServer.error("Member not found");
            }
            Map<String, Object> profile = profile(request.authorization(), request.field("CustomerUserId"));
            Map<String, Object> data = new LinkedHashMap<>();
            for (String field : PROFILE_FIELDS) {
                Object value = profile.containsKey(field) ? profile.get(field) : member.get(0).get(field);
                data.put(field, value == null ? "" : Store.text(value));
            }
            return StubServer.ok("Customer profile", server.served(data));
        });

        // The whole form: every sent field replaces the stored one (an absent one, e.g. a null, is left).
        server.route("update-customer-profile/", request -> {
            if (rows("members", request.authorization(), request.field("CustomerUserId")).isEmpty()) {
                return StubServer.error("Member not found");
            }
            if (request.field("CustomerFirstName").trim().isEmpty()) {
                return StubServer.error("First name is required");
            }
            Map<String, Object> profile = profile(request.authorization(), request.field("CustomerUserId"));
            for (String field : PROFILE_FIELDS) {
                if (request.fields.containsKey(field)) {
                    profile.put(field, request.field(field));
                }
            }
            // The complete-profile screen sends its goal as the picked goal's id.
            if (request.fields.containsKey("CustomerGoal")) {
                profile.put("CustomerGoal", ProfileFormRoutes.goalName(request.authorization(), request.field("CustomerGoal")));
            }
            return StubServer.ok("Profile updated successfully", null);
        });

        server.route("upload-profile-pic/", request -> {
            if (rows("members", request.authorization(), request.field("CustomerUserId")).isEmpty()) {
                return StubServer.error("Member not found");
            }
            if (request.field("ProfileImage").isEmpty()) {
                return StubServer.error("No picture sent");
            }
            Map<String, Object> profile = profile(request.authorization(), request.field("CustomerUserId"));
            profile.put("CustomerProfilePic", "static/profile/" + request.field("CustomerUserId") + "." + request.field("Extension"));
            // and on the member's community row, whose UserProfilePic the community profile (user-profile/) and posts read
            Map<String, Object> member = communityMember(request);
            if (member != null) {
                member.put("UserProfilePic", profile.get("CustomerProfilePic"));
            }
            return StubServer.ok("Profile picture updated", null);
        });

        // The cover goes on the member's community row, whose UserCoverPic the community profile (user-profile/) reads.
        server.route("upload-cover-pic/", request -> {
            Map<String, Object> member = communityMember(request);
            if (member == null) {
                return StubServer.error("Member not found");
            }
            if (request.field("CoverImage").isEmpty()) {
                return StubServer.error("No picture sent");
            }
            member.put("UserCoverPic", "static/cover/" + request.field("CustomerUserId") + "." + request.field("Extension"));
            return StubServer.ok("Cover picture updated", null);
        });

        server.route("client-show-measurement/", request -> {
            List<Map<String, Object>> rows = measurements(request.authorization(), request.field("CustomerUserId"));
            Collections.reverse(rows);
            int page = Math.max(1, Integer.parseInt(request.field("PageNo")));
            List<Map<String, Object>> shown = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                shown.add(Store.without(rows.get(i), "CentreKey", "CustomerUserId"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ClientMeasurements", server.served(shown));
            data.put("TotalCount", String.valueOf(rows.size()));
            return StubServer.ok("Measurements", data);
        });

        // One graph a measure, its recorded values oldest first.
        server.route("measurement-graph/", request -> {
            List<Map<String, Object>> rows = measurements(request.authorization(), request.field("CustomerUserId"));
            List<Map<String, Object>> graphs = new ArrayList<>();
            for (String[] measure : GRAPHS) {
                List<Map<String, Object>> values = new ArrayList<>();
                for (Map<String, Object> row : rows) {
                    String value = Store.text(row.get(measure[1]));
                    if (value != null && !value.isEmpty()) {
                        Map<String, Object> point = new LinkedHashMap<>();
                        point.put("Value", Math.round(Double.parseDouble(value)));
                        point.put("RecordDate", row.get("RecordDate"));
                        values.add(point);
                    }
                }
                Map<String, Object> graph = new LinkedHashMap<>();
                graph.put("Name", measure[0]);
                graph.put("GraphValues", values);
                graphs.add(graph);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("MeasurementGraphs", rows.isEmpty() ? new ArrayList<>() : graphs);
            return StubServer.ok("Measurement graphs", data);
        });

        server.route("measurement-form/", request -> {
            List<Map<String, Object>> fields = new ArrayList<>();
            for (Map<String, Object> row : Store.where("measurementForm", "CentreKey", request.authorization())) {
                fields.add(Store.without(row, "CentreKey"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("MeasurementForm", fields);
            return StubServer.ok("Measurement form", data);
        });

        // A new measurement, or (with the MeasurementId of one of the member's) its new values.
        server.route("client-add-measurement/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            List<Map<String, Object>> member = rows("members", key, userId);
            if (member.isEmpty()) {
                return StubServer.error("Member not found");
            }
            if (request.field("Weight").isEmpty() && request.field("HeightFeet").isEmpty()) {
                return StubServer.error("Please enter your height or weight");
            }
            Map<String, Object> row = null;
            for (Map<String, Object> measurement : rows("measurements", key, userId)) {
                if (request.field("MeasurementId").equals(Store.text(measurement.get("MeasurementId")))) {
                    row = measurement;
                }
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("CentreKey", key);
                row.put("CustomerUserId", userId);
                int next = 1;
                for (Map<String, Object> measurement : Store.table("measurements")) {
                    next = Math.max(next, Integer.parseInt(Store.text(measurement.get("MeasurementId"))) + 1);
                }
                row.put("MeasurementId", String.valueOf(next));
                row.put("RecordedBy", member.get(0).get("CustomerFirstName") + " " + member.get(0).get("CustomerLastName"));
                row.put("IsAllowed", "1");
                Store.insert("measurements", row);
            }
            for (Map.Entry<String, String> field : request.fields.entrySet()) {
                if (!field.getKey().equals("CustomerUserId") && !field.getKey().equals("MeasurementId")) {
                    row.put(field.getKey().equals("Weight") ? "WeightKG" : field.getKey(), field.getValue());
                }
            }
            // The saved row goes back as data: the app posts it as its ClientAddMeasurementDO event.
            return StubServer.ok("Measurement saved successfully", Store.without(row, "CentreKey"));
        });

        server.route("delete-measurement/", request -> {
            Map<String, Object> row = null;
            for (Map<String, Object> measurement : Store.where("measurements", "CentreKey", request.authorization())) {
                if (request.field("MeasurementId").equals(Store.text(measurement.get("MeasurementId")))) {
                    row = measurement;
                }
            }
            if (row == null) {
                return StubServer.error("Measurement not found");
            }
            Store.table("measurements").remove(row);
            return StubServer.ok("Measurement deleted", null);
        });

        // Statistics, computed from the member's logged sessions ("workoutSessions", LogDate dd/MM/yyyy).
        server.route("customer-stats/", request -> {
            List<Map<String, Object>> sessions = rows("workoutSessions", request.authorization(), request.field("CustomerUserId"));
            sessions.sort(Comparator.comparing(ProfileRoutes::logDate));
            LocalDate today = LocalDate.now();
            List<String> days = new ArrayList<>();
            int minutes = 0;
            for (Map<String, Object> session : sessions) {
                minutes += Integer.parseInt(Store.text(session.get("Minutes")));
                String day = logDate(session).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                if (inPeriod(session, "CurrentWeek", today) && !days.contains(day)) {
                    days.add(day);
                }
            }
            Map<String, Map<String, Object>> bodyParts = new LinkedHashMap<>();
            for (Map<String, Object> session : sessions) {
                bodyParts.computeIfAbsent(Store.text(session.get("BodyPartId")), id -> bodyPartStats(sessions, id, today));
            }
            int total = checkIns(sessions, "All", today);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TotalCheckins", String.valueOf(total));
            data.put("RecordedWO", String.valueOf(sessions.size()));
            data.put("MissedWO", "0");
            data.put("IsOtherFitness", "0");
            data.put("FormattedWorkoutHrs", String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60));
            data.put("AvgWorkoutHRs", sessions.isEmpty() ? "0 min" : (minutes / sessions.size()) + " min");
            data.put("WorkoutStartDate", sessions.isEmpty() ? "" : Store.text(sessions.get(0).get("LogDate")));
            data.put("CurrentMonthCheckins", String.valueOf(checkIns(sessions, "CurrentMonth", today)));
            data.put("LastMonthCheckins", String.valueOf(checkIns(sessions, "LastMonth", today)));
            data.put("LastWeekActivity", days);
            Map<String, Object> analysis = new LinkedHashMap<>();
            analysis.put("Analysis", "You have checked in on " + total + " day(s) and logged " + sessions.size() + " session(s).");
            data.put("CompetitiveStats", Collections.singletonList(analysis));
            data.put("BodyPartSessions", new ArrayList<>(bodyParts.values()));
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("Title", "Recorded Workouts");
            count.put("Count", String.valueOf(sessions.size()));
            count.put("CategoryId", "");
            data.put("SessionCounts", Collections.singletonList(count));
            return StubServer.ok("Customer stats", data);
        });

        server.route("workout-stats/", request -> {
            List<Map<String, Object>> sessions = new ArrayList<>();
            for (Map<String, Object> session : rows("workoutSessions", request.authorization(), request.field("CustomerUserId"))) {
                if (request.field("CategoryId").isEmpty() || request.field("CategoryId").equals(Store.text(session.get("CatId")))) {
                    sessions.add(session);
                }
            }
            Map<String, Object> data = bodyPartStats(sessions, null, LocalDate.now());
            data.put("BodyPartName", request.field("StatsType"));
            return StubServer.ok("Workout stats", data);
        });

        server.route("detailed-stats/", request -> sessionLog(request, "BodyPartId", "BodyPartId"));
        server.route("category-detailed-stats/", request -> sessionLog(request, "CatId", "CategoryId"));
        server.route("workout-detailed-stats/", request -> sessionLog(request, "Type", "WorkoutType"));

        server.route("notification-list/", request -> {
            List<Map<String, Object>> rows = rows("notifications", request.authorization(), request.field("CustomerUserId"));
            rows.sort((a, b) -> Long.compare(stamp(b), stamp(a)));
            int page = Math.max(1, Integer.parseInt(request.field("PageNo")));
            List<Map<String, Object>> shown = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                shown.add(Store.without(rows.get(i), "CentreKey", "CustomerUserId"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("NotificationList", shown);
            data.put("TotalCount", String.valueOf(rows.size()));
            return StubServer.ok("Notifications", data);
        });

        // A member joins a batch of the centre (seed/fitnesscentre.json "centre_batches") while it has
        // room, or leaves one joined ("batch_members"); the batch's TotalEnrolled counts its members.
        server.route("customer-join-batch/", request -> {
            Map<String, Object> batch = batch(request.authorization(), request.field("BatchId"));
            if (batch == null || rows("members", request.authorization(), request.field("CustomerUserId")).isEmpty()) {
                return StubServer.error("Batch not found");
            }
            if (joined(request) != null) {
                return StubServer.error("You have already joined this batch");
            }
            if (Integer.parseInt(Store.text(batch.get("TotalEnrolled"))) >= Integer.parseInt(Store.text(batch.get("Capacity")))) {
                return StubServer.error("This batch is full");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            row.put("BatchId", request.field("BatchId"));
            Store.insert("batch_members", row);
            enrol(batch, 1);
            return StubServer.ok("You have joined the batch", null);
        });

        server.route("customer-delete-batch/", request -> {
            Map<String, Object> joined = joined(request);
            if (joined == null) {
                return StubServer.error("You have not joined this batch");
            }
            Store.table("batch_members").remove(joined);
            enrol(batch(request.authorization(), request.field("BatchId")), -1);
            return StubServer.ok("You have left the batch", null);
        });

        server.route("medical-history/", request -> {
            Map<String, Object> history = history(request.authorization(), request.field("CustomerUserId"));
            List<String> ticked = Arrays.asList(history == null ? new String[0] : Store.text(history.get("PointerIds")).split(","));
            List<Map<String, Object>> pointers = new ArrayList<>();
            for (Map<String, Object> row : Store.where("medicalPointers", "CentreKey", request.authorization())) {
                Map<String, Object> pointer = Store.without(row, "CentreKey");
                pointer.put("IsSelected", ticked.contains(Store.text(row.get("Id"))) ? "1" : "0");
                pointers.add(pointer);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Notes", history == null ? "" : history.get("Notes"));
            data.put("MedicalHistoryPointers", pointers);
            return StubServer.ok("Medical history", data);
        });

        server.route("submit-medical-history/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            if (rows("members", key, userId).isEmpty()) {
                return StubServer.error("Member not found");
            }
            Map<String, Object> history = history(key, userId);
            if (history == null) {
                history = new LinkedHashMap<>();
                history.put("CentreKey", key);
                history.put("CustomerUserId", userId);
                Store.insert("medicalHistory", history);
            }
            history.put("PointerIds", request.field("PointerIds"));
            history.put("Notes", request.field("Notes"));
            return StubServer.ok("Your medical history has been saved", null);
        });

        // The new member's reset: their rows of this interface's tables go; the member (and so
        // sign-in) stays.
        server.route("delete-user-data/", request -> {
            for (String table : new String[]{"profiles", "measurements", "workoutSessions", "notifications", "medicalHistory"}) {
                Store.table(table).removeAll(rows(table, request.authorization(), request.field("CustomerUserId")));
            }
            return StubServer.ok("Your data has been deleted", null);
        });
    }

    /** The rows of a member-scoped table for this centre and member. */
    static List<Map<String, Object>> rows(String table, String centreKey, String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : Store.where(table, "CentreKey", centreKey)) {
            if (userId != null && userId.equals(Store.text(row.get("CustomerUserId")))) {
                found.add(row);
            }
        }
        return found;
    }

    private static LocalDate logDate(Map<String, Object> session) {
        return LocalDate.parse(Store.text(session.get("LogDate")), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** Whether the session falls in the period (All, CurrentWeek, CurrentMonth, LastWeek, LastMonth). */
    private static boolean inPeriod(Map<String, Object> session, String period, LocalDate today) {
        LocalDate date = logDate(session);
        LocalDate weekStart = today.with(DayOfWeek.MONDAY);
        switch (period) {
            case "CurrentWeek":
                return !date.isBefore(weekStart);
            case "LastWeek":
                return !date.isBefore(weekStart.minusWeeks(1)) && date.isBefore(weekStart);
            case "CurrentMonth":
                return !date.isBefore(today.withDayOfMonth(1));
            case "LastMonth":
                return !date.isBefore(today.withDayOfMonth(1).minusMonths(1)) && date.isBefore(today.withDayOfMonth(1));
            default:
                return true;
        }
    }

    /** Days with at least one session in the period. */
    private static int checkIns(List<Map<String, Object>> sessions, String period, LocalDate today) {
        List<LocalDate> days = new ArrayList<>();
        for (Map<String, Object> session : sessions) {
            if (inPeriod(session, period, today) && !days.contains(logDate(session))) {
                days.add(logDate(session));
            }
        }
        return days.size();
    }

    /** Session counts of one body part (all of them when bodyPartId is null) per period. */
    private static Map<String, Object> bodyPartStats(List<Map<String, Object>> sessions, String bodyPartId, LocalDate today) {
        Map<String, Object> stats = new LinkedHashMap<>();
        String[][] periods = {{"CustomerSessions", "All"}, {"CurrentWeekCustomerSessions", "CurrentWeek"},
                {"CurrentMonthCustomerSessions", "CurrentMonth"}, {"LastWeekCustomerSessions", "LastWeek"},
                {"LasttMonthCustomerSessions", "LastMonth"}};
        stats.put("BodyPartId", bodyPartId == null ? "" : bodyPartId);
        for (String[] period : periods) {
            int n = 0;
            for (Map<String, Object> session : sessions) {
                if ((bodyPartId == null || bodyPartId.equals(Store.text(session.get("BodyPartId")))) && inPeriod(session, period[1], today)) {
                    n++;
                    stats.put("BodyPartName", session.get("BodyPartName"));
                }
            }
            stats.put(period[0], n);
        }
        return stats;
    }

    /**
     * The member's sessions whose field matches the request's (the check-in calendar's TOTAL_CHECKINS: all,
     * RECORDED_/MISSED_WORKOUTS: with/without a title), in the requested period and StartDate..EndDate
     * (yyyy-MM-dd, when sent), newest first; LogDate goes out as its readers parse it, "EEEE dd MMM yyyy hh:mm a".
     */
    private static Map<String, Object> sessionLog(StubServer.Request request, String field, String requestField) {
        List<Map<String, Object>> log = new ArrayList<>();
        String wanted = request.field(requestField);
        String from = request.field("StartDate");
        String to = request.field("EndDate");
        for (Map<String, Object> session : rows("workoutSessions", request.authorization(), request.field("CustomerUserId"))) {
            boolean titled = !Store.text(session.get("Title")).isEmpty();
            if ((wanted.equals(Store.text(session.get(field))) || wanted.equals("TOTAL_CHECKINS")
                    || wanted.equals(titled ? "RECORDED_WORKOUTS" : "MISSED_WORKOUTS"))
                    && inPeriod(session, request.field("StatsPeriod"), LocalDate.now())
                    && (from.isEmpty() || !logDate(session).isBefore(LocalDate.parse(from)))
                    && (to.isEmpty() || !logDate(session).isAfter(LocalDate.parse(to)))) {
                log.add(session);
            }
        }
        log.sort(Comparator.comparing(ProfileRoutes::logDate).reversed());
        for (int i = 0; i < log.size(); i++) {
            Map<String, Object> session = Store.without(log.get(i), "CentreKey", "CustomerUserId", "Minutes");
            session.put("LogDate", logDate(log.get(i)).atStartOfDay()
                    .format(DateTimeFormatter.ofPattern("EEEE dd MMM yyyy hh:mm a", Locale.ENGLISH)));
            log.set(i, session);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("BodyPartSessionsLog", log);
        return StubServer.ok("Session log", data);
    }

    /** The member's measurements, oldest first (RecordDate is dd/MM/yyyy). */
    private static List<Map<String, Object>> measurements(String centreKey, String userId) {
        List<Map<String, Object>> rows = rows("measurements", centreKey, userId);
        rows.sort(Comparator.comparing(row -> {
            String[] date = Store.text(row.get("RecordDate")).split("/");
            return date[2] + date[1] + date[0];
        }));
        return rows;
    }

    /** The batches the member joined, as the home lists them (joined, and one may leave them). */
    static List<Map<String, Object>> batches(String centreKey, String userId) {
        List<Map<String, Object>> joined = new ArrayList<>();
        for (Map<String, Object> member : rows("batch_members", centreKey, userId)) {
            Map<String, Object> row = Store.without(batch(centreKey, Store.text(member.get("BatchId"))), "CentreKey", "TrainerUserId");
            row.put("BatchBooked", "1");
            row.put("CanDelete", "1");
            joined.add(row);
        }
        return joined;
    }

    /** The member's community row at this centre (which user-profile/ reads), or null. */
    private static Map<String, Object> communityMember(StubServer.Request request) {
        Map<String, Object> member = CommunityRoutes.member(request.field("CustomerUserId"));
        return member != null && request.authorization().equals(member.get("CentreKey")) ? member : null;
    }

    /** The centre's batch with this id, or null. */
    private static Map<String, Object> batch(String centreKey, String batchId) {
        for (Map<String, Object> batch : Store.where("centre_batches", "BatchId", batchId)) {
            if (centreKey.equals(batch.get("CentreKey"))) {
                return batch;
            }
        }
        return null;
    }

    /** The member's place in the batch the request names, or null. */
    private static Map<String, Object> joined(StubServer.Request request) {
        for (Map<String, Object> member : rows("batch_members", request.authorization(), request.field("CustomerUserId"))) {
            if (request.field("BatchId").equals(member.get("BatchId"))) {
                return member;
            }
        }
        return null;
    }

    /** Counts a member in (1) or out (-1) of a batch; a batch at its capacity is full. */
    private static void enrol(Map<String, Object> batch, int change) {
        int enrolled = Integer.parseInt(Store.text(batch.get("TotalEnrolled"))) + change;
        batch.put("TotalEnrolled", String.valueOf(enrolled));
        batch.put("BatchFull", enrolled >= Integer.parseInt(Store.text(batch.get("Capacity"))) ? "1" : "0");
    }

    /** The member's stored profile row, added empty on first use. */
    private static Map<String, Object> profile(String centreKey, String userId) {
        List<Map<String, Object>> found = rows("profiles", centreKey, userId);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CentreKey", centreKey);
        row.put("CustomerUserId", userId);
        return Store.insert("profiles", row);
    }

    private static Map<String, Object> history(String centreKey, String userId) {
        List<Map<String, Object>> found = rows("medicalHistory", centreKey, userId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static long stamp(Map<String, Object> row) {
        String value = Store.text(row.get("TimeStamp"));
        return value == null || value.isEmpty() ? Long.MAX_VALUE : Long.parseLong(value);
    }
}
