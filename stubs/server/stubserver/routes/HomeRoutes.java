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
 * "checkins", the centre's notifications and unread count, daily checks logged today, trainers),
 * the live trainers, the new-member page, manual task logs and service alerts. Members are those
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
            for (String list : new String[]{"ActionItems", "NotifIndicators", "SponsoredFeed", "SecondaryBanners", "BatchListInfo",
                    "Challenges", "Classes", "Courses", "Pcourses", "Workshop", "Recipes", "LiveSessions", "MemberList", "Transformation"}) {
                page.put(list, new ArrayList<>());
            }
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
