package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stub-server routes of CourseInterface (viewModel/course/interfaces): the centre's courses and
 * workshops ("courses", with their sections, lessons and exam), members' purchases
 * ("course_purchases": a free course is the member's at once, a paid one waits for the gateway's
 * result, PD pending, PI paid, FL failed), exam results ("exam_results", graded here against each
 * question's CorrectAnswer) and the live programs ("programs") with their attendance. Lists are
 * paged ten a page. Payment itself is not rebuilt: the centre's gateway (membershipSettings of
 * seed/memberships.json) is named and the app reports its result. Also the course home of
 * HomeInterface.courseHomePage (course-home-page/): the centre's courses by category and the latest
 * releases (newest first). Seed: seed/course.json.
 */
public final class CourseRoutes {

    static final int PAGE_SIZE = 10;

    private CourseRoutes() {
    }

    @SuppressWarnings("unchecked")
    public static void register(final StubServer server) {
        server.route("course-list/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            String workshop = request.field("IsWorkshop");
            String search = request.field("SearchText").toLowerCase();
            boolean bought = "1".equals(request.field("ShowBoughtCourses"));
            List<Object> matching = new ArrayList<>();
            int boughtCount = 0;
            for (Map<String, Object> course : Store.where("courses", "CentreKey", request.authorization())) {
                if (!workshop.isEmpty() && !workshop.equals(course.get("IsWorkshop"))) {
                    continue;
                }
                boolean owned = paid(request, course) != null;
                boughtCount += owned ? 1 : 0;
                if ((bought && !owned) || !Store.text(course.get("CourseName")).toLowerCase().contains(search)
                        || (!request.field("CategoryId").isEmpty() && !request.field("CategoryId").equals(course.get("CategoryId")))) {
                    continue;
                }
                matching.add(listed(server, request, course));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CourseList", page(matching, request.field("PageNumber")));
            data.put("TotalCount", String.valueOf(matching.size()));
            data.put("BoughtCoursesCount", String.valueOf(boughtCount));
            return StubServer.ok("Courses", data);
        });

        server.route("course-home-page/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            Map<Object, Map<String, Object>> categories = new LinkedHashMap<>();
            List<Object> latest = new ArrayList<>();
            for (Map<String, Object> course : Store.where("courses", "CentreKey", request.authorization())) {
                if ("1".equals(course.get("IsWorkshop"))) {
                    continue;
                }
                Map<String, Object> category = categories.computeIfAbsent(course.get("CategoryId"), id -> new LinkedHashMap<>());
                category.put("CategoryId", course.get("CategoryId"));
                category.put("CategoryName", course.get("CourseCategory"));
                ((List<Object>) category.computeIfAbsent("CourseList", list -> new ArrayList<>())).add(listed(server, request, course));
                latest.add(0, listed(server, request, course));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Courses", new ArrayList<>(categories.values()));
            data.put("LatestReleases", latest);
            return StubServer.ok("Course home", data);
        });

        server.route("course-details/", request -> {
            Map<String, Object> course = course(request);
            if (course == null || DietRoutes.member(request) == null) {
                return StubServer.error("Course not found");
            }
            Map<String, Object> details = listed(server, request, course);
            for (String field : new String[]{"DemoVideoURL", "CreatedBy", "CreatedOn", "CourseDescription", "PdfUrl", "TermsCondition", "Rating", "Offer"}) {
                details.put(field, Store.text(course.get(field)));
            }
            details.put("BuyCoursePrice", price(course));
            details.put("Validity", course.get("ValidityDays") + " days");
            int customers = 0;
            for (Map<String, Object> purchase : Store.where("course_purchases", "CourseId", Store.text(course.get("CourseId")))) {
                customers += "PI".equals(purchase.get("PaymentStatus")) ? 1 : 0;
            }
            details.put("CustomerCount", String.valueOf(customers));
            return StubServer.ok("Course details", details);
        });

        server.route("buy-course/", request -> {
            Map<String, Object> course = course(request);
            if (course == null || DietRoutes.member(request) == null) {
                return StubServer.error("Course not found");
            }
            Map<String, Object> settings = Store.first("membershipSettings", "CentreKey", request.authorization());
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> purchase = new LinkedHashMap<>();
            purchase.put("CentreKey", request.authorization());
            purchase.put("CustomerUserId", request.field("CustomerUserId"));
            purchase.put("CourseId", course.get("CourseId"));
            purchase.put("TransactionId", "CT" + (Store.table("course_purchases").size() + 1));
            purchase.put("ValidTill", LocalDate.now().plusDays(Long.parseLong(Store.text(course.get("ValidityDays")))).toString());
            if (paid(request, course) != null || "FRE".equals(course.get("CourseType")) || settings == null) {
                if (paid(request, course) == null && "FRE".equals(course.get("CourseType"))) {
                    purchase.put("PaymentStatus", "PI");
                    Store.insert("course_purchases", purchase);
                } else if (paid(request, course) == null) {
                    return StubServer.error("Online payment is not available");
                }
                data.put("PaymentGateway", "0");
                return StubServer.ok("Course added", data);
            }
            purchase.put("PaymentStatus", "PD");
            Store.insert("course_purchases", purchase);
            data.put("PaymentGateway", "1");
            data.put("GatewayName", settings.get("GatewayName"));
            data.put("GatewayKey", settings.get("GatewayKey"));
            data.put("TransactionId", purchase.get("TransactionId"));
            data.put("TransactionNo", purchase.get("TransactionId"));
            data.put("CurrencyName", settings.get("CurrencyName"));
            data.put("CurrencyUnicode", course.get("CurrencyUnicode"));
            return StubServer.ok("Pay to buy the course", data);
        });

        server.route("make-course-payment-status/", request -> {
            for (Map<String, Object> purchase : DietRoutes.mine("course_purchases", request)) {
                if (purchase.get("TransactionId").equals(request.field("TransactionId")) && "PD".equals(purchase.get("PaymentStatus"))) {
                    purchase.put("PaymentStatus", "1".equals(request.field("PaymentStatus")) ? "PI" : "FL");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("PaymentStatus", purchase.get("PaymentStatus"));
                    return StubServer.ok("Payment recorded", data);
                }
            }
            return StubServer.error("Transaction not found");
        });

        server.route("course-lecture-list/", request -> {
            Map<String, Object> course = owned(request);
            if (course == null) {
                return StubServer.error("Buy this course first");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CourseId", course.get("CourseId"));
            data.put("CourseName", course.get("CourseName"));
            data.put("Duration", course.get("Duration"));
            data.put("DurationUnit", course.get("DurationUnit"));
            boolean exam = course.get("Exam") != null;
            data.put("ShowViewExamBtn", exam ? "1" : "0");
            data.put("ShowResultBtn", results(request, Store.text(course.get("CourseId")), "").isEmpty() ? "0" : "1");
            data.put("ExamAlertMsg", "");
            data.put("SectionList", server.served(course.get("SectionList")));
            return StubServer.ok("Lessons", data);
        });

        server.route("exam-question-list/", request -> {
            Map<String, Object> course = owned(request);
            Map<String, Object> exam = course == null ? null : exam(course);
            if (exam == null) {
                return StubServer.error("No exam for this course");
            }
            List<Object> questions = new ArrayList<>();
            for (Map<String, Object> question : questions(exam)) {
                questions.add(Store.without(question, "CorrectAnswer"));
            }
            Map<String, Object> data = Store.without(exam, "Questions", "PassPercent");
            data.put("TotalQuestion", String.valueOf(questions.size()));
            data.put("ExamIsActive", "True");
            data.put("QuestionsList", page(questions, request.field("PageNumber")));
            return StubServer.ok("Questions", data);
        });

        server.route("cust-exam-result/", request -> {
            Map<String, Object> course = owned(request);
            Map<String, Object> exam = course == null ? null : exam(course);
            if (exam == null || !exam.get("ExamId").equals(request.field("ExamId"))) {
                return StubServer.error("No exam for this course");
            }
            JsonObject answers;
            try {
                JsonElement parsed = JsonParser.parseString(request.field("Answers"));
                answers = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return StubServer.error("Answers could not be read");
            }
            List<Map<String, Object>> questions = questions(exam);
            int correct = 0;
            for (Map<String, Object> question : questions) {
                String id = Store.text(question.get("QuestionId"));
                if (!answers.has(id)) {
                    return StubServer.error("Please attempt all questions");
                }
                correct += choices(answers.get(id).getAsString()).equals(choices(Store.text(question.get("CorrectAnswer")))) ? 1 : 0;
            }
            boolean pass = correct * 100 >= Integer.parseInt(Store.text(exam.get("PassPercent"))) * questions.size();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("CentreKey", request.authorization());
            result.put("CustomerUserId", request.field("CustomerUserId"));
            result.put("CourseId", course.get("CourseId"));
            result.put("CourseName", course.get("CourseName"));
            result.put("ExamName", exam.get("ExamName"));
            result.put("ExamDate", LocalDate.now().toString());
            result.put("CorrectAns", String.valueOf(correct));
            result.put("TotalQuestion", String.valueOf(questions.size()));
            result.put("Status", pass ? "Pass" : "Fail");
            result.put("IsCertificate", pass ? "1" : "0");
            result.put("CertificateUrl", pass ? "static/certificates/" + course.get("CourseId") + "-" + request.field("CustomerUserId") + ".jpg" : "");
            Store.insert("exam_results", result);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("FinalStatus", result.get("Status"));
            data.put("ExamResultAlertMsg", "You answered " + correct + " of " + questions.size() + " questions correctly.");
            return StubServer.ok("Exam result", data);
        });

        server.route("result-list/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : results(request, request.field("CourseId"), request.field("ExamDate"))) {
                rows.add(server.served(Store.without(row, "CentreKey", "CustomerUserId")));
            }
            List<Object> courses = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            for (Map<String, Object> row : results(request, "", "")) {
                if (seen.add(row.get("CourseId"))) {
                    Map<String, Object> course = new LinkedHashMap<>();
                    course.put("CourseId", row.get("CourseId"));
                    course.put("CourseName", row.get("CourseName"));
                    courses.add(course);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ResultList", page(rows, request.field("PageNumber")));
            data.put("TotalCount", String.valueOf(rows.size()));
            data.put("CourseList", courses);
            return StubServer.ok("Results", data);
        });

        server.route("fixed-program-list/", request -> {
            if (DietRoutes.member(request) == null) {
                return StubServer.error("Invalid user");
            }
            List<Object> programs = new ArrayList<>();
            for (Map<String, Object> program : Store.where("programs", "CentreKey", request.authorization())) {
                programs.add(Store.without(program, "CentreKey"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Program", programs);
            return StubServer.ok("Programs", data);
        });

        server.route("add-program-attendance/", request -> {
            if (DietRoutes.member(request) == null || Store.where("programs", "ProgramId", request.field("ProgramId")).isEmpty()) {
                return StubServer.error("Program not found");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            row.put("ProgramId", request.field("ProgramId"));
            row.put("AttendDate", request.field("AttendDate"));
            Store.insert("program_attendance", row);
            return StubServer.ok("Attendance added", null);
        });
    }

    /** A course as the lists show it, with the member's purchase. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> listed(StubServer server, StubServer.Request request, Map<String, Object> course) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : new String[]{"CourseId", "CourseName", "CourseImage", "CourseLevel", "CourseCategory", "CourseType",
                "CourseAmount", "CourseDiscountedAmt", "CurrencyUnicode", "Duration", "DurationUnit"}) {
            row.put(field, Store.text(course.get(field)));
        }
        Map<String, Object> purchase = paid(request, course);
        row.put("BuyCourse", purchase == null ? "0" : "1");
        row.put("BuyCourseValidity", purchase == null ? "" : purchase.get("ValidTill"));
        return (Map<String, Object>) server.served(row);
    }

    private static Map<String, Object> course(StubServer.Request request) {
        for (Map<String, Object> course : Store.where("courses", "CourseId", request.field("CourseId"))) {
            if (request.authorization().equals(course.get("CentreKey"))) {
                return course;
            }
        }
        return null;
    }

    /** The member's paid purchase of the course, or null. */
    private static Map<String, Object> paid(StubServer.Request request, Map<String, Object> course) {
        for (Map<String, Object> purchase : DietRoutes.mine("course_purchases", request)) {
            if (purchase.get("CourseId").equals(course.get("CourseId")) && "PI".equals(purchase.get("PaymentStatus"))) {
                return purchase;
            }
        }
        return null;
    }

    /** The requested course when it is free or the member has bought it, else null. */
    private static Map<String, Object> owned(StubServer.Request request) {
        Map<String, Object> course = course(request);
        return course == null || DietRoutes.member(request) == null
                || (paid(request, course) == null && !"FRE".equals(course.get("CourseType"))) ? null : course;
    }

    private static String price(Map<String, Object> course) {
        String discounted = Store.text(course.get("CourseDiscountedAmt"));
        return discounted == null || discounted.isEmpty() ? Store.text(course.get("CourseAmount")) : discounted;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> exam(Map<String, Object> course) {
        return (Map<String, Object>) course.get("Exam");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(Map<String, Object> exam) {
        return (List<Map<String, Object>>) exam.get("Questions");
    }

    /** An answer as a set of choices: a multi-select answer is a comma list in any order. */
    private static Set<String> choices(String answer) {
        Set<String> set = new HashSet<>();
        for (String choice : Arrays.asList(answer.split(","))) {
            set.add(choice.trim().toLowerCase());
        }
        return set;
    }

    private static List<Map<String, Object>> results(StubServer.Request request, String courseId, String date) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : DietRoutes.mine("exam_results", request)) {
            if ((courseId.isEmpty() || courseId.equals(row.get("CourseId"))) && (date.isEmpty() || date.equals(row.get("ExamDate")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Page PageNumber (from 1) of rows, ten a page. */
    private static List<Object> page(List<Object> rows, String pageNumber) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageNumber));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }
}
