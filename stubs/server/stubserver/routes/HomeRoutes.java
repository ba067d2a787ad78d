package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of HomeInterface (viewModel/home/interfaces) that the dashboard, the home feed
 * and the new-member landing call: the member's home page (check-in state and totals from
 * "checkins", the centre's notifications and unread count, daily checks logged today, trainers,
 * and the sections other routes keep the rows of: see sections), the live trainers, the new-member
 * page, manual task logs, service alerts, step counts and live sessions joined. Members are those
 * of seed/start.json, scoped by the centre key sent as Authorization. Seed: seed/home.json.
 */
public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("home-page/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            Map<String, Object> member = member(key, userId);
            if (member == null) {
                return StubServer.error("Invalid user");
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("CustomerProfileId", userId);
            List<Map<String, Object>> checkins = mine("checkins", key, userId);
            Map<String, Object> open = null;
            for (Map<String, Object> checkin : checkins) {
                String checkOut = Store.text(checkin.get("CheckOutTime"));
                if (checkOut == null || checkOut.isEmpty()) {
                    open = checkin;
                }
            }
            page.put("IsCheckedIn", open == null ? "0" : "1");
            page.put("CheckedInId", open == null ? "" : Store.text(open.get("CheckedInId")));
            page.put("CheckInTime", open == null ? "" : Store.text(open.get("CheckInTime")));
            page.put("CheckInTimeStamp", open == null ? "" : Store.text(open.get("CheckInTimeStamp")));
            page.put("CheckinTimeFormated", open == null ? "" : Store.text(open.get("CheckInTime")));
            page.put("TotalCheckins", String.valueOf(checkins.size()));
            List<Map<String, Object>> notifications = new ArrayList<>();
            int unread = 0;
            for (Map<String, Object> row : Store.where("home_notifications", "CentreKey", key)) {
                if (!Arrays.asList(Store.text(row.get("ReadBy")).split(",")).contains(userId)) {
                    unread++;
                }
                notifications.add(Store.without(row, "CentreKey", "NotificationId", "ReadBy"));
            }
            page.put("Notifications", server.served(notifications));
            page.put("UnReadNotifications", String.valueOf(unread));
            page.put("NotifIndicators", new ArrayList<>());
            // the centre's live sessions (seed/course.json)
            List<Object> sessions = new ArrayList<>();
            for (Map<String, Object> row : Store.where("live_sessions", "CentreKey", key)) {
                sessions.add(Store.without(row, "CentreKey"));
            }
            page.put("LiveSessions", server.served(sessions));
            // the task log is written with the member's dd/MM/yyyy date
            String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            List<Map<String, Object>> checks = new ArrayList<>();
            for (Map<String, Object> row : Store.where("daily_checks", "CentreKey", key)) {
                Map<String, Object> check = Store.without(row, "CentreKey");
                boolean logged = false;
                for (Map<String, Object> log : mine("task_logs", key, userId)) {
                    logged |= log.get("TaskId").equals(row.get("LinkId")) && log.get("RecordDate").equals(today);
                }
                check.put("IsLogged", logged ? "1" : "0");
                checks.add(check);
            }
            page.put("DailyCheckList", checks);
            page.put("AllTrainerDOS", server.served(trainers(key)));
            for (String text : new String[]{"AfterCheckinMsg", "CheckinMsgColorCode", "AssessmentBodyPartId", "AssessmentImage",
                    "CanJoinBatch", "CurrentWeightDate", "CurrentWeightInKG", "CustomScreenImg", "EcommerceImg", "IsChildFormFilled",
                    "IsOnlineSubscribed", "ProfileMeterMsg", "ProfileMeterPercent", "ReferDesc", "ReferFriendBannnerImg", "ReferMsg",
                    "ReferTitle", "ShowBtnTransformation", "ShowWeightLog", "StepsTarget", "TotalWorkoutTime", "TrainerId",
                    "TrainerName", "TrainerRewardPoints", "TransformationsImage", "WaterConsumedToday", "WeightDeviation"}) {
                page.put(text, "");
            }
            page.put("TrainerRewardPoints", "0");
            page.put("StepsTarget", "10000");
            sections(server, request, member, page);
            return StubServer.ok("Home page", page);
        });

        server.route("live-trainers/", request -> {
            if (member(request.authorization(), request.field("CustomerUserId")) == null) {
                return StubServer.error("Invalid user");
            }
            return StubServer.okList("Trainers", (List<?>) server.served(trainers(request.authorization())));
        });

        server.route("new-member-page/", request -> {
            String key = request.authorization();
            if (member(key, request.field("CustomerUserId")) == null) {
                return StubServer.error("Invalid user");
            }
            Map<String, Object> centre = Store.first("centres", "Key", key);
            Map<String, Object> page = new LinkedHashMap<>();
            List<Map<String, Object>> notifications = new ArrayList<>();
            for (Map<String, Object> row : Store.where("home_notifications", "CentreKey", key)) {
                notifications.add(Store.without(row, "CentreKey", "NotificationId", "ReadBy"));
            }
            page.put("Notifications", notifications);
            page.put("UnReadNotifications", String.valueOf(notifications.size()));
            page.put("Sponsored", new ArrayList<>());
            page.put("GymVideoUrl", centre == null ? "" : Store.text(centre.get("FitnessCenterVideo")));
            page.put("GymVideoUrlTxt", "About us");
            List<Map<String, Object>> actions = new ArrayList<>();
            for (Map<String, Object> row : Store.where("new_member_actions", "CentreKey", key)) {
                actions.add(Store.without(row, "CentreKey"));
            }
            page.put("Actions", server.served(actions));
            return StubServer.ok("New member page", page);
        });

        server.route("log-manual-task/", request -> {
            if (member(request.authorization(), request.field("CustomerUserId")) == null) {
                return StubServer.error("Invalid user");
            }
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("CentreKey", request.authorization());
            log.put("CustomerUserId", request.field("CustomerUserId"));
            log.put("TaskId", request.field("TaskId"));
            log.put("RecordDate", request.field("RecordDate"));
            Store.insert("task_logs", log);
            return StubServer.ok("Task logged", null);
        });

        // The kind of service the member answered the home's question with (AlertType), for the desk.
        server.route("service-alert/", request -> {
            if (member(request.authorization(), request.field("CustomerUserId")) == null) {
                return StubServer.error("Invalid user");
            }
            Map<String, Object> alert = new LinkedHashMap<>();
            alert.put("CentreKey", request.authorization());
            alert.put("CustomerUserId", request.field("CustomerUserId"));
            alert.put("AlertType", request.field("AlertType"));
            Store.insert("service_alerts", alert);
            return StubServer.ok("We will get in touch with you", null);
        });

        // A day's step count (dd/MM/yyyy), from Google Fit: a count sent again for the day replaces it.
        server.route("log-step-count/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            if (member(key, userId) == null) {
                return StubServer.error("Invalid user");
            }
            Store.table("step_logs").removeIf(row -> key.equals(row.get("CentreKey")) && userId.equals(row.get("CustomerUserId"))
                    && request.field("RecordDate").equals(row.get("RecordDate")));
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("CentreKey", key);
            log.put("CustomerUserId", userId);
            log.put("RecordDate", request.field("RecordDate"));
            log.put("Steps", request.field("Steps"));
            log.put("ChallengeId", request.field("ChallengeId"));
            log.put("TaskId", request.field("TaskId"));
            Store.insert("step_logs", log);
            return StubServer.ok("Steps logged", new LinkedHashMap<>());
        });

        // The member joins one of the centre's live sessions (EventId is its LiveSessionId).
        server.route("join-session/", request -> {
            String key = request.authorization();
            if (member(key, request.field("CustomerUserId")) == null || Store.where("live_sessions", "LiveSessionId", request.field("EventId"))
                    .stream().noneMatch(session -> key.equals(session.get("CentreKey")))) {
                return StubServer.error("No such session");
            }
            Map<String, Object> joined = new LinkedHashMap<>();
            joined.put("CentreKey", key);
            joined.put("CustomerUserId", request.field("CustomerUserId"));
            joined.put("EventId", request.field("EventId"));
            joined.put("Timestamp", request.field("Timestamp"));
            Store.insert("session_joins", joined);
            return StubServer.ok("Session joined", null);
        });
    }

    /**
     * The home's sections, from the rows the routes that serve them keep and as they compute them:
     * the centre's banners (sponsored tiles of the home's screens) and action items, today's classes,
     * its courses (free, paid) and workshops, running challenges, recipes, members and client
     * transformations; the member's batches, water drunk today, weights, profile meter and own trainer.
     */
    @SuppressWarnings("unchecked")
    private static void sections(StubServer server, StubServer.Request request, Map<String, Object> member, Map<String, Object> page) {
        String key = request.authorization();
        String userId = request.field("CustomerUserId");
        page.put("SponsoredFeed", server.served(HomeLogRoutes.feeds(key, "HomePrimaryScreen")));
        page.put("SecondaryBanners", server.served(HomeLogRoutes.feeds(key, "HomeSecondaryScreen")));
        List<Map<String, Object>> actions = new ArrayList<>();
        for (Map<String, Object> row : Store.where("home_action_items", "CentreKey", key)) {
            actions.add(Store.without(row, "CentreKey"));
        }
        page.put("ActionItems", server.served(actions));
        page.put("Classes", ClassesBORoutes.classes(request, LocalDate.now(), ""));
        for (String list : new String[]{"Courses", "Pcourses", "Workshop"}) {
            page.put(list, new ArrayList<>());
        }
        for (Map<String, Object> course : Store.where("courses", "CentreKey", key)) {
            String list = "1".equals(course.get("IsWorkshop")) ? "Workshop" : "FRE".equals(course.get("CourseType")) ? "Courses" : "Pcourses";
            ((List<Object>) page.get(list)).add(CourseRoutes.listed(server, request, course));
        }
        page.put("Challenges", server.served(ChallengeRoutes.running(key, LocalDate.now().toString())));
        List<Map<String, Object>> recipes = new ArrayList<>();
        for (Map<String, Object> food : DietRoutes.foods(request)) {
            if ("1".equals(food.get("IsRecipe"))) {
                recipes.add(Store.without(food, "CentreKey", "CustomerUserId"));
            }
        }
        page.put("Recipes", server.served(recipes));
        page.put("MemberList", server.served(CommunityRoutes.members(key, userId, "")));
        List<Object> transformations = FCRoutes.clients(server, key, "");
        page.put("Transformation", transformations);
        page.put("ShowBtnTransformation", transformations.isEmpty() ? "0" : "1");
        List<Map<String, Object>> batches = ProfileRoutes.batches(key, userId);
        page.put("BatchListInfo", server.served(batches));
        page.put("CanJoinBatch", Store.where("centre_batches", "CentreKey", key).size() > batches.size() ? "1" : "0");
        Double water = WaterIntakeRoutes.totals(request, "water_logs", "Quantity").get(LocalDate.now());
        page.put("WaterConsumedToday", water == null ? "" : WaterIntakeRoutes.litres(water) + " L");
        // the weight log newest first: the latest weight, and what was lost since the first
        List<Map<String, Object>> weights = HomeLogRoutes.mine(request, "weight_log", "weight");
        if (!weights.isEmpty()) {
            Map<String, Object> latest = weights.get(0);
            page.put("CurrentWeightDate", LocalDate.parse(Store.text(latest.get("RecordDate")), DietRoutes.APP).toString());
            page.put("CurrentWeightInKG", Store.text(latest.get("WeightKG")));
            double lost = DietRoutes.number(weights.get(weights.size() - 1).get("WeightKG")) - DietRoutes.number(latest.get("WeightKG"));
            page.put("WeightDeviation", Store.text(Math.round(lost * 100) / 100.0));
        }
        // the profile meter as the member's profile (customer-profile/) gives it
        List<Map<String, Object>> profile = ProfileRoutes.rows("profiles", key, userId);
        for (String field : new String[]{"ProfileMeterPercent", "ProfileMeterMsg"}) {
            page.put(field, Store.text(!profile.isEmpty() && profile.get(0).containsKey(field) ? profile.get(0).get(field) : member.get(field)));
        }
        Object checklist = member.get("Checklist");
        Map<String, Object> trainer = checklist instanceof Map
                ? FCRoutes.trainer(key, Store.text(((Map<?, ?>) checklist).get("OtTrainerId"))) : null;
        page.put("TrainerId", trainer == null ? "" : trainer.get("TrainerId"));
        page.put("TrainerName", trainer == null ? "" : trainer.get("TrainerName"));
    }

    /** The member of this centre with this id, or null. */
    static Map<String, Object> member(String key, String userId) {
        for (Map<String, Object> member : Store.where("members", "CustomerUserId", userId)) {
            if (key.equals(member.get("CentreKey"))) {
                return member;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> mine(String table, String key, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where(table, "CustomerUserId", userId)) {
            if (key.equals(row.get("CentreKey"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> trainers(String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where("live_trainers", "CentreKey", key)) {
            rows.add(Store.without(row, "CentreKey"));
        }
        return rows;
    }
}
