package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of SleepTrackerInterface (viewModel/sleepTracker/interfaces): a member's
 * nights ("sleep_logs", minutes asleep per date; logging a date again replaces it) and the tracker
 * computed from them: today's minutes, the whole-minute average and the minutes per day of the asked
 * range. Seeded nights give their day as DaysAgo (before today), logged ones as SleepDate.
 * Members are those of seed/start.json, scoped by the centre key sent as Authorization.
 * Seed: seed/trackers.json.
 */
public final class SleepTrackerRoutes {

    private SleepTrackerRoutes() {
    }

    public static void register(StubServer server) {
        server.route("sleep-tracker/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            Map<LocalDate, Double> nights = WaterIntakeRoutes.totals(request, "sleep_logs", "SleepMinutes");
            Map<String, Object> data = new LinkedHashMap<>();
            Double today = nights.get(LocalDate.now());
            data.put("TodaysSleepMinutes", today == null ? "none" : Store.text(today));
            List<Map<String, Object>> analysis = new ArrayList<>();
            double sum = 0;
            for (Map.Entry<LocalDate, Double> night : WaterIntakeRoutes.inRange(nights, request).entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("TotalSleepMinutes", Store.text(night.getValue()));
                row.put("Date", night.getKey().format(WaterIntakeRoutes.APP));
                analysis.add(row);
                sum += night.getValue();
            }
            data.put("AverageSleepMinutes", analysis.isEmpty() ? "0" : String.valueOf(Math.round(sum / analysis.size())));
            data.put("Analysis", analysis);
            return StubServer.ok("Sleep tracker", data);
        });

        server.route("log-sleep-hours/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            LocalDate date;
            double minutes;
            try {
                date = LocalDate.parse(request.field("SleepDate"), WaterIntakeRoutes.APP);
                minutes = Double.parseDouble(request.field("SleepMinutes"));
            } catch (RuntimeException e) {
                return StubServer.error("Enter the date and the time asleep");
            }
            if (minutes <= 0 || date.isAfter(LocalDate.now())) {
                return StubServer.error("Enter the date and the time asleep");
            }
            for (Map<String, Object> row : DietRoutes.mine("sleep_logs", request)) {
                if (date.equals(WaterIntakeRoutes.day(row))) {
                    Store.table("sleep_logs").remove(row);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            row.put("SleepDate", date.format(WaterIntakeRoutes.APP));
            row.put("SleepMinutes", Store.text(minutes));
            Store.insert("sleep_logs", row);
            return StubServer.ok("Sleep time logged", null);
        });
    }
}
