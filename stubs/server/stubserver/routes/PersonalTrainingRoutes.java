package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub-server routes of HomeInterface's personal training paths (viewModel/home/interfaces): a
 * member's PT subscriptions ("pt_subscriptions") and their sessions ("pt_sessions": RECORDED,
 * NO_SHOW, or REQUESTED by the trainer until the member accepts or rejects it). The page's counters
 * are computed from the sessions; a member without PT gets the centre's PT trainers (seed
 * fitnesscentre.json), of a category and matching a name when asked. Seed: seed/bookings.json.
 */
public final class PersonalTrainingRoutes {

    private PersonalTrainingRoutes() {
    }

    public static void register(StubServer server) {
        server.route("personal-training/", request -> DietRoutes.member(request) == null
                ? StubServer.error("Invalid user") : StubServer.ok("Personal training", page(request)));

        server.route("pt-request-session-list/", request -> {
            List<Map<String, Object>> requests = new ArrayList<>();
            for (Map<String, Object> session : sessions(request, request.field("PtSubsHistoryId"), "REQUESTED")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("SessionId", session.get("SessionId"));
                row.put("Title", session.get("Title"));
                row.put("Description", session.get("Description"));
                row.put("RequestTime", session.get("Time"));
                requests.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("PTRequests", requests);
            return StubServer.ok("Session requests", data);
        });

        server.route("pt-session-accept-reject/", request -> {
            String status = request.field("RequestStatus");
            for (Map<String, Object> subscription : DietRoutes.mine("pt_subscriptions", request)) {
                for (Map<String, Object> session : sessions(request, Store.text(subscription.get("SubscriptionId")), "REQUESTED")) {
                    if (request.field("PtBookingSessionId").equals(session.get("SessionId"))
                            && (status.equals("ACCEPT") || status.equals("REJECT"))) {
                        session.put("Status", status.equals("ACCEPT") ? "ACCEPTED" : "REJECTED");
                        return StubServer.ok("Session " + status.toLowerCase(Locale.ENGLISH) + "ed", page(request));
                    }
                }
            }
            return StubServer.error("Session request not found");
        });

        server.route("pt-subscription-session-list/", request -> {
            List<Map<String, Object>> logged = new ArrayList<>();
            for (Map<String, Object> session : sessions(request, request.field("Id"), request.field("Type"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Title", session.get("Title"));
                row.put("RecordTime", session.get("Time"));
                logged.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("PTSessions", logged);
            return StubServer.ok("Sessions", data);
        });
    }

    private static Map<String, Object> page(StubServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> subscriptions = new ArrayList<>();
        for (Map<String, Object> subscription : DietRoutes.mine("pt_subscriptions", request)) {
            Map<String, Object> row = Store.without(subscription, "CentreKey", "CustomerUserId");
            String id = Store.text(subscription.get("SubscriptionId"));
            int shows = sessions(request, id, "RECORDED").size();
            int noShows = sessions(request, id, "NO_SHOW").size();
            row.put("ClientShow", String.valueOf(shows));
            row.put("ClientNoShow", String.valueOf(noShows));
            row.put("PendingSessions", String.valueOf(Integer.parseInt(Store.text(subscription.get("TotalPTSessions"))) - shows - noShows));
            subscriptions.add(row);
        }
        data.put("IsPTActive", subscriptions.isEmpty() ? "0" : "1");
        data.put("PTCustomerSubscriptions", subscriptions);
        List<Map<String, Object>> categories = new ArrayList<>();
        for (Map<String, Object> category : Store.where("trainer_categories", "CentreKey", request.authorization())) {
            categories.add(Store.without(category, "CentreKey"));
        }
        data.put("Categories", categories);
        data.put("Promotions", new ArrayList<>());
        List<Map<String, Object>> trainers = new ArrayList<>();
        String category = request.field("Type");
        String name = request.field("Section").toLowerCase(Locale.ENGLISH);
        for (Map<String, Object> trainer : Store.where("centre_trainers", "CentreKey", request.authorization())) {
            if ("1".equals(trainer.get("IsPersonalTrainingAvailable"))
                    && (category.isEmpty() || ("," + trainer.get("CategoryIds") + ",").contains("," + category + ","))
                    && Store.text(trainer.get("TrainerName")).toLowerCase(Locale.ENGLISH).contains(name)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"TrainerId", "TrainerUserId", "TrainerName", "TrainerProfilePic"}) {
                    row.put(field, trainer.get(field));
                }
                trainers.add(row);
            }
        }
        data.put("TrainersList", trainers);
        return data;
    }

    /** The member's subscription's sessions of a status. */
    private static List<Map<String, Object>> sessions(StubServer.Request request, String subscriptionId, String status) {
        List<Map<String, Object>> found = new ArrayList<>();
        boolean mine = false;
        for (Map<String, Object> subscription : DietRoutes.mine("pt_subscriptions", request)) {
            mine |= subscriptionId.equals(subscription.get("SubscriptionId"));
        }
        for (Map<String, Object> session : Store.where("pt_sessions", "SubscriptionId", subscriptionId)) {
            if (mine && status.equals(session.get("Status"))) {
                found.add(session);
            }
        }
        return found;
    }
}
