package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of DiaryInterface (viewModel/diary/interfaces): a member's diary entries
 * ("diary", each with its notes), paged newest first and narrowed by check-in and diary type; an
 * entry's details; adding or changing an entry, adding a note to one (Mode "1"), and deleting one.
 * Members are those of seed/start.json, scoped by the centre key sent as Authorization.
 * Seed: seed/diary.json.
 */
public final class DiaryRoutes {

    static final DateTimeFormatter DIARY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final int PAGE_SIZE = 10;
    private static int nextId = 7000;

    private DiaryRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("load-diary/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> entry : DietRoutes.mine("diary", request)) {
                if (matches(entry, "CheckInId", request.field("CheckInId")) && matches(entry, "Type", request.field("DiaryType"))) {
                    entries.add(shown(entry));
                }
            }
            entries.sort((a, b) -> Long.compare(Long.parseLong(Store.text(b.get("TimeStamp"))), Long.parseLong(Store.text(a.get("TimeStamp")))));
            int page = Math.max(1, (int) DietRoutes.number(request.field("PageNo")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Diary", entries.subList(Math.min(entries.size(), (page - 1) * PAGE_SIZE), Math.min(entries.size(), page * PAGE_SIZE)));
            data.put("TotalCount", String.valueOf(entries.size()));
            return StubServer.ok("Diary", server.served(data));
        });

        server.route("diary-details/", request -> {
            Map<String, Object> entry = entry(request);
            return entry == null ? StubServer.error("Diary entry not found") : StubServer.ok("Diary entry", server.served(shown(entry)));
        });

        server.route("delete-diary/", request -> {
            for (Map<String, Object> entry : Store.where("diary", "DiaryId", request.field("DiaryId"))) {
                if (request.authorization().equals(entry.get("CentreKey"))) {
                    Store.table("diary").remove(entry);
                    return StubServer.ok("Diary entry deleted", null);
                }
            }
            return StubServer.error("Diary entry not found");
        });

        server.route("add-new-item-in-diary/", request -> {
            Map<String, Object> member = DietRoutes.member(request);
            if (member == null) {
                return StubServer.error("Invalid user");
            }
            boolean note = "1".equals(request.field("Mode"));
            Map<String, Object> entry = request.field("DiaryId").isEmpty() ? null : entry(request);
            if (!request.field("DiaryId").isEmpty() && entry == null) {
                return StubServer.error("Diary entry not found");
            }
            if (note ? request.field("Notes").trim().isEmpty() : request.field("Title").trim().isEmpty()) {
                return StubServer.error(note ? "Enter a note" : "Enter a title");
            }
            if (entry == null) {
                entry = new LinkedHashMap<>();
                entry.put("CentreKey", request.authorization());
                entry.put("CustomerUserId", request.field("CustomerUserId"));
                entry.put("DiaryId", String.valueOf(++nextId));
                entry.put("TimeStamp", request.field("TimeStamp"));
                entry.put("Notes", new ArrayList<Map<String, Object>>());
                Store.insert("diary", entry);
            }
            if (note || !request.field("Notes").trim().isEmpty()) {
                Map<String, Object> added = new LinkedHashMap<>();
                added.put("Note", request.field("Notes"));
                added.put("UserProfielPic", member.get("CustomerProfilePic"));
                added.put("UserName", member.get("CustomerFirstName") + " " + member.get("CustomerLastName"));
                added.put("UserType", "CUSTOMER");
                added.put("UserId", request.field("CustomerUserId"));
                notes(entry).add(added);
            }
            if (!note) {
                entry.put("Name", request.field("Title"));
                entry.put("Date", LocalDate.parse(request.field("DiaryDate"), WaterIntakeRoutes.ISO).format(DIARY));
                for (String field : new String[]{"Type:DiaryType", "CheckInId:CheckInId", "ImageLink:ImageLink", "VideoLink:VideoLink",
                        "PdfLink:PdfLink", "DietActivityRecall:DietActivityRecall", "SignSymtoms:SignSymtoms",
                        "FoodAllowedOrNot:FoodAllowedOrNot", "MedicalReport:MedicalReport", "MiscellaneousNotes:MiscellaneousNotes",
                        "AdditionalNotes:AdditionalNotes"}) {
                    entry.put(field.split(":")[0], request.field(field.split(":")[1]));
                }
            }
            return StubServer.ok(note ? "Note added" : "Diary entry saved", null);
        });
    }

    private static boolean matches(Map<String, Object> entry, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(Store.text(entry.get(field)));
    }

    private static Map<String, Object> entry(StubServer.Request request) {
        for (Map<String, Object> entry : DietRoutes.mine("diary", request)) {
            if (request.field("DiaryId").equals(entry.get("DiaryId"))) {
                return entry;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> notes(Map<String, Object> entry) {
        return (List<Map<String, Object>>) entry.get("Notes");
    }

    /** An entry as the app reads it (a copy, so serving its links leaves the store as it is). */
    private static Map<String, Object> shown(Map<String, Object> entry) {
        Map<String, Object> copy = Store.without(entry, "CentreKey", "CustomerUserId");
        List<Map<String, Object>> notes = new ArrayList<>();
        for (Map<String, Object> note : notes(entry)) {
            notes.add(new LinkedHashMap<>(note));
        }
        copy.put("Notes", notes);
        return copy;
    }
}
