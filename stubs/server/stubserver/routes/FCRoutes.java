package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of FCInterface (viewModel/fitnesscenter/interfaces): the centre named by the
 * Authorization key, the centres of its group, and its offer. Seed: seed/start.json "centres",
 * "offers". The centre's rules, notices, client transformations, trainers (profile, rating, offer)
 * and batches: seed/fitnesscentre.json.
 */
public final class FCRoutes {

    private FCRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("fitness-center-info/", request -> {
            Map<String, Object> centre = Store.first("centres", "Key", request.authorization());
            if (centre == null) {
                return StubServer.error("Invalid API key");
            }
            return StubServer.ok("Fitness center info", server.served(Store.without(centre, "Key", "GroupKey")));
        });

        // Called with the multi-branch key (or the app's own key): every centre of that group.
        server.route("fitness-center-list/", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> centre : Store.where("centres", "GroupKey", request.authorization())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Payload", centre.get("Key"));
                row.put("Title", centre.get("FitnessCenterName"));
                row.put("FitnessLocality", centre.get("FitnessCenterCity"));
                rows.add(row);
            }
            if (rows.isEmpty()) {
                return StubServer.error("No fitness centers found");
            }
            return StubServer.okList("Fitness centers", rows);
        });

        server.route("fitness-center-offer/", request -> {
            Map<String, Object> offer = Store.first("offers", "CentreKey", request.authorization());
            if (offer == null) {
                return StubServer.error("No offer available");
            }
            return StubServer.ok("Offer", server.served(Store.without(offer, "CentreKey")));
        });

        // The summary of a member's session: what was recorded for the check-in, its length and
        // the centre's rules and tips (seed/workout.json "checkout_rules").
        server.route("customer-checkout-details/", request -> {
            Map<String, Object> checkin = Store.first("checkins", "CheckedInId", request.field("CheckedInId"));
            if (checkin == null || !request.field("CustomerUserId").equals(Store.text(checkin.get("CustomerUserId")))) {
                return StubServer.error("No such check-in");
            }
            Map<String, Object> rules = Store.first("checkout_rules", "CentreKey", request.authorization());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CheckInId", request.field("CheckedInId"));
            data.put("SessionRecorded", WorkoutRoutes.sessionRecorded(request.field("CheckedInId")));
            data.put("Rules", rules == null ? new ArrayList<>() : rules.get("Rules"));
            data.put("Tips", rules == null ? new ArrayList<>() : rules.get("Tips"));
            String checkOut = Store.text(checkin.get("CheckOutTime"));
            data.put("TotalTime", checkOut == null || checkOut.isEmpty() ? "" : WorkoutRoutes.minutes(checkin) + " mins");
            data.put("CampaignId", "");
            data.put("PointMsg", "");
            data.put("ButtonTxt", "");
            data.put("ShowGiveFeedback", "");
            data.put("CheckoutExerciseDOS", new ArrayList<>());
            return StubServer.ok("Checkout details", data);
        });

        // Closes the member's open check-in at this centre.
        server.route("check-out/", request -> {
            Map<String, Object> open = null;
            for (Map<String, Object> checkin : Store.where("checkins", "CustomerUserId", request.field("CustomerUserId"))) {
                String checkOut = Store.text(checkin.get("CheckOutTime"));
                if (request.authorization().equals(checkin.get("CentreKey")) && (checkOut == null || checkOut.isEmpty())) {
                    open = checkin;
                }
            }
            if (open == null) {
                return StubServer.error("You are not checked in");
            }
            open.put("CheckOutTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            Map<String, Object> rules = Store.first("checkout_rules", "CentreKey", request.authorization());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CheckInId", Store.text(open.get("CheckedInId")));
            data.put("SessionRecorded", WorkoutRoutes.sessionRecorded(Store.text(open.get("CheckedInId"))));
            data.put("Rules", rules == null ? new ArrayList<>() : rules.get("Rules"));
            data.put("Tips", rules == null ? new ArrayList<>() : rules.get("Tips"));
            return StubServer.ok("Checked out", data);
        });

        // A member's QR check-in with the centre's door code (seed/home.json "checkin_codes"): opens
        // a check-in in "checkins" and names the screen the app goes to next, with the body part (or
        // exercise) a code that leads to exercises names as ScanBodyPartId.
        server.route("scan-qr-code/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            if (HomeRoutes.member(key, userId) == null) {
                return StubServer.error("Invalid user");
            }
            Map<String, Object> code = null;
            for (Map<String, Object> row : Store.where("checkin_codes", "QRCode", request.field("QR_Code"))) {
                if (key.equals(row.get("CentreKey"))) {
                    code = row;
                }
            }
            // an automatic check-in (the workout screens' start button) sends AutoCheckIn "1" and no code
            if (code == null && !"1".equals(request.field("AutoCheckIn"))) {
                return StubServer.error("Invalid QR code");
            }
            for (Map<String, Object> checkin : Store.where("checkins", "CustomerUserId", userId)) {
                String checkOut = Store.text(checkin.get("CheckOutTime"));
                if (key.equals(checkin.get("CentreKey")) && (checkOut == null || checkOut.isEmpty())) {
                    return StubServer.error("You are already checked in");
                }
            }
            Map<String, Object> checkin = new LinkedHashMap<>();
            checkin.put("CentreKey", key);
            checkin.put("CustomerUserId", userId);
            checkin.put("CheckedInId", String.valueOf(9001 + Store.table("checkins").size()));
            checkin.put("BatchId", request.field("BatchId"));
            checkin.put("CheckInTimeStamp", request.field("TimeStamp"));
            checkin.put("CheckInTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            checkin.put("CheckOutTime", "");
            Store.insert("checkins", checkin);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CheckedInId", checkin.get("CheckedInId"));
            data.put("RedirectLink", code == null ? "" : code.get("RedirectLink"));
            data.put("ScanBodyPartId", code == null || code.get("ScanBodyPartId") == null ? "" : code.get("ScanBodyPartId"));
            data.put("TodaysBodyPartWorkout", "");
            data.put("BlogWebURL", "");
            return StubServer.ok("Checked in", data);
        });

        // The centre's terms for a screen (seed/general.json "terms"), until the member accepts them;
        // after that, or when the centre has none, an empty alert that the app does not show.
        server.route("terms-conditions-list/", request -> {
            Map<String, Object> terms = null;
            for (Map<String, Object> row : Store.where("terms", "ScreenType", request.field("ScreenType"))) {
                if (request.authorization().equals(row.get("CentreKey"))) {
                    terms = row;
                }
            }
            for (Map<String, Object> accepted : Store.where("terms_accepted", "CustomerUserId", request.field("CustomerUserId"))) {
                if (request.authorization().equals(accepted.get("CentreKey")) && request.field("ScreenType").equals(accepted.get("ScreenType"))) {
                    terms = null;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String field : new String[]{"AlertTitle", "AlertDescription", "AlertButtonText", "AlertPositive", "Alertnegative"}) {
                data.put(field, terms == null ? "" : terms.get(field));
            }
            return StubServer.ok("Terms", data);
        });

        server.route("terms-conditions-acceptance/", request -> {
            Map<String, Object> accepted = new LinkedHashMap<>();
            accepted.put("CentreKey", request.authorization());
            accepted.put("CustomerUserId", request.field("CustomerUserId"));
            accepted.put("ScreenType", request.field("ScreenType"));
            accepted.put("Input", request.field("Input"));
            Store.insert("terms_accepted", accepted);
            return StubServer.ok("Terms accepted", null);
        });

        // The centre's rules and notices (seed/fitnesscentre.json "centre_rules", "centre_notices").
        server.route("fitness-center-info/rules/", request -> StubServer.okList("Rules", centreRows(server, "centre_rules", request.authorization())));
        server.route("fitness-center-info/notices/", request -> StubServer.okList("Notices", centreRows(server, "centre_notices", request.authorization())));

        // A member claims the centre's offer (its info's "Offer") once.
        server.route("fitness-center-claim-offer/", request -> {
            Map<String, Object> centre = Store.first("centres", "Key", request.authorization());
            Object offer = centre == null ? null : centre.get("Offer");
            return claim(request, offer, "", "Your offer is claimed: the desk will call you");
        });

        // The centre's client transformations, a trainer's only when TrainerId is sent.
        server.route("fitness-center-clients/", request -> StubServer.okList("Transformations", clients(server, request.authorization(), request.field("TrainerId"))));

        // The centre's trainers filtered by category (any of the comma-separated ids asked), service
        // type and city, with the categories and cities a member can filter by.
        server.route("fitness-center-trainers/", request -> {
            List<Object> trainers = new ArrayList<>();
            List<Object> cities = new ArrayList<>();
            List<String> cityNames = new ArrayList<>();
            for (Map<String, Object> trainer : Store.where("centre_trainers", "CentreKey", request.authorization())) {
                String city = Store.text(trainer.get("City"));
                if (!cityNames.contains(city)) {
                    cityNames.add(city);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("Title", city);
                    cities.add(row);
                }
                boolean inCategory = request.field("CategoryId").isEmpty()
                        || java.util.Arrays.asList(Store.text(trainer.get("CategoryIds")).split(",")).stream().anyMatch(java.util.Arrays.asList(request.field("CategoryId").split(","))::contains);
                boolean ofType = request.field("ServiceType").isEmpty() || "Both".equalsIgnoreCase(request.field("ServiceType"))
                        || request.field("ServiceType").equalsIgnoreCase(Store.text(trainer.get("ServiceType")));
                boolean inCity = request.field("CityName").isEmpty() || request.field("CityName").equalsIgnoreCase(city);
                if (inCategory && ofType && inCity) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String field : new String[]{"TrainerId", "TrainerUserId", "TrainerName", "TrainerProfilePic"}) {
                        row.put(field, trainer.get(field));
                    }
                    trainers.add(server.served(row));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Trainers", trainers);
            data.put("Categories", centreRows(server, "trainer_categories", request.authorization()));
            data.put("Cities", cities);
            return StubServer.ok("Trainers", data);
        });

        // A trainer's profile; the rating is the average of the members' ratings.
        server.route("fitness-center-trainer-profile/", request -> {
            Map<String, Object> trainer = trainer(request);
            if (trainer == null) {
                return StubServer.error("No such trainer");
            }
            Map<String, Object> profile = Store.without(trainer, "CentreKey", "CategoryIds", "ServiceType", "City");
            double total = 0;
            int count = 0;
            for (Map<String, Object> rating : Store.where("trainer_ratings", "TrainerId", request.field("TrainerId"))) {
                if (request.authorization().equals(rating.get("CentreKey"))) {
                    total += Double.parseDouble(Store.text(rating.get("Rating")));
                    count++;
                }
            }
            profile.put("TrainerRatings", String.valueOf(count == 0 ? 0 : total / count));
            profile.put("TrainerRatingsCount", String.valueOf(count));
            return StubServer.ok("Trainer profile", server.served(profile));
        });

        // A member rates a trainer from 1 to 5; a later rating replaces the member's earlier one.
        server.route("add-trainer-rating/", request -> {
            if (trainer(request) == null || HomeRoutes.member(request.authorization(), request.field("CustomerUserId")) == null) {
                return StubServer.error("Invalid trainer or member");
            }
            double value;
            try {
                value = Double.parseDouble(request.field("Rating"));
            } catch (NumberFormatException e) {
                return StubServer.error("Invalid rating");
            }
            if (value < 1 || value > 5) {
                return StubServer.error("Invalid rating");
            }
            Store.table("trainer_ratings").removeIf(row -> request.authorization().equals(row.get("CentreKey"))
                    && request.field("TrainerId").equals(row.get("TrainerId")) && request.field("CustomerUserId").equals(row.get("CustomerUserId")));
            Map<String, Object> rating = new LinkedHashMap<>();
            rating.put("CentreKey", request.authorization());
            rating.put("TrainerId", request.field("TrainerId"));
            rating.put("CustomerUserId", request.field("CustomerUserId"));
            rating.put("Rating", request.field("Rating"));
            Store.insert("trainer_ratings", rating);
            return StubServer.ok("Thank you for rating", null);
        });

        // A member claims a trainer's offer once.
        server.route("fitness-center-trainer-offer/", request -> {
            Map<String, Object> trainer = trainer(request);
            return claim(request, trainer == null ? null : trainer.get("Offer"), request.field("TrainerId"), "Your offer is claimed: the trainer will call you");
        });

        // The batches of a trainer (TrainerUserId), or all of the centre's when it is empty.
        server.route("batch-listing/", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> batch : Store.where("centre_batches", "CentreKey", request.authorization())) {
                if (request.field("TrainerUserId").isEmpty() || request.field("TrainerUserId").equals(batch.get("TrainerUserId"))) {
                    rows.add(server.served(Store.without(batch, "CentreKey", "TrainerUserId")));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("BatchList", rows);
            return StubServer.ok("Batches", data);
        });
    }

    /** The rows of a table that belong to this centre, without the key. */
    private static List<Object> centreRows(StubServer server, String table, String key) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where(table, "CentreKey", key)) {
            rows.add(server.served(Store.without(row, "CentreKey")));
        }
        return rows;
    }

    /** The centre's client transformations, a trainer's only when a TrainerId is given; the home's too. */
    static List<Object> clients(StubServer server, String key, String trainerId) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> client : Store.where("centre_clients", "CentreKey", key)) {
            if (trainerId.isEmpty() || trainerId.equals(client.get("TrainerId"))) {
                rows.add(server.served(Store.without(client, "CentreKey")));
            }
        }
        return rows;
    }

    /** The centre's trainer named by the request's TrainerId, or null. */
    private static Map<String, Object> trainer(StubServer.Request request) {
        return trainer(request.authorization(), request.field("TrainerId"));
    }

    /** The centre's trainer with this id (the member's own on the home), or null. */
    static Map<String, Object> trainer(String key, String trainerId) {
        for (Map<String, Object> trainer : Store.where("centre_trainers", "TrainerId", trainerId)) {
            if (key.equals(trainer.get("CentreKey"))) {
                return trainer;
            }
        }
        return null;
    }

    /** Records a member's claim of an offer (its Id must be the OfferId sent), once per member. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> claim(StubServer.Request request, Object offer, String trainerId, String message) {
        String key = request.authorization();
        String userId = request.field("CustomerUserId");
        if (HomeRoutes.member(key, userId) == null) {
            return StubServer.error("Invalid user");
        }
        if (!(offer instanceof Map) || !request.field("OfferId").equals(Store.text(((Map<String, Object>) offer).get("Id")))) {
            return StubServer.error("This offer is not available");
        }
        for (Map<String, Object> claimed : Store.where("offer_claims", "CustomerUserId", userId)) {
            if (key.equals(claimed.get("CentreKey")) && request.field("OfferId").equals(claimed.get("OfferId"))) {
                return StubServer.error("You have already claimed this offer");
            }
        }
        Map<String, Object> claim = new LinkedHashMap<>();
        claim.put("CentreKey", key);
        claim.put("CustomerUserId", userId);
        claim.put("OfferId", request.field("OfferId"));
        claim.put("TrainerId", trainerId);
        Store.insert("offer_claims", claim);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Action", "");
        data.put("Message", message);
        return StubServer.ok(message, data);
    }
}
