package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stub-server routes of DietInterface (viewModel/diet/interfaces): the member's plan days and the
 * day's meals with what was logged against them ("diet_records"), logging and deleting a record,
 * meal name/time/note changes, the calorie goal, the food list (centre foods plus the member's own,
 * searched, filtered and paged), food categories and units, own foods, the days with logs, the
 * calorie analysis of a date range (totals computed from the records and the goal) and the member's
 * upcoming and expired plans.
 * Members are those of seed/start.json, scoped by the centre key sent as Authorization.
 * Seed: seed/diet.json.
 */
public final class DietRoutes {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter APP = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final int PAGE_SIZE = 10;
    private static int nextId = 5000;

    private DietRoutes() {
    }

    public static void register(final StubServer server) {
        // The centre's free diet plans (seed/fitnesscentre.json "free_diet_plans").
        server.route("trainer-diet-plans/", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> plan : Store.where("free_diet_plans", "CentreKey", request.authorization())) {
                rows.add(server.served(Store.without(plan, "CentreKey")));
            }
            return StubServer.okList("Diet plans", rows);
        });

        // A member takes a free diet plan: it waits in the member's plans as an upcoming one.
        server.route("assign-diet-plans/", request -> {
            Map<String, Object> free = null;
            for (Map<String, Object> plan : Store.where("free_diet_plans", "DietPlanId", request.field("DietPlanId"))) {
                if (request.authorization().equals(plan.get("CentreKey"))) {
                    free = plan;
                }
            }
            if (free == null || member(request) == null) {
                return StubServer.error("Unable to assign the plan");
            }
            Map<String, Object> assigned = new LinkedHashMap<>();
            assigned.put("CentreKey", request.authorization());
            assigned.put("CustomerUserId", request.field("CustomerUserId"));
            assigned.put("Status", "upcoming");
            assigned.put("DietPlanId", free.get("DietPlanId"));
            assigned.put("AssignedDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH)));
            assigned.put("PdfUrl", "");
            Store.insert("diet_plan_history", assigned);
            return StubServer.ok("Diet plan assigned", null);
        });

        server.route("trainer-diet-days/", request -> {
            Map<String, Object> plan = plan(request);
            if (plan == null) {
                return member(request) == null ? StubServer.error("Invalid user") : StubServer.ok("No diet plan", new LinkedHashMap<>());
            }
            Map<String, Object> data = Store.without(plan, "CentreKey", "CustomerUserId");
            List<Map<String, Object>> days = new ArrayList<>();
            for (String date : request.field("Dates").split(",")) {
                String weekday = LocalDate.parse(date.trim(), ISO).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH);
                for (Map<String, Object> day : Store.where("diet_days", "DietPlanId", Store.text(plan.get("DietPlanId")))) {
                    if (weekday.equals(day.get("DayName"))) {
                        days.add(Store.without(day, "DietPlanId"));
                    }
                }
            }
            data.put("DietPlanDays", days);
            return StubServer.ok("Diet days", server.served(data));
        });

        server.route("customer-diet-plan/", request -> {
            Map<String, Object> member = member(request);
            if (member == null) {
                return StubServer.error("Invalid user");
            }
            String date = request.field("LogDate").isEmpty() ? request.field("RecordDate") : request.field("LogDate");
            String recordDate = LocalDate.parse(date, ISO).format(APP);
            Map<String, Object> plan = plan(request);
            List<Map<String, Object>> meals = new ArrayList<>();
            for (Map<String, Object> meal : plan == null ? new ArrayList<Map<String, Object>>() : Store.where("diet_meals", "DietPlanId", Store.text(plan.get("DietPlanId")))) {
                Map<String, Object> out = Store.without(meal, "DietPlanId");
                List<Map<String, Object>> logs = new ArrayList<>();
                for (Map<String, Object> record : records(request)) {
                    if (recordDate.equals(record.get("RecordDate")) && meal.get("MealId").equals(record.get("MealId"))) {
                        logs.add(record);
                    }
                }
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> planned : Store.where("diet_meal_items", "MealId", Store.text(meal.get("MealId")))) {
                    Map<String, Object> item = new LinkedHashMap<>(planned);
                    item.put("RecordId", "");
                    for (Map<String, Object> record : new ArrayList<>(logs)) {
                        if (loggedAs(planned, record) != null) {
                            item.putAll(logged(record));
                            item.put("ItemName", loggedAs(planned, record));
                            logs.remove(record);
                        }
                    }
                    items.add(item);
                }
                for (Map<String, Object> record : logs) {
                    Map<String, Object> item = logged(record);
                    Map<String, Object> food = Store.first("diet_foods", "ItemId", Store.text(record.get("MasterItemId")));
                    item.put("ItemName", food == null ? "" : food.get("ItemName"));
                    item.put("AlternateFoods", new ArrayList<>());
                    items.add(item);
                }
                out.put("MealItems", items);
                meals.add(out);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("DietPlanList", meals);
            data.put("DietPlanId", plan == null ? "" : plan.get("DietPlanId"));
            return StubServer.ok("Diet plan", server.served(data));
        });

        server.route("record-diet/", request -> {
            if (member(request) == null) {
                return StubServer.error("Invalid user");
            }
            if (request.field("Quantity").isEmpty() || request.field("RecordDate").isEmpty()) {
                return StubServer.error("Quantity and date are required");
            }
            Map<String, Object> record = request.field("RecordId").isEmpty() ? null : Store.first("diet_records", "RecordId", request.field("RecordId"));
            if (record == null) {
                record = Store.insert("diet_records", new LinkedHashMap<>());
                record.put("RecordId", String.valueOf(++nextId));
                record.put("CentreKey", request.authorization());
            }
            for (String field : new String[]{"CustomerUserId", "MealId", "ItemId", "Quantity", "QuantityUnits", "RecordDate", "Protiens", "Fats",
                    "Carbs", "Fibers", "Calories", "MasterItemId", "PrimarySource", "IsVeg", "QuantityInMl", "QuantityInGms", "DietCategoryId",
                    "FoodSubType", "IsAddedByTrainer", "ChallengeId", "TaskId"}) {
                record.put(field, request.field(field));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("RecordId", record.get("RecordId"));
            data.put("RecordDate", record.get("RecordDate"));
            return StubServer.ok("Meal logged", data);
        });

        server.route("delete-record-diet/", request -> {
            Map<String, Object> record = Store.first("diet_records", "RecordId", request.field("RecordId"));
            if (record == null || !request.authorization().equals(record.get("CentreKey"))) {
                return StubServer.error("Record not found");
            }
            Store.table("diet_records").remove(record);
            return StubServer.ok("Record deleted", null);
        });

        server.route("change-meal-info/", request -> {
            Map<String, Object> plan = plan(request);
            Map<String, Object> meal = Store.first("diet_meals", "MealId", request.field("MealId"));
            if (plan == null || meal == null || !plan.get("DietPlanId").equals(meal.get("DietPlanId"))) {
                return StubServer.error("Meal not found");
            }
            if (request.fields.containsKey("Notes")) {
                meal.put("Note", request.field("Notes"));
            } else {
                meal.put("MealName", request.field("MealName"));
                meal.put("MealTime", request.field("MealTime"));
            }
            return StubServer.ok("Meal updated", null);
        });

        server.route("meal-units/", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("MealUnits", Store.table("diet_meal_units"));
            data.put("PrimarySource", Store.table("diet_primary_sources"));
            return StubServer.ok("Meal units", data);
        });

        server.route("add-calorie-budget/", request -> {
            if (member(request) == null) {
                return StubServer.error("Invalid user");
            }
            Store.table("diet_goals").removeAll(mine("diet_goals", request));
            Map<String, Object> goal = new LinkedHashMap<>(request.fields);
            goal.put("CentreKey", request.authorization());
            Store.insert("diet_goals", goal);
            return StubServer.ok("Your calorie goal is saved", null);
        });

        server.route("fetch-diet-category/", request -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> row : Store.where("diet_categories", "CentreKey", request.authorization())) {
                categories.add(Store.without(row, "CentreKey"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("DietCategory", categories);
            return StubServer.ok("Categories", data);
        });

        server.route("diet-item-listing/", request -> {
            if (member(request) == null) {
                return StubServer.error("Invalid user");
            }
            String search = request.field("SearchTerm").toLowerCase();
            String category = request.field("DietCategoryId");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> food : foods(request)) {
                boolean own = request.field("CustomerUserId").equals(food.get("CustomerUserId"));
                if (!Store.text(food.get("ItemName")).toLowerCase().contains(search)
                        || (!category.isEmpty() && !category.equals("0") && !category.equals(food.get("CatergoryId")))
                        || (request.field("IsRecipe").equals("1") && !"1".equals(food.get("IsRecipe")))
                        || (request.field("IsSelf").equals("1") && !own)) {
                    continue;
                }
                Map<String, Object> item = Store.without(food, "CentreKey", "CustomerUserId");
                item.put("IsSelfAdded", own ? "1" : "0");
                boolean logged = false;
                for (Map<String, Object> record : records(request)) {
                    logged |= !request.field("MealId").isEmpty() && request.field("MealId").equals(record.get("MealId"))
                            && food.get("ItemId").equals(record.get("MasterItemId")) && appDate(request.field("RecordDate")).equals(record.get("RecordDate"));
                }
                item.put("IsLogged", logged ? "1" : "0");
                found.add(item);
            }
            int page = Math.max(1, Integer.parseInt(request.field("PageNo").isEmpty() ? "1" : request.field("PageNo")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TotalCount", String.valueOf(found.size()));
            data.put("DietList", server.served(new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE)))));
            return StubServer.ok("Food items", data);
        });

        server.route("add-master-meal-items/", request -> {
            if (member(request) == null) {
                return StubServer.error("Invalid user");
            }
            if (request.field("ItemName").trim().isEmpty()) {
                return StubServer.error("Enter the food name");
            }
            Map<String, Object> food;
            if (request.field("ItemId").isEmpty()) {
                food = Store.insert("diet_foods", new LinkedHashMap<>());
                food.put("ItemId", String.valueOf(++nextId));
                food.put("CentreKey", request.authorization());
                food.put("CustomerUserId", request.field("CustomerUserId"));
                food.put("IsVerified", "0");
            } else {
                food = own(request, request.field("ItemId"));
                if (food == null) {
                    return StubServer.error("Food item not found");
                }
            }
            food.put("ItemName", request.field("ItemName"));
            food.put("IsVeg", request.field("FoodType"));
            food.put("CatergoryId", request.field("DietCategoryId"));
            for (String field : new String[]{"Quantity", "QuantityUnits", "Calories", "ProtiensInGms", "FatsInGms", "CarbsInGms", "FibersInGms",
                    "PrimarySource", "QuantityInGms", "QuantityInMl", "FoodSubType", "IsRecipe", "PrepTime", "Notes", "VideoLink", "Image"}) {
                food.put(field, request.field(field));
            }
            food.put("PdfLink", request.field("PDFLink"));
            return StubServer.ok("Food item saved", null);
        });

        server.route("delete-master-meal-items/", request -> {
            Map<String, Object> food = own(request, request.field("MasterItemId"));
            if (food == null) {
                return StubServer.error("Only your own food items can be deleted");
            }
            Store.table("diet_foods").remove(food);
            return StubServer.ok("Food item deleted", null);
        });

        server.route("reciepe-details/", request -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> food : Store.where("diet_foods", "CentreKey", request.authorization())) {
                if (request.field("MasterItemId").equals(food.get("ItemId")) && "1".equals(food.get("IsRecipe"))) {
                    found.add(Store.without(food, "CentreKey", "CustomerUserId"));
                }
            }
            if (found.isEmpty()) {
                return StubServer.error("Recipe not found");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("DietList", server.served(found));
            return StubServer.ok("Recipe", data);
        });

        server.route("customer-diet-plan-analysis/", request -> {
            if (member(request) == null) {
                return StubServer.error("Invalid user");
            }
            LocalDate from = LocalDate.parse(request.field("StartDate"), ISO), to = LocalDate.parse(request.field("EndDate"), ISO);
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> goals = mine("diet_goals", request);
            Map<String, Object> goal = goals.isEmpty() ? new LinkedHashMap<>() : goals.get(0);
            double current = number(goal.get("CurrentWeight")), target = number(goal.get("TargetWeight"));
            data.put("CustomerGoal", target == 0 || target == current ? "" : target < current ? "Weight loss" : "Weight gain");
            data.put("CustomerWeeklyWeightTarget", Store.text(goal.get("WeeklyWeightTarget")));
            data.put("DailyTargetCalories", Store.text(goal.get("TotalCalorieBudget")));
            data.put("GoalEndDate", Store.text(goal.get("GoalEndDate")));
            double consumed = 0;
            double[] grams = new double[4];
            TreeSet<String> meals = new TreeSet<>();
            List<Map<String, Object>> daily = new ArrayList<>();
            int logged = 0, missed = 0;
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                double calories = 0;
                boolean any = false;
                for (Map<String, Object> record : records(request)) {
                    if (day.format(APP).equals(record.get("RecordDate"))) {
                        any = true;
                        calories += number(record.get("Calories"));
                        grams[0] += number(record.get("Protiens"));
                        grams[1] += number(record.get("Carbs"));
                        grams[2] += number(record.get("Fats"));
                        grams[3] += number(record.get("Fibers"));
                        meals.add(day + "/" + record.get("MealId"));
                    }
                }
                consumed += calories;
                if (any) {
                    logged++;
                } else if (!day.isAfter(LocalDate.now())) {
                    missed++;
                }
                Map<String, Object> intake = new LinkedHashMap<>();
                intake.put("RecordDate", day.format(ISO));
                intake.put("DailyEarnedCalories", Store.text(calories));
                daily.add(intake);
            }
            data.put("CaloriesConsumed", Store.text(consumed));
            data.put("AvgCaloriesPerDay", logged == 0 ? "0" : String.valueOf(Math.round(consumed / logged)));
            data.put("MealsLogged", String.valueOf(meals.size()));
            data.put("DaysLogged", String.valueOf(logged));
            data.put("DaysMissed", String.valueOf(missed));
            List<Map<String, Object>> breakdown = new ArrayList<>();
            String[] names = {"Protein", "Carbs", "Fats", "Fibers"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> slice = new LinkedHashMap<>();
                slice.put("Name", names[i]);
                slice.put("Value", consumed == 0 ? "" : Store.text(grams[i]));
                breakdown.add(slice);
            }
            data.put("CaloriesBreakdown", breakdown);
            data.put("DailyCaloriesIntake", daily);
            return StubServer.ok("Diet analysis", data);
        });

        server.route("schedule-diet-history/", request -> history(server, request, "upcoming"));
        server.route("customer-diet-history/", request -> history(server, request, "expired"));

        server.route("customer-diet-logs/", request -> {
            if (member(request) == null) {
                return StubServer.error("Invalid user");
            }
            LocalDate from = LocalDate.parse(request.field("FilterStartDate"), ISO), to = LocalDate.parse(request.field("FilterEndDate"), ISO);
            TreeSet<String> days = new TreeSet<>();
            for (Map<String, Object> record : records(request)) {
                LocalDate day = LocalDate.parse(Store.text(record.get("RecordDate")), APP);
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    days.add(day.format(ISO));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Logs", new ArrayList<>(days));
            return StubServer.ok("Diet logs", data);
        });
    }

    /** One page of the member's upcoming or expired plans. */
    static Map<String, Object> history(StubServer server, StubServer.Request request, String status) {
        if (member(request) == null) {
            return StubServer.error("Invalid user");
        }
        List<Map<String, Object>> plans = new ArrayList<>();
        for (Map<String, Object> plan : mine("diet_plan_history", request)) {
            if (status.equals(plan.get("Status"))) {
                plans.add(Store.without(plan, "CentreKey", "CustomerUserId", "Status"));
            }
        }
        int page = Math.max(1, Integer.parseInt(request.field("PageNo").isEmpty() ? "1" : request.field("PageNo")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TotalCount", String.valueOf(plans.size()));
        data.put("DietPlanList", server.served(new ArrayList<>(plans.subList(Math.min(plans.size(), (page - 1) * PAGE_SIZE), Math.min(plans.size(), page * PAGE_SIZE)))));
        return StubServer.ok("Diet plans", data);
    }

    /** The planned item's name when the record logs it or one of its alternates, else null. */
    @SuppressWarnings("unchecked")
    static String loggedAs(Map<String, Object> planned, Map<String, Object> record) {
        if (planned.get("ItemId").equals(record.get("ItemId"))) {
            return Store.text(planned.get("ItemName"));
        }
        for (Map<String, Object> alternate : (List<Map<String, Object>>) planned.get("AlternateFoods")) {
            if (alternate.get("ItemId").equals(record.get("ItemId"))) {
                return Store.text(alternate.get("ItemName"));
            }
        }
        return null;
    }

    /** A record as the item fields the app reads. */
    static Map<String, Object> logged(Map<String, Object> record) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String field : new String[]{"RecordId", "ItemId", "MasterItemId", "Quantity", "QuantityUnits", "Calories", "PrimarySource", "IsVeg",
                "QuantityInMl", "QuantityInGms", "DietCategoryId", "FoodSubType", "IsAddedByTrainer"}) {
            item.put(field, record.get(field));
        }
        item.put("ProtiensInGms", record.get("Protiens"));
        item.put("FatsInGms", record.get("Fats"));
        item.put("CarbsInGms", record.get("Carbs"));
        item.put("FibersInGms", record.get("Fibers"));
        return item;
    }

    static double number(Object value) {
        try {
            return Double.parseDouble(Store.text(value));
        } catch (Exception e) {
            return 0;
        }
    }

    static String appDate(String isoDate) {
        try {
            return LocalDate.parse(isoDate, ISO).format(APP);
        } catch (Exception e) {
            return isoDate;
        }
    }

    static Map<String, Object> member(StubServer.Request request) {
        return HomeRoutes.member(request.authorization(), request.field("CustomerUserId"));
    }

    static List<Map<String, Object>> mine(String table, StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where(table, "CustomerUserId", request.field("CustomerUserId"))) {
            if (request.authorization().equals(row.get("CentreKey"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static Map<String, Object> plan(StubServer.Request request) {
        List<Map<String, Object>> plans = mine("diet_plans", request);
        return plans.isEmpty() ? null : plans.get(0);
    }

    static List<Map<String, Object>> records(StubServer.Request request) {
        return mine("diet_records", request);
    }

    /** The centre's foods and the member's own. */
    static List<Map<String, Object>> foods(StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> food : Store.where("diet_foods", "CentreKey", request.authorization())) {
            String owner = Store.text(food.get("CustomerUserId"));
            if (owner == null || owner.isEmpty() || owner.equals(request.field("CustomerUserId"))) {
                rows.add(food);
            }
        }
        return rows;
    }

    static Map<String, Object> own(StubServer.Request request, String itemId) {
        for (Map<String, Object> food : foods(request)) {
            if (itemId.equals(food.get("ItemId")) && request.field("CustomerUserId").equals(food.get("CustomerUserId"))) {
                return food;
            }
        }
        return null;
    }
}
