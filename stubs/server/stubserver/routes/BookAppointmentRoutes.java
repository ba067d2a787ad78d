/*
 * Trainer slots and bookings live in the store's appointment_trainers and appointments tables,
 * scoped by the Authorization key. Every booking check goes through booking() and day(), so seeded
 * rows placed by DaysFromToday and booked rows with a Date are matched alike. Rescheduling reuses
 * the record matched by RecordId, so its id stays the same.
 */
package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub-server routes of BookAppointmentInterface (viewModel/home/interfaces): trainers' appointment
 * slots ("appointment_trainers": weekdays taken and the slots of a day) and members' bookings
 * ("appointments", a record per booked slot and date). A slot is booked for a date once; the slot
 * list marks it booked, and the member's own booking cancellable from today on. The member's
 * appointment calendar lists, over the asked dates, each booking and each other day on which the
 * member's own trainer (checklist OtTrainerId) takes appointments: bookable from today, missed
 * before. Seeded bookings give their day as DaysFromToday. Seed: seed/bookings.json.
 */
public final class BookAppointmentRoutes {

    static final DateTimeFormatter APP = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private BookAppointmentRoutes() {
    }

    public static void register(StubServer server) {
        server.route("trainer-appointment-slots/", request -> {
            Map<String, Object> trainer = trainer(request, request.field("TrainerId"));
            if (DietRoutes.member(request) == null || trainer == null) {
                return StubServer.error("No appointments with this trainer");
            }
            LocalDate date;
            try {
                // Slot queries take RecordDate in the WaterIntakeRoutes.ISO form, while
                // add-trainer-appointment parses it as dd/MM/yyyy.
                date = LocalDate.parse(request.field("RecordDate"), WaterIntakeRoutes.ISO);
            } catch (RuntimeException e) {
                return StubServer.error("Choose a date");
            }
            List<Map<String, Object>> slots = new ArrayList<>();
            for (Map<String, Object> slot : slots(trainer)) {
                Map<String, Object> row = new LinkedHashMap<>(slot);
                Map<String, Object> booking = booking(request, trainer, Store.text(slot.get("SlotId")), date);
                boolean mine = booking != null && request.field("CustomerUserId").equals(booking.get("CustomerUserId"));
                row.put("IsBooked", booking == null ? "0" : "1");
                row.put("SelfBooked", mine ? "1" : "0");
                row.put("ShowBtnCancel", mine && !date.isBefore(LocalDate.now()) ? "1" : "0");
                row.put("RecordId", mine ? booking.get("RecordId") : "");
                row.put("TrainerUserId", trainer.get("TrainerUserId"));
                row.put("StartTimeStamp", stamp(date, Store.text(slot.get("SlotStartTime"))));
                row.put("EndTimeStamp", stamp(date, Store.text(slot.get("SlotEndTime"))));
                slots.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("IsAvailability", trainer.get("Availability"));
            data.put("SlotDates", slots);
            return StubServer.ok("Slots", data);
        });

        server.route("view-booked-paid-appointment-slot/", request -> {
            Map<String, Object> member = DietRoutes.member(request);
            if (member == null) {
                return StubServer.error("Invalid user");
            }
            LocalDate from = null;
            LocalDate to = null;
            try {
                if (!request.field("StartDate").isEmpty()) {
                    from = LocalDate.parse(request.field("StartDate"), WaterIntakeRoutes.ISO);
                    to = LocalDate.parse(request.field("EndDate"), WaterIntakeRoutes.ISO);
                }
            } catch (RuntimeException e) {
                return StubServer.error("Choose both dates");
            }
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map<String, Object> record : DietRoutes.mine("appointments", request)) {
                LocalDate date = day(record);
                if (from == null || (!date.isBefore(from) && !date.isAfter(to))) {
                    Map<String, Object> row = Store.without(record, "CentreKey", "CustomerUserId", "DaysFromToday", "SlotId");
                    row.put("Date", date.format(APP));
                    row.put("CanBook", "0");
                    row.put("ShowBtnCancel", date.isBefore(LocalDate.now()) ? "0" : "1");
                    row.put("StartTimeStamp", stamp(date, Store.text(record.get("AppointmentStartTime"))));
                    row.put("EndTimeStamp", stamp(date, Store.text(record.get("AppointmentEndTime"))));
                    days.add(row);
                }
            }
            Object checklist = member.get("Checklist");
            Map<String, Object> trainer = checklist instanceof Map
                    ? trainer(request, Store.text(((Map<?, ?>) checklist).get("OtTrainerId"))) : null;
            // Runs only when StartDate was given, so that from and to are set, and the member's
            // checklist names a trainer of this centre. Days that already hold a booking are
            // skipped.
            for (LocalDate date = from; trainer != null && date != null && !date.isAfter(to); date = date.plusDays(1)) {
                if (takes(trainer, date) && !booked(days, date)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("Date", date.format(APP));
                    row.put("CanBook", date.isBefore(LocalDate.now()) ? "0" : "1");
                    row.put("RecordId", "");
                    days.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Appointments", days);
            return StubServer.ok("Appointments", data);
        });

        server.route("add-trainer-appointment/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            Map<String, Object> trainer = trainer(request, request.field("TrainerId"));
            Map<String, Object> slot = null;
            for (Map<String, Object> row : trainer == null ? new ArrayList<Map<String, Object>>() : slots(trainer)) {
                if (request.field("SlotId").equals(row.get("SlotId"))) {
                    slot = row;
                }
            }
            LocalDate date;
            try {
                date = LocalDate.parse(request.field("RecordDate"), APP);
            } catch (RuntimeException e) {
                return StubServer.error("Choose a date");
            }
            if (slot == null || !takes(trainer, date)) {
                return StubServer.error("This slot is not available");
            }
            if (date.isBefore(LocalDate.now())) {
                return StubServer.error("This date has passed");
            }
            Map<String, Object> taken = booking(request, trainer, Store.text(slot.get("SlotId")), date);
            if (taken != null) {
                return StubServer.error("This slot is already booked");
            }
            Map<String, Object> record = null;
            for (Map<String, Object> row : DietRoutes.mine("appointments", request)) {
                if (!request.field("RecordId").isEmpty() && request.field("RecordId").equals(row.get("RecordId"))) {
                    record = row;
                }
            }
            if (record == null) {
                record = new LinkedHashMap<>();
                record.put("CentreKey", request.authorization());
                record.put("CustomerUserId", request.field("CustomerUserId"));
                // With three appointment rows across all centres, the new id is A4.
                record.put("RecordId", "A" + (Store.table("appointments").size() + 1));
                record.put("AppointmentPurpose", "Consultation");
                Store.insert("appointments", record);
            } else {
                // Dropping DaysFromToday makes day() read the new Date from now on.
                record.put("RescheduledFrom", day(record).format(APP));
                record.put("RescheduledTo", date.format(APP));
                record.remove("DaysFromToday");
            }
            record.put("TrainerId", trainer.get("TrainerId"));
            record.put("TrainerUserId", trainer.get("TrainerUserId"));
            record.put("SlotId", slot.get("SlotId"));
            record.put("Date", date.format(APP));
            record.put("AppointmentStartTime", slot.get("SlotStartTime"));
            record.put("AppointmentEndTime", slot.get("SlotEndTime"));
            record.put("StatusId", "OPEN");
            record.put("AppointmentStatus", "Open");
            return StubServer.ok("Your appointment is booked", record.get("RecordId"));
        });

        server.route("delete-trainer-appointment/", request -> {
            String id = request.field("RecordId").isEmpty() ? request.field("BookingId") : request.field("RecordId");
            for (Map<String, Object> row : DietRoutes.mine("appointments", request)) {
                if (id.equals(row.get("RecordId"))) {
                    if (day(row).isBefore(LocalDate.now())) {
                        return StubServer.error("A past appointment cannot be cancelled");
                    }
                    Store.table("appointments").remove(row);
                    return StubServer.ok("Your appointment is cancelled", null);
                }
            }
            return StubServer.error("Appointment not found");
        });

        // A paid slot's gateway result ("1" paid): kept per member, answered as paid (PD) or failed (FL).
        server.route("make-paid-appointment-slot/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            Map<String, Object> row = new LinkedHashMap<>(request.fields);
            row.put("CentreKey", request.authorization());
            row.put("PaymentStatus", "1".equals(request.field("PaymentStatus")) ? "PD" : "FL");
            Store.insert("appointment_payments", row);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("PaymentStatus", row.get("PaymentStatus"));
            return StubServer.ok("Payment recorded", data);
        });
    }

    /** The centre's appointment trainer by TrainerId or TrainerUserId. */
    static Map<String, Object> trainer(StubServer.Request request, String id) {
        for (Map<String, Object> row : Store.where("appointment_trainers", "CentreKey", request.authorization())) {
            if (id != null && !id.isEmpty() && (id.equals(row.get("TrainerId")) || id.equals(row.get("TrainerUserId")))) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> slots(Map<String, Object> trainer) {
        Object slots = trainer.get("Slots");
        return slots instanceof List ? (List<Map<String, Object>>) slots : new ArrayList<>();
    }

    private static boolean takes(Map<String, Object> trainer, LocalDate date) {
        String day = date.getDayOfWeek().name().toLowerCase(Locale.ENGLISH);
        // Availability "monday,friday" becomes ",monday,friday,", which contains ",friday,". The
        // wrapping commas stop one day name matching inside another, and a space after a comma
        // would make that day never match.
        return ("," + trainer.get("Availability") + ",").contains("," + day + ",");
    }

    private static boolean booked(List<Map<String, Object>> days, LocalDate date) {
        for (Map<String, Object> row : days) {
            if (date.format(APP).equals(row.get("Date"))) {
                return true;
            }
        }
        return false;
    }

    /** Anyone's booking of the trainer's slot on the date, or null. */
    private static Map<String, Object> booking(StubServer.Request request, Map<String, Object> trainer, String slotId, LocalDate date) {
        for (Map<String, Object> row : Store.where("appointments", "CentreKey", request.authorization())) {
            if (slotId.equals(row.get("SlotId")) && trainer.get("TrainerId").equals(row.get("TrainerId")) && date.equals(day(row))) {
                return row;
            }
        }
        return null;
    }

    static LocalDate day(Map<String, Object> row) {
        // DaysFromToday goes through Store.text and rounding because Gson reads seed numbers as
        // doubles, so -1.0 gives yesterday.
        return row.containsKey("DaysFromToday")
                ? LocalDate.now().plusDays(Math.round(Double.parseDouble(Store.text(row.get("DaysFromToday")))))
                : LocalDate.parse(Store.text(row.get("Date")), APP);
    }

    /** Epoch milliseconds of a date at a "hh:mm AM" time, in this machine's zone (as the app shows it). */
    static String stamp(LocalDate date, String time) {
        try {
            return String.valueOf(LocalDateTime.of(date, LocalTime.parse(time, TIME)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
