package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub-server routes of HomeInterface (viewModel/home/interfaces) behind the home's sub-screens: a
 * member's goals (the centre's goal catalogue, goals set, deleted), weight and BMI log (list, chart,
 * add, delete, target), the centre's offers with the member's redemptions and the sponsored tiles
 * of a screen (its custom screen); also FCInterface's traffic now (gym-traffic-meter/, the home's
 * traffic card) and details (gym-traffic-meter-stats/), which the home's traffic screen shows, EcommerceInterface's customised meal and
 * ProfileInterface's workout / cardio / running reports and exercise graphs. Lists are paged ten a
 * page, newest first; the chart is oldest first. Members are those of seed/start.json, scoped by the
 * centre key sent as Authorization (HomeRoutes.member). Seed: seed/homelogs.json.
 */
public final class HomeLogRoutes {

    private static final int PAGE = 10;

    private HomeLogRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("goal-list/", request -> {
            List<Map<String, Object>> goals = new ArrayList<>();
            for (Map<String, Object> row : Store.where("goal_catalogue", "CentreKey", request.authorization())) {
                goals.add(Store.without(row, "CentreKey"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("GoalList", goals);
            return StubServer.ok("Goals", data);
        });

        server.route("add-goal/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            if (HomeRoutes.member(key, userId) == null) {
                return StubServer.error("Invalid user");
            }
            // the goal picker sends the catalogue's goal id; a goal name is taken as well
            String goal = request.field("GoalName");
            Map<String, Object> picked = null;
            for (Map<String, Object> row : Store.where("goal_catalogue", "CentreKey", key)) {
                if (goal.equals(Store.text(row.get("GoalId"))) || goal.equalsIgnoreCase(Store.text(row.get("GoalName")))) {
                    picked = row;
                }
            }
            if (picked == null) {
                return StubServer.error("Select a goal");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", key);
            row.put("CustomerUserId", userId);
            row.put("RecordId", nextId("customer_goals", "RecordId"));
            row.put("GoalName", picked.get("GoalName"));
            row.put("RecordDate", today());
            Store.insert("customer_goals", row);
            return StubServer.ok("Goal added", null);
        });

        server.route("customer-goal-list/", request -> {
            List<Map<String, Object>> goals = mine(request, "customer_goals", null);
            if (goals == null) {
                return StubServer.error("Invalid user");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CustomerGoalList", page(goals, request));
            data.put("TotalCount", String.valueOf(goals.size()));
            return StubServer.ok("Goals", data);
        });

        server.route("delete-goal/", request -> {
            List<Map<String, Object>> goals = mine(request, "customer_goals", null);
            if (goals == null) {
                return StubServer.error("Invalid user");
            }
            for (Map<String, Object> row : goals) {
                if (request.field("GoalId").equals(Store.text(row.get("RecordId")))) {
                    Store.table("customer_goals").remove(row);
                    return StubServer.ok("Goal deleted", null);
                }
            }
            return StubServer.error("No such goal");
        });

        for (final String type : new String[]{"weight", "bmi"}) {
            server.route(type + "-list/", request -> {
                List<Map<String, Object>> log = mine(request, "weight_log", type);
                if (log == null) {
                    return StubServer.error("Invalid user");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("ClientMeasurements", page(log, request));
                data.put("TotalCount", String.valueOf(log.size()));
                data.put("TargetWeight", target(request));
                return StubServer.ok("Log", data);
            });

            server.route(type + "-graph/", request -> {
                List<Map<String, Object>> log = mine(request, "weight_log", type);
                if (log == null) {
                    return StubServer.error("Invalid user");
                }
                Collections.reverse(log);
                List<Map<String, Object>> points = new ArrayList<>();
                for (Map<String, Object> row : log) {
                    Map<String, Object> point = new LinkedHashMap<>();
                    point.put("WeightKG", Double.valueOf(Store.text(row.get("WeightKG"))));
                    point.put("RecordDate", row.get("RecordDate"));
                    points.add(point);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("WeightGraph", points);
                data.put("TargetWeight", target(request));
                return StubServer.ok("Chart", data);
            });
        }

        server.route("add-weight/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            if (HomeRoutes.member(key, userId) == null) {
                return StubServer.error("Invalid user");
            }
            double weight;
            try {
                weight = Double.parseDouble(request.field("Weight").trim());
            } catch (NumberFormatException e) {
                return StubServer.error("Enter a valid weight");
            }
            if (weight <= 0) {
                return StubServer.error("Enter a valid weight");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", key);
            row.put("CustomerUserId", userId);
            row.put("MeasurementId", nextId("weight_log", "MeasurementId"));
            row.put("Type", "weight");
            row.put("WeightKG", request.field("Weight").trim());
            row.put("RecordDate", request.field("RecordDate").isEmpty() ? today() : request.field("RecordDate"));
            Store.insert("weight_log", row);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("MeasurementId", row.get("MeasurementId"));
            return StubServer.ok("Weight logged", data);
        });

        server.route("delete-weight/", request -> {
            List<Map<String, Object>> log = mine(request, "weight_log", request.field("Type"));
            if (log == null) {
                return StubServer.error("Invalid user");
            }
            for (Map<String, Object> row : log) {
                if (request.field("MeasurementId").equals(Store.text(row.get("MeasurementId")))) {
                    Store.table("weight_log").remove(row);
                    return StubServer.ok("Deleted", null);
                }
            }
            return StubServer.error("No such entry");
        });

        server.route("sponsored-feeds/", request -> {
            String key = request.authorization();
            if (HomeRoutes.member(key, request.field("CustomerUserId")) == null) {
                return StubServer.error("Invalid user");
            }
            String screen = request.field("ScreenName");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ScreenName", screen);
            data.put("FeedTitle", screen);
            data.put("SponsoredFeed", server.served(feeds(key, screen)));
            return StubServer.ok("Feed", data);
        });

        // FCInterface's traffic now, the home's traffic card: today's open check-ins by gender, the share
        // of the centre's members in the gym now, and hour by hour today
        server.route("gym-traffic-meter/", request -> {
            String key = request.authorization();
            if (HomeRoutes.member(key, request.field("CustomerUserId")) == null) {
                return StubServer.error("Invalid user");
            }
            LocalDateTime now = LocalDateTime.now();
            int[] counts = new int[3];
            List<LocalDateTime> in = new ArrayList<>();
            for (Map<String, Object> checkin : Store.where("checkins", "CentreKey", key)) {
                String out = Store.text(checkin.get("CheckOutTime"));
                if (out == null || out.isEmpty()) {
                    LocalDateTime at = checkedIn(checkin);
                    if (at.toLocalDate().equals(now.toLocalDate())) {
                        counts[sex(key, checkin)]++;
                        in.add(at);
                    }
                }
            }
            int members = Store.where("members", "CentreKey", key).size();
            List<Integer> meter = new ArrayList<>();
            for (int hour = 0; hour <= now.getHour(); hour++) {
                int there = 0;
                for (LocalDateTime at : in) {
                    there += at.getHour() <= hour ? 1 : 0;
                }
                meter.add(there * 100 / members);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TotalMaleCheckins", String.valueOf(counts[0]));
            data.put("TotalFemaleCheckins", String.valueOf(counts[1]));
            data.put("TotalOtherCheckins", String.valueOf(counts[2]));
            data.put("TotalCheckins", String.valueOf(in.size()));
            data.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            data.put("TimeNow", now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
            data.put("GymMeterPercent", String.valueOf(in.size() * 100 / members));
            data.put("ListGymMeter", meter);
            return StubServer.ok("Traffic", data);
        });

        // FCInterface's traffic details, which the home's traffic screen shows: last week's check-ins
        // (seed/home.json "checkins") by part of the day and day, with the members' genders
        server.route("gym-traffic-meter-stats/", request -> {
            String key = request.authorization();
            if (HomeRoutes.member(key, request.field("CustomerUserId")) == null) {
                return StubServer.error("Invalid user");
            }
            String[] sessions = {"Over All", "Morning", "Afternoon", "Evening"};
            LocalDate first = LocalDate.now().minusDays(6);
            int[][][] counts = new int[sessions.length][7][3];
            for (Map<String, Object> checkin : Store.where("checkins", "CentreKey", key)) {
                LocalDateTime at = checkedIn(checkin);
                int day = (int) ChronoUnit.DAYS.between(first, at.toLocalDate());
                if (day < 0 || day > 6) {
                    continue;
                }
                int sex = sex(key, checkin);
                int part = at.getHour() < 12 ? 1 : at.getHour() < 17 ? 2 : 3;
                counts[0][day][sex]++;
                counts[part][day][sex]++;
            }
            List<Map<String, Object>> traffic = new ArrayList<>();
            List<Map<String, Object>> sessionCounts = new ArrayList<>();
            for (int s = 0; s < sessions.length; s++) {
                List<Map<String, Object>> meter = new ArrayList<>();
                int total = 0;
                for (int d = 0; d < 7; d++) {
                    int[] c = counts[s][d];
                    Map<String, Object> day = new LinkedHashMap<>();
                    day.put("Day", first.plusDays(d).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
                    day.put("TotalCheckins", String.valueOf(c[0] + c[1] + c[2]));
                    day.put("Males", String.valueOf(c[0]));
                    day.put("Females", String.valueOf(c[1]));
                    day.put("Others", String.valueOf(c[2]));
                    meter.add(day);
                    total += c[0] + c[1] + c[2];
                }
                Map<String, Object> session = new LinkedHashMap<>();
                session.put("Session", sessions[s]);
                session.put("Meter", meter);
                traffic.add(session);
                if (s > 0) {
                    Map<String, Object> count = new LinkedHashMap<>();
                    count.put("Title", sessions[s]);
                    count.put("Count", String.valueOf(total));
                    count.put("CategoryId", "");
                    sessionCounts.add(count);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("LastWeekTraffic", traffic);
            data.put("SessionCounts", sessionCounts);
            return StubServer.ok("Traffic", data);
        });

        // EcommerceInterface's customised meal (the home's customised-meal screen): a product made
        // from the member's macros, slots and price, with the shop's coupon applied when it exists
        server.route("ecommerce/create-dynamic-product-with-data-and-coupon-and-multiple-slots/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            if (HomeRoutes.member(key, userId) == null) {
                return StubServer.error("Invalid user");
            }
            double price;
            try {
                price = Double.parseDouble(request.field("FoodPrice"));
            } catch (NumberFormatException e) {
                return StubServer.error("Invalid price");
            }
            String code = request.field("CouponCode").trim();
            Map<String, Object> coupon = code.isEmpty() ? null : Store.first("shopCoupons", "CouponCode", code.toUpperCase(Locale.ENGLISH));
            double discount = coupon == null ? 0 : Math.round(price * Double.parseDouble(Store.text(coupon.get("Percent")))) / 100.0;
            Map<String, Object> meal = new LinkedHashMap<>();
            meal.put("CentreKey", key);
            meal.put("CustomerUserId", userId);
            meal.put("ProductId", "M" + (Store.table("customised_meals").size() + 1));
            meal.put("StoreId", request.field("StoreID"));
            meal.put("ProductName", "Customised " + request.field("ServeType").toLowerCase(Locale.ENGLISH)
                    + " (P " + request.field("Protein") + " g, C " + request.field("Carbs") + " g, F " + request.field("Fat") + " g)");
            meal.put("ProductType", request.field("Type"));
            meal.put("Size", request.field("Slot"));
            meal.put("Price", String.valueOf(price - discount));
            meal.put("Discount", String.valueOf(discount));
            meal.put("ProductQuantity", "1");
            meal.put("CouponCodeApplied", coupon == null ? "NO COUPON CODE APPLIED / INVALID COUPON CODE" : Store.text(coupon.get("CouponCode")));
            meal.put("CouponText", coupon == null ? "" : Store.text(coupon.get("Percent")) + "% off");
            Store.insert("customised_meals", meal);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Products", Collections.singletonList(Store.without(meal, "CentreKey", "CustomerUserId")));
            return StubServer.ok("Customised meal", data);
        });

        // ProfileInterface's workout / cardio / running reports (the home's analysis screen): the
        // member's logged sets (seed/workout_logs.json "exercise_logs") between StartDate and EndDate
        // (yyyy-MM-dd, empty: all), per body part of the exercise (seed/workout.json)
        for (final String report : new String[]{"workout", "cardio", "running"}) {
            server.route(report + "-report/", request -> {
                String key = request.authorization();
                String userId = request.field("CustomerUserId");
                if (HomeRoutes.member(key, userId) == null) {
                    return StubServer.error("Invalid user");
                }
                String from = request.field("StartDate");
                String until = request.field("EndDate");
                Map<String, Map<String, Object>> parts = new LinkedHashMap<>();
                Map<String, List<String>> checkins = new LinkedHashMap<>();
                for (Map<String, Object> set : Store.where("exercise_logs", "CustomerUserId", userId)) {
                    String day = Store.text(set.get("RecordDate"));
                    Map<String, Object> exercise = Store.first("exercises", "ExerciseId", Store.text(set.get("ExerciseId")));
                    if (!key.equals(set.get("CentreKey")) || exercise == null
                            || (!from.isEmpty() && day.compareTo(from) < 0) || (!until.isEmpty() && day.compareTo(until) > 0)) {
                        continue;
                    }
                    String type = Store.text(exercise.get("ExerciseType")).toLowerCase(Locale.ENGLISH);
                    boolean cardio = type.contains("cardio");
                    boolean running = type.contains("running");
                    if (report.equals("cardio") != cardio || report.equals("running") != running) {
                        continue;
                    }
                    String partId = Store.text(exercise.get("BodyPartId"));
                    Map<String, Object> part = parts.get(partId);
                    if (part == null) {
                        Map<String, Object> bodyPart = Store.first("body_parts", "BodyPartId", partId);
                        part = new LinkedHashMap<>();
                        part.put("BodyPartId", partId);
                        part.put("BodyPartName", bodyPart == null ? "" : bodyPart.get("BodyPartName"));
                        part.put("TotalReps", 0.0);
                        part.put("TotalSets", 0.0);
                        part.put("TotalVolume", 0.0);
                        parts.put(partId, part);
                        checkins.put(partId, new ArrayList<>());
                    }
                    double reps = number(set.get("Reps"));
                    part.put("TotalSets", (Double) part.get("TotalSets") + 1);
                    part.put("TotalReps", (Double) part.get("TotalReps") + reps);
                    part.put("TotalVolume", (Double) part.get("TotalVolume") + reps * number(set.get("Poundage")));
                    if (!checkins.get(partId).contains(Store.text(set.get("CheckedInId")))) {
                        checkins.get(partId).add(Store.text(set.get("CheckedInId")));
                    }
                    part.put("CustomerSessions", checkins.get(partId).size());
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("BodyPartSession", new ArrayList<>(parts.values()));
                return StubServer.ok("Report", data);
            });
        }

        // ProfileInterface's exercise graphs (the home's exercise volume screen): per exercise of the
        // body part (CategoryId), the heaviest set of each day logged between StartDate and EndDate,
        // and the best of them all; SearchText narrows to those exercise ids (comma separated)
        server.route("exercise-graph/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            if (HomeRoutes.member(key, userId) == null) {
                return StubServer.error("Invalid user");
            }
            List<String> wanted = request.field("SearchText").isEmpty() ? null : Arrays.asList(request.field("SearchText").split(","));
            Map<String, Map<String, Object>> graphs = new LinkedHashMap<>();
            Map<String, Map<String, Map<String, Object>>> days = new LinkedHashMap<>();
            for (Map<String, Object> set : Store.where("exercise_logs", "CustomerUserId", userId)) {
                String exerciseId = Store.text(set.get("ExerciseId"));
                String day = Store.text(set.get("RecordDate"));
                Map<String, Object> exercise = Store.first("exercises", "ExerciseId", exerciseId);
                if (!key.equals(set.get("CentreKey")) || exercise == null || !request.field("CategoryId").equals(Store.text(exercise.get("BodyPartId")))
                        || (wanted != null && !wanted.contains(exerciseId))
                        || (!request.field("StartDate").isEmpty() && day.compareTo(request.field("StartDate")) < 0)
                        || (!request.field("EndDate").isEmpty() && day.compareTo(request.field("EndDate")) > 0)) {
                    continue;
                }
                if (!graphs.containsKey(exerciseId)) {
                    Map<String, Object> graph = new LinkedHashMap<>();
                    graph.put("Name", exercise.get("ExerciseName"));
                    graph.put("IsBodyWeight", Store.text(exercise.get("ExerciseType")).equalsIgnoreCase("Body weight") ? "1" : "0");
                    graphs.put(exerciseId, graph);
                    days.put(exerciseId, new LinkedHashMap<>());
                }
                Map<String, Object> best = days.get(exerciseId).get(day);
                if (best == null || number(set.get("Poundage")) > (Double) best.get("Value")) {
                    best = new LinkedHashMap<>();
                    best.put("Value", number(set.get("Poundage")));
                    best.put("Reps", number(set.get("Reps")));
                    best.put("RecordDate", LocalDate.parse(day).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                    days.get(exerciseId).put(day, best);
                }
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> graph : graphs.entrySet()) {
                List<Map<String, Object>> values = new ArrayList<>(new java.util.TreeMap<>(days.get(graph.getKey())).values());
                Map<String, Object> pr = values.get(0);
                for (Map<String, Object> value : values) {
                    pr = (Double) value.get("Value") > (Double) pr.get("Value") ? value : pr;
                }
                graph.getValue().put("Pr", Store.text(pr.get("Value")));
                graph.getValue().put("Reps", Store.text(pr.get("Reps")));
                graph.getValue().put("VolumeGraphValues", values);
                all.add(graph.getValue());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TotalCount", String.valueOf(all.size()));
            data.put("VolumeGraphs", page(all, request.field("PageNo")));
            return StubServer.ok("Exercise graphs", data);
        });

        for (final boolean redeemed : new boolean[]{false, true}) {
            server.route(redeemed ? "redeem-offer-list/" : "product-offer-list/", request -> {
                String key = request.authorization();
                String userId = request.field("CustomerUserId");
                if (HomeRoutes.member(key, userId) == null) {
                    return StubServer.error("Invalid user");
                }
                List<Map<String, Object>> redemptions = new ArrayList<>();
                for (Map<String, Object> row : Store.where("offer_redemptions", "CustomerUserId", userId)) {
                    if (key.equals(row.get("CentreKey"))) {
                        redemptions.add(row);
                    }
                }
                List<Map<String, Object>> offers = new ArrayList<>();
                for (Map<String, Object> offer : Store.where("campaign_offers", "CentreKey", key)) {
                    String campaign = request.field("CampaignId");
                    if (!campaign.isEmpty() && !campaign.equals(Store.text(offer.get("CampaignId")))) {
                        continue;
                    }
                    if (!redeemed) {
                        offers.add(Store.without(offer, "CentreKey", "CampaignId"));
                        continue;
                    }
                    for (Map<String, Object> redemption : redemptions) {
                        if (Store.text(offer.get("Id")).equals(Store.text(redemption.get("OfferId")))) {
                            Map<String, Object> row = Store.without(offer, "CentreKey", "CampaignId");
                            row.put("OrderStatus", redemption.get("OrderStatus"));
                            offers.add(row);
                        }
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("OfferProductLists", server.served(page(offers, request)));
                data.put("TotalCount", String.valueOf(offers.size()));
                data.put("TotalRedeem", String.valueOf(redemptions.size()));
                return StubServer.ok("Offers", data);
            });
        }
    }

    /** When a check-in (seed/home.json "checkins") began. */
    private static LocalDateTime checkedIn(Map<String, Object> checkin) {
        return LocalDateTime.parse(Store.text(checkin.get("CheckInTime")), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A check-in's member as the traffic counts them: 0 male, 1 female, 2 other. */
    private static int sex(String key, Map<String, Object> checkin) {
        Map<String, Object> member = HomeRoutes.member(key, Store.text(checkin.get("CustomerUserId")));
        String gender = member == null ? "" : Store.text(member.get("CustomerGender"));
        return "male".equalsIgnoreCase(gender) ? 0 : "female".equalsIgnoreCase(gender) ? 1 : 2;
    }

    /** The centre's sponsored tiles of a screen (the home's banners too: HomeRoutes). */
    static List<Map<String, Object>> feeds(String key, String screen) {
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (Map<String, Object> row : Store.where("sponsored_feeds", "ScreenName", screen)) {
            if (key.equals(row.get("CentreKey"))) {
                tiles.add(Store.without(row, "CentreKey", "ScreenName"));
            }
        }
        return tiles;
    }

    /** The member's rows of a table (of one Type when given), newest first; null for an unknown member. */
    static List<Map<String, Object>> mine(StubServer.Request request, String table, String type) {
        String key = request.authorization();
        String userId = request.field("CustomerUserId");
        if (HomeRoutes.member(key, userId) == null) {
            return null;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where(table, "CustomerUserId", userId)) {
            if (key.equals(row.get("CentreKey")) && (type == null || type.equals(row.get("Type")))) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** The rows of the requested page (PageNumber from 1), without server-only fields. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, StubServer.Request request) {
        return page(rows, request.field("PageNumber"));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, String pageNumber) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(pageNumber));
        } catch (NumberFormatException e) {
            // no page: the first
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < rows.size() && i < page * PAGE; i++) {
            out.add(Store.without(rows.get(i), "CentreKey", "CustomerUserId"));
        }
        return out;
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(Store.text(value));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String target(StubServer.Request request) {
        for (Map<String, Object> row : Store.where("weight_targets", "CustomerUserId", request.field("CustomerUserId"))) {
            if (request.authorization().equals(row.get("CentreKey"))) {
                return Store.text(row.get("TargetWeight"));
            }
        }
        return "";
    }

    private static String nextId(String table, String field) {
        long max = 0;
        for (Map<String, Object> row : Store.table(table)) {
            max = Math.max(max, Long.parseLong(Store.text(row.get(field))));
        }
        return String.valueOf(max + 1);
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }
}
