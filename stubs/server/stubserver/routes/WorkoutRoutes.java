package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub-server routes of WorkoutInterface (viewModel/workout/interfaces): the member's workout plan
 * and its days (a member may create one), the fitness tab, body parts with their exercise counts
 * and traffic, exercise lists (a body part's, a plan day's, a check-in's logged), exercise details
 * and recorded sessions. Seed: seed/workout.json ("workout_plans",
 * "workout_plan_days", "body_parts", "exercises", "fitness_activities", "workout_sessions") and the
 * check-ins of seed/home.json.
 */
public final class WorkoutRoutes {

    private WorkoutRoutes() {
    }

    public static void register(final StubServer server) {
        // The centre's free workout plans (seed/fitnesscentre.json "free_workout_plans").
        server.route("workout-plans/", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> plan : Store.where("free_workout_plans", "CentreKey", request.authorization())) {
                rows.add(server.served(Store.without(plan, "CentreKey")));
            }
            return StubServer.okList("Workout plans", rows);
        });

        // A member takes a free plan on the days chosen: it becomes the member's plan here.
        server.route("assign-workout-plan/", request -> {
            Map<String, Object> free = null;
            for (Map<String, Object> plan : Store.where("free_workout_plans", "WorkoutPlanId", request.field("PlanId"))) {
                if (request.authorization().equals(plan.get("CentreKey"))) {
                    free = plan;
                }
            }
            if (free == null || HomeRoutes.member(request.authorization(), request.field("CustomerUserId")) == null || request.field("Days").isEmpty()) {
                return StubServer.error("Unable to assign the plan");
            }
            Store.table("workout_plans").removeIf(plan -> request.authorization().equals(plan.get("CentreKey"))
                    && request.field("CustomerUserId").equals(plan.get("CustomerUserId")));
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("CentreKey", request.authorization());
            plan.put("CustomerUserId", request.field("CustomerUserId"));
            plan.put("PlanId", free.get("WorkoutPlanId"));
            plan.put("PlanName", free.get("WorkoutPlanName"));
            plan.put("IsCreatedByGym", free.get("IsCreatedByGym"));
            plan.put("TrainerId", free.get("TrainerId"));
            plan.put("TrainerName", free.get("TrainerName"));
            plan.put("Dp", free.get("Dp"));
            plan.put("AssignedDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
            plan.put("PdfUrl", "");
            plan.put("Notes", "");
            plan.put("Days", request.field("Days"));
            Store.insert("workout_plans", plan);
            return StubServer.ok("Workout plan assigned", null);
        });

        server.route("customer-workout-days/", request -> {
            Map<String, Object> plan = plan(request.authorization(), request.field("CustomerUserId"));
            if (plan == null) {
                return StubServer.error("No workout plan assigned yet");
            }
            Map<String, Object> data = Store.without(plan, "CentreKey", "CustomerUserId");
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map<String, Object> day : Store.where("workout_plan_days", "PlanId", Store.text(plan.get("PlanId")))) {
                days.add(Store.without(day, "PlanId"));
            }
            data.put("CustomerWorkoutData", days);
            return StubServer.ok("Workout days", server.served(data));
        });

        // A plan the member makes from the chosen days ("Mon,Wed,Fri"); it replaces the current one.
        server.route("create-customer-workout-plan/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            List<String> chosen = Arrays.asList(request.field("WorkoutDays").split(","));
            if (request.field("WorkoutDays").isEmpty() || chosen.size() != Integer.parseInt(request.field("TotalDays"))) {
                return StubServer.error("Choose the days of your plan");
            }
            Store.table("workout_plans").remove(plan(key, userId));
            String planId = String.valueOf(100 + Store.table("workout_plans").size() + Store.table("workout_plan_days").size());
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("CentreKey", key);
            plan.put("CustomerUserId", userId);
            plan.put("PlanId", planId);
            plan.put("PlanName", request.field("PlanName"));
            plan.put("AssignedDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
            plan.put("Notes", "");
            plan.put("PdfUrl", "");
            Store.insert("workout_plans", plan);
            for (int i = 0; i < chosen.size(); i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("PlanId", planId);
                day.put("DaysCount", String.valueOf(i + 1));
                day.put("DayOfWeek", fullDay(chosen.get(i)));
                day.put("DayOfWeekValue", chosen.get(i));
                day.put("CustomerWorkoutNames", request.field("Sets") + " sets x " + request.field("Reps") + " reps");
                day.put("Notes", "");
                Store.insert("workout_plan_days", day);
            }
            return StubServer.ok("Workout plan created", null);
        });

        server.route("fitness-home-page/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            Map<String, Object> data = new LinkedHashMap<>();
            lastSession(key, userId, data);
            data.put("SponsoredFeeds", new ArrayList<>());
            data.put("Activities", server.served(activities(key)));
            return StubServer.ok("Fitness home", data);
        });

        server.route("body-parts/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            List<Map<String, Object>> parts = new ArrayList<>();
            for (Map<String, Object> row : Store.where("body_parts", "CentreKey", key)) {
                Map<String, Object> part = Store.without(row, "CentreKey");
                String id = Store.text(row.get("BodyPartId"));
                int exercises = 0;
                for (Map<String, Object> exercise : Store.where("exercises", "CentreKey", key)) {
                    exercises += id.equals(Store.text(exercise.get("BodyPartId"))) ? 1 : 0;
                }
                int male = 0;
                int female = 0;
                int other = 0;
                for (Map<String, Object> session : Store.where("workout_sessions", "CentreKey", key)) {
                    if (Arrays.asList(Store.text(session.get("BodyPartIds")).split(",")).contains(id)) {
                        String gender = Store.text(session.get("Gender"));
                        male += "Male".equals(gender) ? 1 : 0;
                        female += "Female".equals(gender) ? 1 : 0;
                        other += "Male".equals(gender) || "Female".equals(gender) ? 0 : 1;
                    }
                }
                part.put("ExercisesAvailable", String.valueOf(exercises));
                part.put("MaleCheckins", String.valueOf(male));
                part.put("FemaleCheckins", String.valueOf(female));
                part.put("OtherCheckIns", String.valueOf(other));
                parts.add(part);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("BodyParts", parts);
            data.put("OtherFitnessCat", server.served(activities(key)));
            data.put("ShowGymWO", "1");
            Map<String, Object> plan = plan(key, userId);
            data.put("IsPersonalized", plan == null ? "0" : "1");
            String today = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            data.put("TodayWOID", "");
            data.put("TodayWOName", "");
            if (plan != null) {
                for (Map<String, Object> day : Store.where("workout_plan_days", "PlanId", Store.text(plan.get("PlanId")))) {
                    if (today.equalsIgnoreCase(Store.text(day.get("DayOfWeek")))) {
                        data.put("TodayWOID", Store.text(day.get("DaysCount")));
                        data.put("TodayWOName", Store.text(day.get("CustomerWorkoutNames")));
                    }
                }
            }
            data.put("ShowPersonalizeCard", "0");
            data.put("WoImage", "");
            lastSession(key, userId, data);
            return StubServer.ok("Body parts", data);
        });

        server.route("workout-details/", request -> {
            Map<String, Object> exercise = null;
            for (Map<String, Object> row : Store.where("exercises", "CentreKey", request.authorization())) {
                if (request.field("ExerciseId").equals(Store.text(row.get("ExerciseId")))) {
                    exercise = row;
                }
            }
            if (exercise == null) {
                return StubServer.error("Exercise not found");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String field : new String[]{"ExerciseName", "ExerciseType", "ExerciseDescription", "ExerciseInstructions", "ExerciseTips",
                    "ExerciseBenfits", "ExerciseVideo", "InAppVideoUrl", "ThirdPartyVideoLink", "YoutubeVideoLink", "ExerciseGif", "ExerciseImage"}) {
                String value = Store.text(exercise.get(field));
                data.put(field, value == null ? "" : value);
            }
            Map<String, Object> part = Store.first("body_parts", "BodyPartId", Store.text(exercise.get("BodyPartId")));
            data.put("BodyPart", part == null ? "" : part.get("BodyPartName"));
            return StubServer.ok("Workout details", server.served(data));
        });

        // The exercises of the chosen body parts, narrowed by the exercise-type and body-part filters;
        // the "log more" flow lists the same to log against its check-in.
        StubServer.Handler bodyPartExercises = request -> {
            List<String> parts = Arrays.asList(request.field("BodyPartIds").replace(" ", "").split(","));
            List<Map<String, Object>> workouts = new ArrayList<>();
            for (Map<String, Object> exercise : Store.where("exercises", "CentreKey", request.authorization())) {
                if (parts.contains(Store.text(exercise.get("BodyPartId")))) {
                    workouts.add(workout(exercise));
                }
            }
            return StubServer.ok("Exercises", exercisesData(server, request, parts, workouts));
        };
        server.route("workout-exercises/", bodyPartExercises);
        server.route("exercises-to-log/", bodyPartExercises);

        // A plan day's exercises: the rows single-customer-workout/ stored for the member and the day, with their targets.
        server.route("personalized-exercises/", request -> {
            List<String> parts = new ArrayList<>();
            List<Map<String, Object>> workouts = new ArrayList<>();
            for (Map<String, Object> row : Store.where("plan_day_exercises", "CustomerUserId", request.field("CustomerUserId"))) {
                Map<String, Object> exercise = Store.first("exercises", "ExerciseId", Store.text(row.get("ExerciseId")));
                if (exercise == null || !request.authorization().equals(row.get("CentreKey")) || !request.field("DayValue").equals(row.get("DayValue"))) {
                    continue;
                }
                Map<String, Object> workout = workout(exercise);
                workout.put("CustomerWorkoutId", row.get("CustomerWorkoutId"));
                workout.put("CustomerWorkoutExerciseSets", row.get("Sets"));
                workout.put("CustomerWorkoutExerciseReps", row.get("MinReps"));
                workout.put("CustomerWorkoutExerciseMaxReps", row.get("MaxReps"));
                workout.put("CustomerMinWeight", row.get("MinWeight"));
                workout.put("CustomerMaxWeight", row.get("MaxWeight"));
                workout.put("CustomerWeightUnit", unitName("weight_units", Store.text(row.get("WeightUnit"))));
                workout.put("Notes", row.get("Notes"));
                workouts.add(workout);
                if (!parts.contains(Store.text(exercise.get("BodyPartId")))) {
                    parts.add(Store.text(exercise.get("BodyPartId")));
                }
            }
            Map<String, Object> data = exercisesData(server, request, parts, workouts);
            Map<String, Object> plan = plan(request.authorization(), request.field("CustomerUserId"));
            for (Map<String, Object> day : Store.where("workout_plan_days", "DayOfWeekValue", request.field("DayValue"))) {
                if (plan != null && Store.text(plan.get("PlanId")).equals(Store.text(day.get("PlanId")))) {
                    data.put("DayNotes", day.get("Notes"));
                }
            }
            return StubServer.ok("Exercises", data);
        });

        // The exercises of the chosen body parts the member logged during a check-in, each with that check-in's sets.
        server.route("logged-exercises/", request -> {
            List<String> parts = Arrays.asList(request.field("BodyPartIds").replace(" ", "").split(","));
            Map<String, Map<String, Object>> workouts = new LinkedHashMap<>();
            for (Map<String, Object> set : memberSets(request.authorization(), request.field("CustomerUserId"), null)) {
                Map<String, Object> exercise = Store.first("exercises", "ExerciseId", Store.text(set.get("ExerciseId")));
                if (exercise == null || !request.field("CheckedInId").equals(Store.text(set.get("CheckedInId")))
                        || !parts.contains(Store.text(exercise.get("BodyPartId")))) {
                    continue;
                }
                Map<String, Object> workout = workouts.computeIfAbsent(Store.text(exercise.get("ExerciseId")), id -> workout(exercise));
                ((List<Object>) workout.get("CurrentRecordLogs")).add(setLog(set, exercise));
            }
            return StubServer.ok("Logged exercises", exercisesData(server, request, parts, new ArrayList<>(workouts.values())));
        });

        server.route("weight-time-round-unit/", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("WeightUnit", Store.table("weight_units"));
            return StubServer.ok("Units", data);
        });

        // The centre's exercises by name, type and body part, ten a page.
        server.route("search-customer-exercise/", request -> {
            String key = request.authorization();
            String search = request.field("SearchKey").toLowerCase(Locale.ENGLISH);
            String types = request.field("ExerciseFilter");
            String parts = request.field("BodyPartFilter");
            List<Map<String, Object>> found = new ArrayList<>();
            List<String> allTypes = new ArrayList<>();
            for (Map<String, Object> exercise : Store.where("exercises", "CentreKey", key)) {
                String type = Store.text(exercise.get("ExerciseType"));
                if (!allTypes.contains(type)) {
                    allTypes.add(type);
                }
                if (!Store.text(exercise.get("ExerciseName")).toLowerCase(Locale.ENGLISH).contains(search)
                        || (!types.isEmpty() && !Arrays.asList(types.split(",")).contains(type))
                        || (!parts.isEmpty() && !Arrays.asList(parts.split(",")).contains(Store.text(exercise.get("BodyPartId"))))) {
                    continue;
                }
                Map<String, Object> bodyPart = Store.first("body_parts", "BodyPartId", Store.text(exercise.get("BodyPartId")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("CustomerWorkoutExercise", exercise.get("ExerciseName"));
                row.put("CustomerWorkoutExerciseBodyPart", bodyPart == null ? "" : bodyPart.get("BodyPartName"));
                row.put("CustomerWorkoutExerciseId", exercise.get("ExerciseId"));
                row.put("CustomerWorkoutId", exercise.get("ExerciseId"));
                row.put("IsSingleExercise", "1");
                row.put("IsAdded", "0");
                found.add(row);
            }
            int page = Math.max(1, Integer.parseInt(request.field("PageNo").isEmpty() ? "1" : request.field("PageNo")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ExerciseList", found.subList(Math.min(found.size(), (page - 1) * 10), Math.min(found.size(), page * 10)));
            data.put("AppliedFilters", types);
            data.put("Filters", String.join(",", allTypes));
            data.put("TotalCount", String.valueOf(found.size()));
            return StubServer.ok("Exercises", data);
        });

        // An exercise added to a plan day with the member's targets; an edit sends the member's row's CustomerWorkoutId and changes that row.
        server.route("single-customer-workout/", request -> {
            if (request.field("Sets").isEmpty() || request.field("ExerciseId").isEmpty()) {
                return StubServer.error("Enter the sets");
            }
            Map<String, Object> row = new LinkedHashMap<>(request.fields);
            row.put("CentreKey", request.authorization());
            for (Map<String, Object> kept : Store.where("plan_day_exercises", "CustomerWorkoutId", request.field("CustomerWorkoutId"))) {
                if (request.authorization().equals(kept.get("CentreKey")) && request.field("CustomerUserId").equals(Store.text(kept.get("CustomerUserId")))) {
                    kept.putAll(row);
                    return StubServer.ok("Exercise updated", null);
                }
            }
            // a row of its own: the day's list names it by this id when it is taken off
            row.put("CustomerWorkoutId", String.valueOf(ChallengeRoutes.nextId("plan_day_exercises", "CustomerWorkoutId", 9100)));
            Store.insert("plan_day_exercises", row);
            return StubServer.ok("Exercise added", null);
        });

        // An exercise taken off a plan day.
        server.route("delete-single-customer-workout/", request -> {
            List<Map<String, Object>> rows = Store.where("plan_day_exercises", "CustomerWorkoutId", request.field("CustomerWorkoutId"));
            if (rows.isEmpty()) {
                return StubServer.error("Exercise not found in your plan");
            }
            Store.table("plan_day_exercises").removeAll(rows);
            return StubServer.ok("Exercise removed", null);
        });

        // An other activity (yoga, swimming…): its next class, exercises and promotions.
        server.route("other-fitness-details/", request -> {
            Map<String, Object> activity = null;
            for (Map<String, Object> row : Store.where("fitness_activities", "CentreKey", request.authorization())) {
                if (request.field("CategoryId").equals(Store.text(row.get("Id")))) {
                    activity = row;
                }
            }
            if (activity == null) {
                return StubServer.error("Activity not found");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ScreenTitle", activity.get("Title"));
            data.put("NextSchedule", Store.text(activity.get("NextSchedule")));
            data.put("NextScheduleTitle", "Next class");
            data.put("ListTitle", "Exercises");
            data.put("Feeds", new ArrayList<>());
            // the activity's own exercises (seed/workout_logs.json "activity_exercises"), each with a log button
            List<Map<String, Object>> workouts = new ArrayList<>();
            for (Map<String, Object> exercise : Store.where("activity_exercises", "CategoryId", request.field("CategoryId"))) {
                Map<String, Object> workout = new LinkedHashMap<>();
                workout.put("CustomerWorkoutId", exercise.get("ExerciseId"));
                workout.put("CustomerWorkoutExerciseId", exercise.get("ExerciseId"));
                workout.put("CustomerWorkoutExercise", exercise.get("ExerciseName"));
                workout.put("CustomerWorkoutExerciseType", "Activity");
                workout.put("ExerciseImage", exercise.get("ExerciseImage"));
                workout.put("ExerciseGif", "");
                workout.put("YoutubeVideoLink", "");
                workout.put("InAppVideoUrl", "");
                workout.put("ThirdPartyVideoLink", "");
                workout.put("CurrentRecordLogs", new ArrayList<>());
                workouts.add(workout);
            }
            data.put("Workouts", server.served(workouts));
            data.put("Promotions", new ArrayList<>());
            return StubServer.ok("Activity details", data);
        });

        // A session the member records against a check-in (body parts or an other activity).
        server.route("log-workout/", request -> {
            if (request.field("CheckedInId").isEmpty()) {
                return StubServer.error("Please check in first");
            }
            // one session a check-in: recording again replaces what was recorded
            Store.table("workout_sessions").removeAll(Store.where("workout_sessions", "CheckedInId", request.field("CheckedInId")));
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("CentreKey", request.authorization());
            session.put("CustomerUserId", request.field("CustomerUserId"));
            session.put("CheckedInId", request.field("CheckedInId"));
            session.put("BodyPartIds", request.field("BodyPartIds").replace(" ", ""));
            session.put("CategoryId", request.field("CategoryId"));
            Store.insert("workout_sessions", session);
            return StubServer.ok("Workout recorded", null);
        });

        // Set logs (seed/workout_logs.json "exercise_logs"): an exercise's sets of this check-in and of the last one before.
        server.route("previous-record-exercise/", request -> {
            String key = request.authorization();
            String exerciseId = request.field("ExerciseId");
            String checkInId = request.field("CheckedInId");
            Map<String, Object> exercise = null;
            for (String table : new String[]{"exercises", "activity_exercises"}) {
                for (Map<String, Object> row : Store.where(table, "ExerciseId", exerciseId)) {
                    exercise = key.equals(row.get("CentreKey")) ? row : exercise;
                }
            }
            if (exercise == null) {
                return StubServer.error("Exercise not found");
            }
            List<Map<String, Object>> current = new ArrayList<>();
            List<Map<String, Object>> previous = new ArrayList<>();
            String previousCheckIn = "";
            String previousDate = "";
            for (Map<String, Object> set : memberSets(key, request.field("CustomerUserId"), exerciseId)) {
                String setCheckIn = Store.text(set.get("CheckedInId"));
                if (setCheckIn.equals(checkInId)) {
                    current.add(setLog(set, exercise));
                } else if (Store.text(set.get("RecordDate")).compareTo(previousDate) >= 0) {
                    if (!setCheckIn.equals(previousCheckIn)) {
                        previous.clear();
                    }
                    previousCheckIn = setCheckIn;
                    previousDate = Store.text(set.get("RecordDate"));
                    previous.add(setLog(set, exercise));
                }
            }
            Map<String, Object> checkin = Store.first("checkins", "CheckedInId", checkInId);
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("CustomerWorkoutExercise", exercise.get("ExerciseName"));
            Map<String, Object> part = Store.first("body_parts", "BodyPartId", Store.text(exercise.get("BodyPartId")));
            details.put("CustomerWorkoutExerciseBodyPart", part == null ? "" : part.get("BodyPartName"));
            details.put("CustomerWorkoutExerciseBodyPartId", exercise.get("BodyPartId"));
            details.put("CustomerWorkoutExerciseId", exerciseId);
            details.put("CustomerWorkoutExerciseType", exercise.get("ExerciseType"));
            details.put("CustomerWorkoutId", request.field("CustomerWorkoutId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ExerciseDetails", details);
            data.put("CurrentRecordLogs", current);
            data.put("PreviousRecordLogs", previous);
            data.put("LastCheckInDate", previousDate);
            data.put("RecordedDate", previousDate);
            data.put("PoundageUnits", Store.table("weight_units"));
            data.put("TimeUnits", Store.table("time_units"));
            data.put("DistanceUnits", Store.table("distance_units"));
            data.put("CaloriesUnits", Store.table("calories_units"));
            data.put("LogOnlyTime", exercise.get("LogOnlyTime") == null ? "0" : Store.text(exercise.get("LogOnlyTime")));
            data.put("CheckedInId", checkInId);
            data.put("CheckinTime", checkin == null ? "" : checkin.get("CheckInTime"));
            data.put("isCheckedIn", checkin != null && (checkin.get("CheckOutTime") == null || Store.text(checkin.get("CheckOutTime")).isEmpty()) ? "1" : "0");
            Map<String, Object> best = null;
            for (Map<String, Object> set : memberSets(key, request.field("CustomerUserId"), exerciseId)) {
                best = heavier(set, best) ? set : best;
            }
            data.put("TotalRM", best == null ? "" : best.get("Reps") + " RM");
            data.put("TotalWeight", best == null ? "" : best.get("Poundage") + " " + best.get("PoundageUnit"));
            data.put("SponsoredFeed", new ArrayList<>());
            return StubServer.ok("Exercise log", data);
        });

        // A set logged (or, with a RecordId, edited) during one of the member's check-ins; units come as their values.
        server.route("record-exercise/", request -> {
            String userId = request.field("CustomerUserId");
            Map<String, Object> checkin = Store.first("checkins", "CheckedInId", request.field("CheckedInId"));
            if (checkin == null || !userId.equals(Store.text(checkin.get("CustomerUserId")))) {
                return StubServer.error("Please check in first");
            }
            Map<String, Object> set;
            if (!request.field("RecordId").isEmpty()) {
                set = Store.first("exercise_logs", "RecordId", request.field("RecordId"));
                if (set == null || !userId.equals(Store.text(set.get("CustomerUserId")))) {
                    return StubServer.error("Set not found");
                }
            } else {
                set = new LinkedHashMap<>();
                set.put("CentreKey", request.authorization());
                set.put("CustomerUserId", userId);
                set.put("ExerciseId", request.field("ExerciseId"));
                set.put("CheckedInId", request.field("CheckedInId"));
                int count = 0;
                for (Map<String, Object> row : Store.where("exercise_logs", "CheckedInId", request.field("CheckedInId"))) {
                    count += request.field("ExerciseId").equals(Store.text(row.get("ExerciseId"))) ? 1 : 0;
                }
                set.put("RecordId", String.valueOf(8000 + Store.table("exercise_logs").size()));
                set.put("RecordDate", LocalDate.now().toString());
                set.put("SetId", String.valueOf(count + 1));
                Store.insert("exercise_logs", set);
            }
            set.put("SetType", request.field("SetType"));
            set.put("Reps", request.field("Reps"));
            set.put("Poundage", request.field("Poundage"));
            set.put("PoundageUnit", unitName("weight_units", request.field("PoundageUnit")));
            set.put("Time", request.field("Time"));
            set.put("TimeUnit", unitName("time_units", request.field("TimeUnit")));
            set.put("Distance", request.field("Distance"));
            set.put("DistanceUnit", unitName("distance_units", request.field("DistanceUnit")));
            set.put("Calories", request.field("Calories"));
            set.put("CaloriesUnit", unitName("calories_units", request.field("CaloriesUnit")));
            set.put("SecondaryDistance", request.field("SecondaryDistance"));
            set.put("SecondaryDistanceUnits", unitName("distance_units", request.field("SecondaryDistanceUnit")));
            set.put("SpeedValue", request.field("Speed"));
            set.put("Pace", request.field("Pace"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("RecordId", set.get("RecordId"));
            return StubServer.ok("Set saved", record);
        });

        server.route("record-exercise-delete/", request -> {
            Map<String, Object> set = Store.first("exercise_logs", "RecordId", request.field("RecordId"));
            if (set == null || !request.field("CustomerUserId").equals(Store.text(set.get("CustomerUserId")))) {
                return StubServer.error("Set not found");
            }
            Store.table("exercise_logs").remove(set);
            return StubServer.ok("Set deleted", null);
        });

        // Personal records: each set that beat the member's heaviest earlier set of that exercise, newest first,
        // narrowed by body parts and a yyyy-MM-dd date range, ten a page.
        server.route("personal-records/", request -> {
            String key = request.authorization();
            List<String> parts = Arrays.asList(request.field("BodyPartIds").replace(" ", "").split(","));
            List<Map<String, Object>> sets = memberSets(key, request.field("CustomerUserId"), null);
            sets.sort((a, b) -> Store.text(a.get("RecordDate")).compareTo(Store.text(b.get("RecordDate"))));
            Map<String, Map<String, Object>> best = new LinkedHashMap<>();
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> set : sets) {
                String exerciseId = Store.text(set.get("ExerciseId"));
                if (!heavier(set, best.get(exerciseId))) {
                    continue;
                }
                best.put(exerciseId, set);
                Map<String, Object> exercise = Store.first("exercises", "ExerciseId", exerciseId);
                String partId = exercise == null ? "" : Store.text(exercise.get("BodyPartId"));
                String date = Store.text(set.get("RecordDate"));
                if ((!request.field("BodyPartIds").isEmpty() && !parts.contains(partId))
                        || (!request.field("StartDate").isEmpty() && date.compareTo(request.field("StartDate")) < 0)
                        || (!request.field("EndDate").isEmpty() && date.compareTo(request.field("EndDate")) > 0)) {
                    continue;
                }
                Map<String, Object> part = Store.first("body_parts", "BodyPartId", partId);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("TotalRm", set.get("Reps") + " RM");
                record.put("TotalKg", set.get("Poundage") + " " + set.get("PoundageUnit"));
                record.put("BodyPart", part == null ? "" : part.get("BodyPartName"));
                record.put("Date", LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                record.put("Message", "Personal best");
                record.put("ExerciseName", exercise == null ? "" : exercise.get("ExerciseName"));
                records.add(0, record);
            }
            int page = request.field("PageNo").isEmpty() ? 1 : Integer.parseInt(request.field("PageNo"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Records", new ArrayList<>(records.subList(Math.min(records.size(), (page - 1) * 10), Math.min(records.size(), page * 10))));
            data.put("TotalCount", String.valueOf(records.size()));
            return StubServer.ok("Personal records", data);
        });

        // The centre's body parts to filter recorded workouts by.
        server.route("recorded-workout-list/", request -> {
            List<Map<String, Object>> parts = new ArrayList<>();
            for (Map<String, Object> row : Store.where("body_parts", "CentreKey", request.authorization())) {
                parts.add(Store.without(row, "CentreKey"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("BodyParts", parts);
            return StubServer.ok("Recorded workouts", data);
        });
    }

    /** The member's logged sets at this centre, of one exercise or (null) of all. */
    private static List<Map<String, Object>> memberSets(String key, String userId, String exerciseId) {
        List<Map<String, Object>> sets = new ArrayList<>();
        for (Map<String, Object> set : Store.where("exercise_logs", "CustomerUserId", userId)) {
            if (key.equals(set.get("CentreKey")) && (exerciseId == null || exerciseId.equals(Store.text(set.get("ExerciseId"))))) {
                sets.add(set);
            }
        }
        return sets;
    }

    /** An exercise as a row of the exercise lists (WorkoutDO), with the centre's targets. */
    private static Map<String, Object> workout(Map<String, Object> exercise) {
        Map<String, Object> bodyPart = Store.first("body_parts", "BodyPartId", Store.text(exercise.get("BodyPartId")));
        Map<String, Object> workout = new LinkedHashMap<>();
        workout.put("CustomerWorkoutId", exercise.get("ExerciseId"));
        workout.put("CustomerWorkoutExerciseId", exercise.get("ExerciseId"));
        workout.put("CustomerWorkoutExercise", exercise.get("ExerciseName"));
        workout.put("CustomerWorkoutExerciseBodyPart", bodyPart == null ? "" : bodyPart.get("BodyPartName"));
        workout.put("CustomerWorkoutExerciseBodyPartId", Store.text(exercise.get("BodyPartId")));
        workout.put("CustomerWorkoutExerciseType", Store.text(exercise.get("ExerciseType")));
        workout.put("CustomerWorkoutExerciseSets", exercise.get("Sets"));
        workout.put("CustomerWorkoutExerciseReps", exercise.get("Reps"));
        workout.put("CustomerWorkoutExerciseMaxReps", exercise.get("Reps"));
        workout.put("CustomerWorkoutExerciseTime", "");
        workout.put("CustomerRoundUnit", "");
        workout.put("ExerciseImage", exercise.get("ExerciseImage"));
        workout.put("ExerciseGif", "");
        workout.put("YoutubeVideoLink", "");
        workout.put("InAppVideoUrl", "");
        workout.put("ThirdPartyVideoLink", "");
        workout.put("IsSingleExercise", "1");
        workout.put("SetType", "1");
        workout.put("CurrentRecordLogs", new ArrayList<>());
        return workout;
    }

    /** An exercise list as ExercisesDO reads it: the workouts narrowed by the exercise-type and body-part filters, the filters offered. */
    private static Map<String, Object> exercisesData(StubServer server, StubServer.Request request, List<String> parts, List<Map<String, Object>> workouts) {
        String types = request.field("Filters");
        String partFilter = request.field("BodyPartFilters");
        List<String> allTypes = new ArrayList<>();
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> workout : workouts) {
            String type = Store.text(workout.get("CustomerWorkoutExerciseType"));
            if (!allTypes.contains(type)) {
                allTypes.add(type);
            }
            if ((types.isEmpty() || Arrays.asList(types.split(",")).contains(type)) && (partFilter.isEmpty()
                    || Arrays.asList(partFilter.split(",")).contains(Store.text(workout.get("CustomerWorkoutExerciseBodyPartId"))))) {
                shown.add(workout);
            }
        }
        List<Map<String, Object>> bodyParts = new ArrayList<>();
        for (String part : parts) {
            Map<String, Object> bodyPart = Store.first("body_parts", "BodyPartId", part);
            if (bodyPart != null) {
                bodyParts.add(Store.without(bodyPart, "CentreKey"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Workouts", server.served(shown));
        data.put("Promotions", new ArrayList<>());
        data.put("BodyPartFilters", bodyParts);
        data.put("ExerciseRoundInfoList", new ArrayList<>());
        data.put("Filters", String.join(",", allTypes));
        data.put("AppliedFilters", types);
        data.put("AppliedBodyPartFilters", partFilter);
        data.put("ExerciseViewType", "VERTICAL");
        data.put("CanViewExerciseDetails", "1");
        data.put("CanAutoPlay", "0");
        data.put("DayNotes", "");
        data.put("AssessmentImage", "");
        return data;
    }

    /** A logged set as SetLogDO reads it. */
    private static Map<String, Object> setLog(Map<String, Object> set, Map<String, Object> exercise) {
        Map<String, Object> log = Store.without(set, "CentreKey", "CustomerUserId", "ExerciseId", "CheckedInId");
        log.put("ExerciseName", exercise.get("ExerciseName"));
        return log;
    }

    /** Whether a set lifted more than the best so far (more reps break a tie). */
    private static boolean heavier(Map<String, Object> set, Map<String, Object> best) {
        double weight = number(set.get("Poundage"));
        if (weight <= 0) {
            return false;
        }
        return best == null || weight > number(best.get("Poundage"))
                || (weight == number(best.get("Poundage")) && number(set.get("Reps")) > number(best.get("Reps")));
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(Store.text(value));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A unit's name from the value the app sends ("" stays ""; an unknown value is kept as sent). */
    private static String unitName(String table, String value) {
        Map<String, Object> unit = Store.first(table, "UnitValue", value);
        return unit == null ? value : Store.text(unit.get("UnitName"));
    }

    private static Map<String, Object> plan(String key, String userId) {
        for (Map<String, Object> plan : Store.where("workout_plans", "CustomerUserId", userId)) {
            if (key.equals(plan.get("CentreKey"))) {
                return plan;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> activities(String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where("fitness_activities", "CentreKey", key)) {
            rows.add(Store.without(row, "CentreKey"));
        }
        return rows;
    }

    /** The member's latest recorded session: its body parts, date and length, and the open check-in. */
    private static void lastSession(String key, String userId, Map<String, Object> data) {
        data.put("LastWOName", "");
        data.put("LastWOdate", "");
        data.put("LastSession", "");
        data.put("CheckInId", "");
        for (Map<String, Object> checkin : Store.where("checkins", "CustomerUserId", userId)) {
            if (!key.equals(checkin.get("CentreKey"))) {
                continue;
            }
            String checkOut = Store.text(checkin.get("CheckOutTime"));
            if (checkOut == null || checkOut.isEmpty()) {
                data.put("CheckInId", Store.text(checkin.get("CheckedInId")));
            }
            String recorded = sessionRecorded(Store.text(checkin.get("CheckedInId")));
            if (!recorded.isEmpty()) {
                data.put("LastWOName", recorded);
                data.put("LastWOdate", Store.text(checkin.get("CheckInTime")).substring(0, 10));
                data.put("LastSession", checkOut == null || checkOut.isEmpty() ? "In progress" : minutes(checkin) + " mins");
            }
        }
    }

    /** The body parts recorded for a check-in ("Chest, Legs"), "" when none was recorded. */
    public static String sessionRecorded(String checkInId) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> session : Store.where("workout_sessions", "CheckedInId", checkInId)) {
            for (String id : Store.text(session.get("BodyPartIds")).split(",")) {
                Map<String, Object> part = Store.first("body_parts", "BodyPartId", id);
                if (part != null) {
                    names.add(Store.text(part.get("BodyPartName")));
                }
            }
        }
        return String.join(", ", names);
    }

    /** Minutes between a check-in and its check-out. */
    public static long minutes(Map<String, Object> checkin) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return java.time.Duration.between(java.time.LocalDateTime.parse(Store.text(checkin.get("CheckInTime")), format),
                java.time.LocalDateTime.parse(Store.text(checkin.get("CheckOutTime")), format)).toMinutes();
    }

    private static String fullDay(String shortName) {
        for (java.time.DayOfWeek day : java.time.DayOfWeek.values()) {
            if (day.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).equalsIgnoreCase(shortName)) {
                return day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            }
        }
        return shortName;
    }
}
