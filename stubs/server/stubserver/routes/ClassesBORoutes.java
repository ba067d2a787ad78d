package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub-server routes of ClassesBOInterface (viewModel/classes/interfaces): the centre's classes
 * ("centre_classes", held on the listed weekdays) and members' places in them ("class_bookings", one
 * per class and date; marking attendance takes a place). The listing gives the classes of StartDate
 * and the member's places from StartDate to EndDate (from StartDate on when EndDate is empty, all
 * of them when both are). A day's list counts the places taken against the capacity and shows the
 * member's own booking and attendance; a full class or a past date takes no more places. Seeded
 * places give their day as DaysFromToday. Seed: seed/bookings.json.
 */
public final class ClassesBORoutes {

    private ClassesBORoutes() {
    }

    public static void register(StubServer server) {
        server.route("class-listing/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            LocalDate from = null;
            LocalDate to = null;
            try {
                if (!request.field("StartDate").isEmpty()) {
                    from = LocalDate.parse(request.field("StartDate"), WaterIntakeRoutes.ISO);
                    to = request.field("EndDate").isEmpty() ? null : LocalDate.parse(request.field("EndDate"), WaterIntakeRoutes.ISO);
                }
            } catch (RuntimeException e) {
                return StubServer.error("Choose the dates");
            }
            List<Map<String, Object>> classes = from == null ? new ArrayList<>() : classes(request, from, request.field("CategoryId"));
            List<Map<String, Object>> booked = new ArrayList<>();
            for (Map<String, Object> place : DietRoutes.mine("class_bookings", request)) {
                LocalDate date = day(place);
                Map<String, Object> item = item(request, Store.text(place.get("ClassId")));
                if (item != null && (from == null || (!date.isBefore(from) && (to == null || !date.isAfter(to))))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("ClassName", item.get("ClassName"));
                    row.put("ClassDate", date.format(WaterIntakeRoutes.ISO));
                    row.put("StartTime", item.get("StartTime"));
                    row.put("EndTime", item.get("EndTime"));
                    booked.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ClassList", classes);
            data.put("BookedClassList", booked);
            return StubServer.ok("Classes", data);
        });

        server.route("add-attended-class/", request -> {
            Map<String, Object> item = item(request, request.field("ClassId"));
            LocalDate date = date(request);
            if (DietRoutes.member(request) == null || item == null || date == null || !held(item, date)) {
                return StubServer.error("Class not found");
            }
            if (date.isBefore(LocalDate.now())) {
                return StubServer.error("This class has ended");
            }
            if (place(request, item, date) != null) {
                return StubServer.error("Your attendance is already marked");
            }
            if (taken(request, item, date) >= Integer.parseInt(Store.text(item.get("TotalCapacity")))) {
                return StubServer.error("This class is full");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            row.put("ClassId", item.get("ClassId"));
            row.put("ClassDate", date.format(WaterIntakeRoutes.ISO));
            row.put("SubscriptionId", "");
            row.put("Attended", "1");
            Store.insert("class_bookings", row);
            return StubServer.ok("Attendance marked", null);
        });

        server.route("cancel-attended-class/", request -> cancel(request));
        server.route("cancel-class/", request -> cancel(request));
    }

    private static Map<String, Object> cancel(StubServer.Request request) {
        Map<String, Object> item = item(request, request.field("ClassId"));
        LocalDate date = date(request);
        Map<String, Object> place = item == null || date == null ? null : place(request, item, date);
        if (place == null) {
            return StubServer.error("No booking for this class");
        }
        if (date.isBefore(LocalDate.now())) {
            return StubServer.error("This class has ended");
        }
        Store.table("class_bookings").remove(place);
        return StubServer.ok("Booking cancelled", null);
    }

    /** The centre's classes held on a date (of a category when given), as the member sees them; the home's too. */
    static List<Map<String, Object>> classes(StubServer.Request request, LocalDate date, String category) {
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Map<String, Object> item : Store.where("centre_classes", "CentreKey", request.authorization())) {
            if (held(item, date) && (category.isEmpty() || category.equals(item.get("CategoryId")))) {
                classes.add(listed(request, item, date));
            }
        }
        return classes;
    }

    /** A class of the centre on a date, as the member sees it. */
    private static Map<String, Object> listed(StubServer.Request request, Map<String, Object> item, LocalDate date) {
        Map<String, Object> row = Store.without(item, "CentreKey", "Days", "CategoryId");
        Map<String, Object> place = place(request, item, date);
        boolean open = !date.isBefore(LocalDate.now());
        row.put("ClassDate", date.format(WaterIntakeRoutes.ISO));
        row.put("StartTimeStamp", BookAppointmentRoutes.stamp(date, clock(item.get("StartTime"))));
        row.put("EndTimeStamp", BookAppointmentRoutes.stamp(date, clock(item.get("EndTime"))));
        row.put("TotalEnrolled", String.valueOf(taken(request, item, date)));
        row.put("IsBooked", place == null ? "0" : "1");
        row.put("IsAttended", place == null ? "0" : Store.text(place.get("Attended")));
        row.put("CanBook", open && place == null ? "1" : "0");
        row.put("ShowBook", "1");
        row.put("ShowCancel", open && place != null ? "1" : "0");
        row.put("ShowAttended", open ? "1" : "0");
        row.put("ShowCancelAttended", open && place != null ? "1" : "0");
        row.put("IsCanceled", "0");
        row.put("UsePendingSession", "1");
        row.put("IsLimitExceed", "0");
        row.put("SubscriptionId", place == null ? "" : place.get("SubscriptionId"));
        return row;
    }

    private static Map<String, Object> item(StubServer.Request request, String classId) {
        for (Map<String, Object> row : Store.where("centre_classes", "ClassId", classId)) {
            if (request.authorization().equals(row.get("CentreKey"))) {
                return row;
            }
        }
        return null;
    }

    private static boolean held(Map<String, Object> item, LocalDate date) {
        return ("," + item.get("Days") + ",").contains("," + date.getDayOfWeek().name().toLowerCase(Locale.ENGLISH) + ",");
    }

    private static LocalDate date(StubServer.Request request) {
        try {
            return LocalDate.parse(request.field("ClassDate"), WaterIntakeRoutes.ISO);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, Object> place(StubServer.Request request, Map<String, Object> item, LocalDate date) {
        for (Map<String, Object> row : DietRoutes.mine("class_bookings", request)) {
            if (item.get("ClassId").equals(row.get("ClassId")) && date.equals(day(row))) {
                return row;
            }
        }
        return null;
    }

    private static int taken(StubServer.Request request, Map<String, Object> item, LocalDate date) {
        int taken = 0;
        for (Map<String, Object> row : Store.where("class_bookings", "ClassId", Store.text(item.get("ClassId")))) {
            if (request.authorization().equals(row.get("CentreKey")) && date.equals(day(row))) {
                taken++;
            }
        }
        return taken;
    }

    private static LocalDate day(Map<String, Object> row) {
        return row.containsKey("DaysFromToday")
                ? LocalDate.now().plusDays(Math.round(Double.parseDouble(Store.text(row.get("DaysFromToday")))))
                : LocalDate.parse(Store.text(row.get("ClassDate")), WaterIntakeRoutes.ISO);
    }

    /** "07:00" as the "07:00 AM" form the stamps are read from. */
    private static String clock(Object time) {
        String text = Store.text(time);
        int hour = Integer.parseInt(text.substring(0, 2));
        return String.format(Locale.ENGLISH, "%02d:%s %s", hour % 12 == 0 ? 12 : hour % 12, text.substring(3, 5), hour < 12 ? "AM" : "PM");
    }
}
