package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stub-server routes of WaterIntakeInterface (viewModel/waterintake/interfaces): a member's water
 * logs ("water_logs", litres, signed) and the tracker computed from them: today's total, the
 * member's target and glass size ("water_settings"), the daily average and the totals per day of the
 * asked range. Seeded logs give their day as DaysAgo (before today), logged ones as RecordDate.
 * Members are those of seed/start.json, scoped by the centre key sent as Authorization.
 * Seed: seed/trackers.json.
 */
public final class WaterIntakeRoutes {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter APP = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private WaterIntakeRoutes() {
    }

    public static void register(StubServer server) {
        server.route("water-intake-tracker/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            Map<LocalDate, Double> days = totals(request, "water_logs", "Quantity");
            Map<String, Object> settings = first(DietRoutes.mine("water_settings", request));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("WaterLogQuantity", settings == null ? "" : settings.get("WaterLogQuantity"));
            data.put("WaterLogQuantityMsg", settings == null ? "" : settings.get("WaterLogQuantityMsg"));
            data.put("WaterTarget", settings == null ? "" : settings.get("WaterTarget"));
            Double today = days.get(LocalDate.now());
            data.put("CurrentConsumption", today == null ? "none" : litres(today));
            List<Map<String, Object>> analysis = new ArrayList<>();
            double sum = 0;
            for (Map.Entry<LocalDate, Double> day : inRange(days, request).entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("TotalConsumption", day.getValue());
                row.put("Date", day.getKey().format(APP));
                analysis.add(row);
                sum += day.getValue();
            }
            data.put("AverageConsumption", analysis.isEmpty() ? "0" : litres(sum / analysis.size()));
            data.put("Analysis", analysis);
            return StubServer.ok("Water intake", data);
        });

        server.route("log-water-intake/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            double quantity;
            LocalDate date;
            try {
                quantity = Double.parseDouble(request.field("Quantity"));
                date = LocalDate.parse(request.field("RecordDate"), APP);
            } catch (RuntimeException e) {
                return StubServer.error("Enter a valid quantity and date");
            }
            if (quantity == 0) {
                return StubServer.error("Enter a valid quantity");
            }
            Double total = totals(request, "water_logs", "Quantity").get(date);
            if ((total == null ? 0 : total) + quantity < 0) {
                return StubServer.error("No water logged to remove");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            row.put("RecordDate", date.format(APP));
            row.put("Quantity", quantity);
            row.put("ChallengeId", request.field("ChallengeId"));
            row.put("TaskId", request.field("TaskId"));
            Store.insert("water_logs", row);
            return StubServer.ok("Water intake logged", null);
        });
    }

    /** The member's logs of a table summed per day. */
    static Map<LocalDate, Double> totals(StubServer.Request request, String table, String field) {
        Map<LocalDate, Double> days = new TreeMap<>();
        for (Map<String, Object> row : DietRoutes.mine(table, request)) {
            days.merge(day(row), DietRoutes.number(row.get(field)), Double::sum);
        }
        return days;
    }

    /** A log's day: DaysAgo (seed) before today, or its RecordDate/SleepDate (dd/MM/yyyy). */
    static LocalDate day(Map<String, Object> row) {
        return row.get("DaysAgo") != null
                ? LocalDate.now().minusDays((long) DietRoutes.number(row.get("DaysAgo")))
                : LocalDate.parse(Store.text(row.get(row.containsKey("RecordDate") ? "RecordDate" : "SleepDate")), APP);
    }

    /** The days between the request's StartDate and EndDate (yyyy-MM-dd), both included. */
    static Map<LocalDate, Double> inRange(Map<LocalDate, Double> days, StubServer.Request request) {
        LocalDate start = LocalDate.parse(request.field("StartDate"), ISO);
        LocalDate end = LocalDate.parse(request.field("EndDate"), ISO);
        Map<LocalDate, Double> found = new TreeMap<>();
        for (Map.Entry<LocalDate, Double> day : days.entrySet()) {
            if (!day.getKey().isBefore(start) && !day.getKey().isAfter(end)) {
                found.put(day.getKey(), day.getValue());
            }
        }
        return found;
    }

    static Map<String, Object> first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String litres(double value) {
        return Store.text(Math.round(value * 100) / 100.0);
    }
}
